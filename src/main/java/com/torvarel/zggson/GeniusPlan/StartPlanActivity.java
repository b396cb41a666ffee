/*
 * Runs a timed training session for one plan: the intent extras choose the plan and its level, the
 * level sets the target seconds, and the plan's stored duration seeds the elapsed count of the
 * AppTime timer. Each timer tick updates the progress bar and title and saves the duration every
 * fifth second. When progress reaches 100%, the tick clicks the timer's start/stop control,
 * records today's achievement once and shows a trophy dialog. When the matching setting is on, a
 * gravity listener starts and stops the timer by device posture. A wake lock keeps the screen on
 * between onResume and onPause.
 */
package com.torvarel.zggson.GeniusPlan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvarel.zggson.control.AchievementControl;
import com.torvarel.zggson.control.AppManager;
import com.torvarel.zggson.control.DurationControl;
import com.torvarel.zggson.control.PlanControl;
import com.torvarel.zggson.tool.StringManager;
import com.torvarel.zggson.ui.MyDialog;
import com.sinapp.zggson.bean.Achievement;
import com.sinapp.zggson.bean.AppTime;
import com.sinapp.zggson.bean.Duration;
import com.zhy.view.HorizontalProgressBarWithNumber;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 开始计划
 */
public class StartPlanActivity extends BaseActivity implements View.OnClickListener,
		SensorEventListener {
	private TextView tvShare;
	private ImageView imgBack;
	private TextView tvPlanCon;
	private TextView tvTitle;
	private HorizontalProgressBarWithNumber progressbar;
	private int planId;
	private String planTitle;
	private int level;
	/**
	 * Target seconds for the level: 3600, 10800 or 28800 for levels 1 to 3, and it stays 0 for any
	 * other level.
	 */
	private double levelTime = 0;
	private PlanControl planControl;
	private DurationControl durationControl;
	private Duration duration;
	private AppTime appTime;
	private AchievementControl achievementControl;
	private SharedPreferences settingPreferences;
	private AppManager appManager;
	private boolean ifFirst;
	/**
	 * Set in onResume and cleared only in onDestroy; the tick callback does nothing while it is
	 * false.
	 */
	private boolean isActive;
	private MyDialog myDialog;
	/**
	 * Posture switches loaded from the "setting" preferences in initdata; of these,
	 * onSensorChanged reads only bSwitchErect and bSwitchReversal.
	 */
	private Boolean bSwitchClick = true;
	private Boolean bSwitchErect = false;
	private Boolean bSwitchReversal = false;
	private Boolean bSwitchPress = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ifFirst = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_plan); // 调用布局
		initView();
		initdata();
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on at full brightness while it is held.
		wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock"); 
		// 每次 onResume 都会 acquire，onPause 时释放
		wakeLock.setReferenceCounted(false);
	}
	 // 防止屏幕熄灭
    private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;
 
    @Override
    protected void onResume() {
	super.onResume();
	// Lets the tick callback update the views again.
	isActive = true;
	Log.e("ZHAO", "onResume");
	wakeLock.acquire(); // 保持屏幕常亮
    }

    @Override
    protected void onPause() {
	super.onPause();
	wakeLock.release(); // 离开界面时释放屏幕常亮锁
	Log.e("ZHAO", "onResume");
    }

    @Override
    protected void onStop() {
	super.onStop();
	Log.e("ZHAO", "onStop");
    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	isActive = false;
	wakeLock.release(); // 释放屏幕常亮锁
	// Unregisters the gravity listener registered in initdata, so posture events no longer toggle
	// the timer.
	sensorManager.unregisterListener(this);
	Log.e("ZHAO", "onDestroy");
    }

	private void initView() {
		// 设置返回按钮
		imgBack = (ImageView) findViewById(R.id.imgBack);
		imgBack.setOnClickListener(this);
		// 设置分享按钮
		tvShare = (TextView) findViewById(R.id.tvShare);
		tvShare.setOnClickListener(this);

		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvPlanCon = (TextView) findViewById(R.id.tvPlanCon);
		progressbar = (HorizontalProgressBarWithNumber) findViewById(R.id.progressbar);
	}

	private void initdata() {
		// 获得传感器管理器
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// 获得重力传感器
		Sensor sensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_GRAVITY);
		// 注册
		sensorManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_NORMAL);
		// With no saved values, the defaults turn on only bSwitchClick, so posture control starts
		// disabled.
		settingPreferences = activity.getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		bSwitchClick = settingPreferences.getBoolean("bSwitchClick", true);
		bSwitchErect = settingPreferences.getBoolean("bSwitchErect", false);
		bSwitchReversal = settingPreferences
				.getBoolean("bSwitchReversal", false);
		bSwitchPress = settingPreferences.getBoolean("bSwitchPress", false);
		appManager = new AppManager(activity);
		duration = new Duration();
		durationControl = new DurationControl(this);
		planControl = new PlanControl(this);
		achievementControl = new AchievementControl(this);
		// The launching intent must carry the id, planTitle and level extras; getExtras returns
		// null when the intent has no extras.
		Bundle bundle = this.getIntent().getExtras();
		
		planId = bundle.getInt("id");
		planTitle = bundle.getString("planTitle");
		level = bundle.getInt("level");
		switch (level) {
		case 1:
			levelTime = 3600;
			break;
		case 2:
			levelTime = 3 * 3600;
			break;
		case 3:
			levelTime = 8 * 3600;
			break;
		default:
			break;
		}
		// String.valueOf(levelTime) gives a string such as "3600.0", and cutting it at the dot
		// leaves "3600", so the title reads like "title(120/3600s)".
		tvTitle.setText(planTitle + "("
				+ durationControl.getDuration(planId + "", "") + "/"
				+ String.valueOf(levelTime).substring(0,String.valueOf(levelTime).indexOf(".")) + "s)");
		tvPlanCon.setText(planControl.getPlanById(planId).get(
				"content"));
		// Gets a whole-number percent by cutting the decimal string at the dot: for level 2 with
		// 5400 stored seconds, 5400/10800 = 0.5, and "50.0" becomes 50.
		double time = durationControl.getDuration(planId + "", "") / levelTime;
		String s = String.valueOf(100 * time);
		s = s.substring(0, s.indexOf("."));
		int intTime = Integer.parseInt(s);
		progressbar.setProgress(intTime);
		duration.setPlan_id(planId);
		appTime = new AppTime(this);
		// Seeds the timer with the stored seconds, so counting continues from the saved total.
		appTime.timego = durationControl.getDuration(planId + "", "");
		appTime.setTimeChangeCallBack(new AppTime.TimeChangeCallBack() {
			@Override
			public void timeChange(int timego) {
				if (isActive) {
					double time = timego / levelTime;
					String s = String.valueOf(100 * time);
					s = s.substring(0, s.indexOf("."));
					int intTime = Integer.parseInt(s);
					progressbar.setProgress(intTime);
					if (intTime >= 100) {
						// Clicks the timer's start/stop control once the target is reached.
						appTime.tv_start_end.performClick();
						// A result of 0 means no achievement is stored for this plan today, so the
						// trophy, the dialog and the immediate save happen once per day; later
						// ticks at or above 100% skip this block.
						if (achievementControl.ifHaveTodayData(planId + "") == 0) {

							// 把目标放入数据库
							Achievement achievement = new Achievement();
							achievement.setPlan_id(planId);
							achievement.setPlan_level(level);
							achievement.setPlan_title(planTitle);
							SimpleDateFormat formatter = new SimpleDateFormat(
									"yyyy-MM-dd");
							Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
							String str = formatter.format(curDate);
							// Stores today's date in yyyy-MM-dd form.
							achievement.setTakeTime(str);
							achievementControl.addAchievementToDb(achievement);

							myDialog = new MyDialog(StartPlanActivity.this, -1,
									"haveImg", level + "");
							myDialog.setContent("恭喜您完成今日（" + planTitle
									+ "），获得一个奖杯");
							myDialog.show();
							myDialog.setDialogCallback(new MyDialog.Dialogcallback() {
								@Override
								public void wichClick(Boolean wichClick) {
								}
							});
							// Saves the final duration at once instead of waiting for the next
							// multiple of five.
							changDurationData(timego, intTime);
						}
					}
					tvTitle.setText(planTitle + "(" + timego + "/"
							+ String.valueOf(levelTime).substring(0,String.valueOf(levelTime).indexOf(".")) + "s)");
					// Persists on every fifth second: timego 10 and 15 save, while 11 to 14 do
					// not.
					if (timego % 5 == 0) {
						changDurationData(timego, intTime);
					}
				}
			}
		});

	}

	/**
	 * Inserts or updates today's duration row. ifHaveTodayData returns an existing row id or 0,
	 * and the shared duration object takes that id, the seconds and the percent before it is
	 * updated or inserted. The percent is intTime/100 rounded to two decimals with US symbols, so
	 * parseFloat always sees a dot: 50 gives "0.50", then 0.5f.
	 */
	private void changDurationData(int timego, int intTime) {
		int ifHaveId = durationControl.ifHaveTodayData(planId + "");
		duration.setId(ifHaveId);
		duration.setPlan_title(planTitle);
		duration.setDuration(timego);
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		String percent = df.format((float) intTime / 100);
		duration.setPercent(Float.parseFloat(percent));
		if (ifHaveId != 0) {
			durationControl.updateDurationToDb(duration);
		} else {
			durationControl.addDurationToDb(duration);
		}
	}

	/**
	 * Starts MainActivity and finishes this activity, so both imgBack and the back key leave the
	 * session through here.
	 */
	private void toMainActivity() {
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			toMainActivity();
			break;
		case R.id.tvShare:
			// The url arrives in a callback, and sharing goes ahead only if the url with its
			// blanks removed is non-empty.
			appManager.getDonloadUrl(new AppManager.StringCallBack() {
				@Override
				public void stringRes(String url) {
					String info = StringManager.replaceBlank(url);
					if (!info.equals("")) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						intent.putExtra(Intent.EXTRA_SUBJECT, "天才计划");
						intent.putExtra(
								Intent.EXTRA_TEXT,
								"我正在用天才计划App训练\""
										+ planTitle
										+ "\",你也来试试吧~"
										+ url);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(Intent.createChooser(intent,
								getTitle()));
					}
				}
			});
			
			break;
		default:
			break;
		}
	}

	/**
	 * 物理返回键返回主界面
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isHandled = true;
		int keyCode = event.getKeyCode();
		int action = event.getAction();
		int repeatCount = event.getRepeatCount();
		// Only the first down event of the back key navigates, and it is consumed without calling
		// super; repeats, up events and all other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && action != KeyEvent.ACTION_UP
				&& repeatCount == 0) {
			toMainActivity();
		} else {
			isHandled = super.dispatchKeyEvent(event);
		}
		return isHandled;
	}

	// -----------------------------下面是传感器内容-----------------------------------
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private SensorManager sensorManager = null;
	/**
	 * These flags latch, so each posture change toggles the timer once: inStart blocks repeated
	 * starts while the posture holds, and inStop blocks repeated stops.
	 */
	private boolean inStart = false;
	private boolean inStop = false;
	@Override
	public void onSensorChanged(SensorEvent event) {
		// 重力加速度在 X、Y、Z 轴上的分量
		float X = event.values[SensorManager.DATA_X];
		float Y = event.values[SensorManager.DATA_Y];
		float Z = event.values[SensorManager.DATA_Z];

		// 竖立检测
		if(bSwitchErect){
			// Gravity (about 9.8 m/s²) lying mostly along X or Y means the device stands on an
			// edge; a value above 8 on either axis counts as upright.
			if (Math.abs(X) > 8 || Math.abs(Y) > 8) {
				if(!inStart){
					appTime.performStartAndStop();
					inStart = true;
					inStop = false;
				}
			}else if(Math.abs(X) < 8 && Math.abs(Y) < 8 ) {
				// Toggles only while the start/stop control shows 暂停 and no stop has been latched
				// since the last start.
				if(appTime.tv_start_end.getText().toString().equals("暂停") && !inStop){
					appTime.performStartAndStop();
					inStop = true;
					inStart = false;
				}
			}
		}else if(bSwitchReversal){
			// 翻转检测
			if(Z < -8){
				// Z below -8 means gravity points out through the screen side, so the device lies
				// face down; this check runs only when erect detection is off.
				if(!inStart){
					appTime.performStartAndStop();
					inStart = true;
					inStop =false;
				}
			}else if(Z > 1){
				// Z above 1 means the screen faces upward again; values from -8 to 1 change
				// nothing.
				if(appTime.tv_start_end.getText().toString().equals("暂停") && !inStop){
					appTime.performStartAndStop();
					inStop = true;
					inStart = false;
				}
			}
		}
	}
	

}
