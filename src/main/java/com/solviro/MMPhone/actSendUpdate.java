/*
 * Form for sending a contact update to a web service. onCreate can prefill six fields from a data
 * line passed in the intent extras and parsed by clsDetails. Each Send click copies all nineteen
 * boxes into a new clsDataUpdates and runs an AsyncCallWS task. The task calls clsWebService off
 * the UI thread and shows the reply in TextResults. It toggles the progress bar around the call
 * and clears the form only when the reply matches one exact success text.
 */
package com.solviro.MMPhone;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

public class actSendUpdate extends Activity {

	/**
	 * Declared as TextView but assigned EditText objects, a subclass, so getText and setText work
	 * on them.
	 */
	TextView FAMILY1;
	TextView FAMILY2;	
	TextView NAME1;
	TextView NAME2;
	TextView PHONE1;
	TextView PHONE2;
	TextView EMAIL1;
	TextView EMAIL2;
	TextView CELL1;
	TextView CELL2;
	TextView WORK1;
	TextView WORK2;
	TextView FAX1;
	TextView HOME1;
	TextView POST1;
	TextView NOTE1;
	TextView ORG;
	TextView DEP;
	TextView CODE;

	TextView TextResults;
	Button SendBtn;
	ProgressBar PBar;

	/**
	 * Replaced on every click; each task reads it once, when the task is constructed.
	 */
	clsDataUpdates data;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// Stays "" when no extras arrive; clsDetails then finds fewer than 15 fields and every
    	// prefilled box is left empty.
    	String Line = "";
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.act_send_update);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        
        FAMILY1 = (EditText) findViewById(R.id.FAMILY1);
        FAMILY2 = (EditText) findViewById(R.id.FAMILY2);
        NAME1 = (EditText) findViewById(R.id.NAME1);
        NAME2 = (EditText) findViewById(R.id.NAME2);
        PHONE1 = (EditText) findViewById(R.id.PHONE1);
        PHONE2 = (EditText) findViewById(R.id.PHONE2);
        EMAIL1 = (EditText) findViewById(R.id.EMAIL1);
        EMAIL2 = (EditText) findViewById(R.id.EMAIL2);
        CELL1 = (EditText) findViewById(R.id.CELL1);
        CELL2 = (EditText) findViewById(R.id.CELL2);
        WORK1 = (EditText) findViewById(R.id.WORK1);
        WORK2 = (EditText) findViewById(R.id.WORK2);
        FAX1 = (EditText) findViewById(R.id.FAX1);
        HOME1 = (EditText) findViewById(R.id.HOME1);
        POST1 = (EditText) findViewById(R.id.POST1);
        NOTE1 = (EditText) findViewById(R.id.NOTE1);
        ORG = (EditText) findViewById(R.id.ORG);
        DEP = (EditText) findViewById(R.id.DEP);
        CODE = (EditText) findViewById(R.id.CODE);
        TextResults = (TextView) findViewById(R.id.TextResults);
        SendBtn = (Button) findViewById(R.id.SendBtn);
        PBar = (ProgressBar) findViewById(R.id.PBar);
        // Hidden until a send starts; AsyncCallWS shows it and hides it again.
        PBar.setVisibility(View.INVISIBLE);
        

        
		Bundle extras = getIntent().getExtras();
		if (extras != null)
			Line = extras.getString(clsGeneral.PREFS_LINE).trim();
		
		// Only the first name, family, phone, cell, email and home values from the parsed line
		// prefill the form.
		clsDetails Item = new clsDetails(Line, "");

		NAME1.setText(Item.DATA_NAME1);
		FAMILY1.setText(Item.DATA_FAMILY1);
		PHONE1.setText(Item.DATA_PHONE1);
		CELL1.setText(Item.DATA_CELL1);
		EMAIL1.setText(Item.DATA_EMAIL1);
		HOME1.setText(Item.DATA_HOME1);
		
        SendBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {  
            	// A new instance per click, which the click's task keeps, so a later click can't change it.
            	data = new clsDataUpdates();
            	data.FAMILY1 = FAMILY1.getText().toString();
            	data.FAMILY2 = FAMILY2.getText().toString();
            	data.NAME1 = NAME1.getText().toString();
            	data.NAME2 = NAME2.getText().toString();
            	data.PHONE1 = PHONE1.getText().toString();
            	data.PHONE2 = PHONE2.getText().toString();
            	data.EMAIL1 = EMAIL1.getText().toString();
            	data.EMAIL2 = EMAIL2.getText().toString();
            	data.CELL1 = CELL1.getText().toString();
            	data.CELL2 = CELL2.getText().toString();
            	data.WORK1 = WORK1.getText().toString();
            	data.WORK2 = WORK2.getText().toString();
            	data.FAX1 = FAX1.getText().toString();
            	data.HOME1 = HOME1.getText().toString();
            	data.POST1 = POST1.getText().toString();
            	data.NOTE1 =  NOTE1.getText().toString();
            	data.ORG = ORG.getText().toString();
            	data.DEP = DEP.getText().toString();
            	data.CODE = CODE.getText().toString();
            	
                // An AsyncTask instance can run only once, so each click needs a new one.
                AsyncCallWS task = new AsyncCallWS();
                task.execute();
            }
        });
    }

    private class AsyncCallWS extends AsyncTask<String, Void, Void> {
        String displayText;
        /**
         * Field initializers run on the UI thread when the click creates the task, so this
         * captures that click's data before any background work starts.
         */
        clsDataUpdates sent = data;

        @Override
        protected Void doInBackground(String... params) {
            //Call Web Service
        	displayText = clsWebService.invokeDataAddWS(sent, "DataAddJsonStr");
            return null;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts.
            PBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground returns, so displayText already holds the
            // reply.
            TextResults.setText(displayText);
            PBar.setVisibility(View.INVISIBLE);

            // clear the form once the server reports the data was saved
            if (displayText.equals("\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd \u05e0\u05e9\u05de\u05e8\u05d5")) {
            	// Only the exact success text clears the boxes. Any other reply leaves them filled
            	// so the user can correct them and send again.
            	FAMILY1.setText("");
            	FAMILY2.setText("");
            	NAME1.setText("");
            	NAME2.setText("");
            	PHONE1.setText("");
            	PHONE2.setText("");
            	EMAIL1.setText("");
            	EMAIL2.setText("");
            	CELL1.setText("");
            	CELL2.setText("");
            	WORK1.setText("");
            	WORK2.setText("");
            	FAX1.setText("");
            	HOME1.setText("");
            	POST1.setText("");
            	NOTE1.setText("");
            	ORG.setText("");
            	DEP.setText("");
            	CODE.setText("");
            }
        }
    }
}
