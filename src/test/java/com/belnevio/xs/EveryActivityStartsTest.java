/*
 * Reads every activity declared in the app's package info and builds each one with Robolectric
 * from an intent that carries url and title extras. It runs each through setup, drains the main
 * looper, and collects failures instead of stopping at the first one. A single assertion at the
 * end reports how many activities there were and which ones failed, so one run names every screen
 * that cannot open.
 */
package com.belnevio.xs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every activity of the manifest opens, with the extras its screen needs, without an exception. */
@RunWith(RobolectricTestRunner.class)
public class EveryActivityStartsTest {

    @Test
    public void everyActivityOfTheManifestOpens() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            // the web page screen opens the page it is given
            intent.putExtra("url", TestApp.SERVER.host() + "page.html").putExtra("title", "页面");
            try {
                Robolectric.buildActivity(type, intent).setup();
                // Idling the main looper runs work posted during setup, so exceptions thrown from
                // that work are caught here too.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                // Follows getCause to the innermost throwable so the failure message names the
                // underlying error rather than its wrappers.
                Throwable root = e;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                failures.add(info.name + ": " + root);
                e.printStackTrace();
            }
        }
        // The message carries the activity count and every collected failure; the test passes only
        // when the list is empty.
        assertTrue(activities.length + " activities, failed: " + failures, failures.isEmpty());
    }
}
