/*
 * Sends a URL-encoded form POST on a new thread and hands the outcome to the Handler given at
 * construction. The result arrives as a Message whose what is SUCCEED or FAILED and whose obj is a
 * String. The network work runs off the caller's thread; only the final sendMessage crosses back.
 */
package com.torvarel.zggson.http;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 在后台线程提交表单，把结果交给 handler
 */
public class HttpConnectionUtils {
	private Handler handler;

	public HttpConnectionUtils(Handler handler) {
		this.handler = handler;
	}

	public void post(final String url, final List<NameValuePair> params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				// Stays FAILED unless the server answers 200, so both a non-200 status and an
				// exception reach the FAILED path.
				int what = HttpHandler.FAILED;
				try {
					StringBuilder form = new StringBuilder();
					for (NameValuePair pair : params) {
						if (form.length() > 0) {
							form.append('&');
						}
						// Names and values are encoded as UTF-8, and a null value is sent as an
						// empty field, e.g. a=1&b=.
						form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
								.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
					}
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setConnectTimeout(10000);
					connection.setReadTimeout(10000);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(form.toString().getBytes("UTF-8"));
					out.close();
					int code = connection.getResponseCode();
					// For a non-200 reply, obj carries the status code as text, such as "404".
					result = String.valueOf(code);
					if (code == HttpURLConnection.HTTP_OK) {
						InputStream in = connection.getInputStream();
						ByteArrayOutputStream body = new ByteArrayOutputStream();
						byte[] buffer = new byte[1024];
						// Reads the body in 1 KB chunks until the end of the stream, then decodes
						// it as UTF-8.
						for (int n; (n = in.read(buffer)) != -1;) {
							body.write(buffer, 0, n);
						}
						in.close();
						result = body.toString("UTF-8");
						what = HttpHandler.SUCCEED;
					}
					connection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
					// On an exception, obj is the exception message, which can be null.
					result = e.getMessage();
				}
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}).start();
	}
}
