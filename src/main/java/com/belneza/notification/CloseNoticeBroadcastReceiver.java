/*
 * Handles the broadcast sent when a download notification is dismissed. Unless the reported
 * progress is 100, it cancels the update download, deletes the download folder and shows a toast.
 * In every case carrying a notice id, it then clears that notification.
 */
package com.belneza.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belneza.FileSelector.util.SDCardScanner;
import com.belneza.tools.FileTools;
import com.belneza.tools.UpdateApk;

import java.io.File;

/**
 * 删除通知时的广播接收器
 */
public class CloseNoticeBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Resolved once, when the class loads, from the first external SD card path.
	 */
	private static final String savePath = SDCardScanner.getExtSDCardPaths().get(0) + "/baihuicrm/upDateApk/";

	@Override
	public void onReceive(Context context, Intent intent) {
		// 取得固定参数NOTICE_ID的值，确定通知
		int noticeId = intent.getIntExtra("NOTICE_ID", -1);
		int processCount  = intent.getIntExtra("processCount", -1);
		if (noticeId != -1) {

			// A missing processCount reads as -1, so it is also treated as an unfinished download.
			if(processCount != 100){
				UpdateApk.cancelDownload();
				FileTools.deleteDir(new File(savePath));
				Toast.makeText(context, "下载已取消", Toast.LENGTH_LONG).show();
			}
			ResidentNotificationHelper.clearNotification(context, noticeId);
		}
	}
}
