package com.belnevio.xs.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.belnevio.xs.R;
import com.belnevio.xs.Ui;
import com.belnevio.xs.dialog.ChooseOtherStoresDialog;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.home.act.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What the home-area tests do as a user: start the app, pick a store, log in, tap rows and texts, pull lists. */
final class Home {
    private Home() {
    }

    /** Starts the app, agrees to the consent dialog and lets the location be used, at this point. */
    static MainActivity start(double lat, double lng) {
        AMapLocationClient.latitude = lat;
        AMapLocationClient.longitude = lng;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = Ui.follow(MainActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.user_agreement_tv_2).performClick();
        return main;
    }

    /** Starts at Dongmen (the location's default fix) and takes the store at this row of the chooser (0 nearest). */
    static MainActivity atStore(int row, String dish) {
        MainActivity main = start(22.5456, 114.1197);
        Ui.waitFor("the store chooser", () -> chooser(main) != null && rows(chooser(main)).getChildCount() > 1);
        ChooseOtherStoresDialog d = chooser(main);
        tapRow(rows(d), row);
        d.getDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.waitFor("the home tab with " + dish, () -> Ui.shows(main, dish));
        return main;
    }

    static ChooseOtherStoresDialog chooser(MainActivity main) {
        return Ui.dialog(main, ChooseOtherStoresDialog.class);
    }

    static RecyclerView rows(ChooseOtherStoresDialog d) {
        return d.getDialog().findViewById(R.id.recyclerView);
    }

    static void tapRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        Ui.waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (row.hasOnClickListeners() ? row : clickable(row)).performClick();
        Ui.idleFor(10);
    }

    /** Taps the shown text (the nearest parent that listens for clicks); waits for it first. */
    static void tapText(Activity activity, String text) {
        tapText(activity, text, 0);
    }

    /** Taps the nth (from 0) shown TextView with this text. */
    static void tapText(Activity activity, String text, int nth) {
        Ui.idleFor(1000);
        List<View> found = new ArrayList<>();
        Ui.waitFor("the text " + text, () -> {
            found.clear();
            find(activity.getWindow().getDecorView(), text, found);
            return found.size() > nth;
        });
        View v = found.get(nth);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Ui.idleFor(10);
    }

    /** The first shown TextView (not an input box) under root with this text, or null. */
    static View find(View root, String text) {
        List<View> found = new ArrayList<>();
        find(root, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static void find(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    /** The first view under root, depth first, that listens for clicks. */
    static View clickable(View root) {
        if (root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = clickable(((ViewGroup) root).getChildAt(i));
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A finger drag on the view: down (dy > 0) pulls to refresh, up loads more. */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = dy > 0 ? 10 : 600;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, y + dy, 0));
        Ui.idleFor(10);
    }
}
