/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): checks through the app's http service (GET or POST) and hands the answer to the update proxy. */
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.util.Map;

public class DefaultUpdateChecker implements IUpdateChecker {

    @Override
    public void checkVersion(boolean isGet, String url, Map<String, Object> params, final IUpdateProxy updateProxy) {
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                updateProxy.onVersionResult(result);
            }

            @Override
            public void onError(Throwable error) {
                updateProxy.onUpdateError(new UpdateError(UpdateError.CHECK_NET_REQUEST, error.getMessage()));
            }
        };
        if (isGet) {
            updateProxy.getIUpdateHttpService().asyncGet(url, params, callback);
        } else {
            updateProxy.getIUpdateHttpService().asyncPost(url, params, callback);
        }
    }
}
