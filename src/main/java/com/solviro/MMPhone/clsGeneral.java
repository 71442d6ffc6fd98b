/*
 * Holds shared static configuration and small string helpers: preference key names, download and
 * storage file names, map offset and scale values, and zero-based column positions for
 * comma-delimited contact lines. Alongside these are three utilities for word matching,
 * parenthesis swapping and digit filtering. None of the fields is final except the dialog id, so
 * any assignment is seen process-wide.
 */
package com.solviro.MMPhone;

import android.os.Environment;

public class clsGeneral {
	public static String LINE_DELIMITTER = ",";
	public static String UPDATES_EMAIL = "support@mail.example";
	public static String PREFS_NAME="mmphone"; 
	public static String PREFS_REGISTERED="registered";
	public static String PREFS_BACKGROUND="Background"; 
	public static String PREFS_SEND_TYPE="SendType"; 
	public static String PREFS_UPDATE_DATA="UpdateData"; 
	public static String PREFS_DETECT_CALLS="DetectCalls"; 
	public static String PREFS_UPDATE_DAYS="UpdateDays";  
	public static String PREFS_UPDATE_TIMES="UpdateTimes";  
	public static String PREFS_UPDATE_COUNT="UpdateCount";   
	public static String PREFS_LAST="last";  
	public static String PREFS_GATES="gates";  
	public static String PREFS_LINE="Line";  
	
	public static String REGISTERED_PASS="<REGISTRATION_PASSWORD>";
	public static String REGISTERED_FILE="registered123.txt";
	
	public static String FILE_URL="http://server.example/mmphonedata/";
	/**
	 * Evaluated once when the class loads, by appending the app folder to the external storage
	 * root, so later storage changes are not reflected here.
	 */
	public static String FILE_DEST=Environment.getExternalStorageDirectory().getPath()+"/MMPhone/";
	public static String FILE_DATA="data.txt";
	public static String FILE_MAP="map.jpg";
	public static String FILE_GATES="gates.txt";
	public static String FILE_OPENTIME="OpenTime.xls";
	
	public static Float MAP_X_OFFSET=0.0f;
	public static Float MAP_Y_OFFSET=0.0f;
	public static Float MAP_X_SCALE=7.9166666667f;
	/**
	 * Copies the X scale's value at class load, so later assignments to MAP_X_SCALE leave the Y
	 * scale unchanged.
	 */
	public static Float MAP_Y_SCALE=MAP_X_SCALE;
	
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	
	// Data line fields
	public static int DATA_FAMILY1=0;
	public static int DATA_FAMILY2=1;
	public static int DATA_NAME1=2;
	public static int DATA_NAME2=3;
	public static int DATA_PHONE1=4;
	public static int DATA_EMAIL1=5;
	public static int DATA_CELL1=6;
	public static int DATA_CELL2=7;
	public static int DATA_WORK1=8;
	public static int DATA_WORK2=9;
	public static int DATA_FAX1=10;
	public static int DATA_HOME1=11;
	public static int DATA_POST1=12;
	public static int DATA_HOME_CODE=13;
	public static int DATA_HOME_DESC=14;
	
	/**
	 * Returns true only when every space- or comma-separated word of s occurs in line as a
	 * case-sensitive substring; e.g. line "Cohen,Dan" with s "Dan Cohen" finds 2 of 2 words,
	 * giving true.
	 */
	public static boolean IsWordsExists(String line,String s){
		s=s.replace(LINE_DELIMITTER, " ");
		// Adjacent separators yield empty words, and indexOf of an empty string is 0, so those
		// words always count as matched.
		String[] words = s.split(" ");
		for (int i=0;i<words.length;i++)
			words[i]=words[i].trim();
				
		int num_of_words_match=0;
		for (int i=0;i<words.length;i++)
			if (line.indexOf(words[i])!=-1)
	        	num_of_words_match++;

		return num_of_words_match==words.length;
	}
	/**
	 * NUL serves as the temporary marker, so "a(b)" becomes "a)b("; a NUL already present in s
	 * also comes out as ')'.
	 */
	public static String ToHeb(String s){
		// Swap opening and closing parentheses
		return s.replace("(", "\0").replace(")", "(").replace("\0", ")");
				
	}
	
	/**
	 * Keeps only digits and dots in their original order, so "03-12.5x" becomes "0312.5" and input
	 * with none gives ""; being non-static, it needs an instance.
	 */
	String ToNum(String s){
    	String rs="";
    	for (int i=0;i<s.length();i++){
    		String ts = String.valueOf(s.toCharArray(),i,1);
    		switch(ts.toCharArray()[0])
    		{
    		   case '0':
    		   case '1':
    		   case '2':
    		   case '3':
    		   case '4':
    		   case '5':
    		   case '6':
    		   case '7':
    		   case '8':
    		   case '9':
    		   case '.':
    			   rs+=ts;
    			   break;
    		}
    	}
    	return rs;
	}
}
