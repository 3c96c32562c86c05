/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): one update check (checker -> app's http service -> app's parser -> app's prompter) and its download. */
package com.xuexiang.xupdate;

import android.content.Context;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.LinkedHashMap;

public class UpdateManager implements IUpdateProxy {

    public static class Builder {
        private final Context context;
        private String updateUrl;
        private boolean isGet = XUpdate.get().isGet;
        private IUpdateChecker checker = new DefaultUpdateChecker();
        /**
         * No default parser or prompter here, unlike XUpdate, which falls back to its own; both
         * must be set before update().
         */
        private IUpdateParser parser;
        private IUpdatePrompter prompter;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        public Builder isGet(boolean isGet) {
            this.isGet = isGet;
            return this;
        }

        public Builder updateChecker(IUpdateChecker checker) {
            this.checker = checker;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updatePrompter(IUpdatePrompter prompter) {
            this.prompter = prompter;
            return this;
        }

        /** The download always goes on while the prompt is closed. */
        public Builder supportBackgroundUpdate(boolean background) {
            return this;
        }

        public void update() {
            UpdateManager manager = new UpdateManager(this);
            checker.checkVersion(isGet, updateUrl, new LinkedHashMap<>(XUpdate.get().params), manager);
        }
    }

    private final Builder builder;

    private UpdateManager(Builder builder) {
        this.builder = builder;
    }

    @Override
    public IUpdateHttpService getIUpdateHttpService() {
        return XUpdate.get().httpService;
    }

    @Override
    public void onVersionResult(String json) {
        UpdateEntity entity;
        try {
            // An unset parser throws here, and the check ends as a CHECK_PARSE error.
            entity = builder.parser.parseJson(json);
        } catch (Exception e) {
            onUpdateError(new UpdateError(UpdateError.CHECK_PARSE, e.getMessage()));
            return;
        }
        if (entity != null && entity.isHasUpdate()) {
            // The prompter always gets a blank PromptEntity, unlike XUpdate, which passes the
            // prompt settings made on its Builder.
            builder.prompter.showPrompt(entity, this, new PromptEntity());
        } else {
            onUpdateError(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "no new version"));
        }
    }

    @Override
    public void onUpdateError(UpdateError error) {
        XUpdate.onUpdateError(error);
    }

    /**
     * Downloads through the app's http service into the cache's xupdate folder. When the listener
     * answers true the library would install the file; installing is the host's part and is not
     * done here.
     */
    @Override
    public void startDownload(UpdateEntity entity, final OnFileDownloadListener listener) {
        String url = entity.getDownloadUrl();
        Context context = XUpdate.get().context != null ? XUpdate.get().context : builder.context;
        File dir = new File(context.getCacheDir(), "xupdate");
        dir.mkdirs();
        getIUpdateHttpService().download(url, dir.getPath(), url.substring(url.lastIndexOf('/') + 1),
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        listener.onProgress(progress, total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.onCompleted(file);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        listener.onError(throwable);
                    }
                });
    }
}
