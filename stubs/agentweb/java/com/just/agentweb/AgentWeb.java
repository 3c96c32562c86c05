/* Stand-in for the unserved library AgentWeb (com.just.agentweb:agentweb): puts the given WebView (with a thin load-progress bar) into the parent, applies the given clients and settings, loads the URL and forwards lifecycle, back key and reload. */
package com.just.agentweb;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class AgentWeb {

    public enum SecurityType {
        STRICT_CHECK
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private int indicatorColor;
        private PermissionInterceptor permissionInterceptor;
        private WebViewClient webViewClient;
        private WebChromeClient webChromeClient;
        private WebView webView;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color) {
            indicatorColor = color;
            return this;
        }

        /**
         * The error page would be shown through AgentWeb's own WebViewClient; the caller sets its
         * own client on the WebView after go(), so the page stays the caller's business.
         */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            return this;
        }

        /** Links to other apps are never opened by this stand-in. */
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            permissionInterceptor = interceptor;
            return this;
        }

        public AgentBuilder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public AgentBuilder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

        /** No JavaScript interface is added by this stand-in, so there is nothing to check. */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }

    private final WebView webView;
    private final PermissionInterceptor permissionInterceptor;
    private final AbsAgentWebSettings settings = new AbsAgentWebSettings() {
        @Override
        protected void bindAgentWebSupport(AgentWeb agentWeb) {
        }
    };

    private AgentWeb(AgentBuilder b) {
        webView = b.webView != null ? b.webView : new WebView(b.activity);
        // The interceptor is only stored and handed back by getPermissionInterceptor; this stub
        // never calls it, whereas AgentWeb consults it before asking for permissions.
        permissionInterceptor = b.permissionInterceptor;
        settings.toSetting(webView);
        settings.bindAgentWebSupport(this);
        FrameLayout frame = new FrameLayout(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        final View indicator = new View(b.activity);
        indicator.setBackgroundColor(b.indicatorColor);
        indicator.setVisibility(View.GONE);
        int height = Math.round(2 * b.activity.getResources().getDisplayMetrics().density);
        frame.addView(indicator, new FrameLayout.LayoutParams(-1, height));
        b.parent.addView(frame, b.layoutParams);
        if (b.webViewClient != null) webView.setWebViewClient(b.webViewClient);
        // Of the caller's WebChromeClient, only onProgressChanged and onReceivedTitle are
        // forwarded here. AgentWeb delegates every WebChromeClient callback, so alerts, file
        // choosers and other callbacks never reach the caller in this stub.
        final WebChromeClient client = b.webChromeClient;
        // 进度条跟随加载进度，其余交给调用方的 WebChromeClient
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                indicator.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                indicator.setScaleX(newProgress / 100f);
                indicator.setPivotX(0);
                if (client != null) client.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (client != null) client.onReceivedTitle(view, title);
            }
        });
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
            }

            @Override
            public void onPause() {
                webView.onPause();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                ViewGroup parent = (ViewGroup) webView.getParent();
                if (parent != null) parent.removeView(webView);
                webView.destroy();
            }
        };
    }

    /** Back goes back in the page history while there is one. */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void reload() {
                webView.reload();
            }
        };
    }

    public IAgentWebSettings getAgentWebSettings() {
        return settings;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return permissionInterceptor;
    }
}
