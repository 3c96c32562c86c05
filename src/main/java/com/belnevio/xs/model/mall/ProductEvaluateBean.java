/*
 * Read-only page of reviews: two int totals that read 0 when absent, and a list of
 * ProductEvaluateDataBean entries that stays null unless filled.
 */
package com.belnevio.xs.model.mall;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价分页结果。totalPage 在界面上作为好评率（百分数）显示。
 */
public class ProductEvaluateBean implements Serializable {
    private int totalPage;
    private int totalCount;
    private List<ProductEvaluateDataBean> data;

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<ProductEvaluateDataBean> getData() {
        return data;
    }
}
