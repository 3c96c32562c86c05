package com.belnevio.xs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnevio.xs.api.Api;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** What the tests do as a user would: wait for the screen, read its texts, tap. */
public final class Ui {

    private Ui() {
    }

    /** Runs the main looper until the condition holds; requests answer on other threads. Bounded. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                // a frame's worth of time, so views laid out on the next frame get there
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                Thread.sleep(5);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /**
     * Waits until the app has had no request on the way for a moment (real time), so the answers
     * of what it asked have all reached the screen, as a user sees a page that has finished loading.
     */
    public static void waitForAnswers(String what) {
        okhttp3.Dispatcher calls = Api.getApiManager().getApiHttp().getOkHttpClient().dispatcher();
        long[] quietSince = {0};
        waitFor(what, () -> {
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                quietSince[0] = 0;
                return false;
            }
            if (quietSince[0] == 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] >= 200;
        });
    }

    /** Lets delayed work on the main looper run (toasts, countdowns, posted navigation). */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The texts of every shown TextView under the view, in screen order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start the next screen, checks which one it is, and opens it. */
    public static <T extends Activity> T follow(Class<T> type) {
        return followController(type).get();
    }

    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> followController(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor("a started " + type.getSimpleName(), () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but " + started[0] + " started");
        }
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /** The shown dialog fragment of that type in the activity, with its content laid out, or null. */
    public static <T extends android.support.v4.app.DialogFragment> T dialog(
            android.support.v4.app.FragmentActivity activity, Class<T> type) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((T) f).getDialog() != null && ((T) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Selects a bottom tab as a tap would, and lets the fragment switch happen. */
    public static void selectTab(Activity activity, int menuId) {
        ((android.support.design.widget.BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(menuId);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
