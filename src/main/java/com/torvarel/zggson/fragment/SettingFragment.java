/*
 * Shows four switches whose states persist in the setting SharedPreferences file and act as a
 * single choice. initData reads the stored flags, defaulting to only switchClick on, and sets each
 * switch. Every later change goes through onCheckedChanged, which turns the other three off when
 * one is turned on. saveSetting then writes all four flags and turns switchClick back on if none
 * is on. The back icon returns to MainActivity and closes the host.
 */
package com.torvarel.zggson.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.torvarel.zggson.GeniusPlan.MainActivity;
import com.torvarel.zggson.GeniusPlan.R;
import com.torvarel.zggson.ui.CheckSwitchButton;

public class SettingFragment extends BaseFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private View view;
	private Activity activity;
	private ImageView imgBack;
	private CheckSwitchButton switchClick;
	private CheckSwitchButton switchErect;
	private CheckSwitchButton switchReversal;
	private CheckSwitchButton switchPress;
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * These defaults match the ones passed to getBoolean in initData: switchClick on, the rest
	 * off.
	 */
	private Boolean bSwitchClick = true;
	private Boolean bSwitchErect = false;
	private Boolean bSwitchReversal = false;
	private Boolean bSwitchPress = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.setting, null);
		initView();
		initData();
		return view;
	}

	private void initView() {
		imgBack = (ImageView) view.findViewById(R.id.imgBack);
		imgBack.setOnClickListener(this);

		switchClick = (CheckSwitchButton) view.findViewById(R.id.switchClick);
		switchClick.setOnCheckedChangeListener(this);

		switchErect = (CheckSwitchButton) view.findViewById(R.id.switchErect);
		switchErect.setOnCheckedChangeListener(this);

		switchReversal = (CheckSwitchButton) view
				.findViewById(R.id.switchReversal);
		switchReversal.setOnCheckedChangeListener(this);

		switchPress = (CheckSwitchButton) view.findViewById(R.id.switchPress);
		switchPress.setOnCheckedChangeListener(this);
	}

	private void initData() {
		// Assigned before any setChecked call, because the listeners are already attached in
		// initView and onCheckedChanged ends in saveSetting, which uses sharedPreferences.
		sharedPreferences = activity.getSharedPreferences("setting",
				Context.MODE_PRIVATE);
		bSwitchClick = sharedPreferences.getBoolean("bSwitchClick", true);
		bSwitchErect = sharedPreferences.getBoolean("bSwitchErect", false);
		bSwitchReversal = sharedPreferences.getBoolean("bSwitchReversal", false);
		bSwitchPress = sharedPreferences.getBoolean("bSwitchPress", false);

		switchClick.setChecked(bSwitchClick);
		switchErect.setChecked(bSwitchErect);
		switchReversal.setChecked(bSwitchReversal);
		switchPress.setChecked(bSwitchPress);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgBack:
			toMainActivity();
			break;
		default:
			break;
		}
	}

	// 转到主界面
	private void toMainActivity() {
		// The host activity is finished after MainActivity starts, so this screen is not left in
		// the back stack.
		Intent in = new Intent();
		in.setClass(activity, MainActivity.class);
		startActivity(in);
		activity.finish();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		switch (buttonView.getId()) {
		case R.id.switchClick:
			switchClick.setChecked(isChecked);
			// Turning a switch off touches none of the others, so all four can end up off;
			// saveSetting handles that case.
			if (isChecked) {
				switchErect.setChecked(!isChecked);
				switchReversal.setChecked(!isChecked);
				switchPress.setChecked(!isChecked);
			}

			break;
		case R.id.switchErect:
			switchErect.setChecked(isChecked);
			if (isChecked) {
				switchClick.setChecked(!isChecked);
				switchReversal.setChecked(!isChecked);
				switchPress.setChecked(!isChecked);
			}
			break;
		case R.id.switchReversal:
			switchReversal.setChecked(isChecked);
			if (isChecked) {
				switchClick.setChecked(!isChecked);
				switchErect.setChecked(!isChecked);
				switchPress.setChecked(!isChecked);
			}
			break;
		case R.id.switchPress:
			switchPress.setChecked(isChecked);
			if (isChecked) {
				switchClick.setChecked(!isChecked);
				switchErect.setChecked(!isChecked);
				switchReversal.setChecked(!isChecked);
			}
			break;
		default:
			break;
		}
		// saveSetting runs for every switch change, including changes this method causes through
		// setChecked if those reach the listener.
		saveSetting();
	}

	public void saveSetting() {
		// The four flags are read from the switches before the fallback below, so they are the
		// values this call writes.
		editor = sharedPreferences.edit();
		bSwitchClick = switchClick.isChecked();
		bSwitchErect = switchErect.isChecked();
		bSwitchReversal = switchReversal.isChecked();
		bSwitchPress = switchPress.isChecked();
		// At least one switch stays on: when all four are off, switchClick is turned back on, on
		// screen.
		if (!bSwitchClick && !bSwitchErect && !bSwitchReversal && !bSwitchPress) {
			switchClick.setChecked(true);
		}
		editor.putBoolean("bSwitchClick", bSwitchClick);
		editor.putBoolean("bSwitchErect", bSwitchErect);
		editor.putBoolean("bSwitchReversal", bSwitchReversal);
		editor.putBoolean("bSwitchPress", bSwitchPress);
		// commit writes the edits synchronously; its boolean result is not checked.
		editor.commit();
	}

}
