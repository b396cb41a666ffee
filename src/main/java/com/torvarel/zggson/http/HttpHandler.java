/*
 * Handler on the main looper that routes results from HttpConnectionUtils to two overridable
 * hooks.
 */
package com.torvarel.zggson.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 接收 HttpConnectionUtils 的结果：成功调 succeed(内容)，失败调 failed(状态码)
 */
public class HttpHandler extends Handler {
	/**
	 * Package-private codes shared with HttpConnectionUtils; any what other than SUCCEED goes to
	 * failed.
	 */
	static final int SUCCEED = 0;
	static final int FAILED = 1;
	public HttpHandler(Context context) {
		// Bound to the main looper, so succeed and failed run on the UI thread whichever thread
		// built the handler.
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == SUCCEED) {
			succeed((String) msg.obj);
		} else {
			failed((String) msg.obj);
		}
	}

	/**
	 * Both hooks do nothing by default.
	 */
	protected void succeed(String result) {
	}

	protected void failed(String result) {
	}
}
