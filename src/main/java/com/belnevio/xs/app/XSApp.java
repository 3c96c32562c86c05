/*
 * Runs process-wide startup in onCreate. It publishes the instance for getInstance, initializes
 * helper libraries, routing and networking in order, and registers the loading, empty and error
 * page callbacks with LoadSir. It then sets up swipe-back, dialogs, downloads and update checks.
 * SDKs that need the user's consent start through initSdk, either at the end of onCreate when a
 * stored flag shows earlier consent or whenever a caller invokes it later, and mSdkInitialized
 * keeps them from starting twice.
 */
package com.belnevio.xs.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.filedownloader.FileDownloader;
import com.belnevio.core.http.ApiClient;
import com.belnevio.core.http.ApiTokenCallback;
import com.belnevio.core.utils.MultiLanguageUtil;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.AppUpdateUtil;
import com.belnevio.xs.utils.UMengUtil;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;
import com.belnevio.xs.widgets.LoadCallback.EmptyViewCallback;
import com.belnevio.xs.widgets.LoadCallback.ErrorViewCallback;
import com.belnevio.xs.widgets.LoadCallback.LoadingViewCallback;

import java.util.Arrays;
import java.util.HashSet;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;
import okhttp3.Request;

/**
 * Application：初始化工具库、路由、网络、加载页、对话框、下载与版本更新；
 * 用户同意协议后（本次或以前）再初始化友盟推送与分享。
 */
public class XSApp extends Application {

    /**
     * 请求头里携带登录 token 的字段名
     */
    public static final String HEADER_TOKEN = "token";

    /**
     * 生成的路由根、服务提供者类（本应由 arouter-register 构建插件注册）
     */
    private static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi"};

    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    private static XSApp instance;

    private boolean mSdkInitialized;

    /**
     * LoadSir 状态：1 加载中，2 空，3 错误，其余为内容
     */
    private final Convertor<Integer> mLoadConverter = new Convertor<Integer>() {
        // Example: map(2) returns EmptyViewCallback, while 0, 4 or any other number falls to
        // SuccessCallback, which shows the real content. The switch unboxes the Integer, so a null
        // type throws NullPointerException.
        @Override
        public Class<? extends Callback> map(Integer type) {
            switch (type) {
                case 1:
                    return LoadingViewCallback.class;
                case 2:
                    return EmptyViewCallback.class;
                case 3:
                    return ErrorViewCallback.class;
                default:
                    return SuccessCallback.class;
            }
        }
    };

    public static XSApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every initializer so code they reach can already use getInstance.
        instance = this;
        // Utils.init comes first because the blankj helpers used later, such as SPUtils at the end
        // of this method, take the application from it.
        Utils.init(this);
        MultiLanguageUtil.init(this);
        initRouter();
        initApi();
        // mLoadConverter returns only these three classes or SuccessCallback.
        LoadSir.beginBuilder()
                .addCallback(new LoadingViewCallback())
                .addCallback(new EmptyViewCallback())
                .addCallback(new ErrorViewCallback())
                .commit();
        BGASwipeBackHelper.init(this, null);
        DialogUtils.init();
        FileDownloader.setup(this);
        AppUpdateUtil.initXUpdate();
        // 以前已同意用户协议（UserAgreementDialog 记下的标志）
        if (SPUtils.getInstance().getInt("ONE_START_SHOW_DIALOG") == 1) {
            initSdk();
        }
    }

    /**
     * arouter-api 1.4.0 finds the route classes either through code the build plugin writes or by
     * scanning the APK's dex files; neither exists in this build. ARouter also loads the route
     * class names from its own cache when the app version is unchanged, so the names and the
     * current version are written there first and init loads them without scanning.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // commit writes synchronously, so the cache is complete when ARouter.init reads it
            // just below.
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_CLASSES)))
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info the cache is not written, and ARouter.init still runs.
            e.printStackTrace();
        }
        ARouter.init(this);
    }

    /**
     * 网络：请求带上登录 token；服务器要求重新登录时打开登录页。服务器地址取 {@link Api#URL_BASE}。
     */
    private void initApi() {
        ApiTokenCallback tokenCallback = new ApiTokenCallback() {
            @Override
            public Request addHead(Request request) {
                // An empty or null token sends the request unchanged. With token abc the request
                // gets the header token: abc, replacing any earlier header of that name.
                String token = UserUtil.getUserToken();
                if (StringUtils.isEmpty(token)) {
                    return request;
                }
                return request.newBuilder().header(HEADER_TOKEN, token).build();
            }

            @Override
            public void toLogin() {
                // Opens the login page by its route path when the server asks the user to sign in
                // again.
                ARouterUtils.navigation("/login/login_path");
            }
        };
        // ApiManager keeps its first client for the whole process, so a later application
        // instance in the same process gets a client for the current URL_BASE.
        if (Api.getApiManager() != null) {
            Api.getApiManager().setApiHttp(new ApiClient(Api.URL_BASE, ApiClient.DEFAULT_TIME_OUT, tokenCallback, false));
        }
        Api.init(tokenCallback);
    }

    public Convertor getLoadConverter() {
        return mLoadConverter;
    }

    /**
     * 需用户同意协议后才能启动的 SDK（友盟推送、分享）。可重复调用，只初始化一次。
     */
    public void initSdk() {
        if (mSdkInitialized) {
            return;
        }
        // The flag is set before the SDK call, so repeated calls, from onCreate and from any later
        // caller, start the SDKs only once.
        mSdkInitialized = true;
        UMengUtil.getInstance().init();
    }
}
