/*
 * Runs a one-second tick on the Handler of the thread that builds it, toggled by taps on a
 * start/pause label found in the given activity. While running, a Runnable that reposts itself
 * increments timego and passes the new count to an optional callback. Pausing removes the pending
 * tick but keeps the count, so a restart continues from it.
 */
package com.sinapp.zggson.bean;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.torvarel.zggson.GeniusPlan.R;

/**
 * 计时器：tv_start_end 开始/暂停，运行时每秒 timego 加一并回调
 */
public class AppTime implements View.OnClickListener {
	public int timego = 0;
	public TextView tv_start_end;
	private TimeChangeCallBack timeChangeCallBack;
	private Handler handler = new Handler();
	private Runnable tick = new Runnable() {
		@Override
		public void run() {
			timego++;
			handler.postDelayed(this, 1000);
			if (timeChangeCallBack != null) {
				timeChangeCallBack.timeChange(timego);
			}
		}
	};

	public AppTime(Activity activity) {
		tv_start_end = (TextView) activity.findViewById(R.id.tv_start_end);
		tv_start_end.setText("开始");
		tv_start_end.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		performStartAndStop();
	}

	/**
	 * 停止时开始，运行时暂停
	 */
	public void performStartAndStop() {
		// The label text itself is the running flag, so changing these two strings would break the
		// toggle.
		if (tv_start_end.getText().toString().equals("暂停")) {
			handler.removeCallbacks(tick);
			tv_start_end.setText("开始");
		} else {
			// The first increment comes one second after start, so the count reads 1 after the
			// first second.
			handler.postDelayed(tick, 1000);
			tv_start_end.setText("暂停");
		}
	}

	public void setTimeChangeCallBack(TimeChangeCallBack timeChangeCallBack) {
		this.timeChangeCallBack = timeChangeCallBack;
	}

	public static interface TimeChangeCallBack {
		public void timeChange(int timego);
	}
}
