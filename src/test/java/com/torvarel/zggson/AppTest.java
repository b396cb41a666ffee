package com.torvarel.zggson;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.torvarel.zggson.GeniusPlan.StartPlanActivity;
import com.torvarel.zggson.db.DbOpenHelper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Base of the tests: a clock at the real time, a fresh database for each test's application,
 * and helpers to reach Wi-Fi and wait for replies that arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	@Before
	public void freshDevice() throws Exception {
		// the device's clock reads the real time in China's zone, as its users' phones do
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		Field helper = DbOpenHelper.class.getDeclaredField("helper");
		helper.setAccessible(true);
		helper.set(null, null);
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void onWifi() {
		ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Runs SQL on the app's database, values as parameters. */
	static void sql(String statement, Object... values) {
		DbOpenHelper.getInstance(app()).getWritableDatabase().execSQL(statement, values);
	}

	static long count(String table) {
		return DatabaseUtils.queryNumEntries(DbOpenHelper.getInstance(app()).getReadableDatabase(), table);
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** Stores the first plan and opens it in StartPlanActivity, as a tap on its row does. */
	static StartPlanActivity startPlan(String title, int level) {
		sql("INSERT INTO plan (title, content, level) VALUES (?, ?, ?)", title, "content of " + title, level);
		Bundle extras = new Bundle();
		extras.putInt("id", 1);
		extras.putString("planTitle", title);
		extras.putInt("level", level);
		return Robolectric.buildActivity(StartPlanActivity.class, new Intent().putExtras(extras)).setup().get();
	}

	static <T extends Activity> T launch(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Clicks the view and lets the main looper run what the click posted. */
	static void tap(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 500 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
