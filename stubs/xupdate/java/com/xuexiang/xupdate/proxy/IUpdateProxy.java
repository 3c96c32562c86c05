/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): what a checker and a prompter work with during one update. */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public interface IUpdateProxy {
    IUpdateHttpService getIUpdateHttpService();

    /** The server's version answer: parsed, then prompted when there is an update. */
    void onVersionResult(String json);

    void onUpdateError(UpdateError error);

    void startDownload(UpdateEntity entity, OnFileDownloadListener listener);
}
