/*
 * Turns incoming push messages into system notifications whose tap and dismiss actions are sent as
 * broadcasts to NotificationClickReceiver. onMessage reads the JSON body extra and parses it into
 * a UMessage to get its title and text. It hands these, together with the raw JSON, to
 * getNotification. getNotification takes a fresh id from the shared static counter, keeps the id
 * and the manager in instance fields, builds two PendingIntents keyed by that id, and posts the
 * notification. cancelNotify reuses those fields, so it acts on the notification this instance
 * posted most recently.
 */
package com.belnevio.xs.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;
import com.belnevio.xs.R;
import com.belnevio.xs.broadcast.NotificationClickReceiver;

import org.json.JSONObject;

public class YouMengPushIntentService extends UmengMessageService {

    /**
     * Id of the last notification this instance posted; cancelNotify reads it.
     */
    int notificationId;

    /**
     * Assigned only in getNotification, so cancelNotify needs getNotification to have run first.
     */
    NotificationManager notificationManager;

    /**
     * Shared by all instances and read and written only inside the synchronized method below.
     */
    private static int lastNotificationId;

    private static synchronized int nextNotificationId() {
        // Seconds since the epoch, so ids roughly follow posting time. If two messages land in the
        // same second, for example both at 1000 while the last id is 1000, the second one gets
        // 1001. Ids therefore keep rising, and a later notification does not replace an earlier
        // one.
        int id = (int) (System.currentTimeMillis() / 1000);
        if (id <= lastNotificationId) {
            id = lastNotificationId + 1;
        }
        lastNotificationId = id;
        return id;
    }

    /**
     * 收到推送消息时解析并弹出通知
     */

    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            String body = intent.getStringExtra("body");

            // A message with a missing or empty body extra is dropped without a notification.
            if (!TextUtils.isEmpty(body)) {
                UMessage msg = new UMessage(new JSONObject(body));
                getNotification(context, msg.title, msg.text, body);
            }
        } catch (Exception e) {
            // A malformed JSON body ends up here, so no notification is shown and the error is
            // only printed.
            e.printStackTrace();
        }
    }

    /**
     * 取消通知
     */
    public void cancelNotify() {
        notificationManager.cancel(notificationId);
    }

    /**
     * @param context 上下文
     * @param title   标题
     * @param content 内容
     * @param msg     消息 json 字符串
     */
    public void getNotification(Context context, String title, String content, String msg) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationId = nextNotificationId();

        // Tap action: the broadcast carries the raw message JSON so the receiver can act on it.
        Intent deleteintent = new Intent(this, NotificationClickReceiver.class);
        //为Intent对象添加额外信息
        deleteintent.putExtra("msg", msg);
        deleteintent.setAction("DownClick");
        // Using the notification id as the request code gives each notification its own
        // PendingIntent, so a newer one does not overwrite the msg extra of an older one.
        // FLAG_ONE_SHOT lets it fire once.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notificationId, deleteintent, PendingIntent.FLAG_ONE_SHOT);

        Intent closeintent = new Intent(this, NotificationClickReceiver.class);
        closeintent.setAction("CloseClick");
        // This uses the same request code as the tap intent, but the different action keeps the
        // two PendingIntents apart. It fires when the user dismisses the notification.
        PendingIntent closependingIntent = PendingIntent.getBroadcast(this, notificationId, closeintent, PendingIntent.FLAG_ONE_SHOT);

        // From API 26 a notification must name a channel, so the fixed channel is created before
        // the builder refers to it.
        if (Build.VERSION.SDK_INT >= 26) {
            // 当SDK版本大于或等于Android 8.0 创建通知渠道
            NotificationChannel channel = new NotificationChannel("channel_id", "channel_name",
                    NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            Notification.Builder builder = new Notification.Builder(context, "channel_id");
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setDeleteIntent(closependingIntent);
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
        } else {
            Notification.Builder builder;
            builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_launcher))
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setDeleteIntent(closependingIntent);
            // Below API 16 the builder is configured but nothing is posted.
            if (Build.VERSION.SDK_INT >= 16) {
                // 当SDK版本大于或等于Android 4.1 创建通知
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
            }
        }
    }
}
