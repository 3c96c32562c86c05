/*
 * Handles taps on push notifications. For the DownClick action it starts MainActivity in a new
 * task and, when the message JSON carries an extra object, passes that object as a string under
 * NOTIFICATION_JUMP; every other action is ignored.
 */
package com.belnevio.xs.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belnevio.xs.ui.home.act.MainActivity;

import org.json.JSONObject;

/**
 * 推送通知的点击：打开首页，并把推送消息里 extra 的跳转参数（jumpTarget 及各 id）交给首页处理。
 * 通知被划掉（CloseClick）时不做任何事。
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"DownClick".equals(intent.getAction())) {
            return;
        }
        Intent mainIntent = new Intent(context, MainActivity.class);
        // Needed because the activity is started from a receiver's context, not from an activity.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String msg = intent.getStringExtra("msg");
        if (!TextUtils.isEmpty(msg)) {
            // A msg of the form {"extra":{...}} passes the inner object on as JSON text. Malformed
            // JSON or a missing extra still opens MainActivity, only without jump data.
            try {
                // The message body carries the jump fields as its custom "extra" object.
                JSONObject extra = new JSONObject(msg).optJSONObject("extra");
                if (extra != null) {
                    mainIntent.putExtra(MainActivity.NOTIFICATION_JUMP, extra.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        context.startActivity(mainIntent);
    }
}
