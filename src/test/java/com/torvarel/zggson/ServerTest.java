/*
 * Robolectric tests for the update check, sharing and plan upload. Before each test, startServer
 * starts a StandInServer on a free local port, and stopServer stops it afterwards. serve points
 * BaseControl.basePath at that server, so requests the app builds from basePath reach it. A test
 * that replaces the server must go through serve, so that stopServer stops the new one. Replies
 * arrive on background threads, so tests wait for them with waitFor, or with a short sleep
 * followed by idling the main looper.
 */
package com.torvarel.zggson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;

import com.torvarel.zggson.GeniusPlan.AddPlanActivity;
import com.torvarel.zggson.GeniusPlan.MainActivity;
import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.GeniusPlan.StartPlanActivity;
import com.torvarel.zggson.control.BaseControl;
import com.torvarel.zggson.http.HttpConnectionUtils;
import com.torvarel.zggson.http.HttpHandler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInServer;

/** J15 share, J16 update, J17 upload plan, through the stand-in server. */
public class ServerTest extends AppTest {
	/**
	 * The apk address the tests expect in replies. It is compared only as text and never fetched.
	 */
	private static final String APK = "http://localhost:8080/apk/GeniusPlan-1.1.apk";
	private StandInServer server;

	private void serve(String releases) throws Exception {
		// Port 0 lets the system choose a free port, which port() then reports.
		server = StandInServer.start(0, releases);
		BaseControl.basePath = "http://localhost:" + server.port() + "/";
	}

	@Before
	public void startServer() throws Exception {
		serve("stubs/server/releases.txt");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void olderVersionIsOfferedTheUpdate() throws Exception {
		onWifi();
		launch(MainActivity.class);
		// The version check answers from a background thread, so the dialog appears only after
		// waiting.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("1.优化产品性能。\n2.修复部分bug。", shadowOf(dialog).getMessage().toString());
		// The positive button must enqueue a DownloadManager request for the apk address.
		tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
		DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor download = downloads.query(new DownloadManager.Query());
		assertTrue(download.moveToFirst());
		assertEquals(APK, download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
	}

	@Test
	public void sameVersionOrNoWifiOffersNothing() throws Exception {
		// This first launch happens before onWifi, and it must not offer the update either.
		launch(MainActivity.class);
		// The releases file has one line, for version 1.0. StandInServer.newest then answers empty
		// unless the app reports a version below 1.0.
		Path releases = Files.createTempFile("releases", ".txt");
		Files.writeString(releases, "GeniusPlan 1.0 " + APK + "\n");
		server.stop();
		serve(releases.toString());
		onWifi();
		launch(MainActivity.class);
		// Gives the request time to return, then runs what it posted to the main thread. The null
		// check covers both launches.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void unknownAddressIsReportedAsFailed() throws Exception {
		// Array slots let the anonymous handler record which callback fired: [0] for succeed, [1]
		// for failed.
		String[] reply = new String[2];
		HttpHandler handler = new HttpHandler(null) {
			@Override
			protected void succeed(String result) {
				reply[0] = result;
			}

			@Override
			protected void failed(String result) {
				reply[1] = result;
			}
		};
		// The server knows no Gplan/none path, so it answers 404, which must reach failed as the
		// text "404".
		new HttpConnectionUtils(handler).post(BaseControl.basePath + "Gplan/none", new ArrayList<NameValuePair>());
		waitFor(() -> reply[1] != null);
		assertEquals("404", reply[1]);
		assertNull(reply[0]);
	}

	/**
	 * Checks that the intent is a chooser and returns the intent it wraps.
	 */
	private static Intent shared(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void shareSendsTheDownloadLink() throws Exception {
		onWifi();
		StartPlanActivity start = startPlan("Read", 1);
		start.findViewById(R.id.tvShare).performClick();
		// peek waits without consuming the intent, so getNextStartedActivity below still finds it.
		waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
		String text = shared(shadowOf(start).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("\"Read\"") && text.endsWith(APK));

		MainActivity main = launch(MainActivity.class);
		tap(main.findViewById(R.id.lyAchievement));
		main.findViewById(R.id.tvShare).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent achievements = shared(shadowOf(main).getNextStartedActivity());
		assertEquals("text/plain", achievements.getType());
		assertTrue(achievements.getStringExtra(Intent.EXTRA_TEXT).endsWith(APK));
	}

	/**
	 * Gold is sent as level 3, as the upload check below expects.
	 */
	private static void savePlan(String title) {
		PlanTest.fill(launch(AddPlanActivity.class), title, "pages", R.id.lyGold);
	}

	@Test
	public void savedPlanIsUploadedOverWifiOnly() throws Exception {
		// Uploads are filed under this device id, and the server keys stored plans by it.
		Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
		// This plan is saved before onWifi, so it must never be uploaded.
		savePlan("Offline");
		onWifi();
		savePlan("Read");
		waitFor(() -> !server.plans("device-1").isEmpty());
		// Waits a little past the first upload, so a late upload of the offline plan would still
		// be counted.
		Thread.sleep(300);
		assertEquals(1, server.plans("device-1").size());
		assertEquals("Read", server.plans("device-1").get(0).get("title"));
		assertEquals("3", server.plans("device-1").get(0).get("level"));
		assertEquals("pages", server.plans("device-1").get(0).get("content"));
	}
}
