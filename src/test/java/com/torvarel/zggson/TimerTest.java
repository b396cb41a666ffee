/*
 * Robolectric tests for timing a plan on StartPlanActivity: counting and storing seconds, the
 * daily trophy, starting and pausing by phone position, and leaving the screen. Time passes only
 * through seconds, which runs the main looper's tasks due within that span of clock time. The
 * timer therefore ticks exactly as often as the test allows. Plans come from startPlan; levels 1
 * and 2 show targets of 3600 s and 10800 s. Phone position reaches the screen as gravity sensor
 * events sent by tilt.
 */
package com.torvarel.zggson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.ImageView;

import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.GeniusPlan.StartPlanActivity;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

/** J9 time a plan, J10 trophy, J11 sensor start. */
public class TimerTest extends AppTest {
	private static void seconds(int n) {
		ShadowLooper.idleMainLooper(n, java.util.concurrent.TimeUnit.SECONDS);
	}

	@Test
	public void timerCountsAndSavesEveryFiveSeconds() {
		StartPlanActivity start = startPlan("Read", 1);
		assertEquals("Read(0/3600s)", text(start, R.id.tvTitle));
		assertEquals("content of Read", text(start, R.id.tvPlanCon));
		// From here the button reads 暂停 (pause) until it is tapped again.
		tap(start.findViewById(R.id.tv_start_end));
		assertEquals("暂停", text(start, R.id.tv_start_end));
		// After 4 s the title counts 4 but nothing is stored yet. By 7 s one duration row exists,
		// written at the 5 s mark.
		seconds(4);
		assertEquals("Read(4/3600s)", text(start, R.id.tvTitle));
		assertEquals(0, count("duration"));
		seconds(3);
		assertEquals(1, count("duration"));
		tap(start.findViewById(R.id.tv_start_end));
		assertEquals("开始", text(start, R.id.tv_start_end));

		// A new screen for the same plan reads back 5 s, the last save, not the 7 s that were
		// counted.
		StartPlanActivity again = Robolectric.buildActivity(StartPlanActivity.class, start.getIntent()).setup().get();
		assertEquals("Read(5/3600s)", text(again, R.id.tvTitle));
		tap(again.findViewById(R.id.tv_start_end));
		// Running on from 5 s to 10 s still leaves one duration row, so the day's time stays in a
		// single row.
		seconds(5);
		assertEquals("Read(10/3600s)", text(again, R.id.tvTitle));
		assertEquals(1, count("duration"));
		// A German default locale writes decimals with commas, and the count must still go on from
		// 10 to 15.
		Locale.setDefault(Locale.GERMANY);
		seconds(5);
		assertEquals("saves in a comma locale too", "Read(15/3600s)", text(again, R.id.tvTitle));
	}

	@Test
	public void fullTimeStopsAndGivesOneTrophyADay() {
		// This row is written for plan_id 1 before startPlan makes the plan, so the test relies on
		// that plan getting id 1. 10795 s leaves 5 s before the 10800 s target of level 2.
		sql("INSERT INTO duration (plan_id, duration, datetime) VALUES (?, ?, ?)", 1, 10795, today());
		StartPlanActivity start = startPlan("Jog", 2);
		tap(start.findViewById(R.id.tv_start_end));
		// Only 5 of the 10 s count. The timer stops at 10800/10800, the button goes back to 开始
		// (start), and one achievement is stored.
		seconds(10);
		assertEquals("开始", text(start, R.id.tv_start_end));
		assertEquals("Jog(10800/10800s)", text(start, R.id.tvTitle));
		assertEquals(1, count("achievement"));
		Dialog cup = ShadowDialog.getLatestDialog();
		assertEquals("恭喜您完成今日（Jog），获得一个奖杯", text(cup.getWindow().getDecorView(), R.id.ok_cancel_con));
		// Level 2 earns the silver cup picture.
		assertEquals(R.drawable.cup_silver, shadowOf(((ImageView) cup.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

		// Running again on the same day adds no second trophy.
		tap(start.findViewById(R.id.tv_start_end));
		seconds(2);
		assertEquals(1, count("achievement"));
	}

	/**
	 * Sends one gravity reading with these x, y, z values to every listener registered on the
	 * manager.
	 */
	private static void tilt(SensorManager manager, Sensor gravity, float x, float y, float z) {
		shadowOf(manager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(gravity).setValues(new float[] { x, y, z }).build());
	}

	@Test
	public void gravityStartsAndPausesInTheChosenMode() {
		SensorManager manager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
		shadowOf(manager).addSensor(gravity);
		// Upright mode on, tap mode off. Both are written before startPlan builds the screen.
		app().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putBoolean("bSwitchClick", false).putBoolean("bSwitchErect", true).commit();
		StartPlanActivity start = startPlan("Read", 1);
		// In upright mode, standing the phone up (gravity along y) starts the timer, and laying it
		// face up (gravity along z) pauses it.
		tilt(manager, gravity, 0, 9.8f, 0);
		assertEquals("暂停", text(start, R.id.tv_start_end));
		tilt(manager, gravity, 0, 0, 9.8f);
		assertEquals("开始", text(start, R.id.tv_start_end));

		// Switches to face-down mode, then builds a new screen.
		app().getSharedPreferences("setting", Context.MODE_PRIVATE).edit()
				.putBoolean("bSwitchErect", false).putBoolean("bSwitchReversal", true).commit();
		start = Robolectric.buildActivity(StartPlanActivity.class, start.getIntent()).setup().get();
		// Standing up now does nothing. Face down (z = -9.8) starts the timer and face up pauses
		// it.
		tilt(manager, gravity, 0, 9.8f, 0);
		assertEquals("开始", text(start, R.id.tv_start_end));
		tilt(manager, gravity, 0, 0, -9.8f);
		assertEquals("暂停", text(start, R.id.tv_start_end));
		tilt(manager, gravity, 0, 0, 9.8f);
		assertEquals("开始", text(start, R.id.tv_start_end));
	}

	@Test
	public void leavingTheScreenReleasesTheWakeLockAndTheSensor() {
		SensorManager manager = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
		shadowOf(manager).addSensor(gravity);
		app().getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("bSwitchErect", true).commit();
		// This screen is built from the intent of the screen startPlan made and is set up after
		// it, so the latest wake lock is this screen's.
		ActivityController<StartPlanActivity> screen = Robolectric.buildActivity(StartPlanActivity.class,
				startPlan("Read", 1).getIntent()).setup();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// The wake lock is released on pause and taken again on resume.
		screen.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		screen.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		// After destroy, a gravity event must not start the timer, so the screen no longer reacts
		// to the sensor.
		screen.pause().stop().destroy();
		tilt(manager, gravity, 0, 9.8f, 0);
		assertEquals("开始", text(screen.get(), R.id.tv_start_end));
	}
}
