/* Stand-in for the unserved library PictureSelector (com.github.LuckSiege.PictureSelector:picture_library): media kinds (0 all, 1 image, 2 video, 3 audio). */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }

    /**
     * The kind of a MIME type such as "image/jpeg"; unknown types count as images.
     */
    public static int isPictureType(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) return 2;
            if (pictureType.startsWith("audio")) return ofAudio();
        }
        return ofImage();
    }
}
