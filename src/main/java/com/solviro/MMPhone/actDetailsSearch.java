/*
 * Shows the contact fields of one record line, received in the PREFS_LINE extra, as rows tagged
 * with an icon name that decides what a tap does: call, text message, email or map. onCreate trims
 * the line, records it in the ten-slot history read by actDetailsLast, builds the page record Item
 * from it and lets AddDetails fill the adapter. A long press offers copying a row, adding the page
 * record as a new contact, or opening the update screen. The static checks classify strings by
 * their characters and prefixes.
 */
package com.solviro.MMPhone;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class actDetailsSearch extends Activity {
	
	/**
	 * Stays empty when the intent carries no extras.
	 */
	public String Line							= "";

	private ListView SearchDetails;
	
	private List<clsDetails> DetailsList	= new ArrayList<clsDetails>();
	clsDetailsArrayAdapter ResultsAdapter;
	
	/**
	 * Record for the whole page; the click handler, the contact insert and the update screen read
	 * it, while each row is a separate clsDetails holding one value.
	 */
	clsDetails Item;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
				
		setContentView(R.layout.act_details_search);

		ResultsAdapter	= new clsDetailsArrayAdapter
                           (
                            getApplicationContext(),
                            R.layout.details_listitem,
                            DetailsList
                           );
		
		SearchDetails	= (ListView) findViewById(R.id.SearchDetails);
				
		SearchDetails.setAdapter(ResultsAdapter);
		
		// Lets a long press on a row open the menu built in onCreateContextMenu, with the row
		// position passed in the menu info.
		registerForContextMenu(SearchDetails);
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) {
			Line=extras.getString(clsGeneral.PREFS_LINE).trim();
		}
				
		// Runs on every visit, whether it starts from the history list or elsewhere, so the shown
		// line always becomes the newest history entry.
		SaveLast(Line);

		Item=new clsDetails(Line,"");
		
		SearchDetails.setOnItemClickListener(
	            new AdapterView.OnItemClickListener()
	            {
					@Override
					public void onItemClick(AdapterView<?> av, 
							View v, 
							int index, 
							long id) {
			            // This Item shadows the page field, which is why the home branch uses
			            // actDetailsSearch.this.Item. Rows tagged post.png match no check, so
			            // tapping them does nothing.
			            clsDetails Item = ResultsAdapter.getItem(index);
			            
			            // These checks compare references, so they only match when iconFile
			            // holds the same literal passed in AddDetails below.
			            if(Item.iconFile=="phone.jpg") Call(Item.Data);
			            if(Item.iconFile=="message.jpg") SMS(Item.Data);
			            if(Item.iconFile=="email.jpg") SendMail(Item.Data,"","");
			            
			            // The home row holds only the description text, so the map receives the
			            // page record's line rather than the tapped row's value.
			            if(Item.iconFile=="home.jpg") OpenMap(actDetailsSearch.this.Item.Data);
			            if(Item.iconFile=="work.jpg") Call(Item.Data);
	
					}
	            }
	        );

		setTitle(Item.Text);
		
		AddDetails(Item);
		
	}
	
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.grid_element_menu, menu);
    }	

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Only the copy action uses the pressed row's position; the other two act on the page
        // record.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int ind = 0;
        
        clsDetails Detail;
        
        switch (item.getItemId()) {
	        case R.id.mnuItmCopy:
	    	    ind = info.position;
	    	    
	    	    Detail = ResultsAdapter.getItem(ind);
	    	    
	    	  	ClipboardManager clipboard = (ClipboardManager) getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
	            clipboard.setText(Detail.Data);
	    	    
	    	  	Toast.makeText(getBaseContext(), Detail.Data + " \ufffd\ufffd\ufffd\ufffd\ufffd ", Toast.LENGTH_SHORT).show();

	        	return true;
	        case R.id.mnuItmToBook:
	            
	            // The contact screen gets the name from Text, the second cell number as main
	            // phone, the first phone and first work number as second and third phone, plus the
	            // first email and postal address.
	            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
	            
	            intent.setType("vnd.android.cursor.dir/raw_contact");
	            intent.putExtra(ContactsContract.Intents.Insert.NAME,     Item.Text);
	            intent.putExtra(ContactsContract.Intents.Insert.EMAIL,    Item.DATA_EMAIL1);
	            intent.putExtra(ContactsContract.Intents.Insert.PHONE,    Item.DATA_CELL2);
	            intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE,  Item.DATA_PHONE1);
	            intent.putExtra(ContactsContract.Intents.Insert.TERTIARY_PHONE,   Item.DATA_WORK1);
	            intent.putExtra(ContactsContract.Intents.Insert.POSTAL,   Item.DATA_POST1);
	            //create the new Contact
	            startActivity(intent);

	        	return true;	        	
	        case R.id.mnuItmUpdate:
	    	    // The update screen is sent the record line of the whole page, not the selected row.
	    	    Intent i = new Intent(this, actSendUpdate.class);
	            i.putExtra(clsGeneral.PREFS_LINE,Item.Data);
	            startActivity(i);	
	        	return true;	        	
	        default:
	            return super.onContextItemSelected(item);
	    }
    }    
    
    void OpenMap(String Line)
    {
    	Intent map = new Intent(this, actMap.class);
	    
    	map.putExtra(clsGeneral.PREFS_LINE,Line);
	    
	    startActivity(map);        	
	      
	 }

    /**
     * Keeps the last ten lines in slots 0 to 9, newest at 0; a line equal to slot 0 leaves the
     * history as it is, but one found only in a later slot is added again. With slots 0=A, 1=B and
     * line C, the loop copies B into slot 2 and A into slot 1, C goes into slot 0, and the old
     * slot 9 value is dropped.
     */
    void SaveLast(String Line) {
		if(Line!="") {
	 	 	SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
	 		String Value;
	    	SharedPreferences.Editor editor;
	    	
			Value=settings.getString(clsGeneral.PREFS_LAST + String.valueOf(0), "").trim();
	    	if(!Line.contentEquals(Value)) {
 		    	editor = settings.edit();
 		    	for(int itm=9;itm>0;itm--){
 					Value = settings.getString(clsGeneral.PREFS_LAST + String.valueOf(itm-1), "");
 		    		editor.putString(clsGeneral.PREFS_LAST + String.valueOf(itm), Value);	    			
 		    	}
 		    	editor.putString(clsGeneral.PREFS_LAST + String.valueOf(0), Line);	    			
 		    	editor.commit();
	    	}
		}	    	
    }

	/**
	 * Adds a row for each non-empty field in a fixed order: phone, email, cells, work numbers,
	 * fax, home, post. A cell number starting with 05 also gets a message row, so 0501234567
	 * yields a call row and then a message row. The home row is left out when DATA_HOME_CODE is
	 * "0".
	 */
	void AddDetails(clsDetails itm) {
	
		if(!itm.DATA_PHONE1.contentEquals("")) ResultsAdapter.add(new clsDetails(itm.DATA_PHONE1,"phone.jpg"));
		if(!itm.DATA_EMAIL1.contentEquals("")) ResultsAdapter.add(new clsDetails(itm.DATA_EMAIL1,"email.jpg"));

		if(!itm.DATA_CELL1.contentEquals("")) {
			ResultsAdapter.add(new clsDetails(itm.DATA_CELL1,"phone.jpg"));
			if (itm.DATA_CELL1.startsWith("05")) {
				ResultsAdapter.add(new clsDetails(itm.DATA_CELL1,"message.jpg"));
			}
		}
		if(!itm.DATA_CELL2.contentEquals("")) {
			ResultsAdapter.add(new clsDetails(itm.DATA_CELL2,"phone.jpg"));
			if (itm.DATA_CELL2.startsWith("05")) {
				ResultsAdapter.add(new clsDetails(itm.DATA_CELL2,"message.jpg"));
			}
		}
		
		if(!itm.DATA_WORK1.contentEquals("")) ResultsAdapter.add(new clsDetails(itm.DATA_WORK1,"work.jpg"));
		if(!itm.DATA_WORK2.contentEquals("")) ResultsAdapter.add(new clsDetails(itm.DATA_WORK2,"work.jpg"));
		
		// Fax rows use the phone icon, so tapping one places a call.
		if(!itm.DATA_FAX1.contentEquals("")) ResultsAdapter.add(new clsDetails(itm.DATA_FAX1,"phone.jpg"));
		if(!itm.DATA_HOME_CODE.contentEquals("0")) ResultsAdapter.add(new clsDetails(itm.DATA_HOME_DESC,"home.jpg"));
		if(!itm.DATA_POST1.contentEquals("")) ResultsAdapter.add(new clsDetails(itm.DATA_POST1,"post.png"));
		
	}
	
	/**
	 * Any numeric string of five characters or fewer passes, the empty string included; longer
	 * ones need a prefix of 02, 03, 04, 07, 08 or 09, so 03-1234567 passes and 0501234567 does
	 * not.
	 */
	public static boolean IsPhone(String str) {
    	if(IsNumber(str)==false) return false;
        
    	if(str.length()<=5) return true;
    	if(str.length()>5) {
	        if(str.startsWith("02")) return true;
	        if(str.startsWith("03")) return true;
	        if(str.startsWith("04")) return true;
	        if(str.startsWith("07")) return true;
	        if(str.startsWith("08")) return true;
	        if(str.startsWith("09")) return true;
    	}
    	
    	return false;
	}
	
    /**
     * Needs IsNumber to pass and a 05 prefix; 050-1234567 qualifies.
     */
    public static boolean IsCellPhone(String str) {
    	if(IsNumber(str)==false) return false;
    	
        if(str.startsWith("05")) return true;
        
    	return false;
    }

	/**
	 * Only looks for an at sign in a non-empty string.
	 */
	public static boolean IsEmail(String str) {
		if(str.equals("")) return false; 
		return (str.indexOf("@") != -1);	    
	}

	/**
	 * Each character must be a digit or a dash, and a dash counts only at index 2, so 03-123
	 * passes while 031-23 stops at its dash; an empty string passes because ok starts true.
	 */
	public static boolean IsNumber(String str) {
		boolean ok=true;
		int i=-1;
		for (char ch : str.toCharArray()) {
			i++;
		    if((Character.isDigit(ch) || ch=='-'))ok=true; else ok=false;
		    if(ch=='-' && i != 2) ok=false;
		    if(!ok) break;
		    
		}
		return ok;
	}	
    
    public void Call(String number)
    {
       try {
    	   // A four-character number gets a leading 9, so 1234 is dialed as 91234; ACTION_CALL
    	   // dials at once instead of showing the dialer.
    	   if (number.length() ==4) number = "9"+ number;
       			
           Intent callIntent = new Intent(Intent.ACTION_CALL);
           callIntent.setData(Uri.parse("tel:" + number));
           startActivity(callIntent);
       } catch (ActivityNotFoundException activityException) {
           Toast.makeText(this, activityException.getMessage(), Toast.LENGTH_SHORT).show();
       }
    }

    /**
     * Opens a messaging app addressed to the number with no body; if none exists the exception
     * message is shown.
     */
    private void SMS(String number) {
    	
    	try{
	    	Intent sendIntent = new Intent(Intent.ACTION_VIEW);
	    	
	    	sendIntent.setData(Uri.parse("sms:"+number));
	    	
	    	startActivity(sendIntent);

    	} catch (ActivityNotFoundException activityException) {
               	Toast.makeText(this, activityException.getMessage(), Toast.LENGTH_SHORT).show();
    	}    	

    }

	/**
	 * PREFS_SEND_TYPE chooses the route: false, the default, sends a plain-text ACTION_SEND, while
	 * true opens a mailto: view through a chooser with no subject or body. The outer catch prints
	 * and toasts any other exception from either route.
	 */
	private void SendMail(String adress, String Subject, String Body) {
    	
    	try{
    		
 	 	    SharedPreferences settings = getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
 		    boolean SendTypeChk=settings.getBoolean(clsGeneral.PREFS_SEND_TYPE, false);

    		if(SendTypeChk==false){
    			String[] s={adress};
		        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, s);
		        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Subject);
		        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Body);
		        emailIntent.setType("text/plain");

		        // prefer a Gmail activity when one is installed
		        List<ResolveInfo> matches = getPackageManager().queryIntentActivities(emailIntent, 0);
		        ResolveInfo best = null;
		        // Each match overwrites best, so with several matches the last one returned wins;
		        // with none the system resolves the intent as usual.
		        for (ResolveInfo info : matches)
		            if (info.activityInfo.packageName.endsWith(".gm") ||
		                info.activityInfo.name.toLowerCase(Locale.US).contains("gmail")) best = info;
		        if (best != null)
		            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);		        
	
		        startActivity(emailIntent);
    		} else {
    		    Intent intent = new Intent(Intent.ACTION_VIEW);
    		    Uri data = Uri.parse("mailto:");
    		    intent.setData(data);
    		    String[] PersonEmail = {
    		    adress};
    		    intent.putExtra(Intent.EXTRA_EMAIL, PersonEmail);

    		    String title = "Send mail...";
    		    //Create intent to show chooser
    		    Intent chooser = Intent.createChooser(intent, title);

    		    //Try to invoke the intent.
    		    try {
    		        startActivity(chooser);
    		    } catch (ActivityNotFoundException e) {
    		        Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
    		    }
    		}
    	 	     		
    	} catch (Exception e) {
               	e.printStackTrace();
               	Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    		}        	

    }
	
}
