/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): asks the server for the newest version. */
package com.xuexiang.xupdate.proxy;

import java.util.Map;

public interface IUpdateChecker {
    void checkVersion(boolean isGet, String url, Map<String, Object> params, IUpdateProxy updateProxy);
}
