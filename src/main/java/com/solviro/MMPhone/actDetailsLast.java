/*
 * Lists up to ten recently opened record lines kept in shared preferences under PREFS_LAST plus a
 * slot number 0 to 9, and opens the details screen for a tapped one. onCreate attaches the adapter
 * to the list before AddItems fills it. Opening a line moves it back to slot 0, because
 * actDetailsSearch.SaveLast runs on every start of that screen.
 */
package com.solviro.MMPhone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class actDetailsLast extends Activity {
	
	private clsDetailsArrayAdapter ResultsAdapter;
	private ListView ResultsList;
	
	private List<clsDetails> DetailsList	= new ArrayList<clsDetails>();
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_details_last);
		
		ResultsAdapter		= new clsDetailsArrayAdapter
                            (
                              getApplicationContext(),
                              R.layout.details,
                              DetailsList
                            );
		
		ResultsList	= (ListView) findViewById(R.id.ResultsList);
		
		ResultsList.setAdapter(ResultsAdapter);

		ResultsList.setOnItemClickListener(
	            new AdapterView.OnItemClickListener()
	            {
					@Override
					public void onItemClick(AdapterView<?> av, 
							View v, 
							int index, 
							long id) {
			            clsDetails Item 	= ResultsAdapter.getItem(index);
			            ShowDetails(Item);
					}
	            }
	        );
				
		setTitle(getString(R.string.DetailsLastLastDialsTTL));
				
		AddItems();
	}
	
	/**
	 * Walks slots 0 through 9 in order and skips empty ones, so gaps never show as blank rows and
	 * slot 0, the newest, comes first; with nothing saved the list stays empty.
	 */
	void AddItems() {
		SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
		String Value;
		
   	    for (int itm = 0; itm <= 9; itm ++) {
			Value=settings.getString(clsGeneral.PREFS_LAST + String.valueOf(itm), "");
	    	if(!Value.equals("")) {
	      	  ResultsAdapter.add(new clsDetails(Value, ""));
	    	}
   	    }
	}	
 
    /**
     * Passes only the record's Data as the PREFS_LINE extra; the details screen builds its record
     * from that line alone.
     */
    public void ShowDetails(clsDetails line)
    {

    	Intent i = new Intent(this, actDetailsSearch.class);
        
        i.putExtra(clsGeneral.PREFS_LINE,line.Data);
        
	    startActivity(i);        	
	      
	 }    

}
