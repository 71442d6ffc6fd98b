/*
 * Main screen: it searches lines of the data file for the typed text, lists the matches, and opens
 * a details screen for a tapped result. Buttons and the options menu start the other screens.
 * LoadNewDataFile downloads four files into the local data folder through DownloadFileAsync tasks,
 * which report progress in a shared managed dialog. PrefGet loads the settings before the screen
 * is built, and they decide whether a refresh runs at startup and whether the call-detect service
 * is started or stopped. PrefSet raises a launch counter on every stop, and IsTimeForUpdate
 * compares that counter with a threshold.
 */
package com.solviro.MMPhone;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class actMMPhone extends Activity {
	
	private ProgressDialog mProgressDialog;
	private TextView SearchText;
	private ImageButton SearchTextClear;
	private ListView ResultsList;
	
	/**
	 * Filled by PrefGet; UpdateCount counts stops since the last automatic refresh, UpdateTimes is
	 * its threshold and UpdateDays the minimum file age in days.
	 */
	boolean Registered;
	boolean UpdateData;
	boolean DetectCalls;
	int UpdateDays;

	int UpdateCount;
	int UpdateTimes;
	
	/**
	 * Backing list for ResultsAdapter; Search fills it by clearing and adding through the adapter.
	 */
	private List<clsDetails> DetailsList = new ArrayList<clsDetails>();
	private clsDetailsArrayAdapter ResultsAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Runs before super.onCreate; it only reads shared preferences, and the update check on
		// the next line needs the fields filled.
		PrefGet();

		// IsTimeForUpdate already returns false when UpdateData is off, so the extra condition
		// changes nothing.
		if (IsTimeForUpdate() && UpdateData){
			LoadNewDataFile();
		}
			
		super.onCreate(savedInstanceState);
        // The custom title must be requested before setContentView, and its layout can only be set
        // after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE); 
		setContentView(R.layout.act_mmphone);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		
		ResultsAdapter = new clsDetailsArrayAdapter(getApplicationContext(), R.layout.details, DetailsList);

		SearchText = (EditText) findViewById(R.id.SearchText);
		ResultsList = (ListView) findViewById(R.id.SearchResults);
		
		ResultsList.setAdapter(ResultsAdapter);

		setDetectEnabled(DetectCalls);
		
		SearchTextClear = (ImageButton) findViewById(R.id.SearchTextClear);
		
		SearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				Search(SearchText.getText().toString());
				CloseKeyboard(); 
				// Returning false lets the editor's default action handling continue after the
				// search.
				return false;
			}
		});
		
		ResultsList.setOnItemClickListener(new OnItemClickListener() {    	
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				clsDetails d = ResultsAdapter.getItem(position);
				ShowDetails(d.Data);
			}
		});
		
	    SearchTextClear.setOnClickListener(new OnClickListener() {
	    	public void onClick(View view){
	    		SearchText.setText("");
	    	}
		});
	}
	
	 @Override
     protected void onStop() {
         // Writes the counter before the activity stops so the next launch's PrefGet reads the
         // raised value.
         PrefSet();
         super.onStop();
     }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.main_menu, menu);
		return true;
	}

	public void btSearch_OnClick(View v) 
	{
		Search(SearchText.getText().toString());
		CloseKeyboard(); 
	}
	
	public void btGates_OnClick(View v) 
	{
		 Intent i = new Intent(this, actGates.class);
		 startActivity(i);
	}
	
	public void btLast_OnClick(View v) 
	{
		 Intent i = new Intent(this, actDetailsLast.class);
		 startActivity(i);
	}
	
	public void btRefresh_OnClick(View v) 
	{
		LoadNewDataFile();
	}	
	
	public void btMenue_OnClick(View v) 
	{
		openOptionsMenu();
	}
	
	public void btSOS_OnClick(View v) 
	{
	    String number = "0501234567";
		try{	
        	Intent dial = new Intent("android.intent.action.CALL");
        	dial.setData(Uri.parse("tel:"+number));
        	startActivity(dial);
    	}catch(ActivityNotFoundException activityException){
        	   Toast.makeText(this, activityException.getMessage(), Toast.LENGTH_SHORT).show();
    	}			
		
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) { 
        case R.id.LoadNewData: 
        	LoadNewDataFile();
        	break; 
        case R.id.OpenTime: 
        	ShowExcelFile(clsGeneral.FILE_DEST + clsGeneral.FILE_OPENTIME); 
        	break; 
        case R.id.SendUpdate:
        	Intent i1 = new Intent(this, actSendUpdate.class);
   		 	startActivity(i1);
   		 	break;        	
        case R.id.Params:
         	Intent i = new Intent(this, actParams.class);
    		 startActivity(i);
          	break;
          	
        case R.id.Map:
        	Intent i2 = new Intent(this, actMap.class);
   		 	startActivity(i2); 
        	break;
        }
        // Always false, whichever item was handled.
        return false;
	}
	
	/**
	 * True when the data file is missing, or when it is older than UpdateDays and there have been
	 * more than UpdateTimes launches; both comparisons are strict. Example: a file 40 days old
	 * with a stored count of 12, against thresholds 30 and 10, triggers an update and resets the
	 * in-memory count to 0, so the next stop stores 1.
	 */
	private boolean IsTimeForUpdate(){
		boolean Update = false;
		File file = new File(clsGeneral.FILE_DEST + clsGeneral.FILE_DATA);	 
		if (UpdateData){

			if (!file.exists()){
				Update = true;
			} else {
				if (file.exists()){
			        Calendar FileDate = Calendar.getInstance();
			        Calendar NowDate = Calendar.getInstance();
			        FileDate.setTimeInMillis(file.lastModified());
			        // Integer division truncates, so an age of 30.9 days counts as 30 and does not
			        // exceed a threshold of 30.
			        long DiffInDays = (NowDate.getTimeInMillis() - FileDate.getTimeInMillis()) / (24 * 60 * 60 * 1000);
			        if (DiffInDays>UpdateDays && UpdateCount>UpdateTimes){
			        	UpdateCount = 0;
			        	Update = true;
			        }
				}
			}
		}
		
		return Update;
	}

	/**
	 * Creates the data folder if needed, then starts one download task per file; each task shows
	 * and dismisses the same dialog id.
	 */
	private void LoadNewDataFile() {
		File dataDirectory = new File(clsGeneral.FILE_DEST);
		dataDirectory.mkdirs();
		
		new DownloadFileAsync().execute(clsGeneral.FILE_URL + clsGeneral.FILE_DATA, clsGeneral.FILE_DEST + clsGeneral.FILE_DATA);
		new DownloadFileAsync().execute(clsGeneral.FILE_URL + clsGeneral.FILE_MAP, clsGeneral.FILE_DEST + clsGeneral.FILE_MAP);
		new DownloadFileAsync().execute(clsGeneral.FILE_URL + clsGeneral.FILE_GATES, clsGeneral.FILE_DEST + clsGeneral.FILE_GATES);
		new DownloadFileAsync().execute(clsGeneral.FILE_URL + clsGeneral.FILE_OPENTIME, clsGeneral.FILE_DEST + clsGeneral.FILE_OPENTIME);
	}

	class DownloadFileAsync extends AsyncTask<String, String, String> {

		     @Override
		     protected void onPreExecute() {
		         super.onPreExecute();
		         showDialog(clsGeneral.DIALOG_DOWNLOAD_PROGRESS);
		     }

		     @Override
		     protected String doInBackground(String... aurl) {
		             InputStream input = null;
		             OutputStream output = null;
		             // written beside the old file, which it replaces only once it is complete
		             File part = new File(aurl[1] + ".part");
		             try{   
		                 URL url = new URL(aurl[0]); 
		                 String FileName = aurl[1]; 
		                 URLConnection conexion = url.openConnection();
		                 conexion.connect();

		                 // Returns -1 when the server sends no length, in which case the
		                 // completeness check below is skipped.
		                 int lenghtOfFile = conexion.getContentLength();

		                 input = new BufferedInputStream(conexion.getInputStream());
		                 output = new FileOutputStream(part);

		                 byte data[] = new byte[1024];

		                 long total = 0;
		                 int count;

		                 while ((count = input.read(data)) != -1) {
		                     total += count;
		                     // Progress travels as a string percentage: 512 of 2048 bytes gives
		                     // "25".
		                     publishProgress(""+(int)((total*100)/lenghtOfFile));
		                     output.write(data, 0, count);
		                 }

		                 output.flush();
		                 output.close();
		                 input.close();
		                 // A stream that ends short of the announced length is treated as a
		                 // failure, so the partial file is deleted and the old file stays in
		                 // place.
		                 if (lenghtOfFile >= 0 && total != lenghtOfFile)
		                     throw new EOFException(total + " / " + lenghtOfFile);
		                 part.renameTo(new File(FileName));
		             } catch(Exception e){
		                 try { if (output != null) output.close(); if (input != null) input.close(); } catch (IOException e2) {}
		                 part.delete();
		                 // A non-null result is the error text that onPostExecute shows; null
		                 // means success.
		                 return e.toString();
		         }
		         return null;
		     }
		     protected void onProgressUpdate(String... values) {
		        // Runs on the UI thread and uses the dialog that onCreateDialog stored in
		        // mProgressDialog.
		        mProgressDialog.setProgress(Integer.parseInt(values[0]));
		     }
		     
		     @Override
		     protected void onPostExecute(String error) {
		         dismissDialog(clsGeneral.DIALOG_DOWNLOAD_PROGRESS);
		         if (error != null)
		             Toast.makeText(actMMPhone.this, error, Toast.LENGTH_LONG).show();
		     }
	}
	
	/**
	 * Hands the file to any installed app registered for the spreadsheet MIME type. A missing file
	 * gives the not-found toast, and a failure to start the app appends the exception message to
	 * it.
	 */
	private void ShowExcelFile(String FileName) 
    {

    	File file = new File(FileName);	    	
    	if (file.exists()){
	    	try 
	    	{
	    		Intent intent = new Intent(Intent.ACTION_VIEW);  
	    		intent.addCategory(Intent.CATEGORY_DEFAULT); 
	    		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	    		Uri uri = Uri.fromFile(new File(FileName));
	    		intent.setDataAndType(uri, "application/vnd.ms-excel" );   
	    		startActivity(intent);
	    	}
	    	catch (Exception e) 
	    	{  
	    		Toast.makeText(this, this.getString(R.string.TimesFileNotFound) + e.getMessage(), Toast.LENGTH_LONG).show();
	    	}
    	} else {
    		Toast.makeText(this, this.getString(R.string.TimesFileNotFound), Toast.LENGTH_LONG).show();
    	}
    }

	/**
	 * Hyphens are removed first, so "050-123" is searched as "050123". An empty query only shows a
	 * toast and leaves earlier results on screen, though the file is still opened and closed. Any
	 * exception, including a missing asset, becomes a toast with its message.
	 */
	private void Search(String str) {

		
		try {
			
			String s = str.replace("-", "");
     		 
      		InputStream is;
      		File file = new File(clsGeneral.FILE_DEST + clsGeneral.FILE_DATA);	 
      		if (file.exists()){		
      			is = new FileInputStream(file);
      		} else
      			is = getAssets().open(clsGeneral.FILE_DATA);

      		BufferedReader br = new BufferedReader(new InputStreamReader(is));

			
			if (s.length() != 0){
				ResultsAdapter.clear();

				try {
					for(String line = br.readLine(); line != null; line = br.readLine()) {
						// Each matching line is added to the list after passing through ToHeb.
						if (clsGeneral.IsWordsExists(line, s)){
							ResultsAdapter.add(new clsDetails(ToHeb(line),""));
				       	}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Checked after the whole file has been read, so the no-data toast appears only
				// when nothing matched.
				if (ResultsAdapter.isEmpty()){
					Toast.makeText(this, getString(R.string.NoDataFound), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, getString(R.string.NothingToSearch) + "!", Toast.LENGTH_LONG).show();
			}
			br.close();
		} catch (Exception e) {
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();				
		}
		
	}	
	
	public void ShowDetails(String Line){ 
		
		 Intent i = new Intent(this, actDetailsSearch.class);
		 i.putExtra(clsGeneral.PREFS_LINE, Line);
		 startActivity(i); 
	 
	}	
	
	void CloseKeyboard(){ 
		
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(SearchText.getWindowToken(), 0);
	 
	}	

	String ToHeb(String str){ 
		return clsGeneral.ToHeb(str);
	}	

	/**
	 * Numeric settings are stored as strings and parsed here, so a stored value that is not a
	 * number throws NumberFormatException from onCreate. The defaults apply when a key is absent.
	 */
	void PrefGet(){  
	   
	    SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
	    
	    Registered = settings.getBoolean(clsGeneral.PREFS_REGISTERED,false);
	    UpdateData = settings.getBoolean(clsGeneral.PREFS_UPDATE_DATA,true);
	    DetectCalls = settings.getBoolean(clsGeneral.PREFS_DETECT_CALLS,true);
	    UpdateDays = Integer.parseInt(settings.getString(clsGeneral.PREFS_UPDATE_DAYS,"30"));
	    UpdateTimes = Integer.parseInt(settings.getString(clsGeneral.PREFS_UPDATE_TIMES,"10"));
	    UpdateCount = Integer.parseInt(settings.getString(clsGeneral.PREFS_UPDATE_COUNT,"0"));
	    
	}	

	void PrefSet(){  
	    
	    SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
	    SharedPreferences.Editor editor = settings.edit();
	    // Writes one more than the field, and the field itself is left unchanged for the rest of
	    // this instance.
	    editor.putString(clsGeneral.PREFS_UPDATE_COUNT , String.valueOf(UpdateCount+1));
	    editor.commit();
	}	
	
	void Exit(){
    	Intent intent = new Intent(Intent.ACTION_MAIN);
    	intent.addCategory(Intent.CATEGORY_HOME);
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	startActivity(intent);
	}
	
    /**
     * The managed-dialog mechanism calls this the first time showDialog is used with an id;
     * assigning mProgressDialog here gives the download tasks a dialog to update.
     */
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case clsGeneral.DIALOG_DOWNLOAD_PROGRESS:
               mProgressDialog = new ProgressDialog(this);
               mProgressDialog.setMessage(getString(R.string.DownloadingFile));
               mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
               mProgressDialog.setCancelable(false);
               mProgressDialog.show();
               mProgressDialog.dismiss();
               return mProgressDialog;
        default:
               return null;
        }
    }	
	
    /**
     * Starts the call-detect service when enabled and stops it otherwise, so the saved setting
     * takes effect on every launch of this screen.
     */
    private void setDetectEnabled(boolean enabled) {
   	 

        	// Start or stop the CallDetect service
        	Intent detect = new Intent(this, clsCallDetectService.class);

        	
        	if (enabled) {
        		startService(detect);
        	} else {
        		stopService(detect);
        	}
        
        }  	

   public class CustomWindowTitle extends Activity {
	   @Override
	   public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
	      requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	      setContentView(R.layout.act_params);
	      getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);

	   }
	}  
}
