/*
 * Watches the phone's call state and, when an unknown number rings, looks it up in the local data
 * file and pops up an alert with any matching names. The constructor only builds the listener and
 * receiver. start registers both and must run before stop, which relies on the TelephonyManager
 * that start fetches. On RINGING, CallStateListener checks device contacts first and then runs
 * Search, opening actAlertMessage only when Search returns some text.
 */
package com.solviro.MMPhone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class clsCallHelper {

	private Context ctx;
	/**
	 * Null until start assigns it.
	 */
	private TelephonyManager tm;
	private CallStateListener callStateListener;
	private OutgoingReceiver outgoingReceiver;

	private class CallStateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			switch (state) {
			// Numbers already saved in the device contacts are skipped, so the file search and
			// alert happen only for unknown callers.
			case TelephonyManager.CALL_STATE_RINGING:
				if (!contactExists(ctx, incomingNumber)) {
					String message = Search(incomingNumber);
					ShowMessage(message);
				}
				break;

			case TelephonyManager.CALL_STATE_IDLE:
				break;
			}
		}

		/**
		 * An empty string means Search found no match, so no alert opens. FLAG_ACTIVITY_NEW_TASK
		 * is needed because ctx may not be an Activity, and Android rejects such starts without
		 * it.
		 */
		void ShowMessage(String msg) {
			if (!msg.equals("")) {
				Bundle b = new Bundle();
				b.putString("Message", msg);

				Intent trIntent = new Intent(android.content.Intent.ACTION_MAIN);
				trIntent.setClass(ctx, actAlertMessage.class);
				trIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				trIntent.putExtras(b);
				ctx.startActivity(trIntent);

			}
		}

		/**
		 * Asks the contacts provider's PhoneLookup filter to match the number and returns true
		 * when at least one row comes back. Uri.encode escapes characters such as '+' or '#' in
		 * the number.
		 */
		public boolean contactExists(Context context, String number) {
			// number is the phone number
			Uri lookupUri = Uri.withAppendedPath(
					ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
			String[] mPhoneNumberProjection = { ContactsContract.PhoneLookup._ID,
					ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.DISPLAY_NAME };
			Cursor cur = context.getContentResolver().query(lookupUri,
					mPhoneNumberProjection, null, null, null);
			// The finally block closes the cursor on both the return-true and fall-through paths.
			try {
				if (cur.moveToFirst()) {
					return true;
				}
			} finally {
				if (cur != null)
					cur.close();
			}
			return false;
		}
	}

	/**
	 * Receives ACTION_NEW_OUTGOING_CALL broadcasts once start registers it; onReceive takes no
	 * action.
	 */
	public class OutgoingReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
		}
	}

	public clsCallHelper(Context context) {
		ctx = context;
		callStateListener = new CallStateListener();
		outgoingReceiver = new OutgoingReceiver();
	}

	/**
	 * Registers both the call-state listener and the outgoing receiver; stop undoes both.
	 */
	public void start() {
		tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		IntentFilter intentFilter = new IntentFilter(
				Intent.ACTION_NEW_OUTGOING_CALL);
		ctx.registerReceiver(outgoingReceiver, intentFilter);
	}

	/**
	 * Android throws if a receiver that was never registered is unregistered, so stop must follow
	 * start.
	 */
	public void stop() {
		tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		ctx.unregisterReceiver(outgoingReceiver);
	}

	/**
	 * Scans the data file line by line and returns "FAMILY NAME\n" for each line that matches. For
	 * example, a ringing "03-555-1234" becomes "035551234" and matches a line holding
	 * "03-5551234". A number starting with "07" also matches when its last four digits equal an
	 * entry's PHONE1, so "0771234567" matches PHONE1 "4567". Any exception ends the search and
	 * returns the names collected so far.
	 */
	private String Search(String number) {
		String results = "";
		try {
			number = number.replace("-", "");
			File file = new File(clsGeneral.FILE_DEST + clsGeneral.FILE_DATA);
			if (file.exists()) {
				InputStream inputStream = new FileInputStream(file);
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream));
				// An empty number skips the scan, so the result stays "".
				if (number.length() != 0) {
					try {
						String readLine;
						while ((readLine = reader.readLine()) != null) {
							// The fields come from the ToHeb-converted line, while the contains
							// test below uses the raw line.
							clsDetails details = new clsDetails(clsGeneral.ToHeb(readLine), "");
							if (readLine.replace("-", "").contains(
									number.replace("-", ""))) {
								results += details.DATA_FAMILY1 + " "
										+ details.DATA_NAME1 + "\n";
							} else {
								if (number.startsWith("07", 0)
										&& !details.DATA_PHONE1.equals("")) {
									if (number
											.substring(number.length() - 4)
											.equals(details.DATA_PHONE1))
										results += details.DATA_FAMILY1 + " "
												+ details.DATA_NAME1 + "\n";
								}

							}
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				reader.close();
			} else {
				// With no data file, the result is "" and no alert opens.
				results = "";
			}
		} catch (Exception e) {

		}
		return results;
	}

}
