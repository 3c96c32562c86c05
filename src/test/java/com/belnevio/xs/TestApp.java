package com.belnevio.xs;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.utils.AMapLocationUtils;
import com.hwangjr.rxbus.RxBus;

import java.lang.reflect.Field;

import standin.server.StandInServer;

/**
 * The app as the manifest starts it, pointed at the server stand-in before XSApp.onCreate runs.
 * Robolectric makes a new application for every test in one class loader, so the singletons that
 * outlive an application (router, event bus, location) are reset first, as a new process would.
 */
public class TestApp extends XSApp {

    public static final StandInServer SERVER = new StandInServer().start();

    @Override
    public void onCreate() {
        Api.URL_BASE = SERVER.baseUrl();
        try {
            setStatic(ARouter.class, "hasInit", false);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            LogisticsCenter.suspend();
            setStatic(RxBus.class, "sBus", null);
            setStatic(AMapLocationUtils.class, "instance", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
