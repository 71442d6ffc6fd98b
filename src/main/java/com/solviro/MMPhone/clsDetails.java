/*
 * Parses one delimited line of the data file into named contact fields and builds a readable Text.
 * actSendUpdate, clsCallHelper and the list adapter all read it. Lines with fewer than 15 fields
 * keep every DATA_ field empty and use the raw line with commas turned into spaces as Text.
 */
package com.solviro.MMPhone;

public class clsDetails {

	/**
	 * Display string: built from the names for full lines, otherwise the raw line with commas
	 * turned into spaces.
	 */
	public String Text = "";
	/**
	 * The raw line as passed in; toString returns it.
	 */
	public String Data = "";
	/**
	 * Assets path that clsDetailsArrayAdapter opens for the row icon.
	 */
	public String iconFile = "";

	public String DATA_FAMILY1 = "";
	public String DATA_FAMILY2 = "";
	public String DATA_NAME1 = "";
	public String DATA_NAME2 = "";
	public String DATA_PHONE1 = "";
	public String DATA_EMAIL1 = "";
	public String DATA_CELL1 = "";
	public String DATA_CELL2 = "";
	public String DATA_WORK1 = "";
	public String DATA_WORK2 = "";
	public String DATA_FAX1 = "";
	public String DATA_POST1 = "";
	public String DATA_HOME1 = "";
	public String DATA_HOME_CODE = "";
	public String DATA_HOME_DESC = "";
	/**
	 * Stay 0 unless the home description carries "&" separated coordinates.
	 */
	public int DATA_HOME_X = 0;
	public int DATA_HOME_Y = 0;

	/**
	 * Leaves every field at its initializer value: "" for strings, 0 for coordinates.
	 */
	public clsDetails() {
		
	}

	public clsDetails(String Data, String iconFile) {
		this.Data = Data;
		this.iconFile = iconFile;
		
		Text = Data.replace(",", " ");

		// String.split treats the delimiter as a regex and drops trailing empty strings, so a line
		// ending in empty fields can count fewer than 15 parts.
		final String[] words = Data.split(clsGeneral.LINE_DELIMITTER);

		if (words.length >= 15) {
			DATA_FAMILY1 = words[clsGeneral.DATA_FAMILY1].trim();
			DATA_FAMILY2 = words[clsGeneral.DATA_FAMILY2].trim();
			DATA_NAME1 = words[clsGeneral.DATA_NAME1].trim();
			DATA_NAME2 = words[clsGeneral.DATA_NAME2].trim();
			DATA_PHONE1 = words[clsGeneral.DATA_PHONE1].trim();
			DATA_EMAIL1 = words[clsGeneral.DATA_EMAIL1].trim();
			DATA_CELL1 = words[clsGeneral.DATA_CELL1].trim();
			DATA_CELL2 = words[clsGeneral.DATA_CELL2].trim();
			DATA_WORK1 = words[clsGeneral.DATA_WORK1].trim();
			DATA_WORK2 = words[clsGeneral.DATA_WORK2].trim();
			DATA_FAX1 = words[clsGeneral.DATA_FAX1].trim();
			DATA_POST1 = words[clsGeneral.DATA_POST1].trim();
			DATA_HOME1 = words[clsGeneral.DATA_HOME1].trim();
			DATA_HOME_CODE = words[clsGeneral.DATA_HOME_CODE].trim();
			DATA_HOME_DESC = words[clsGeneral.DATA_HOME_DESC].trim();
			
			// description may carry coordinates as "desc&x&y"
			final String[] location_string = DATA_HOME_DESC.split("&");
			// For example, "Main St&120&45" gives X=120, Y=45 and a description of "Main St " plus
			// the home code. A non-integer part makes parseInt throw NumberFormatException out of
			// the constructor.
			if (location_string.length >= 3) {
				DATA_HOME_X = Integer.parseInt(location_string[1]);
				DATA_HOME_Y = Integer.parseInt(location_string[2]);
				DATA_HOME_DESC = location_string[0] + " " + DATA_HOME_CODE;
			}
			else
				DATA_HOME_DESC += " " + DATA_HOME_CODE;
						
			
			// For example, FAMILY1 "Fam1", FAMILY2 "Fam2", NAME1 "Nm1" and an empty NAME2 build "
			// Fam1-Fam2 Nm1", which trim turns into "Fam1-Fam2 Nm1".
			Text = "";
			if (DATA_FAMILY1.compareTo("")!= 0) 
				Text += " " + DATA_FAMILY1;
			if (DATA_FAMILY2.compareTo("")!= 0)
				Text += "-" + DATA_FAMILY2;
			if (DATA_NAME1.compareTo("")!= 0) 
				Text += " " + DATA_NAME1;
			if (DATA_NAME2.compareTo("")!= 0) 
				Text += " (" + DATA_NAME2 + ")";
			Text = Text.trim();
		}
	}

	@Override
	public String toString() {
		// Returns the raw line, not the formatted Text.
		return Data;
	}

}
