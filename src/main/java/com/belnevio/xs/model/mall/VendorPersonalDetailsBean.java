/*
 * Read-only vendor summary holding a name, an image, a float score, category names and a sales
 * count, all filled only by deserialization.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;
import java.util.List;

/**
 * 摊主个人页信息。
 */
public class VendorPersonalDetailsBean implements Serializable {
    private String stallName;
    private String imgUrl;
    /**
     * A float that reads 0 when absent; it widens to double without a cast when compared with
     * VendorListBean scores.
     */
    private float commentScore;
    private List<String> categoryNames;
    private int salesVolume;

    public String getStallName() {
        return stallName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public float getCommentScore() {
        return commentScore;
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public int getSalesVolume() {
        return salesVolume;
    }
}
