package com.solviro.MMPhone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, outside the default test run: mvn -B test -Dtest=StartExample. Starts the server's
 * stand-in, points the app at it and starts the launcher activity on a first run (no settings, no
 * data), then prints the screen and the files the download brought.
 */
public class StartExample extends AppTest {

	static void printButtons(View view) {
		if (view instanceof Button)
			System.out.println("  button: " + ((Button) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printButtons(((ViewGroup) view).getChildAt(i));
	}

	@Test
	public void start() throws Exception {
		HttpServer server = ServerTest.serve(new File("target/updates.log"));
		prefs.edit().clear().commit();

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity screen = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		finishTasks();
		System.out.println("started " + screen.getLocalClassName() + ", title: " + screen.getTitle());
		printButtons(screen.getWindow().getDecorView());
		System.out.println("downloaded into " + clsGeneral.FILE_DEST + ": " + Arrays.toString(ServerTest.downloaded()));
		server.stop(0);
	}
}
