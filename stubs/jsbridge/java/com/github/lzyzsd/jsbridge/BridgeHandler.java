/* Stand-in for the unserved library JsBridge (com.github.lzyzsd:jsbridge): native code a page can call by name. */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
