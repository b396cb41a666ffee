/*
 * A Dialog with three layouts chosen by constructor: a trophy notice with one button, a yes/no
 * prompt, or a year and month picker. A click on either wired button dismisses the dialog first
 * and then reports through whichever callbacks are set. The picker's values are passed on only for
 * the yes button.
 */
package com.torvarel.zggson.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torvarel.zggson.mybasecode.R;

import java.util.Calendar;

/**
 * 通用对话框：确认（是/否）、带奖杯图片、选择年月三种
 */
public class MyDialog extends Dialog implements View.OnClickListener {
	private Dialogcallback dialogcallback;
	private DialogDateTimecallback dialogDateTimecallback;
	private TextView content;
	private NumberPicker pvYear;
	private NumberPicker pvMonth;

	/**
	 * type 为 -1 且 img 为 "haveImg" 时显示 level 对应的奖杯和确定按钮，否则为确定/取消
	 */
	public MyDialog(Context context, int type, String img, String level) {
		super(context, R.style.dialog);
		if (type == -1 && img.equals("haveImg")) {
			setContentView(R.layout.ok_img_panel);
			// level must be "1", "2" or "3"; it picks index level minus one, so "3" shows the gold
			// cup.
			int[] cups = { R.drawable.cup_bronze, R.drawable.cup_silver, R.drawable.cup_gold };
			((ImageView) findViewById(R.id.img)).setImageResource(cups[Integer.parseInt(level) - 1]);
		} else {
			setContentView(R.layout.ok_cancel_panel);
			// Only this layout wires a no button; the trophy layout has only yes.
			findViewById(R.id.ok_cancel_no).setOnClickListener(this);
		}
		// Stays null if the layout lacks this view; the picker constructor never sets it, so
		// setContent does nothing there.
		content = (TextView) findViewById(R.id.ok_cancel_con);
		findViewById(R.id.ok_cancel_yes).setOnClickListener(this);
	}

	/**
	 * 选择年月：年份从 startYear 到今年，初始为 year 年 month 月
	 */
	public MyDialog(Context context, int startYear, int year, int month) {
		super(context, R.style.dialog);
		setContentView(R.layout.ok_datetime_panel);
		pvYear = (NumberPicker) findViewById(R.id.pvYear);
		pvYear.setMinValue(startYear);
		// Keeps the maximum at least startYear, so a start year after the current one still gives
		// a one-year range.
		pvYear.setMaxValue(Math.max(startYear, Calendar.getInstance().get(Calendar.YEAR)));
		pvYear.setValue(year);
		pvMonth = (NumberPicker) findViewById(R.id.pvMonth);
		pvMonth.setMinValue(1);
		pvMonth.setMaxValue(12);
		pvMonth.setValue(month);
		findViewById(R.id.ok_cancel_yes).setOnClickListener(this);
	}

	public void setContent(String text) {
		if (content != null) {
			content.setText(text);
		}
	}

	public void setDialogCallback(Dialogcallback dialogcallback) {
		this.dialogcallback = dialogcallback;
	}

	/**
	 * Overloaded by callback type; the two callbacks are stored separately and can both be set.
	 */
	public void setDialogCallback(DialogDateTimecallback dialogDateTimecallback) {
		this.dialogDateTimecallback = dialogDateTimecallback;
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// Any view other than the yes button, such as the no button, counts as no.
		boolean yes = v.getId() == R.id.ok_cancel_yes;
		if (dialogcallback != null) {
			dialogcallback.wichClick(yes);
		}
		if (dialogDateTimecallback != null && yes) {
			dialogDateTimecallback.changeDateTime(pvYear.getValue(), pvMonth.getValue());
		}
	}

	public static interface Dialogcallback {
		public void wichClick(Boolean wichClick);
	}

	public static interface DialogDateTimecallback {
		public void changeDateTime(int year, int month);
	}
}
