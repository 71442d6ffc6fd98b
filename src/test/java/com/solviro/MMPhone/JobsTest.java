/*
 * Walks each job through its screens the way a user would: search, the entry card and its menu,
 * history, gates, settings, the map, SOS and the menu button. Screens are built with start. Taps
 * are made on views or list rows, and next() shows what each tap launched. List contents are read
 * as clsDetails items or as strings.
 */
package com.solviro.MMPhone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.provider.ContactsContract;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** One test a job of the app, through its screens. */
public class JobsTest extends AppTest {

	/**
	 * Turns each row into "iconFile Data", so the expected arrays show both the icon picked for a
	 * row and its value.
	 */
	static String[] rows(ListView list) {
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			clsDetails d = (clsDetails) list.getAdapter().getItem(i);
			rows[i] = d.iconFile + " " + d.Data;
		}
		return rows;
	}

	@Test
	public void search() {
		actMMPhone a = start(actMMPhone.class, null);
		EditText text = a.findViewById(R.id.SearchText);
		ListView results = a.findViewById(R.id.SearchResults);
		// Searching with an empty box shows a toast and no list.
		a.findViewById(R.id.imageButton).performClick();
		assertEquals("Nothing to search!", ShadowToast.getTextOfLatestToast());

		// Word order does not matter: both words only need to be somewhere in DAVID's line.
		text.setText("David Cohen");
		a.findViewById(R.id.imageButton).performClick();
		assertEquals(1, results.getAdapter().getCount());
		assertEquals("Cohen-Levi David (Dana)", ((clsDetails) results.getAdapter().getItem(0)).Text);

		text.setText("Sara,Mizrahi");
		// Pressing the keyboard's search action does the same as the button, and commas separate
		// words like spaces do.
		text.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("Mizrahi Sara", ((clsDetails) results.getAdapter().getItem(0)).Text);

		// Each word must be in the same line, so two names from different lines find nothing.
		text.setText("Sara David");
		a.findViewById(R.id.imageButton).performClick();
		assertEquals(0, results.getAdapter().getCount());
		assertEquals("No data found", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.SearchTextClear).performClick();
		assertEquals("", text.getText().toString());
	}

	@Test
	public void entryCard() {
		actMMPhone main = start(actMMPhone.class, null);
		((EditText) main.findViewById(R.id.SearchText)).setText("Cohen");
		main.findViewById(R.id.imageButton).performClick();
		ListView results = main.findViewById(R.id.SearchResults);
		// Tapping a result opens the card with that entry's whole data line.
		results.performItemClick(null, 0, 0);
		Intent open = next();
		assertEquals(DAVID, open.getStringExtra(clsGeneral.PREFS_LINE));

		actDetailsSearch card = start(actDetailsSearch.class, DAVID);
		assertEquals("Cohen-Levi David (Dana)", card.getTitle());
		// Opening a card records its line in history as last0.
		assertEquals(DAVID, prefs.getString("last0", ""));
		ListView list = card.findViewById(R.id.SearchDetails);
		// Rows follow field order, skipping empty fields. The cell number appears twice, once to
		// call and once to message. The fax number gets the phone icon. HOME1 has no row of its
		// own, while the street row shows "Oak 7".
		assertArrayEquals(new String[] { "phone.jpg 1234", "email.jpg david@mail.example", "phone.jpg 0521234567",
				"message.jpg 0521234567", "phone.jpg 0731112222", "work.jpg 031234567", "work.jpg 039876543",
				"phone.jpg 036665555", "home.jpg Oak 7", "post.png 45" }, rows(list));

		// Taps on rows 0 to 5 in order. The four-digit 1234 is dialled as 91234. The email row
		// (null here) sends ACTION_SEND instead of a tel: or sms: URI.
		String[] taps = { "tel:91234", null, "tel:0521234567", "sms:0521234567", "tel:0731112222", "tel:031234567" };
		for (int i = 0; i < taps.length; i++) {
			list.performItemClick(null, i, i);
			Intent sent = next();
			if (taps[i] != null)
				assertEquals(taps[i], sent.getDataString());
			else {
				assertEquals(Intent.ACTION_SEND, sent.getAction());
				assertArrayEquals(new String[] { "david@mail.example" }, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
			}
		}
		// The home row (row 8) passes the whole line on to another screen rather than dialling.
		list.performItemClick(null, 8, 8);
		assertEquals(DAVID, next().getStringExtra(clsGeneral.PREFS_LINE));

		// With PREFS_SEND_TYPE set, email goes through a chooser that wraps a mailto: intent
		// instead of ACTION_SEND.
		prefs.edit().putBoolean(clsGeneral.PREFS_SEND_TYPE, true).commit();
		list.performItemClick(null, 1, 1);
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("mailto:", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

		// a line too short to parse: its text as title, no rows but the home row (code not "0")
		card = start(actDetailsSearch.class, "Gate office,5555");
		assertEquals("Gate office 5555", card.getTitle());
		assertEquals(1, ((ListView) card.findViewById(R.id.SearchDetails)).getAdapter().getCount());
	}

	/** The card's long-press menu item for the row at position. */
	static MenuItem rowItem(int id, int position) {
		// onContextItemSelected reads the row position from AdapterContextMenuInfo, which a plain
		// RoboMenuItem does not supply.
		return new RoboMenuItem(id) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, position);
			}
		};
	}

	@Test
	public void cardMenu() {
		actDetailsSearch card = start(actDetailsSearch.class, DAVID);
		ListView list = card.findViewById(R.id.SearchDetails);
		card.openContextMenu(list);
		// Row 2 is the cell row, so Copy puts 0521234567 on the clipboard.
		assertTrue(card.onContextItemSelected(rowItem(R.id.mnuItmCopy, 2)));
		assertEquals("0521234567", ((ClipboardManager) card.getSystemService(ClipboardManager.class)).getText());

		// "To book" needs no row. It inserts a contact named as the card's title, with PHONE1 as
		// the secondary phone.
		card.onContextItemSelected(new RoboMenuItem(R.id.mnuItmToBook));
		Intent book = next();
		assertEquals(Intent.ACTION_INSERT, book.getAction());
		assertEquals("Cohen-Levi David (Dana)", book.getStringExtra(ContactsContract.Intents.Insert.NAME));
		assertEquals("1234", book.getStringExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE));

		// Update opens the send-update form with the full line, whichever row was pressed.
		card.onContextItemSelected(rowItem(R.id.mnuItmUpdate, 5));
		Intent update = next();
		assertEquals(actSendUpdate.class.getName(), update.getComponent().getClassName());
		assertEquals(DAVID, update.getStringExtra(clsGeneral.PREFS_LINE));
	}

	@Test
	public void history() {
		actMMPhone main = start(actMMPhone.class, null);
		main.findViewById(R.id.last).performClick();
		assertEquals(actDetailsLast.class.getName(), next().getComponent().getClassName());
		// Opening SARA twice leaves a single entry, so history holds no duplicates.
		start(actDetailsSearch.class, DAVID);
		start(actDetailsSearch.class, SARA);
		start(actDetailsSearch.class, SARA);

		actDetailsLast last = start(actDetailsLast.class, null);
		assertEquals("Last dials", last.getTitle());
		ListView list = last.findViewById(R.id.ResultsList);
		// History rows have an empty icon name, hence the leading space. They are listed newest
		// first.
		assertArrayEquals(new String[] { " " + SARA, " " + DAVID }, rows(list));
		list.performItemClick(null, 1, 1);
		assertEquals(DAVID, next().getStringExtra(clsGeneral.PREFS_LINE));
	}

	@Test
	public void gates() {
		start(actMMPhone.class, null).findViewById(R.id.gates).performClick();
		assertEquals(actGates.class.getName(), next().getComponent().getClassName());
		actGates gates = start(actGates.class, null);
		ListView list = gates.findViewById(R.id.GatesList);
		// Gates are listed as "name, number". Tapping row 1 dials it and moves it to the top.
		assertEquals("North gate, 0501110001", list.getAdapter().getItem(0));
		list.performItemClick(null, 1, 1);
		assertEquals("tel:0501110002", next().getDataString());
		assertEquals("South gate, 0501110002", list.getAdapter().getItem(0));
		assertEquals("North gate, 0501110001", list.getAdapter().getItem(1));
	}

	@Test
	public void openingHoursWithoutFile() {
		actMMPhone a = start(actMMPhone.class, null);
		// Without OpenTime.xls in the data folder, the menu item shows a toast and opens no
		// viewer.
		shadowOf(a).clickMenuItem(R.id.OpenTime);
		assertEquals("Opening hours file not found.", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void settings() throws Exception {
		actParams params = start(actParams.class, null);
		// With no data file the last-update text is "-". Once an empty file exists it shows
		// today's date in yyyy-mm-dd form.
		assertEquals("-", ((TextView) params.findViewById(R.id.LastUpdateTxt)).getText().toString());
		new File(clsGeneral.FILE_DEST).mkdirs();
		new FileWriter(clsGeneral.FILE_DEST + clsGeneral.FILE_DATA).close();
		params = start(actParams.class, null);
		assertEquals(new java.sql.Date(System.currentTimeMillis()).toString(),
				((TextView) params.findViewById(R.id.LastUpdateTxt)).getText().toString());
		CheckBox detect = params.findViewById(R.id.DetectCallsChk);
		// Call detection is on by default.
		assertTrue(detect.isChecked());
		detect.setChecked(false);
		((CheckBox) params.findViewById(R.id.BackgroundChk)).setChecked(true);
		((EditText) params.findViewById(R.id.UpdateDaysTxt)).setText("7");
		((EditText) params.findViewById(R.id.UpdateTimesTxt)).setText("");
		// Leaving settings saves them, and unticking detection stops the detection service.
		params.onBackPressed();
		assertEquals(clsCallDetectService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("7", prefs.getString(clsGeneral.PREFS_UPDATE_DAYS, ""));
		// the emptied box kept the stored value: settings open again
		assertEquals("30", ((TextView) start(actParams.class, null).findViewById(R.id.UpdateTimesTxt)).getText().toString());

		ListView gates = start(actGates.class, null).findViewById(R.id.GatesList);
		// Ticking BackgroundChk gives the gates list a black background.
		assertEquals(Color.BLACK, ((ColorDrawable) gates.getBackground()).getColor());
	}

	/** The map's overlay drawn into a bitmap; the test WebView's scale is 0, so the home is drawn at 0,0. */
	static Bitmap drawMap(actMap map) {
		// The map screen's root is a RelativeLayout holding the WebView at index 0 and the marker
		// overlay at index 1.
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/map.jpg", shadowOf((WebView) layout.getChildAt(0)).getLastLoadedUrl());
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		layout.getChildAt(1).draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void map() {
		actMap map = start(actMap.class, SARA);
		assertEquals(new Point(317, 238), map.Home);
		assertEquals("Pine 3", map.Name);
		// A blue pixel at 100,0 shows that the marker circle around the home was drawn.
		assertEquals(Color.BLUE, drawMap(map).getPixel(100, 0));
		// panning or zooming the map redraws the marker
		RelativeLayout layout = (RelativeLayout) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
		WebView web = (WebView) layout.getChildAt(0);
		View overlay = layout.getChildAt(1);
		shadowOf(overlay).clearWasInvalidated();
		// Scrolling the WebView and a scale change from its client must each invalidate the
		// overlay.
		web.scrollTo(0, 50);
		assertTrue(shadowOf(overlay).wasInvalidated());
		shadowOf(overlay).clearWasInvalidated();
		shadowOf(web).getWebViewClient().onScaleChanged(web, 1, 2);
		assertTrue(shadowOf(overlay).wasInvalidated());
		// no coordinates: no circle
		assertEquals(0, drawMap(start(actMap.class, DAVID)).getPixel(100, 0));
	}

	@Test
	public void sos() {
		start(actMMPhone.class, null).findViewById(R.id.btSOS).performClick();
		Intent call = next();
		// SOS uses ACTION_CALL, which dials at once, to a fixed number rather than one from the
		// data file.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0501234567", call.getDataString());
	}

	@Test
	public void menuButton() {
		actMMPhone a = start(actMMPhone.class, null);
		a.findViewById(R.id.menu).performClick();
		// the options panel opens in a window of its own, with the menu's items
		WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
		String[] roots = windows.getViewRootNames();
		ArrayList<View> found = new ArrayList<View>();
		windows.getRootView(roots[roots.length - 1]).findViewsWithText(found, "Map", View.FIND_VIEWS_WITH_TEXT);
		// The panel adds a second window root next to the activity's, and exactly one view in it
		// reads "Map".
		assertEquals(2, roots.length);
		assertEquals(1, found.size());
		shadowOf(a).clickMenuItem(R.id.Params);
		assertEquals(actParams.class.getName(), next().getComponent().getClassName());
	}
}
