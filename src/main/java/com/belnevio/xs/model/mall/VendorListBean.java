/*
 * Read-only vendor entry with the same fields as VendorToRecommendBean.DataBean except the
 * special-food block; all of them are filled only by deserialization.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索结果中的摊主，id 为摊位 id。
 */
public class VendorListBean implements Serializable {
    private int id;
    private int storeId;
    private String imgUrl;
    private String stallName;
    /**
     * A double here but a float in VendorPersonalDetailsBean, so moving a score from this class to
     * that one needs a narrowing cast.
     */
    private double commentScore;
    private int salesVolume;
    /**
     * Null unless filled; an empty list means the vendor has no categories.
     */
    private List<String> categoryNames;
    private String businessPhilosophy;

    public int getId() {
        return id;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getStallName() {
        return stallName;
    }

    public double getCommentScore() {
        return commentScore;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public String getBusinessPhilosophy() {
        return businessPhilosophy;
    }
}
