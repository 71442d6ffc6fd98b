/*
 * Tests the download, the update form and opening hours against a local HTTP server on a free
 * loopback port. serve points the app's static download and web-service URLs at that server. The
 * server keeps each update it receives in a log file, which the test reads back. Each test must
 * assign server, because stopServer stops it after every test.
 */
package com.solviro.MMPhone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.ServerStandIn;

/** Download, send update and opening hours, against the server's stand-in on loopback. */
public class ServerTest extends AppTest {
	/**
	 * The folder the local server serves, and the source of truth for the downloaded files' bytes.
	 */
	static final File SERVED = new File("stubs/mmphonedata");
	/**
	 * The names are kept in the order Arrays.sort gives, so the capital "OpenTime.xls" comes
	 * first.
	 */
	static final String[] FILES = { "OpenTime.xls", "data.txt", "gates.txt", "map.jpg" };
	HttpServer server;

	/** Starts the stand-in, logging updates to log, and points the app at it. */
	static HttpServer serve(File log) throws IOException {
		// Port 0 lets the system pick a free port. The URLs below are static, so they stay in
		// force for later tests until set again.
		HttpServer server = ServerStandIn.start(0, SERVED, log);
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		clsGeneral.FILE_URL = base + "/mmphonedata/";
		clsWebService.URL = base + "/WebServices/MMPhoneWebservices.asmx";
		return server;
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static String[] downloaded() {
		String[] names = new File(clsGeneral.FILE_DEST).list();
		java.util.Arrays.sort(names);
		return names;
	}

	@Test
	public void download() throws Exception {
		server = serve(File.createTempFile("updates", ".log"));
		// no data file: the download runs at start
		prefs.edit().putBoolean(clsGeneral.PREFS_UPDATE_DATA, true).commit();
		actMMPhone a = start(actMMPhone.class, null);
		finishTasks();
		assertArrayEquals(FILES, downloaded());
		assertArrayEquals(Files.readAllBytes(new File(SERVED, "map.jpg").toPath()),
				Files.readAllBytes(new File(clsGeneral.FILE_DEST + "map.jpg").toPath()));
		// The progress dialog must be closed once the download has finished.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// a fresh data file: no download at start
		new File(clsGeneral.FILE_DEST + "map.jpg").delete();
		start(actMMPhone.class, null);
		finishTasks();
		assertFalse(new File(clsGeneral.FILE_DEST + "map.jpg").exists());

		// The refresh button downloads even though the data file is fresh, and it brings map.jpg
		// back.
		a.findViewById(R.id.refresh).performClick();
		finishTasks();
		assertArrayEquals(FILES, downloaded());

		emptyDataFolder();
		// The menu's load item also downloads, and the new data is then searchable ("Peretz" is
		// only in the served file).
		shadowOf(a).clickMenuItem(R.id.LoadNewData);
		finishTasks();
		assertArrayEquals(FILES, downloaded());
		((EditText) a.findViewById(R.id.SearchText)).setText("Peretz");
		a.findViewById(R.id.imageButton).performClick();
		assertEquals(1, ((ListView) a.findViewById(R.id.SearchResults)).getCount());

		// the connection drops within each file: the old files stay and the error is shown
		ServerSocket drop = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
		// Answers each request with a header promising 1000 bytes, sends only five, then closes
		// the socket, so every file read ends early.
		new Thread(() -> {
			try {
				while (true)
					try (Socket c = drop.accept()) {
						BufferedReader request = new BufferedReader(new InputStreamReader(c.getInputStream()));
						while (!request.readLine().isEmpty());
						c.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\nCohen".getBytes());
					}
			} catch (IOException closed) {
			}
		}).start();
		clsGeneral.FILE_URL = "http://127.0.0.1:" + drop.getLocalPort() + "/";
		a.findViewById(R.id.refresh).performClick();
		finishTasks();
		drop.close();
		// A broken download leaves the earlier files in place with their served content, and the
		// toast shows the EOFException.
		assertArrayEquals(FILES, downloaded());
		assertArrayEquals(Files.readAllBytes(new File(SERVED, "data.txt").toPath()),
				Files.readAllBytes(new File(clsGeneral.FILE_DEST + "data.txt").toPath()));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.EOFException"));
	}

	@Test
	public void openingHoursAfterDownload() throws Exception {
		server = serve(File.createTempFile("updates", ".log"));
		actMMPhone a = start(actMMPhone.class, null);
		shadowOf(a).clickMenuItem(R.id.LoadNewData);
		finishTasks();
		shadowOf(a).clickMenuItem(R.id.OpenTime);
		Intent view = next();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The downloaded sheet is opened with ACTION_VIEW on its file URI, with the Excel MIME
		// type.
		assertEquals("file://" + clsGeneral.FILE_DEST + "OpenTime.xls", view.getDataString());
		assertEquals("application/vnd.ms-excel", view.getType());
	}

	static String text(actSendUpdate form, int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	@Test
	public void sendUpdate() throws Exception {
		File log = File.createTempFile("updates", ".log");
		server = serve(log);
		actDetailsSearch card = start(actDetailsSearch.class, DAVID);
		card.onContextItemSelected(JobsTest.rowItem(R.id.mnuItmUpdate, 0));
		actSendUpdate form = Robolectric.buildActivity(actSendUpdate.class, next()).setup().get();
		// The form opens prefilled from the card's line: family, name, PHONE1, cell, email and
		// HOME1.
		assertArrayEquals(new String[] { "Cohen", "David", "1234", "0521234567", "david@mail.example", "12" },
				new String[] { text(form, R.id.FAMILY1), text(form, R.id.NAME1), text(form, R.id.PHONE1),
						text(form, R.id.CELL1), text(form, R.id.EMAIL1), text(form, R.id.HOME1) });
		((EditText) form.findViewById(R.id.NOTE1)).setText("moved <north> & \"east\"");
		form.findViewById(R.id.SendBtn).performClick();
		finishTasks();
		// The exact text the form shows after a send the server accepts. After that, the fields
		// are cleared.
		assertEquals("\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd \u05e0\u05e9\u05de\u05e8\u05d5", text(form, R.id.TextResults));
		assertEquals("", text(form, R.id.NAME1));
		String sent = Files.readString(log.toPath());
		// The log holds the update as JSON, starting with ID 0 and the fields in form order.
		assertTrue(sent, sent.startsWith("{\"ID\":0,\"FAMILY1\":\"Cohen\",\"FAMILY2\":\"\",\"NAME1\":\"David\""));
		// The <, > and & come through unchanged, while the quotes are JSON-escaped.
		assertTrue(sent, sent.contains("\"NOTE1\":\"moved <north> & \\\"east\\\"\""));

		// the server can't save: its fault is shown and the form stays
		server.stop(0);
		// The log path is now a folder, so the server fails to write it. The form then shows the
		// java.nio.file error and keeps its fields.
		server = serve(Files.createTempDirectory("log").toFile());
		((EditText) form.findViewById(R.id.NAME1)).setText("Dan");
		form.findViewById(R.id.SendBtn).performClick();
		finishTasks();
		assertTrue(text(form, R.id.TextResults).startsWith("Error occured: java.nio.file."));
		assertEquals("Dan", text(form, R.id.NAME1));
	}
}
