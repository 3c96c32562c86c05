package com.belnevio.xs.model.mall;

/**
 * 下单的规格：id 为 SKU id，num 为数量。作为请求体的 skuList 项序列化为 {"id","num"}（goodsId、specId 为空不输出）。
 * 继承 SkuSoppingItemBean，购物车结算时两者放在同一列表中传给确认订单页。
 */
public class SkuItemBean extends SkuSoppingItemBean {

    public SkuItemBean(String id, int num) {
        super(id, null, null, num);
    }
}
