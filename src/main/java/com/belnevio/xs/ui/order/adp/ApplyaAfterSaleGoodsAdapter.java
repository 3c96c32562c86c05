/*
 * Lists the goods of an order for an after-sale request and tracks which lines the user has
 * picked, by id as a string. The select-all call, each row's tap handler and getSelectMealList all
 * read or change one shared list. Lines whose itemId is -3 can never be picked: select-all skips
 * them, and their rows show a fixed icon and ignore taps. When code is 1 the check boxes are
 * hidden and taps do nothing. After each change of the selection, the listener receives the list
 * and the whole list is redrawn.
 */
package com.belnevio.xs.ui.order.adp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ApplyaAfterSaleGoodsAdapter extends RecyclerBaseAdapter<OrderGoodsDetailBean.GoodsOrderItemListBean> {
    private OnItemSelectListener selectListener;
    /**
     * Ids are stored as strings (getId() + ""), and a contains check before each add keeps out
     * duplicates. The same instance is handed to the listener and returned by getSelectMealList,
     * so callers see later changes.
     */
    private List<String> selectMealList = new ArrayList<>();
    /**
     * 1 means select all; any other value clears the selection.
     */
    private int selectStatus;
    /**
     * 1 hides the check boxes and disables row taps; other values show them.
     */
    private int code;
    /**
     * 1 shows only the spec name; other values append the taste name after a plus sign. Setting it
     * does not redraw the list by itself.
     */
    private int mealCode;

    public ApplyaAfterSaleGoodsAdapter(@NonNull Context context, @NonNull List<OrderGoodsDetailBean.GoodsOrderItemListBean> data) {
        super(context, data);
    }

    public List<String> getSelectMealList() {
        return selectMealList;
    }

    /**
     * Example: with lines of ids 7 and 8 plus one with itemId -3, status 1 adds "7" and "8" to
     * whatever the list already held; status 0 empties it.
     */
    public void selectAllStatus(int selectStatus) {
        this.selectStatus = selectStatus;
        if (this.selectStatus == 1) {
            if (getDataList() != null && selectMealList != null) {
                for (OrderGoodsDetailBean.GoodsOrderItemListBean bean : getDataList()) {
                    if (bean != null) {
                        if (bean.getItemId() == -3) { //表示这个是嗨吃卡
                            LogUtils.e("dev", "表示这个是嗨吃卡");
                        } else {
                            if (!selectMealList.contains(bean.getId() + "")) {
                                selectMealList.add(bean.getId() + "");
                            }
                        }
                    }
                }
            }
        } else {
            selectMealList.clear();
        }

        if (selectListener != null) {
            selectListener.selectList(selectMealList);
        }
        notifyDataSetChanged();
    }

    public void setCode(int code) {
        this.code = code;
        notifyDataSetChanged();
    }

    public void setMealCode(int mealCode) {
        this.mealCode = mealCode;
    }


    public void setOnItemSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    protected void bindDataForView(BaseHolder holder, OrderGoodsDetailBean.GoodsOrderItemListBean bean, int position) {
        AppCompatCheckBox applySelect = (AppCompatCheckBox) holder.getView(R.id.apply_select);
        TTImageView ivGoodsPic = (TTImageView) holder.getView(R.id.iv_goods_pic);
        AppCompatTextView tvGoodsName = (AppCompatTextView) holder.getView(R.id.tv_goods_name);
        AppCompatTextView tvGoodsSpec = (AppCompatTextView) holder.getView(R.id.tv_goods_spec);
        AppCompatTextView goodsNum = (AppCompatTextView) holder.getView(R.id.tv_goods_num);
        AppCompatTextView tvGoodsPrice = (AppCompatTextView) holder.getView(R.id.tv_goods_price);

        if (bean != null) {

            String orderTitle = bean.getOrderTitle();
            String specName = bean.getSpecName();
            String tasteName = bean.getTasteName();
            double payPrice = bean.getPayPrice();
            int num = bean.getNum();

            ivGoodsPic.setRoundCorners(5);
            ImageHelper.obtainImage(getContext(), bean.getItemUrl(), ivGoodsPic);
            tvGoodsName.setText(StringUtils.isEmpty(orderTitle) ? "" : orderTitle);
            goodsNum.setText("x" + num);
            tvGoodsPrice.setText("¥" + payPrice);
            // Example: spec "Large" and taste "Spicy" give "Large+Spicy" unless mealCode is 1,
            // which shows just "Large".
            if (mealCode == 1) {
                tvGoodsSpec.setText(StringUtils.isEmpty(specName) ? "" : specName);
            } else {
                if (StringUtils.isEmpty(tasteName)) {
                    tvGoodsSpec.setText(specName);
                } else {
                    tvGoodsSpec.setText(specName + "+" + tasteName);
                }
            }

            int itemId = bean.getItemId();
            int id = bean.getId(); //子订单id
            //正常状态下
            if (code != 1) {
                applySelect.setEnabled(false);

                if (itemId != -3) {
                    // A recycled holder may still show the -3 icon, so the box's own drawable,
                    // stashed in its tag, is put back.
                    Object defaultButton = applySelect.getTag(R.id.apply_select);
                    if (defaultButton instanceof Drawable) {
                        applySelect.setButtonDrawable((Drawable) defaultButton);
                    }
                    //先看下是否在已选的列表中
                    if (selectMealList.contains(id + "")) {
                        applySelect.setChecked(true);
                    } else {
                        applySelect.setChecked(false);
                    }
                } else {
                    applySelect.setChecked(false);
                    // The original drawable is saved only the first time, so later binds never
                    // overwrite it with the replacement icon.
                    if (applySelect.getTag(R.id.apply_select) == null) {
                        applySelect.setTag(R.id.apply_select, CompoundButtonCompat.getButtonDrawable(applySelect));
                    }
                    applySelect.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.icon_tt));
                }
            }

            applySelect.setVisibility(code == 1 ? View.GONE : View.VISIBLE);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (code != 1) {//正常状态下
                        // The checked state drawn from the list at bind time decides whether this
                        // tap removes or adds the id.
                        boolean checked = applySelect.isChecked();
                        if (bean.getItemId() == -3) { //表示这个是嗨吃卡
                            LogUtils.e("dev", "不能点击");
                        } else {
                            LogUtils.e("dev", "可以点击");
                            if (checked) {
                                if (selectMealList.contains(id + "")) {
                                    selectMealList.remove(id + "");
                                }
                            } else {
                                if (!selectMealList.contains(id + "")) {
                                    selectMealList.add(id + "");
                                }
                            }

                            if (selectListener != null) {
                                selectListener.selectList(selectMealList);
                            }
                            // Redraws all rows so every check box reflects the updated list.
                            notifyDataSetChanged();
                        }

                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adp_apply_aftersale_goods, viewGroup, false);
        return new BaseHolder(view);
    }

    /**
     * Receives the live selection list after each change.
     */
    public interface OnItemSelectListener {
        void selectList(List<String> list);
    }



}
