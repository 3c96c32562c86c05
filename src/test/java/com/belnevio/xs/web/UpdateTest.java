/*
 * Runs the app's update check against the test server. A release is added to the "releases" array
 * of the server db, and the home screen is taken back through onStart so that it checks for a new
 * version. The first test checks the prompt's texts, binds the download service in process and
 * taps start. It then waits past other started screens for the install intent and compares the
 * saved APK's bytes. The second test closes a forced prompt, then checks that the same version
 * gives CHECK_NO_NEW_VERSION and no new dialog. Each release is removed in a finally block so that
 * later tests never see it.
 */
package com.belnevio.xs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.SplashActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** A newer release on the server is offered at start, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void newerReleaseIsDownloadedAndInstalled() throws Exception {
        // A fresh start with consent given; the storage grant comes before any screen is built.
        ActivityController<MainActivity> main = start();
        // Code 152 gives versionNumber "1.5.2" (152 - 150) and the title "版本 152", and the release
        // is not forced.
        JsonObject release = publish(152, false);
        try {
            Dialog prompt = offered(main);
            assertEquals("版本 152", ((TextView) prompt.findViewById(R.id.tv_update_title)).getText().toString());
            // The release text holds a backslash followed by n, yet the dialog shows a real line
            // break, so the conversion happens on the way to the prompt.
            assertEquals("修复已知问题\n优化下单", ((TextView) prompt.findViewById(R.id.update_tips_content)).getText().toString());
            // the host binds the download service FileDownloader asks for (it runs in its own process there)
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), FileDownloadService.SeparateProcessService.class),
                    Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null));
            // The download starts here; a location request may be started before the install view,
            // which the loop below skips.
            prompt.findViewById(R.id.updata_tips_start).performClick();
            Intent install = next();
            while (!Intent.ACTION_VIEW.equals(install.getAction())) install = next(); // past the location request
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.belnevio.xs", install.getData().getAuthority());
            assertEquals("cache", install.getData().getPathSegments().get(0)); // the file FileDownloader saved
            // The last path segment of the content URI is the file name inside the app's cache
            // directory.
            File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), install.getData().getLastPathSegment());
            // The expected body joins code 152 with version 1.5.2, as set by publish, so an APK
            // from another release would not match.
            assertEquals("xs 152 1.5.2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
            // The prompt must be dismissed once the installer has been handed the file.
            assertTrue(!prompt.isShowing());
        } finally {
            // Removing the release even when an assertion fails keeps a newer version from leaking
            // into the next test.
            unpublish(release);
        }
    }

    /** A forced update closed by the user closes the app; without a newer release nothing is offered. */
    @Test
    public void forcedUpdateClosedExitsAndSameVersionIsNotOffered() {
        ActivityController<MainActivity> main = start();
        // Code 153 is published as forced, with versionNumber "1.5.3".
        JsonObject release = publish(153, true);
        try {
            offered(main).findViewById(R.id.updata_tips_close).performClick();
            // Closing a forced prompt must finish the home screen itself, not only the dialog.
            assertTrue(main.get().isFinishing());
        } finally {
            unpublish(release);
        }
        main = start();
        // Whatever dialog is latest now is kept, so the final identity check proves that no new
        // dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        // Clearing lastError first means the wait below reacts only to this check's answer.
        XUpdate.get().lastError = null;
        main.pause().stop().restart().start().resume();
        Ui.waitFor("the check answered", () -> XUpdate.get().lastError != null);
        // With the release unpublished, the server offers nothing newer than the installed build.
        assertEquals(UpdateError.CHECK_NO_NEW_VERSION, XUpdate.get().lastError.getCode());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    /** The app as a user first starts it: consent given and storage allowed. */
    private static ActivityController<MainActivity> start() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // MainActivity is built from the intent SplashActivity started, as on a real launch.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next()).setup();
        View agree = ShadowDialog.getLatestDialog().findViewById(R.id.user_agreement_tv_2);
        // On later starts the latest dialog has no consent button, so the lookup gives null and
        // nothing is tapped.
        if (agree != null) agree.performClick(); // asked on the first start only
        return main;
    }

    /** The user comes back to the home screen (onStart checks for a new version). */
    private static Dialog offered(ActivityController<MainActivity> main) {
        // A full stop and restart cycle brings the activity back through onStart, which runs the
        // version check.
        main.pause().stop().restart().start().resume();
        // The prompt is recognised by its title view, so the consent dialog or some other dialog
        // is not taken for it.
        Ui.waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_update_title) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject publish(int code, boolean force) {
        // The release carries type 1, serialNumber code, versionNumber "1.5." plus (code - 150),
        // and an apkPath of apk/xs-<code>.apk on the test server.
        JsonObject r = new JsonParser().parse("{\"type\":1,\"serialNumber\":" + code + ",\"versionNumber\":\"1.5." + (code - 150)
                + "\",\"versionTitle\":\"版本 " + code + "\",\"text\":\"修复已知问题\\\\n优化下单\",\"forceUpdate\":" + force
                + ",\"apkPath\":\"" + TestApp.SERVER.host() + "apk/xs-" + code + ".apk\"}").getAsJsonObject();
        // The write locks the db object, so it cannot interleave with other code that holds the
        // same lock while reading the releases.
        synchronized (TestApp.SERVER.db()) {
            TestApp.SERVER.db().app.getAsJsonArray("releases").add(r);
        }
        return r;
    }

    private static void unpublish(JsonObject r) {
        synchronized (TestApp.SERVER.db()) {
            JsonArray releases = TestApp.SERVER.db().app.getAsJsonArray("releases");
            // JsonArray.remove drops the first element equal to r, and Gson compares objects by
            // content, so each call removes a single copy.
            releases.remove(r);
        }
    }

    /**
     * Like the other next() helpers, but it idles 20 ms on every poll so that queued main-thread
     * work from the download keeps running.
     */
    private static Intent next() {
        Intent[] next = new Intent[1];
        Ui.waitFor("a started screen", () -> {
            Ui.idleFor(20); // the download's messages reach the main thread a few milliseconds apart
            return (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        return next[0];
    }
}
