/*
 * Checks caller ID from start to end. It puts one number into a contacts provider and copies the
 * test data file into place. It then starts the detection service the way the main screen asks for
 * it and fakes ringing calls. Each ring either opens the alert screen with the matched names or
 * opens nothing.
 */
package com.solviro.MMPhone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import stubs.ContactsStandIn;

/** Caller ID: the service watches ringing calls and shows the data file's names for unknown numbers. */
public class CallerIdTest extends AppTest {

	/**
	 * Sets the ringing state through the shadow TelephonyManager, which informs the registered
	 * listeners. Gives the alert intent, or null when no screen opened.
	 */
	Intent ring(String number) {
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		return next();
	}

	@Test
	public void showsUnknownCallers() throws Exception {
		// Without a registered provider, the contact lookup for the ringing number would have
		// nothing to query.
		Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
		ContentValues contact = new ContentValues();
		contact.put(PhoneLookup.NUMBER, "0521234567");
		app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, contact);
		new File(clsGeneral.FILE_DEST).mkdirs();
		Files.copy(new File("stubs/mmphonedata/data.txt").toPath(), new File(clsGeneral.FILE_DEST + clsGeneral.FILE_DATA).toPath(),
				StandardCopyOption.REPLACE_EXISTING);

		start(actMMPhone.class, null);
		// Starting the main screen asks for the detection service, and the test runs that same
		// intent by hand.
		Intent detect = shadowOf(app).getNextStartedService();
		ServiceController<clsCallDetectService> service = Robolectric.buildService(clsCallDetectService.class, detect)
				.create().startCommand(0, 1);

		// The dashes do not stop the match: "052-999-8877" is found as Peretz Yossi.
		Intent alert = ring("052-999-8877");
		assertEquals(actAlertMessage.class.getName(), alert.getComponent().getClassName());
		assertEquals("Peretz Yossi\n", alert.getStringExtra("Message"));
		actAlertMessage screen = Robolectric.buildActivity(actAlertMessage.class, alert).setup().get();
		assertEquals("Peretz Yossi\n", ((EditText) screen.findViewById(R.id.editText1)).getText().toString());

		// a contact, a number that nothing matches
		assertNull(ring("0521234567"));
		assertNull(ring("0509999999"));
		// an 07 number ending in a four-digit PHONE1
		assertEquals("Cohen David\n", ring("0779991234").getStringExtra("Message"));

		// Once the service is destroyed, its watch ends and rings open nothing.
		service.destroy();
		assertNull(ring("0529998877"));

		actParams params = start(actParams.class, null);
		((CheckBox) params.findViewById(R.id.DetectCallsChk)).setChecked(false);
		// Unticking detection and leaving settings stops the same service component that the main
		// screen started.
		params.onBackPressed();
		assertEquals(detect.getComponent(), shadowOf(app).getNextStoppedService().getComponent());
	}
}
