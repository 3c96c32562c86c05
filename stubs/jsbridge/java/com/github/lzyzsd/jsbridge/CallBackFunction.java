/* Stand-in for the unserved library JsBridge (com.github.lzyzsd:jsbridge): answers the page that called a handler. */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
