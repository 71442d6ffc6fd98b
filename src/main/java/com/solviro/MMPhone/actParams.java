/*
 * Settings screen that loads stored preferences into its checkboxes and text boxes and writes them
 * back when the user presses Back. onCreate binds the views, shows the data file's last-modified
 * date, then calls PrefGet. onBackPressed calls PrefSet and then setDetectEnabled. The DetectCalls
 * checkbox therefore decides whether clsCallDetectService is started or stopped. All values live
 * in the SharedPreferences file named by clsGeneral.PREFS_NAME, which other screens read.
 */
package com.solviro.MMPhone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.sql.Date;

public class actParams extends Activity {

	private CheckBox BackgroundChk;
	private CheckBox SendTypeChk;
	private CheckBox UpdateDataChk;
	private CheckBox DetectCallsChk;
	private TextView LastUpdateTxt;
	private EditText UpdateDaysTxt;
	private EditText UpdateTimesTxt;
	private TextView UpdateCountTxt;

	/**
	 * Read from preferences in PrefGet with a default of false.
	 */
	boolean Registered;
	/**
	 * Parsed from the stored update-times string, so it is 30 when nothing has been saved yet.
	 */
	int UpdateTimes;
	/**
	 * Set by PrefSet from the checkbox and read afterwards by onBackPressed, so it only holds the
	 * checkbox value once PrefSet has run.
	 */
	boolean DetectCalls;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; setFeatureInt
        // can install the title layout only after the content is set.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.act_params);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
        
        BackgroundChk = (CheckBox) findViewById(R.id.BackgroundChk);
        SendTypeChk = (CheckBox) findViewById(R.id.SendTypeChk);
        UpdateDataChk = (CheckBox) findViewById(R.id.UpdateDataChk);
        DetectCallsChk = (CheckBox) findViewById(R.id.DetectCallsChk);
        
        UpdateDaysTxt = (EditText) findViewById(R.id.UpdateDaysTxt);
        UpdateTimesTxt = (EditText) findViewById(R.id.UpdateTimesTxt);
        UpdateCountTxt = (TextView) findViewById(R.id.UpdateCountTxt);
        LastUpdateTxt = (TextView) findViewById(R.id.LastUpdateTxt);
        
        // Runs after the views are bound, because both calls write into them.
        GetLastUpdate();
        PrefGet();
    }
    
    @Override
    public void onBackPressed() {
    	// PrefSet must come first: it copies the checkbox into DetectCalls, which setDetectEnabled
    	// reads next.
    	PrefSet();
    	setDetectEnabled(DetectCalls);
    	super.onBackPressed();
    }

    /**
     * Shows the data file's modification time through java.sql.Date, whose toString prints only
     * yyyy-mm-dd. If the file is missing, the label keeps its layout text.
     */
    void GetLastUpdate() {
        File file = new File(clsGeneral.FILE_DEST + clsGeneral.FILE_DATA);
        if (file.exists()) {
            Date lastModDate = new Date(file.lastModified());
            LastUpdateTxt.setText(lastModDate.toString());
        }
    }

    /**
     * Missing keys fall back to the defaults given here: background off, send type off, update
     * data on, detect calls on, "30" days, "30" times and "0" count.
     */
    void PrefGet() {
    	SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);

		Registered = settings.getBoolean(clsGeneral.PREFS_REGISTERED, false); 
		// PrefSet stores only whole numbers, so the stored text parses.
		UpdateTimes = Integer.parseInt(settings.getString(clsGeneral.PREFS_UPDATE_TIMES, "30"));
		
		BackgroundChk.setChecked(settings.getBoolean(clsGeneral.PREFS_BACKGROUND, false));
		SendTypeChk.setChecked(settings.getBoolean(clsGeneral.PREFS_SEND_TYPE, false));
		UpdateDataChk.setChecked(settings.getBoolean(clsGeneral.PREFS_UPDATE_DATA, true));
		DetectCallsChk.setChecked(settings.getBoolean(clsGeneral.PREFS_DETECT_CALLS, true));
		
		// The boxes show the stored strings as they are. This screen displays the count but never
		// writes it.
		UpdateDaysTxt.setText(settings.getString(clsGeneral.PREFS_UPDATE_DAYS, "30"));
		UpdateTimesTxt.setText(settings.getString(clsGeneral.PREFS_UPDATE_TIMES, "30"));
		UpdateCountTxt.setText(settings.getString(clsGeneral.PREFS_UPDATE_COUNT, "0"));

    }
    void PrefSet() {
    	// Stored in the field so onBackPressed can act on it after the preferences are saved.
    	DetectCalls = DetectCallsChk.isChecked();
    	SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	
    	editor.putBoolean(clsGeneral.PREFS_BACKGROUND, BackgroundChk.isChecked());
    	editor.putBoolean(clsGeneral.PREFS_SEND_TYPE, SendTypeChk.isChecked());
    	editor.putBoolean(clsGeneral.PREFS_UPDATE_DATA, UpdateDataChk.isChecked());
    	editor.putBoolean(clsGeneral.PREFS_DETECT_CALLS, DetectCallsChk.isChecked());
    	// Stored as strings, which both screens parse as int: an empty or non-numeric box keeps the
    	// stored value.
    	if (UpdateDaysTxt.getText().toString().matches("\\d{1,9}"))
    		editor.putString(clsGeneral.PREFS_UPDATE_DAYS, UpdateDaysTxt.getText().toString());
    	// The 1 to 9 digit limit keeps the text inside int range: "999999999" parses, while a
    	// 10-digit "1234567890" is skipped. "12" is saved; "" and "1e3" are not.
    	if (UpdateTimesTxt.getText().toString().matches("\\d{1,9}"))
    		editor.putString(clsGeneral.PREFS_UPDATE_TIMES, UpdateTimesTxt.getText().toString());

    	// commit writes synchronously, so the values are stored before the screen closes and the
    	// next reader sees them.
    	editor.commit();
    }
    
    /**
     * Starting an already running service only sends it another start request, and stopping a
     * service that isn't running does nothing, so calling this on every Back is harmless.
     */
    private void setDetectEnabled(boolean enable) {
    	Intent intent = new Intent(this, clsCallDetectService.class);
    	if (enable)
        	startService(intent);
    	else
    		stopService(intent);
    }

}
