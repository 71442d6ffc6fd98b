/*
 * Gives every test a fresh start: automatic download turned off and the data folder emptied before
 * each test. It also offers the calls all the tests share. start builds an activity through its
 * full start-up with an optional data line. next returns the activity most recently asked for.
 * finishTasks lets queued background work and its main-thread results finish before a test checks
 * them.
 */
package com.solviro.MMPhone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared set-up: no automatic download, an empty data folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Fields in order: two family names, two first names, PHONE1, email, cell, another number, two
	 * work numbers, fax, HOME1, POST1, then a number and a street that the card joins as "Oak 7".
	 */
	static final String DAVID = "Cohen,Levi,David,Dana,1234,david@mail.example,0521234567,0731112222,031234567,039876543,036665555,12,45,7,Oak";
	/**
	 * Empty fields drop out of the title ("Mizrahi Sara"). The last field packs street, X and Y as
	 * "Pine&40&30", which parse to X 40 and Y 30.
	 */
	static final String SARA = "Mizrahi,,Sara,,2345,,0501112233,,,,,,,3,Pine&40&30";

	Application app;
	SharedPreferences prefs;

	@Before
	public void emptyDataFolder() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences(clsGeneral.PREFS_NAME, Context.MODE_PRIVATE);
		// With this flag true and no data file, the main screen downloads at start (see
		// ServerTest.download).
		prefs.edit().putBoolean(clsGeneral.PREFS_UPDATE_DATA, false).commit();
		// listFiles gives null when the folder does not exist yet, hence the check.
		File[] files = new File(clsGeneral.FILE_DEST).listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}

	static <T extends Activity> T start(Class<T> c, String line) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
		// The extra is left out for a null line, so the activity sees no PREFS_LINE at all.
		if (line != null)
			i.putExtra(clsGeneral.PREFS_LINE, line);
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/**
	 * Gives null when nothing was started since the last call, which lets tests assert that a step
	 * opened no screen.
	 */
	Intent next() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** Waits for the AsyncTasks queued so far, then runs their onPostExecute. */
	static void finishTasks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs one task at a time in order, so this count-down runs only after
		// every task already queued there.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(20, TimeUnit.SECONDS);
		// onPostExecute is posted to the main looper, so it has to be idled after the background
		// part ends.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
