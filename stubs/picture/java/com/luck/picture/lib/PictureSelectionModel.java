/* Stand-in for the unserved library PictureSelector (com.github.LuckSiege.PictureSelector:picture_library): picker options; forResult answers the caller's onActivityResult with the picked files. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.net.URLConnection;
import java.util.ArrayList;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final boolean camera;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector, boolean camera) {
        this.selector = selector;
        this.camera = camera;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    // The options below shape the picker's own screens (crop, preview, sound), which this host
    // does not show.
    public PictureSelectionModel cropCompressQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean on) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean on) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean on) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean on) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean on) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean on) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    /**
     * Picks from PictureSelector.pickedFiles (one for the camera or single mode, at most
     * maxSelectNum otherwise) and hands the result to the activity's onActivityResult on the main
     * looper, as the system does when a picker activity finishes.
     */
    public void forResult(final int requestCode) {
        int max = camera || selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : PictureSelector.pickedFiles) {
            if (picked.size() >= max) break;
            String type = URLConnection.guessContentTypeFromName(path);
            if (type == null) type = "image/jpeg";
            // Duration is always 0 here, even for video and audio, whereas the library reads each
            // item's length from the media store; so DateUtils.timeParse on these items gives
            // "00:00".
            LocalMedia media = new LocalMedia(path, 0, PictureMimeType.isPictureType(type), type);
            if (compress) {
                // 不另行压缩，压缩路径即原文件
                media.setCompressed(true);
                media.setCompressPath(path);
            }
            picked.add(media);
        }
        final int resultCode = picked.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        final Intent data = picked.isEmpty() ? null
                : new Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        final Activity activity = selector.activity;
        // The result arrives on a later main-loop turn while the calling activity stays resumed.
        // With the library, forResult starts the picker activity, so onActivityResult comes after
        // the caller's onPause and before its next onResume.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) return;
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, requestCode, resultCode, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}
