/*
 * Read-only wrapper for one image URL string, null until filled.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;

/**
 * 评价图片。
 */
public class ImagesBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
