/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): a share; open()/share() record it in SHARED and answer the listener on the main looper (onStart, then onResult), the share board choosing the first platform it shows. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    /** Every share made, oldest first. */
    public static final List<ShareAction> SHARED = Collections.synchronizedList(new ArrayList<ShareAction>());

    public final List<BaseMediaObject> medias = new ArrayList<>();
    public String text;
    public List<SHARE_MEDIA> displayList = new ArrayList<>();
    public SHARE_MEDIA platform;
    public ShareBoardConfig boardConfig;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        ContextUtil.setContext(activity);
    }

    public ShareAction withMedia(BaseMediaObject media) {
        medias.add(media);
        return this;
    }

    public ShareAction withMedias(BaseMediaObject... media) {
        medias.addAll(Arrays.asList(media));
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = Arrays.asList(platforms);
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        open(null);
    }

    public void open(ShareBoardConfig config) {
        boardConfig = config;
        platform = displayList.isEmpty() ? null : displayList.get(0);
        share();
    }

    public void share() {
        SHARED.add(this);
        final SHARE_MEDIA p = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onStart(p);
                listener.onResult(p);
            }
        });
    }
}
