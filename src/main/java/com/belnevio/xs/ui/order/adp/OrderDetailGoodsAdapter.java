/*
 * Binds one ordered goods line to each row of an order detail list: picture, name, quantity, a
 * price string and a spec line. RecyclerBaseAdapter calls bindDataForView with each item, and the
 * row views come from the layout inflated in onCreateViewHolder. The code field, set from outside
 * through setCode, decides whether the spec line shows only the spec name or the spec name plus
 * taste. An item whose id is -3 shows its pay price directly instead of the price string built
 * from unit price and points.
 */
package com.belnevio.xs.ui.order.adp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.utils.URegex;

import java.util.List;

public class OrderDetailGoodsAdapter extends RecyclerBaseAdapter<OrderGoodsDetailBean.GoodsOrderItemListBean> {

    /**
     * Picks the spec line format in bindDataForView. A value of 1 shows the spec name only. Any
     * other value, including the default 0, adds the taste when one is present.
     */
    private int code;

    public void setCode(int code) {
        this.code = code;
    }

    public OrderDetailGoodsAdapter(@NonNull Context context, @NonNull List<OrderGoodsDetailBean.GoodsOrderItemListBean> datas) {
        super(context, datas);
    }

    @Override
    protected void bindDataForView(BaseHolder holder, OrderGoodsDetailBean.GoodsOrderItemListBean data, int position) {
        TTImageView iv_goods_pic = (TTImageView) holder.getView(R.id.iv_goods_pic);
        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name);
        TextView tv_goods_spec = (TextView) holder.getView(R.id.tv_goods_spec);
        TextView tv_goods_num = (TextView) holder.getView(R.id.tv_goods_num);
        AppCompatImageView iv_goods_pic_logo = (AppCompatImageView) holder.getView(R.id.iv_goods_pic_logo);
        AppCompatTextView tv_goods_price = (AppCompatTextView) holder.getView(R.id.tv_goods_price);
        // The logo is hidden first so that a null item leaves it hidden. It is shown again below
        // only when the item carries special info.
        iv_goods_pic_logo.setVisibility(View.GONE);
        if (data != null) {
            String itemUrl = data.getItemUrl();
            String goodsName = data.getOrderTitle();
            String shopStandard = data.getSpecName();
            String shopTaste = data.getTasteName();
            data.getPayPrice();
            int payIntegral = data.getPayIntegral();
            String price = data.getPrice();
            Double tastePrice = data.getTastePrice();
            int goodsNum = data.getNum();
            iv_goods_pic.setRoundCorners(5);
            ImageHelper.obtainImage(getContext(), itemUrl, iv_goods_pic);
            tv_goods_name.setText(StringUtils.isEmpty(goodsName) ? "" : goodsName);
            tv_goods_num.setText("x" + goodsNum);
            MealFoodStoreBean.SpecialInfoVoBean specialInfoVo = data.getSpecialInfoVo();

            // The price string is built from up to three parts: a yen amount when the unit price
            // is above zero, a plus sign when both money and points apply, and a points amount.
            // For example, price "12.5", taste price 1.5, 20 points and quantity 2 give ¥, then
            // the formatted 14.0, then "+10积分".
            StringBuffer buffer = new StringBuffer();

            if (URegex.convertDouble(price) > 0) {
                // tastePrice is a boxed Double that gets unboxed in this addition, so it must not
                // be null when the unit price is positive.
                buffer.append("¥" + URegex.resultIntegerForDouble(URegex.convertDouble(price)+tastePrice));

            }
            if (URegex.convertDouble(price) > 0 && payIntegral > 0) {
                buffer.append("+");

            }
            if (payIntegral > 0) {
                // The points are divided by the quantity with integer division to show points per
                // item. For example, 25 points over 2 items shows 12. A quantity of zero or less
                // shows the total unchanged.
                buffer.append((goodsNum > 0 ? (payIntegral / goodsNum) : payIntegral) + "积分");
            }
            data.getMealCardId();
            // Items with id -3 skip the built string entirely and show ¥ followed by the raw pay
            // price.
            if (data.getItemId()==-3){
                tv_goods_price.setText("¥"+data.getPayPrice());
                LogUtils.e("dev","嗨吃卡mealId=4");
            } else {
                tv_goods_price.setText(buffer.toString());
                LogUtils.e("dev","不是嗨吃卡");
            }

            // With code 1 the line shows the spec name or empty text. Otherwise a missing taste
            // shows the spec name alone, and a present taste shows "spec+taste".
            if (code == 1) {
                tv_goods_spec.setText(StringUtils.isEmpty(shopStandard) ? "" : shopStandard);
            } else {
                if (StringUtils.isEmpty(shopTaste)) {
                    tv_goods_spec.setText(shopStandard);
                } else {
                    tv_goods_spec.setText(shopStandard + "+" + shopTaste);
                }
            }
            iv_goods_pic_logo.setVisibility(specialInfoVo != null ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new BaseHolder(LayoutInflater.from(getContext()).inflate(R.layout.adp_order_detail_goods, parent, false));
    }
}
