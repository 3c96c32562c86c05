package com.belnevio.xs;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.constants.WebUrlConstant;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.main.MealCategoryContract;
import com.belnevio.xs.contract.other.AliyunOssContract;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.utils.AMapLocationUtils;
import com.hwangjr.rxbus.RxBus;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Dispatcher;

import standin.server.StandInServer;

/**
 * The app as the manifest starts it, pointed at the server stand-in before XSApp.onCreate runs.
 * Robolectric makes a new application for every test in one class loader, so the singletons that
 * outlive an application (router, event bus, location, the category page's and group order's statics) are reset
 * first, as a new process would.
 */
public class TestApp extends XSApp implements TestLifecycleApplication {

    public static final StandInServer SERVER = new StandInServer().start();

    private static boolean ossRouted;

    /** For the tests that upload: the OSS buckets' domain (a setting of the app) reaches the server stand-in, as an HTTP proxy. */
    public static synchronized void routeOssHere() {
        if (ossRouted) {
            return;
        }
        ossRouted = true;
        AliyunOssContract.ossHost = "http://oss.standin.invalid/";
        ProxySelector direct = ProxySelector.getDefault();
        InetSocketAddress server = new InetSocketAddress("127.0.0.1", URI.create(SERVER.host()).getPort());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "oss.standin.invalid".equals(uri.getHost())
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, server)) : direct.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
    }

    @Override
    public void onCreate() {
        Api.URL_BASE = SERVER.baseUrl();
        WebUrlConstant.H5_HOST = URI.create(SERVER.host()).getHost(); // the stand-in serves the app's pages too
        forgetTheLastTestsRequests();
        try {
            setStatic(ARouter.class, "hasInit", false);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            LogisticsCenter.suspend();
            setStatic(RxBus.class, "sBus", null);
            setStatic(AMapLocationUtils.class, "instance", null);
            setStatic(MealCategoryContract.class, "sortType", 0);
            setStatic(MealCategoryContract.class, "sortAscending", true);
            setStatic(MealCategoryContract.class, "categoryList", null);
            setStatic(MealCategoryContract.class, "bannerList", null);
            MainActivity.setSpellOrderNo(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) { open.add(a); }
            public void onActivityDestroyed(Activity a) { open.remove(a); }
            public void onActivityStarted(Activity a) { started.add(a); }
            public void onActivityResumed(Activity a) { resumed.add(a); }
            public void onActivityPaused(Activity a) { resumed.remove(a); }
            public void onActivityStopped(Activity a) { started.remove(a); }
            public void onActivitySaveInstanceState(Activity a, Bundle state) { }
        });
    }

    /** The screens of this test that are not destroyed yet. */
    private final List<Activity> open = new ArrayList<>();
    private final List<Activity> started = new ArrayList<>(), resumed = new ArrayList<>();

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * The test's screens close as when the process goes, paused and stopped first as Android does (a timer bound to
     * the lifecycle ends at the pause or stop that matches where it began): their requests and timers end with them,
     * not in the next test.
     */
    @Override
    public void afterTest(Method method) {
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        for (Activity a : new ArrayList<>(open)) {
            try {
                if (resumed.contains(a)) host.callActivityOnPause(a);
                if (started.contains(a)) host.callActivityOnStop(a);
                host.callActivityOnDestroy(a);
            } catch (RuntimeException e) {
                open.remove(a); // a screen that can't close from where the test left it keeps its requests
            }
        }
    }

    /**
     * The last test's screens may still have requests on the way; their answers would reach this test's
     * main looper (and, asked without this test's login, send it to the login screen). They are let
     * finish, and what they posted back is dropped.
     */
    private static void forgetTheLastTestsRequests() {
        if (Api.getApiManager() == null) {
            return;
        }
        Dispatcher calls = Api.getApiManager().getApiHttp().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < deadline) {
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
