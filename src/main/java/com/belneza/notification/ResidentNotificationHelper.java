/*
 * Posts message notifications and one updatable download-progress notification. Message notices
 * are tagged by message type, so a new notice with the same type and id replaces the old one. The
 * download notice keeps its builder and context in static fields. sendResidentNoticeType1 creates
 * them, setProgressBar updates and reposts through them, and the clear methods drop the builder so
 * later progress calls do nothing.
 */
package com.belneza.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.cyrovio.legacy.R;

/**
 * 通知栏：消息提醒，以及更新包下载的常驻进度通知(通知id为 R.string.app_name)
 */
public class ResidentNotificationHelper {

    private static final String CHANNEL_MESSAGE = "baihui_message";
    private static final String CHANNEL_DOWNLOAD = "baihui_download";
    /**
     * Serves both as the download notification's id and as the request code of its delete
     * PendingIntent.
     */
    private static final int DOWNLOAD_NOTICE_ID = R.string.app_name;

    private static Context downloadContext;
    private static NotificationCompat.Builder downloadBuilder;

    private static NotificationManager getManager(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs on every call from Android 8 on; creating a channel that already exists does not
        // change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_MESSAGE, "消息提醒",
                    NotificationManager.IMPORTANCE_HIGH));
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_DOWNLOAD, "下载更新",
                    NotificationManager.IMPORTANCE_LOW));
        }
        return manager;
    }

    /**
     * 点击通知打开应用
     */
    private static PendingIntent getLaunchIntent(Context context, int noticeId) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Falls back to an empty Intent when the package has no launch entry.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The notice id is the request code, so each id keeps its own PendingIntent;
        // FLAG_UPDATE_CURRENT swaps in the new intent's extras.
        return PendingIntent.getActivity(context, noticeId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static NotificationCompat.Builder messageBuilder(Context context, String title, String content,
                                                             int noticeId, int count, boolean isSound,
                                                             boolean isVibration) {
        // Sound and vibration defaults are OR-ed in only when asked for; with both false, no
        // default alert is added.
        int defaults = 0;
        if (isSound) {
            defaults |= NotificationCompat.DEFAULT_SOUND;
        }
        if (isVibration) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        return new NotificationCompat.Builder(context, CHANNEL_MESSAGE)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setNumber(count)
                .setDefaults(defaults)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(getLaunchIntent(context, noticeId));
    }

    /**
     * 系统样式的消息通知
     *
     * @param noticeId 通知id，同类消息用同一id，新消息替换旧的
     * @param type     消息类型(ChatMsg、AnnMsg...)
     * @param count    该类未读消息数
     */
    public static void sendDefaultNotice(Context context, String title, String content, int noticeId, String type,
                                         int count, boolean isSound, boolean isVibration) {
        getManager(context).notify(type, noticeId,
                messageBuilder(context, title, content, noticeId, count, isSound, isVibration).build());
    }

    /**
     * 带未读数的消息通知：标题后显示 "(n条)"
     */
    public static void sendRongCloudNotice(Context context, String title, String content, int noticeId, String type,
                                           int count, boolean isSound, boolean isVibration) {
        // A count of 3 gives "title(3条)". A count of 1 or less keeps the title as it is, and the
        // ticker always shows the plain title.
        String showTitle = count > 1 ? title + "(" + count + "条)" : title;
        getManager(context).notify(type, noticeId,
                messageBuilder(context, showTitle, content, noticeId, count, isSound, isVibration)
                        .setTicker(title)
                        .build());
    }

    /**
     * 更新包下载的常驻通知；划掉通知时 CloseNoticeBroadcastReceiver 取消未完成的下载
     */
    public static void sendResidentNoticeType1(Context context) {
        // Keeps the application context when there is one, because the context is held in a static
        // field after this call returns.
        downloadContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // OnlyAlertOnce keeps the repeated progress reposts from alerting again after the first
        // one; AutoCancel false means a tap does not remove the notice.
        downloadBuilder = new NotificationCompat.Builder(downloadContext, CHANNEL_DOWNLOAD)
                .setSmallIcon(downloadContext.getApplicationInfo().icon)
                .setContentTitle("正在下载更新包")
                .setContentText("0%")
                .setProgress(100, 0, false)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false);
        // Must come after the builder is assigned, since setDeleteIntent writes into
        // downloadBuilder.
        setDeleteIntent(0);
        getManager(downloadContext).notify(DOWNLOAD_NOTICE_ID, downloadBuilder.build());
    }

    private static void setDeleteIntent(int progress) {
        Intent intent = new Intent(downloadContext, CloseNoticeBroadcastReceiver.class);
        intent.putExtra("NOTICE_ID", DOWNLOAD_NOTICE_ID);
        intent.putExtra("processCount", progress);
        downloadBuilder.setDeleteIntent(PendingIntent.getBroadcast(downloadContext, DOWNLOAD_NOTICE_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * 更新下载进度(0-100)，-1 表示下载失败
     */
    public static void setProgressBar(int progress) {
        // Does nothing before sendResidentNoticeType1 has run, or after a clear.
        if (downloadBuilder == null) {
            return;
        }
        // For example, -1 titles the notice "下载失败" and hides the bar (max 0). 45 shows "45%" with
        // the bar at 45, and 100 also retitles it "下载完成".
        if (progress < 0) {
            downloadBuilder.setContentTitle("下载失败").setContentText("").setProgress(0, 0, false);
        } else {
            downloadBuilder.setContentText(progress + "%").setProgress(100, progress, false);
            if (progress >= 100) {
                downloadBuilder.setContentTitle("下载完成");
            }
        }
        // Rebuilt on each update so the delete broadcast carries the latest progress as
        // "processCount".
        setDeleteIntent(progress);
        getManager(downloadContext).notify(DOWNLOAD_NOTICE_ID, downloadBuilder.build());
    }

    /**
     * 清除更新包下载的通知
     */
    public static void clearNotification(Context context) {
        clearNotification(context, DOWNLOAD_NOTICE_ID);
    }

    /**
     * 清除指定id的通知
     */
    public static void clearNotification(Context context, int noticeId) {
        // cancel(int) removes the notification posted under this id without a tag, such as the
        // download notice.
        getManager(context).cancel(noticeId);
        if (noticeId == DOWNLOAD_NOTICE_ID) {
            // Dropping the builder stops later setProgressBar calls from reposting the notice.
            downloadBuilder = null;
        }
    }

    /**
     * 清除本应用的所有通知
     */
    public static void clearAllNotification(Context context) {
        getManager(context).cancelAll();
        // Also drops the download builder, as clearing by the download id does.
        downloadBuilder = null;
    }
}
