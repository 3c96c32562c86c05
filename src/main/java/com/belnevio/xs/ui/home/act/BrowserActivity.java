/*
 * Shows a web page inside AgentWeb on a BridgeWebView, taking the start URL and a fallback title
 * from the route extras. obtainData builds the view, loads the URL, registers the JavaScript
 * bridge handlers and extends the user agent. The lifecycle overrides pass pause, resume, destroy
 * and key events to AgentWeb. Page scripts can ask for the token, the user info or the store id,
 * can open native detail or login screens, and can start a share. The token and user-info
 * callbacks are kept so that a LOGIN_SUCCESS bus event can push fresh values to the page, and an
 * even_close_page event finishes the activity.
 */
package com.belnevio.xs.ui.home.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.download.library.ResourceRequest;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebListenerManager;
import com.kingja.loadsir.callback.Callback;
import com.cydavo.umeng.BaseShareUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.constants.WebUrlConstant;
import com.belnevio.xs.model.main.H5ModelBean;
import com.belnevio.xs.model.main.WebShareBean;
import com.belnevio.xs.ui.home.lisenter.DefaultDownloadImpl;
import com.belnevio.xs.utils.UserUtil;

@Route(path = "/home/home_brower")
public class BrowserActivity extends BaseTopActivity {

    /**
     * The ARouter injector fills this from the "url" extra. trimUrl expects it to be non-null, so
     * the route must supply it.
     */
    @Autowired(name = "url")
    public String url;

    /**
     * Filled from the "title" extra and shown only when the page reports an empty title.
     */
    @Autowired(name = "title")
    public String title;

    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Created in obtainData. isOwnPage and the handler registration read it, so bridge calls can
     * only arrive after that method has run.
     */
    private BridgeWebView bridgeWebView;

    /**
     * Answers getUserToken with the current token only while a page from the app's own host is
     * shown. It keeps the callback so onLoginSuccess can send a new token later. For any other
     * host the script gets no reply at all.
     */
    public BridgeHandler mH5GetUserToken = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (isOwnPage()) {
                function.onCallBack(UserUtil.getUserToken());
                tokenCallback = function;
            }
        }
    };

    /**
     * Replies with the STORE_ID value from the default shared preferences for any page, without
     * the host check that the token and user-info handlers use.
     */
    public BridgeHandler mH5GetStoreId = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            function.onCallBack(SPUtils.getInstance().getString("STORE_ID"));
        }
    };

    /**
     * Follows the token handler's pattern. The user info is sent as JSON, and the callback kept,
     * only when the page is on the app's own host and a user with user info exists. Otherwise
     * nothing is sent and any earlier callback stays.
     */
    public BridgeHandler mH5GetUserinfo = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            if (isOwnPage() && UserUtil.getUser() != null && UserUtil.getUser().getUserInfo() != null) {
                function.onCallBack(gson.toJson(UserUtil.getUser().getUserInfo()));
                userInfoCallback = function;
            }
        }
    };
    /**
     * Each holds the last callback from an own-host page and is never cleared, so every later
     * LOGIN_SUCCESS event replies through it again.
     */
    private CallBackFunction tokenCallback;
    private CallBackFunction userInfoCallback;

    /** Whether the page now shown comes from the app's own H5 host. */
    private boolean isOwnPage() {
        // The host must match exactly, so a subdomain or any other host fails. A null current URL
        // becomes the text "null", which parses with no host, so the check returns false.
        return WebUrlConstant.H5_HOST.equals(Uri.parse(String.valueOf(bridgeWebView.getUrl())).getHost());
    }

    /**
     * Runs on the main thread for each LOGIN_SUCCESS bus event and ignores an empty payload. Each
     * stored callback gets the current value. User info is sent only if both the user and its info
     * are present.
     */
    @Subscribe(tags = {@Tag("LOGIN_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void onLoginSuccess(String v) {
        if (!StringUtils.isEmpty(v)) {
            if (userInfoCallback != null && UserUtil.getUser() != null && UserUtil.getUser().getUserInfo() != null) {
                String json = gson.toJson(UserUtil.getUser().getUserInfo());
                userInfoCallback.onCallBack(json);
            }
            if (tokenCallback != null) {
                String token = UserUtil.getUserToken();
                tokenCallback.onCallBack(token);
            }
        }
    }

    /**
     * Any non-empty payload on the even_close_page tag closes this page.
     */
    @Subscribe(tags = {@Tag("even_close_page")}, thread = EventThread.MAIN_THREAD)
    public void closePage(String v) {
        if (!StringUtils.isEmpty(v)) {
            finish();
        }
    }

    /**
     * Set in obtainData. The lifecycle overrides check it for null because they can run before it
     * exists.
     */
    private AgentWeb agentWeb;

    /**
     * Created at the start of obtainData, so no handler that parses JSON may run before that.
     */
    private Gson gson;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    /**
     * 自定义下载器的WebView设置
     */
    public IAgentWebSettings getSettings() {
        // The setDownloader override reads mAgentWeb. It therefore depends on bindAgentWebSupport
        // having stored the instance first; otherwise the permission interceptor lookup hits a
        // null.
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // Replaces the incoming downloadListener with a DefaultDownloadImpl that shares
                // AgentWeb's permission interceptor.
                return super.setDownloader(webView,
                        new DefaultDownloadImpl(BrowserActivity.this, webView, mAgentWeb.getPermissionInterceptor()) {
                            @Override
                            protected ResourceRequest createResourceRequest(String url) {
                                // Each download request enables quick progress and the indicator,
                                // retries up to 5 times and passes 100000 as the block max time.
                                return DownloadImpl.getInstance().with(BrowserActivity.this.getContextActivity()).url(url)
                                        .quickProgress()
                                        .addHeader("", "")
                                        .setEnableIndicator(true)
                                        .autoOpenIgnoreMD5()
                                        .setRetry(5)
                                        .setBlockMaxTime(100000L);
                            }

                            @Override
                            protected void taskEnqueue(ResourceRequest resourceRequest) {
                                // Every listener override only calls through to the adapter, so
                                // start, progress and result keep the library's default behaviour.
                                resourceRequest.enqueue(new DownloadListenerAdapter() {
                                    @Override
                                    @DownloadingListener.MainThread
                                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                                        super.onProgress(url, downloaded, length, usedTime);
                                    }

                                    @Override
                                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                                        return super.onResult(throwable, path, url, extra);
                                    }

                                    @Override
                                    public void onStart(String url, String userAgent, String contentDisposition,
                                                        String mimetype, long contentLength, Extra extra) {
                                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
                                    }
                                });
                            }
                        });
            }
        };
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titlebar);
        // The load-state layer wraps llContent. Tapping its retry view reloads the current page
        // through reloadPage.
        setLoadService(llContent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                reloadPage();
            }
        }, XSApp.getInstance().getLoadConverter());
        // Shows the state that code 4 selects in the app's load converter. onPageStarted shows the
        // same state again for each new page load.
        showLoadWithConvertor(4);
    }

    @Override
    public void obtainData() {
        // gson must exist before any bridge handler parses JSON, and trimUrl must run before
        // go(url) uses the URL.
        gson = new Gson();
        trimUrl();
        // The view is created here and passed to AgentWeb through setWebView, so the handlers
        // registered below sit on the same view that loads the page.
        bridgeWebView = new BridgeWebView(getContextActivity());

        // BridgeWebViewClient sends bridge messages to the registered handlers. Its overrides add
        // only the load state when a page starts.
        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadWithConvertor(4);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        };
        // The parent holds the web view at full width and height (-1 is MATCH_PARENT). Links meant
        // for other apps are not opened, and a main-frame error replaces the page with
        // layout_error.
        agentWeb = AgentWeb.with(this).setAgentWebParent(llContent, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator(getResources().getColor(R.color.colorAccent))
                .setMainFrameErrorView(R.layout.layout_error, R.id.errorView)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .setPermissionInterceptor(mPermissionInterceptor)
                .setWebViewClient(bridgeWebViewClient)
                .setWebChromeClient(webChromeClient)
                .setWebView(bridgeWebView)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .createAgentWeb()
                .ready()
                .go(url);
        LogUtils.e("url = " + url);
        // Sets the bridge client on the view again after AgentWeb has been built, so the view ends
        // up with this client.
        bridgeWebView.setWebViewClient(bridgeWebViewClient);
        // Each handler name must match the name that page scripts call. Each name maps to one
        // handler field in this class.
        bridgeWebView.registerHandler("webShareMiniProgram", shareHandler);
        bridgeWebView.registerHandler("startUserLogin", loginHandler);
        bridgeWebView.registerHandler("goGoodsDetails", goodsDetailHandler);
        bridgeWebView.registerHandler("foodDetail", foodDetailHandler);
        bridgeWebView.registerHandler("getUserInfo", mH5GetUserinfo);
        bridgeWebView.registerHandler("getUserToken", mH5GetUserToken);
        bridgeWebView.registerHandler("getStoreId", mH5GetStoreId);
        // Must run after createAgentWeb because it reads the settings of agentWeb.
        appendUserAgent();
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Returns false for every request, so this interceptor blocks no permission request and
     * AgentWeb continues with its own handling.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after the activity's own teardown. agentWeb is null if obtainData never ran.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb sees the key first, so Back can step back through web history. Only keys that
        // AgentWeb does not handle reach the default handling.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Pauses the web view before the activity's own pause. onResume follows the same order.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();

    }

    private void appendUserAgent() {
        IAgentWebSettings settings = agentWeb.getAgentWebSettings();
        String agent = settings.getWebSettings().getUserAgentString();
        LogUtils.e("userAgentString = " + agent);
        // The suffix is appended with no separator, so it joins the last token of the default user
        // agent string. Servers that look for it need a substring match.
        settings.getWebSettings().setUserAgentString(agent + "tsxs Android v1.0");
        LogUtils.e("userAgentString = " + settings.getWebSettings().getUserAgentString());
    }

    /**
     * Parses the JSON payload and opens a food or goods screen. The callback is never answered.
     */
    private BridgeHandler foodDetailHandler = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            openItemDetail(data);
        }
    };

    private BridgeHandler goodsDetailHandler = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            // Expects JSON that maps to H5ModelBean. It opens the mall detail route with the
            // item's id as KEY and close_page set to "close", and sends no reply to the page.
            ARouter.getInstance().build("/mall/mall_detail").withInt("KEY", gson.fromJson(data, H5ModelBean.class).getId())
                    .withString("close_page", "close").navigation();
        }
    };

    private BridgeHandler shareHandler = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            // Answers the callback with an empty string right after starting the share, without
            // waiting for the share result.
            LogUtils.e("shareFormWeb handler data = " + data);
            shareWebPage(data);
            function.onCallBack("");
        }
    };

    private CallBackFunction loginCallback;
    private BridgeHandler loginHandler = new BridgeHandler() {
        @Override
        public void handler(String data, CallBackFunction function) {
            // Stores the callback, passes the current URL as KEY to the login route, then finishes
            // this activity, so the page does not stay open while the user logs in.
            loginCallback = function;
            ARouter.getInstance().build("/login/login_path").withString("KEY", url).navigation();
            finish();
        }
    };

    private void openItemDetail(String data) {
        // Null or empty data does nothing.
        if (StringUtils.isEmpty(data)) {
            return;
        }
        H5ModelBean hModel = gson.fromJson(data, H5ModelBean.class);
        if (hModel != null) {
            // "FOOD" opens the meal detail route. "GOODS" opens the mall detail route the same way
            // goodsDetailHandler does. Any other item type is ignored.
            switch (hModel.getItemType()) {
                case "FOOD":
                    ARouter.getInstance().build("/home/meal_detail_path").withInt("KEY", hModel.getId()).navigation();
                    break;
                case "GOODS":
                    ARouter.getInstance().build("/mall/mall_detail").withInt("KEY", hModel.getId())
                            .withString("close_page", "close").navigation();
                    break;
                default:
                    break;
            }
        }

    }

    //分享H5页面
    private void shareWebPage(String data) {
        // Empty data does nothing. Otherwise the JSON must map to WebShareBean.
        if (StringUtils.isEmpty(data)) {
            return;
        }
        WebShareBean webShareBean = gson.fromJson(data, WebShareBean.class);
        String imagePath = webShareBean.getImagePath();
        String title = webShareBean.getTitle();
        String webpageUrl = webShareBean.getWebpageUrl();
        // Passes the page URL twice, together with the title, the image path, the app name and the
        // "MINI_PROGRAM_ORIGINAL_ID" value. A toast appears only on a successful result; start,
        // error and cancel do nothing.
        BaseShareUtil.shareMINApp(this, webpageUrl, title, imagePath,
                getString(R.string.app_name), webpageUrl, "MINI_PROGRAM_ORIGINAL_ID", new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showToast(getString(R.string.share_success));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }


    /**
     * loadsir重新加载
     */
    private void reloadPage() {
        // Does nothing until obtainData has created agentWeb.
        if (agentWeb != null) {
            agentWeb.getUrlLoader().reload();
        }
    }

    /**
     * 截掉url的空格
     */
    private void trimUrl() {
        // Throws NullPointerException if the "url" extra was missing. Otherwise it strips leading
        // and trailing whitespace before go(url) uses the address.
        url = url.trim();
    }


    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String s) {
            super.onReceivedTitle(view, s);
            // The page's own title takes priority. A null or empty title falls back to the title
            // extra from the route.
            if (titlebar != null) {
                if (!StringUtils.isEmpty(s)) {
                    titlebar.getCenterTextView().setText(s);
                } else {
                    titlebar.getCenterTextView().setText(title);
                }
            }
        }
    };

}
