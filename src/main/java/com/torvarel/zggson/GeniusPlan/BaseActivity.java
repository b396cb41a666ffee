/*
 * Activity base that, on create, keeps a reference to itself for subclasses and reads the device's
 * Android ID into driverCode.
 */
package com.torvarel.zggson.GeniusPlan;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;

/**
 * 界面基类：activity 为当前界面，driverCode 为设备码
 */
public class BaseActivity extends Activity {
	protected Activity activity;
	protected String driverCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// Read once per creation; subclasses can use it in their own onCreate after calling super.
		driverCode = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
