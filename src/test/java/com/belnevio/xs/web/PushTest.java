/*
 * Follows one push message from app start to the screen its notification opens. SplashActivity
 * runs first and MainActivity is built from the intent it started; consent in the dialog then lets
 * push run. The test gets the intent service class from the PushAgent settings and starts it with
 * a JSON message. It checks the notification's title and text, sends its content intent and
 * delivers the resulting MainActivity intent to the running home screen. That screen is then
 * expected to start MealCategoryActivity with the message's navigation fields.
 */
package com.belnevio.xs.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.belnevio.xs.R;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.MealCategoryActivity;
import com.belnevio.xs.ui.home.act.SplashActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A push message becomes a notification; tapping it opens the page the message names. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void tappedNotificationOpensItsTarget() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // MainActivity gets the intent SplashActivity started, so it sees whatever extras the
        // splash screen passed on.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.user_agreement_tv_2).performClick(); // consent starts push

        // the push channel hands the message to the service the app registered
        @SuppressWarnings("unchecked")
        Class<? extends Service> service = (Class<? extends Service>) PushAgent.getInstance(app).settings.get("pushIntentServiceClass");
        String body = "{\"body\":{\"title\":\"面食节\",\"text\":\"盖饭八折\"},\"extra\":{\"jumpTarget\":\"FOOD_CLASSIFY_NAVIGATION\","
                + "\"shopId\":1,\"navigationId\":2,\"navigationName\":\"盖饭\"}}";
        // create() and then startCommand(0, 1) run onStartCommand once, with flags 0 and start id
        // 1, and the whole message in the "body" extra.
        Robolectric.buildService(service, new Intent(app, service).putExtra("body", body)).create().startCommand(0, 1);

        // get(0) takes the first notification the manager holds, which is only this one if nothing
        // else was posted earlier in the test.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("面食节", shadowOf(shown).getContentTitle());
        assertEquals("盖饭八折", shadowOf(shown).getContentText());
        // Sending the content intent records an activity start on the application, and next() then
        // picks it up.
        shown.contentIntent.send();
        Intent open = next();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // This mirrors how Android hands onNewIntent to an activity that is already running:
        // pause, deliver, resume.
        main.pause().newIntent(open).resume(); // the running home screen is brought forward
        // The JSON numbers arrive as string extras: navigationId 2 becomes KEY "2", shopId 1
        // becomes STALL_ID "1", and navigationName becomes STORE_NAME.
        Intent category = next();
        assertEquals(MealCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("KEY")); // the category (label) id
        assertEquals("1", category.getStringExtra("STALL_ID")); // the store
        assertEquals("盖饭", category.getStringExtra("STORE_NAME"));
    }

    /**
     * Polls through Ui.waitFor until the application records a started activity, then returns it.
     * Each call consumes one recorded intent, so the calls must follow the order in which screens
     * were started.
     */
    private static Intent next() {
        Intent[] next = new Intent[1];
        Ui.waitFor("a started screen", () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
