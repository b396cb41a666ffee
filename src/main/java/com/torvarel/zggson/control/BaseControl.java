/*
 * Base for control classes. Each instance takes the shared database helper and the app's version
 * name from the given activity, and offers a Wi-Fi check. basePath is a static, mutable server
 * root shared by every instance.
 */
package com.torvarel.zggson.control;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvarel.zggson.db.DbOpenHelper;

/**
 * 控制层基类：数据库与服务器
 */
public class BaseControl {
	/**
	 * 服务器地址，指向本机的服务器（见 README）
	 */
	public static String basePath = "http://localhost:8080/";
	protected static final String appName = "GeniusPlan";
	protected DbOpenHelper helper;
	protected SQLiteDatabase database;
	/**
	 * Stays null if the package lookup fails, since that exception is only printed.
	 */
	protected String version;

	public BaseControl(Activity activity) {
		helper = DbOpenHelper.getInstance(activity);
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 是否连接了 Wi-Fi
	 */
	public boolean isWifiConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// False when there is no active network, when it is not connected, or when it is mobile
		// data or any other non-Wi-Fi type.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
