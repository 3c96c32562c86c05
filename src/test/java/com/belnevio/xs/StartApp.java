package com.belnevio.xs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belnevio.xs.shell.ShellJobsTest;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): boots the app from its launcher against the server stand-in, agrees
 * to the first-run consent dialog, lets the location be used, and shows the home tab with the
 * nearest store. Prints the visible texts and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Ui.follow(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.user_agreement_tv_2).performClick();
        ShellJobsTest.chooseNearestStore(main);
        Ui.waitFor("the home tab with its store", () -> Ui.shows(main, "东门店") && Ui.shows(main, "红烧牛肉面"));
        Ui.idleFor(500);
        System.out.println("Visible texts: " + Ui.texts(main));
        View root = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
