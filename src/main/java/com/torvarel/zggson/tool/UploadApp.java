/*
 * Shows an update prompt with release notes and, on acceptance, queues the APK URL with the system
 * DownloadManager.
 */
package com.torvarel.zggson.tool;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

/**
 * 版本更新：提示新版本说明，确认后交给系统下载
 */
public class UploadApp {
	public void dialog(final Context context, String notes, final String apkPath, boolean force) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("发现新版本");
		builder.setMessage(notes);
		// A forced update cannot be dismissed with Back or an outside tap, and it gets no later
		// button.
		builder.setCancelable(!force);
		builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
				// Only enqueues the download; nothing here opens or installs the file.
				manager.enqueue(new DownloadManager.Request(Uri.parse(apkPath)));
			}
		});
		if (!force) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}
}
