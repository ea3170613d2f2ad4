/*
 * Builds and posts status-bar notifications under one fixed id, so each new post replaces the one
 * shown before. Plain and progress notifications go through buildCompat, which configures the
 * shared NotificationCompat.Builder, and then publish, which builds it and hands it to the
 * NotificationManager. The big-text notification instead uses a fresh platform
 * Notification.Builder from buildPlatform on API 16 and above, and falls back to the plain
 * notification plus a toast below that. setProgress2 changes only the text and bar of the compat
 * builder, so it depends on an earlier showProgress or show2 call having set the icon, title and
 * intents.
 */
package valtavik.beizhi.lib.tools;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

/**
 * 生成一个通知
 */
@SuppressLint("NewApi")
public class NotificationHelper {
    int createdAt = (int) SystemClock.uptimeMillis();
    /**
     * Fixed for the life of the helper, so two helpers created with the same id overwrite each
     * other's notification.
     */
    private int notificationId;
    private NotificationManager notificationManager;
    /**
     * Created once in the constructor and reused, so every setting made by buildCompat,
     * showProgress and setProgress2 stays on it between builds unless overwritten.
     */
    private NotificationCompat.Builder compatBuilder;
    private Notification currentNotification;
    private Context context;
    /**
     * Recreated on each showBigText call, unlike compatBuilder.
     */
    private Notification.Builder platformBuilder;

    /**
     * @param notificationId
     *            通知ID
     */
    public NotificationHelper(Context context, int notificationId) {
        this.notificationId = notificationId;
        this.context = context;

        notificationManager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        compatBuilder = new NotificationCompat.Builder(this.context);

    }

    /**
     * 创建一个通知
     *
     * @param contentIntent
     *            通知打开后pendingIntent
     * @param deleteIntent
     *            用户点击清除按钮进行的动作的pendingIntent。请注意，仅当单击“全部清除”按钮时，
     *            此意向才会被触发。
     * @param iconId
     *            小图标R.drawable.icon
     * @param ticker
     *            通知时，在状态栏显示的通知文本内容，
     * @param title
     *            contentTitle，通知的标题，
     * @param summaryText
     *            contentText,通知的内容
     * @param sound
     *            声音
     * @param vibrate
     *            震动
     * @param light
     *            闪光灯
     */
    private void buildCompat(PendingIntent contentIntent,
                            PendingIntent deleteIntent, int iconId, String ticker,
                            String title, String summaryText, boolean sound, boolean vibrate,
                            boolean light, boolean ongoing) {
        compatBuilder.setContentIntent(contentIntent);
        // A null delete intent leaves any delete intent from an earlier call in place, because the
        // builder is shared; show2 after showProgress keeps the old one.
        if (deleteIntent != null) {
            compatBuilder.setDeleteIntent(deleteIntent);
        }
        compatBuilder.setSmallIcon(iconId);
        compatBuilder.setTicker(ticker);
        compatBuilder.setContentTitle(title);
        compatBuilder.setContentText(summaryText);
        // The ongoing argument goes straight to setAutoCancel: show2 passes true, so a tap removes
        // the notification, and showProgress passes false, so it stays after a tap.
        compatBuilder.setWhen(System.currentTimeMillis());
        // 指定一个通知是用户单击后自动取消或是“全部清除”按钮取消
        compatBuilder.setAutoCancel(ongoing);
        // 设置此通知的相对优先级。 如果未调用此方法，则优先级默认为PRIORITY_DEFAULT
        compatBuilder.setPriority(Notification.PRIORITY_MAX);
        // Each flag adds one system default to the bitmask, so sound and light without vibrate
        // give DEFAULT_SOUND | DEFAULT_LIGHTS, and all false leaves 0 so no defaults apply.
        int defaults = 0;
        if (sound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (light) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        compatBuilder.setDefaults(defaults);
    }

    /**
     * 创建一个通知 android 4.1.2以上可以使用此通知
     *
     * @param contentIntent
     *            通知打开后pendingIntent
     * @param iconId
     *            小图标R.drawable.icon
     * @param ticker
     *            通知时，在状态栏显示的通知文本内容，
     * @param sound
     *            声音
     * @param vibrate
     *            震动
     * @param light
     *            闪光灯
     */
    private void buildPlatform(PendingIntent contentIntent, int iconId,
                               String ticker, boolean sound, boolean vibrate, boolean light) {
        // A new builder each time, so nothing from an earlier big-text notification carries over;
        // title and text are left for the caller to set.
        platformBuilder = new Notification.Builder(context);
        platformBuilder.setContentIntent(contentIntent);
        platformBuilder.setSmallIcon(iconId);
        platformBuilder.setTicker(ticker);
        platformBuilder.setWhen(System.currentTimeMillis());
        // 设置此通知的相对优先级。 如果未调用此方法，则优先级默认为PRIORITY_DEFAULT
        platformBuilder.setPriority(Notification.PRIORITY_MAX);
        // Same sound, vibrate and light bitmask as in buildCompat.
        int defaults = 0;
        if (sound) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        }
        if (light) {
            defaults = defaults | Notification.DEFAULT_LIGHTS;
        }
        platformBuilder.setDefaults(defaults);
    }

    /**
     * 显示一个普通通知
     */
    public void show2(PendingIntent contentIntent, int iconId, String ticker,
                      String title, String text, boolean sound, boolean vibrate,
                      boolean light) {
            // Passes null for the delete intent and true for auto-cancel.
            buildCompat(contentIntent, null, iconId, ticker, title, text,
                    sound, vibrate, light, true);
            publish();

    }

    /**
     * 显示大文本通知 android 4.1.2以上可以使用此通知
     */
    // 显示大文本通知 android 4.1.2以上可以使用此通知
    public void showBigText(PendingIntent contentIntent, int iconId,
                            String ticker, String title, String text, boolean sound,
                            boolean vibrate, boolean light) {
        // Below API 16 the plain single-line notification is posted instead, followed by a short
        // toast telling the user that multi-line display is unsupported.
        if (Build.VERSION.SDK_INT < 16) {// 当前版本低于 Android 4.1.2
            show2(contentIntent, iconId, ticker, title, text, sound, vibrate,
                    light);
            Toast.makeText(context, "您的手机低于Android 4.1.2，不支持多行通知显示！！",
                    Toast.LENGTH_SHORT).show();
        } else {
            // The sound, vibrate and light arguments are passed on to the platform builder.
            buildPlatform(contentIntent, iconId, ticker, sound, vibrate, light);
            platformBuilder.setContentTitle(title);
            platformBuilder.setContentText(text);
            // HIGH replaces the MAX priority set in buildPlatform, so big-text notifications rank
            // below the compat ones.
            platformBuilder.setPriority(Notification.PRIORITY_HIGH);// 设置此通知的相对优先级。
            // The same text appears collapsed through setContentText and expanded through bigText.
            currentNotification = new Notification.BigTextStyle(platformBuilder)
                    .bigText(text).build();
            // The flag is set on the built notification directly, since the platform builder never
            // receives setAutoCancel.
            currentNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Posted directly rather than through publish, which would rebuild from compatBuilder
            // instead.
            notificationManager.notify(notificationId, currentNotification);
        }
    }

    /**
     * PendingIntent 是对意图(intent)的包装，它可以确保由程序稍后进行操作（调用它在创建时指定的intent对象）
     * */
    public void showProgress(PendingIntent contentIntent,
                             PendingIntent deleteIntent, int iconId, String ticker,
                             String title, String text, boolean sound, boolean vibrate,
                             boolean light, int progress) {
        buildCompat(contentIntent, deleteIntent, iconId, ticker, title, text,
                    sound, vibrate, light, false);
        // Only exactly 100 shows the finished text, and setProgress(0, 0, false) removes the bar;
        // any other value, including one above 100 or below 0, takes the running branch.
        if (progress == 100) {
            compatBuilder.setContentText("下载完成").setProgress(0, 0, false);
            publish();
        } else {
            // The percentage is appended to the caller's text, so "Downloading " and 40 give
            // "Downloading 40%"; with indeterminate set to true the bar animates without showing
            // that 40.
            compatBuilder.setContentText(text + progress + "%");
            // setProgress(int max, int progress, boolean indeterminate):

            // max 进度的最大值 progress 当前进度 indeterminate 是否设置一个不确定的进度
            // “indeterminate”模式不显示实际的数量，只显示“这个操作确实是正在进行”。
            compatBuilder.setProgress(100, progress, true);
            publish();
        }
    }

    /**
     * Updates only the text and bar on the existing builder, keeping icon, title and intents from
     * the last buildCompat call, then republishes under the same id; unlike showProgress the bar
     * is determinate, so 40 fills 40 of 100.
     */
    public void setProgress2(int progress) {
        if (progress == 100) {
            compatBuilder.setContentText("下载完成").setProgress(0, 0, false);
            publish();
        } else {
            compatBuilder.setContentText("正在下载:" + progress + "%");
            // setProgress(int max, int progress, boolean indeterminate):

            // max 进度的最大值 progress 当前进度 indeterminate 是否设置一个不确定的进度
            // “indeterminate”模式不显示实际的数量，只显示“这个操作确实是正在进行”。
            compatBuilder.setProgress(100, progress, false);
            publish();
        }

    }

    /**
     * Each call builds a fresh Notification from the builder's current state.
     */
    private void publish() {
        currentNotification = compatBuilder.build();
        notificationManager.notify(notificationId, currentNotification);
    }

    /**
     * Cancels every notification the app has posted, not only notificationId.
     */
    public void cancelAll() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

}
