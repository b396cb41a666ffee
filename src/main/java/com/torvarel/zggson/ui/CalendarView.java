/*
 * Draws a month from a Calendar pinned to its first day, mapping each of 42 grid cells to a date
 * with dateAt and sizing cells from the width in onMeasure. onTouchEvent turns a lifted finger
 * into a cell, updates the single-day or two-tap range selection, and repaints. onDraw fills the
 * selected range and marks the day held in nextdate. The navigation methods move the pinned month
 * and return its year-month text.
 */
package com.torvarel.zggson.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * Month grid: a weekday header (Sunday first) over 6 week rows. A tap on a day of the shown
 * month sets downDate and reports it to the OnItemClickListener.
 */
public class CalendarView extends View {

	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Last day tapped inside the shown month; null until the first such tap.
	 */
	public Date downDate;
	/**
	 * Day highlighted as today; the constructor sets it to the current time.
	 */
	public Date nextdate;

	private Calendar month = Calendar.getInstance(); // 当前显示月份的1号
	/**
	 * Inclusive selected range at midnight; both ends are set together, so whenever start is
	 * non-null, end is too.
	 */
	private Date selectedStartDate;
	private Date selectedEndDate;
	private boolean selectMore;
	/**
	 * True after the first tap of a two-tap range, until the second tap or a mode change.
	 */
	private boolean waitEnd;
	private int mainColor = Color.parseColor("#3F9FE0");
	private OnItemClickListener onItemClickListener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Zero until onMeasure runs; touches are ignored while cellW is zero.
	 */
	private float cellW, cellH;

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		nextdate = new Date();
		paint.setTextAlign(Paint.Align.CENTER);
		setCalendarData(nextdate);
	}

	public void setCalendarData(Date date) {
		month.setTime(date);
		// Pinning to day 1 makes DAY_OF_WEEK the weekday of the month's first day, which dateAt
		// uses as the grid offset.
		month.set(Calendar.DAY_OF_MONTH, 1);
		invalidate();
	}

	public String getYearAndmonth() {
		// MONTH is zero-based, so December gives 11 + 1 and the text ends in -12; months are not
		// zero-padded.
		return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
	}

	public String clickLeftMonth() {
		// Calendar.add rolls the year, so going back from January lands on December of the year
		// before.
		month.add(Calendar.MONTH, -1);
		invalidate();
		return getYearAndmonth();
	}

	public String clickRightMonth() {
		month.add(Calendar.MONTH, 1);
		invalidate();
		return getYearAndmonth();
	}

	public void setMainColor(int color) {
		mainColor = color;
		invalidate();
	}

	public void setSelectMore(boolean selectMore) {
		this.selectMore = selectMore;
		// Drops any half-made range so the next tap starts fresh.
		waitEnd = false;
	}

	public boolean isSelectMore() {
		return selectMore;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	/** 格子序号(0-41)对应的日期，零点；不在本月返回null */
	private Date dateAt(int index) {
		// Cells before the first of the month are blanks. Example: if the first falls on a
		// Tuesday, DAY_OF_WEEK is 3 and the offset is 2; index 2 gives day 1, while index 0 gives
		// day -1 and so null.
		int day = index - (month.get(Calendar.DAY_OF_WEEK) - 1) + 1;
		if (day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
			return null;
		}
		Calendar c = Calendar.getInstance();
		// clear zeroes the time fields, so dates compare by day alone in before and after.
		c.clear();
		c.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), day);
		return c.getTime();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		// A zero size, as in an UNSPECIFIED spec, falls back to the screen width.
		if (w == 0) {
			w = getResources().getDisplayMetrics().widthPixels;
		}
		// A 700-pixel width gives 100 by 80 cells and a height of 560: one header row plus six
		// week rows.
		cellW = w / 7f;
		cellH = cellW * 0.8f;
		setMeasuredDimension(w, (int) (cellH * 7));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setTextSize(cellH * 0.4f);
		// Offset that centres the text's baseline in a cell of height cellH.
		float dy = -(paint.ascent() + paint.descent()) / 2 + cellH / 2;
		paint.setColor(Color.GRAY);
		for (int i = 0; i < 7; i++) {
			canvas.drawText(WEEK[i], cellW * (i + 0.5f), dy, paint);
		}
		Calendar today = Calendar.getInstance();
		today.setTime(nextdate);
		for (int i = 0; i < 42; i++) {
			Date d = dateAt(i);
			if (d == null) {
				continue;
			}
			Calendar c = Calendar.getInstance();
			c.setTime(d);
			float left = cellW * (i % 7), top = cellH * (i / 7 + 1);
			boolean chosen = selectedStartDate != null
					&& !d.before(selectedStartDate) && !d.after(selectedEndDate);
			boolean isToday = c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
					&& c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
			if (chosen) {
				paint.setColor(mainColor);
				canvas.drawRect(left + 1, top + 1, left + cellW - 1, top + cellH - 1, paint);
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(isToday ? mainColor : Color.BLACK);
			}
			paint.setFakeBoldText(isToday);
			canvas.drawText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)),
					left + cellW / 2, top + dy, paint);
			// Reset so today's bold style does not spill into the next cell.
			paint.setFakeBoldText(false);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Claiming DOWN makes the view receive the matching UP.
			return true;
		}
		if (event.getAction() != MotionEvent.ACTION_UP || cellW == 0) {
			return super.onTouchEvent(event);
		}
		int col = (int) (event.getX() / cellW);
		// Minus one for the header row; a tap in the header gives -1 and is ignored below.
		int row = (int) (event.getY() / cellH) - 1;
		if (col < 0 || col > 6 || row < 0 || row > 5) {
			return true;
		}
		Date d = dateAt(row * 7 + col);
		if (d == null) {
			return true;
		}
		downDate = d;
		if (selectMore && waitEnd) { // 多选：第二次点击为结束日期
			// A second tap earlier than the first swaps the two, so the range stays ordered.
			if (d.before(selectedStartDate)) {
				selectedEndDate = selectedStartDate;
				selectedStartDate = d;
			} else {
				selectedEndDate = d;
			}
			waitEnd = false;
		} else {
			selectedStartDate = selectedEndDate = d;
			// In multi-select the next tap closes the range; otherwise each tap is a one-day
			// range.
			waitEnd = selectMore;
		}
		invalidate();
		if (onItemClickListener != null) {
			onItemClickListener.OnItemClick(selectedStartDate, selectedEndDate, downDate);
		}
		return true;
	}

	public static interface OnItemClickListener {
		void OnItemClick(Date selectedStartDate, Date selectedEndDate, Date downDate);
	}
}
