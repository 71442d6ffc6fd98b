/*
 * Lists gate lines read from the downloaded gates file, or from the bundled asset when no download
 * exists, and phones the number of the tapped gate. Each line is split on commas: the first field
 * is the key used for sorting and the second is the number that gets dialled. A tap stores the
 * whole line at the head of a ten-slot recent list in shared preferences. The list is then
 * re-sorted, and SavedPos turns each line's first field into that line's slot index, so recently
 * used gates move to the top.
 */
package com.solviro.MMPhone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Comparator;

public class actGates  extends Activity 
{
	private ListView GatesList;
	
    private ArrayAdapter<String> GatesAdapter;
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_gates);
        
		// The adapter holds the raw file lines unchanged; splitting happens only on tap and during
		// sorting.
		GatesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		GatesList = (ListView) findViewById(R.id.GatesList);
		GatesList.setAdapter(GatesAdapter);
        
	    // The same preferences file also holds the recent-gate slots that SaveLast writes and
	    // SavedPos reads.
	    SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
  	    if (settings.getBoolean(clsGeneral.PREFS_BACKGROUND, false)){
			GatesList.setBackgroundColor(Color.BLACK);
		} else {
			GatesList.setBackgroundDrawable(getResources().getDrawable(R.drawable.background));
		}

  	    GatesList.setOnItemClickListener(new OnItemClickListener() 
  	    {
  	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    		// The line must contain at least one comma, otherwise items[1] throws
	    		// ArrayIndexOutOfBoundsException before anything is saved or dialled.
	    		String item = GatesAdapter.getItem(position);
	    		String[] items = item.split(",");
	    		// Saving comes before sorting so that the tapped gate already sits in slot 0 when
	    		// Sort recomputes the order and moves it to the top.
	    		SaveLast(item.trim());
	    		Call(items[1].trim());
	    		Sort();
  	    	}
  	    });  	    
  	    setTitle(getString(R.string.Gates_string_text));
  	    AddGates();
  	    Sort();
    }
    
    /**
     * Orders lines by their recent-slot index as a string: a gate found in slot 2 gives "2" and
     * one found in no slot gives "Z". Because 'Z' compares greater than every digit, "2" sorts
     * before "Z" and unused gates fall to the bottom. Each comparison reads up to twenty
     * preference values.
     */
    void Sort(){
  	  GatesAdapter.sort(new Comparator<String>() 
  	  {
  		  @Override
  		  public int compare(String object1, String object2) {
  			  String[] items1 = object1.split(",");
  			  String[] items2 = object2.split(",");
  			  String v1 = SavedPos(items1[0]);
  			  String v2 = SavedPos(items2[0]);
  			  return v1.compareTo(v2);
  		  }
  	  });
    }
    
    void AddGates(){
    	
    	 try {
  		   
    		// read file into gates list
    		 
    		 InputStream is;
    		 // A downloaded copy in the data folder takes precedence over the file packaged in the
    		 // assets.
    		 File file = new File(clsGeneral.FILE_DEST + clsGeneral.FILE_GATES);	 
    		 if (file.exists()) {		
    		   is = new FileInputStream(file);
    		 } else
    		   is = getAssets().open(clsGeneral.FILE_GATES);

             BufferedReader br = new BufferedReader(new InputStreamReader(is));
             try {
            	 // Every line, including blank ones, becomes a list entry.
            	 for ( String line = br.readLine(); line != null; line = br.readLine()) {
        		   GatesAdapter.add( line );
            	 }
			} catch (IOException e) {
				e.printStackTrace();
			}
             // This close is skipped if opening the stream throws; the outer catch only prints the
             // trace.
             br.close();
    	 } catch(Exception e){
    		 e.printStackTrace();
         }
    }    
    
    /**
     * Scans slots 0 to 9 in order and returns the first index whose stored line contains the key
     * as a substring, so a key that appears inside another stored line also matches. Empty slots
     * are skipped. Nothing found returns "Z".
     */
    String SavedPos(String number){
    	
	    SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
	    for (int itm=0; itm<=9; itm++){
		    String str = settings.getString(clsGeneral.PREFS_GATES + String.valueOf(itm), "");
		    if (!"".equals(str) && str.contains(number)){
		    	return String.valueOf(itm);
		    }
	    }	
	    return "Z";
    }
    
    /**
     * Pushes the line onto a ten-slot history: with slots A,B,C, saving D leaves D,A,B,C, and
     * whatever was in slot 9 is dropped. Only an exact repeat of slot 0 is skipped. A line held in
     * a lower slot is copied to slot 0 and also stays, shifted one place down.
     */
    void SaveLast(String Line){
    	
    	String str; 
    	
    	if (!"".equals(Line)){
		    SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
		    str = settings.getString(clsGeneral.PREFS_GATES + String.valueOf(0), "").trim();
		    if(!Line.contentEquals(str)) {
			    SharedPreferences.Editor editor = settings.edit();
			    
			    for (int itm=9; itm>0; itm--){
			    	// Reads come from the stored preferences, not the pending editor, so every
			    	// shift sees the slot contents as they were before this save.
			    	str = settings.getString(clsGeneral.PREFS_GATES + String.valueOf(itm-1), "");
			    	editor.putString(clsGeneral.PREFS_GATES + String.valueOf(itm), str);
			    }
			    editor.putString(clsGeneral.PREFS_GATES + String.valueOf(0), Line);
			    editor.commit();
		    }
    	}
    }
    
    /**
     * ACTION_CALL places the call directly rather than opening the dialler. Only a missing handler
     * is caught and shown as a toast.
     */
    private void Call(String number) {
    	
    	try{	
        	Intent callIntent = new Intent(Intent.ACTION_CALL);
        	callIntent.setData(Uri.parse("tel:" + number));
        	startActivity(callIntent);
    	}catch(ActivityNotFoundException activityException){
    		Toast.makeText(this, activityException.getMessage(), Toast.LENGTH_SHORT).show();
    	}
    }    
    
}
