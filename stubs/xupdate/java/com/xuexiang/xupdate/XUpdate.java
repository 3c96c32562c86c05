/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): global update settings (request kind, common parameters, http service, failure listener). */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.LinkedHashMap;
import java.util.Map;

public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    Application context;
    boolean isGet;
    final Map<String, Object> params = new LinkedHashMap<>();
    IUpdateHttpService httpService;
    private OnUpdateFailureListener failureListener;
    /** The last check that ended without a prompt, kept for tests (the app's listener ignores it). */
    public volatile UpdateError lastError;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    /** The check runs on any network here: there is no network kind to tell apart. */
    public XUpdate isWifiOnly(boolean wifiOnly) {
        return this;
    }

    public XUpdate isGet(boolean isGet) {
        this.isGet = isGet;
        return this;
    }

    /** Automatic mode (download and install without asking) is not offered: the prompter always asks. */
    public XUpdate isAutoMode(boolean auto) {
        return this;
    }

    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    /** Installing is the host's part: see UpdateManager.startDownload. */
    public XUpdate supportSilentInstall(boolean silent) {
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    public void init(Application application) {
        context = application;
    }

    static void onUpdateError(UpdateError error) {
        INSTANCE.lastError = error;
        if (INSTANCE.failureListener != null) INSTANCE.failureListener.onFailure(error);
    }
}
