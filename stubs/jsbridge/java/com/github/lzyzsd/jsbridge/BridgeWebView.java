/* Stand-in for the unserved library JsBridge (com.github.lzyzsd:jsbridge): a WebView that keeps the handlers registered by name and runs one when the page calls WebViewJavascriptBridge.callHandler(name, data, callback). */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** Defines window.WebViewJavascriptBridge on the page; see BridgeWebViewClient. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;var cbs={},n=0;"
            + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var id='cb'+(++n);if(cb)cbs[id]=cb;"
            + "BridgeNative.send(name,data==null?'':(typeof data==='string'?data:JSON.stringify(data)),id);},"
            + "registerHandler:function(){},init:function(){},"
            + "_answer:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void send(final String name, final String data, final String callbackId) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchHandler(name, data, new CallBackFunction() {
                            @Override
                            public void onCallBack(String answer) {
                                evaluateJavascript("WebViewJavascriptBridge._answer(" + JSONObject.quote(callbackId)
                                        + "," + JSONObject.quote(answer == null ? "" : answer) + ")", null);
                            }
                        });
                    }
                });
            }
        }, "BridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        if (handler != null) handlers.put(name, handler);
    }

    /**
     * Runs the handler registered under name, as a call from the page does (on the main thread).
     * Returns false when no handler has that name.
     */
    public boolean dispatchHandler(String name, String data, CallBackFunction function) {
        BridgeHandler handler = handlers.get(name);
        if (handler == null) return false;
        handler.handler(data, function);
        return true;
    }
}
