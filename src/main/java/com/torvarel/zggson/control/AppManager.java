/*
 * Asks the server, over Wi-Fi only, for a download address or for a newer app version, posting the
 * inherited version and appName values. Each request runs through HttpConnectionUtils with its own
 * HttpHandler. On success, the download handler passes the reply to the callback stored by
 * getDonloadUrl, and the version handler opens an UploadApp dialog when the reply ends in apk.
 * Without Wi-Fi no request is sent and neither handler runs.
 */
package com.torvarel.zggson.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.torvarel.zggson.http.HttpConnectionUtils;
import com.torvarel.zggson.http.HttpHandler;
import com.torvarel.zggson.tool.UploadApp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AppManager extends BaseControl {
	private Context context;
	private StringCallBack stringCallBack;
	public AppManager(Activity activity) {
		super(activity);
		context = activity;
	
	}
	/**
	 * @name donloadHandler
	 * @Description:获取下载链接的处理
	 */
	private Handler donloadHandler = new HttpHandler(context){
		@Override
		protected void succeed(String result) {
			super.succeed(result);
			stringCallBack.stringRes(result);
		}
	};
	/**
	 * @name getDonloadUrl
	 * @Description:获取下载链接
	 * @return:void
	 */
	public void getDonloadUrl(StringCallBack sCallBack){
		// Kept in a field shared by all requests, so each reply goes to whichever callback was set
		// last.
		stringCallBack = sCallBack;
		if(isWifiConnected(context)){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("versionName",version));
			params.add(new BasicNameValuePair("appName",appName));
			String pathString = basePath+"Android/getDonloadUrl";
			new HttpConnectionUtils(donloadHandler).post(pathString, params);
		}
	}
	
	//版本检测
	private Handler checkVersionHandler = new HttpHandler(context){
		@Override
		protected void succeed(String result) {
			super.succeed(result);
			// Example: a reply of files/gplan.apk splits on dots into files/gplan and apk. The
			// last piece is apk, so the dialog opens with the whole reply as its address and a
			// fixed note text. Replies of three characters or fewer, or not ending in apk, show
			// nothing.
			if(!result.equals("")&&result.length()>3){
				String[] temStrings = result.split("\\.");
				if(temStrings[temStrings.length-1].equals("apk")){
					UploadApp upApp = new UploadApp();
					upApp.dialog(context, "1.优化产品性能。\n2.修复部分bug。", result, false);
				}
			}
			
		}
	};
	/**
	 * @name checkVersionUpdate
	 * @Description:版本检测
	 * @return:void
	 */
	public void checkVersionUpdate(){
		if(isWifiConnected(context)){
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("versionName",version));
			params.add(new BasicNameValuePair("appName",appName));
			String pathString = basePath+"Android/checkVersion";
			new HttpConnectionUtils(checkVersionHandler).post(pathString, params);
		}
	}
	/**
	 * @Title: StringCallBack 
	 * @Description:字符串回调
	 */
	public static interface StringCallBack{
		public void stringRes(String stringRes);
	}

}
