/*
 * Cart line whose four fields are all set by the constructor; afterwards only num can change,
 * through setNum, while the ids stay fixed.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;

/**
 * 商城购物车中的一行：id 为购物车行 id，specId 为规格（SKU）id。
 */
public class SkuSoppingItemBean implements Serializable {
    private String id;
    private String goodsId;
    private String specId;
    private int num;

    /**
     * Any of the String ids may be null; SkuItemBean passes null for both goodsId and specId.
     */
    public SkuSoppingItemBean(String id, String goodsId, String specId, int num) {
        this.id = id;
        this.goodsId = goodsId;
        this.specId = specId;
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getSpecId() {
        return specId;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
