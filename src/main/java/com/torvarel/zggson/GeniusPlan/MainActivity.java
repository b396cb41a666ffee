/*
 * Hosts four bottom tabs, each of which swaps a freshly created fragment into the contain layout.
 * currentView records the active tab, so tapping it again does nothing. Startup shows the plan
 * fragment and asks AppManager to check for a version update. Leaving needs two back presses: the
 * first raises backCount and starts a background thread that, after 1000 ms, posts message 4 to
 * mHandler, which clears backCount. A second press inside that window finishes the activity.
 */
package com.torvarel.zggson.GeniusPlan;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvarel.zggson.control.AppManager;
import com.torvarel.zggson.fragment.AchievementFragment;
import com.torvarel.zggson.fragment.PlanFragment;
import com.torvarel.zggson.fragment.SettingFragment;
import com.torvarel.zggson.fragment.StatisticsFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener {

	private AppManager appManager;
	private LinearLayout lyPlan;
	private TextView tvPlan;

	private LinearLayout lyEnergy;
	private TextView tvEnergy;

	private LinearLayout lyAchievement;
	private TextView tvAchievement;

	private LinearLayout lySetting;
	private TextView tvSetting;

	private LinearLayout contain;
	private PlanFragment planFragment;
	private StatisticsFragment statisticsFragment;
	private AchievementFragment achievementFragment;
	private SettingFragment settingFragment;

	/**
	 * Starts as null, so the first tap on any tab, including the plan tab already shown by
	 * initData, rebuilds its fragment.
	 */
	private LinearLayout currentView;

	private FragmentManager fragmentManager;
	private Intent in;
	private FragmentTransaction transaction;

	/**
	 * 0 means no recent back press; 1 means one press within the last second.
	 */
	private int backCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before initData, which needs it in startFragement.
		fragmentManager = getFragmentManager();
		setContentView(R.layout.activity_main);

		initView();
		initData();
	}

	private void initView() {
		contain = (LinearLayout) findViewById(R.id.contain);

		lyPlan = (LinearLayout) findViewById(R.id.lyPlan);
		lyPlan.setOnClickListener(this);
		tvPlan = (TextView) findViewById(R.id.tvPlan);

		lyEnergy = (LinearLayout) findViewById(R.id.lyEnergy);
		lyEnergy.setOnClickListener(this);
		tvEnergy = (TextView) findViewById(R.id.tvEnergy);

		lyAchievement = (LinearLayout) findViewById(R.id.lyAchievement);
		lyAchievement.setOnClickListener(this);
		tvAchievement = (TextView) findViewById(R.id.tvAchievement);

		lySetting = (LinearLayout) findViewById(R.id.lySetting);
		lySetting.setOnClickListener(this);
		tvSetting = (TextView) findViewById(R.id.tvSetting);
	}

	private void initData() {
		planFragment = new PlanFragment();
		startFragement(planFragment);

		appManager = new AppManager(this);
		appManager.checkVersionUpdate();
	}

	@Override
	public void onClick(View v) {
		this.changeTab(v);
	}

	public void changeTab(View view) {
		switch (view.getId()) {
		case R.id.lyPlan:
			if (this.currentView != lyPlan) {
				this.currentView = lyPlan;
				initTab();
				tvPlan.setTextColor(getResources().getColor(R.color.main_color));
				// A new instance on every switch means a tab's fragment state is not kept between
				// visits.
				planFragment = new PlanFragment();
				startFragement(planFragment);
			}
			break;

		case R.id.lyEnergy:
			if (this.currentView != lyEnergy) {
				this.currentView = lyEnergy;
				initTab();
				tvEnergy.setTextColor(getResources()
						.getColor(R.color.main_color));
				statisticsFragment = new StatisticsFragment();
				startFragement(statisticsFragment);
			}
			break;

		case R.id.lyAchievement:
			if (this.currentView != lyAchievement) {
				this.currentView = lyAchievement;
				initTab();
				tvAchievement.setTextColor(getResources().getColor(
						R.color.main_color));
				achievementFragment = new AchievementFragment();
				startFragement(achievementFragment);
			}
			break;

		case R.id.lySetting:
			if (this.currentView != lySetting) {
				this.currentView = lySetting;
				initTab();
				tvSetting
						.setTextColor(getResources().getColor(R.color.main_color));
				settingFragment = new SettingFragment();
				startFragement(settingFragment);
			}
			break;
		}
	}

	/**
	 * Resets all four labels to the normal color; changeTab then highlights only the selected one.
	 */
	public void initTab() {
		tvPlan.setTextColor(getResources().getColor(R.color.tab_text_normal));
		tvEnergy.setTextColor(getResources().getColor(R.color.tab_text_normal));
		tvAchievement.setTextColor(getResources().getColor(
				R.color.tab_text_normal));
		tvSetting.setTextColor(getResources().getColor(R.color.tab_text_normal));
	}

	private void startFragement(Fragment fragment) {
		if (fragment != null) {
			contain.removeAllViews();
		}
		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.contain, fragment);
		// Commits even if the activity state was already saved, at the risk of that change being
		// lost on restore.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Created as a field on the UI thread, so handleMessage, and with it the backCount reset, runs
	 * on the main thread rather than on the sleeping worker.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 4:
				backCount = 0;
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() != KeyEvent.ACTION_UP
					&& event.getRepeatCount() == 0) { // 防止返回键多次触发
				// Example: first press sets backCount to 1 and shows the toast; a second press
				// within 1000 ms sees 1 and finishes; after the delay, message 4 sets it back to
				// 0.
				if (backCount >= 1) {
					finish();
				} else {
					backCount++;
					Toast.makeText(this, "再按一次退出~", Toast.LENGTH_SHORT).show();

					// 指定线程的处理message
					ThreadManager(1000, 4);
				}
			}
		}
		// Back is consumed here; every other key goes on to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.dispatchKeyEvent(event);
	}

	/**
	 * Only action 4 sleeps for time milliseconds before posting; any other action is posted at
	 * once with what set to that action.
	 */
	public void ThreadManager(final long time, final int action) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message;
				try {
					if (4 == action) {
						Thread.sleep(time);
					}
					message = new Message();
					message.what = action;
					mHandler.sendMessage(message);
				} catch (InterruptedException e) {
					// If interrupted, no message is sent, so backCount stays at 1 and the next
					// back press exits.
					e.printStackTrace();
				}
			}
		}).start();
	}
}
