/*
 * Read-only set of three share strings (image path, title, page URL), each null until a
 * deserializer fills it; nothing here validates them.
 */
package com.belnevio.xs.model.main;

import java.io.Serializable;

/**
 * H5 页面发起小程序分享时传来的参数。
 */
public class WebShareBean implements Serializable {
    private String imagePath;
    private String title;
    private String webpageUrl;

    public String getImagePath() {
        return imagePath;
    }

    public String getTitle() {
        return title;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }
}
