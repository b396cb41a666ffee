/*
 * Robolectric checks of the date picker on the plan tab and of the statistics chart. Day taps are
 * built as DOWN/UP touch pairs at computed cell centres, after the CalendarView is measured to a
 * fixed width. The chart's series are read through reflection on GraphicalView's private data
 * field.
 */
package com.torvarel.zggson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.torvarel.zggson.GeniusPlan.MainActivity;
import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.ui.CalendarView;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J8 pick a day, J13 statistics. */
public class CalendarStatisticsTest extends AppTest {
	/**
	 * Parameters are plan_id, plan_title, duration in seconds, percent and datetime as yyyy-MM-dd
	 * text.
	 */
	private static final String INSERT_DURATION = "INSERT INTO duration (plan_id, plan_title, duration, percent, datetime) VALUES (?, ?, ?, ?, ?)";

	/** Taps the cell of the given day of the shown month, as a finger would. */
	private static void tapDay(CalendarView calendar, Calendar month, int day) {
		Calendar first = (Calendar) month.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// Grid index as in CalendarView.dateAt: the blanks before the first plus day minus one.
		// Example: if the first is a Tuesday (DAY_OF_WEEK 3), day 15 gives 2 + 14 = 16, which is
		// row 2, column 2.
		int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
		// Repeats the sizing in CalendarView.onMeasure: width over 7, and height 0.8 of that.
		float w = calendar.getWidth() / 7f, h = w * 0.8f;
		// The extra row skips the weekday header; the 0.5 aims at the cell centre.
		float x = w * (cell % 7 + 0.5f), y = h * (cell / 7 + 1.5f);
		long now = SystemClock.uptimeMillis();
		// Both events are needed, since the view claims DOWN and acts on UP.
		calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void pickedDayShowsThatDaysProgress() {
		Calendar month = Calendar.getInstance();
		// Last month, so a page to the left is needed to reach the past row.
		month.add(Calendar.MONTH, -1);
		// Formats as a four-digit year, a two-digit month and day 15.
		String past = String.format("%tY-%<tm-15", month);
		sql(PlanTest.INSERT_PLAN, "Read", "pages", 1);
		sql(INSERT_DURATION, 1, "Read", 900, 0.25, past);
		// The same plan today, with three times the seconds and the fraction.
		sql(INSERT_DURATION, 1, "Read", 2700, 0.75, today());
		MainActivity main = launch(MainActivity.class);
		tap(main.findViewById(R.id.tvTime));
		// Tapping the date label opens the calendar in a popup window.
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		View content = pop.getContentView();
		Calendar now = Calendar.getInstance();
		// The header label is year 年 month 月, with the month unpadded.
		String thisMonth = now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月";
		assertEquals(thisMonth, text(content, R.id.calendarCenter));
		tap(content.findViewById(R.id.calendarLeft));
		assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月", text(content, R.id.calendarCenter));

		CalendarView calendar = (CalendarView) content.findViewById(R.id.calendar);
		// An exact 700 width gives 100-pixel cells; onMeasure ignores the height spec of 0.
		calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), 0);
		// Laid out so that getWidth returns 700 inside tapDay.
		calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
		tapDay(calendar, month, 15);
		// A past day shows as year and month/day, and the plan row shows that day's fraction
		// beside the "/1h" shown for level 1.
		assertEquals(String.format("%tY %<tm/15", month), text(main, R.id.tvTime));
		assertEquals("(0.25/1h)", text(PlanTest.row(main, 0), R.id.tvItemLevelProgress));

		tap(content.findViewById(R.id.calendarRight));
		assertEquals(thisMonth, text(content, R.id.calendarCenter));
		tapDay(calendar, now, now.get(Calendar.DAY_OF_MONTH));
		// Today's date is labelled 今天 instead of by its number.
		assertEquals("今天", text(main, R.id.tvTime));
		assertEquals("(0.75/1h)", text(PlanTest.row(main, 0), R.id.tvItemLevelProgress));
	}

	private static List<XYSeries> chart(MainActivity main) throws Exception {
		// The chart view is the first child of the li1 container.
		GraphicalView chart = (GraphicalView) ((LinearLayout) main.findViewById(R.id.li1)).getChildAt(0);
		// GraphicalView keeps its dataset in a private field, so it is read reflectively.
		Field data = GraphicalView.class.getDeclaredField("data");
		data.setAccessible(true);
		return ((XYMultipleSeriesDataset) data.get(chart)).series;
	}

	@Test
	public void chartShowsEachPlansDailyPercentForTheChosenMonth() throws Exception {
		Calendar now = Calendar.getInstance();
		String first = String.format("%tY-%<tm-01", now);
		// Read has a row on day 1 of this month; Run has one today and one in a past month.
		sql(INSERT_DURATION, 1, "Read", 900, 0.25, first);
		sql(INSERT_DURATION, 2, "Run", 28800, 1.0, today());
		sql(INSERT_DURATION, 2, "Run", 100, 0.5, "2015-09-03");
		MainActivity main = launch(MainActivity.class);
		tap(main.findViewById(R.id.lyEnergy));
		List<XYSeries> series = chart(main);
		// Only this month's rows count, giving one series per plan with Read first.
		assertEquals(2, series.size());
		assertEquals("Read", series.get(0).title);
		assertEquals(0.25, series.get(0).points.get(0)[1], 0);
		int today = now.get(Calendar.DAY_OF_MONTH);
		// Run's series has one point per day up to today plus one more, and today's value sits at
		// index today minus one.
		assertEquals(today + 1, series.get(1).points.size());
		assertEquals(1.0, series.get(1).points.get(today - 1)[1], 0);

		tap(main.findViewById(R.id.tvDateChoice));
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((NumberPicker) dialog.findViewById(R.id.pvYear)).setValue(2015);
		((NumberPicker) dialog.findViewById(R.id.pvMonth)).setValue(9);
		// Confirming the picker reloads the chart for the chosen month.
		tap(dialog.findViewById(R.id.ok_cancel_yes));
		// The label shows the year and month joined by a dot, with the month unpadded.
		assertEquals("2015.9", text(main, R.id.tvDateChoice));
		series = chart(main);
		assertEquals(1, series.size());
		assertEquals("Run", series.get(0).title);
		assertEquals(0.5, series.get(0).points.get(2)[1], 0);
		// Day 3's value is at index 2, and a past month yields 32 points.
		assertEquals(32, series.get(0).points.size());

		tap(main.findViewById(R.id.tvDateChoice));
		dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		((NumberPicker) dialog.findViewById(R.id.pvMonth)).setValue(10);
		tap(dialog.findViewById(R.id.ok_cancel_yes));
		// A month with no rows gives one placeholder series whose title names that month.
		assertEquals("暂无2015.10的统计数据", chart(main).get(0).title);
	}
}
