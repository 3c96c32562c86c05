/*
 * Drives the category sidebar of a shop page. It keeps one checked row as an index and keeps that
 * row's label as typeStr. A row can become checked in two ways: by a tap, which the registered
 * listener may accept, or by setType, which searches the categories by label and scrolls the
 * sidebar to the match. Each row also shows a badge that totals the cart quantities in
 * ShopDetailsActivity's shared cart list that belong to that category.
 */
package com.belnevio.xs.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;
import com.belnevio.xs.utils.URegex;

import java.util.List;

public class ShopMealTypeAdapter extends RecyclerBaseAdapter<MealFoodStoreBean.FoodCategoryListBean> {

    private String typeStr;

    /**
     * Starts at 0, so the first row is highlighted until something else is checked.
     */
    private int checkedPosition;

    private OnShopMealTypeItemListener itemClickListener;

    private RecyclerView recyclerView;

    public interface OnShopMealTypeItemListener {
        boolean onClickItem(int position);
    }

    /**
     * Resolves the label from the title, then from the name, then "". A null bean keeps the
     * previous typeStr. The position must be inside the data list.
     */
    public void setChecked(int position) {
        this.checkedPosition = position;
        MealFoodStoreBean.FoodCategoryListBean bean = getDataList().get(position);
        if (bean != null) {
            typeStr = bean.getTitle();
            if (StringUtils.isEmpty(typeStr)) {
                typeStr = bean.getName();
            }
            if (StringUtils.isEmpty(typeStr)) {
                typeStr = "";
            }
        }
        notifyDataSetChanged();
    }

    public ShopMealTypeAdapter(@NonNull Context context, @NonNull List<MealFoodStoreBean.FoodCategoryListBean> dataList) {
        super(context, dataList);
    }

    public void setItemClickListener(OnShopMealTypeItemListener listener) {
        itemClickListener = listener;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    /**
     * 根据菜单名称选中
     */
    public void setType(String setType) {
        if (setType == null) {
            return;
        }
        if (setType.equals(typeStr)) {
            return;
        }
        LogUtils.e("mSelectPosition = " + checkedPosition + " ; valueOf = " + setType + " ; typeStr = " + typeStr);
        for (int i = 0; i < getDataList().size(); i++) {
            MealFoodStoreBean.FoodCategoryListBean typeBean = getDataList().get(i);
            String type = typeBean.getTitle();
            if (StringUtils.isEmpty(type)) {
                type = typeBean.getName();
            }
            if (StringUtils.isEmpty(type)) {
                type = "";
            }
            if (type.equals(setType) && i != checkedPosition) {
                setChecked(i);
                scrollToCheckedItem(i);
                break;
            }
        }
    }

    @Override
    protected void bindDataForView(BaseHolder holder, MealFoodStoreBean.FoodCategoryListBean bean, int position) {
        FrameLayout flBg = (FrameLayout) holder.getView(R.id.meal_type_fl);
        TextView tvType = (AppCompatTextView) holder.getView(R.id.meal_type_name_tv);
        TextView tvNumber = (AppCompatTextView) holder.getView(R.id.meal_type_number_tv);
        View itemLine = holder.getView(R.id.meal_type_view);
        String type = bean.getTitle();
        if (StringUtils.isEmpty(type)) {
            type = bean.getName();
        }
        tvType.setText(StringUtils.isEmpty(type) ? "" : type);
        // 分割线
        itemLine.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

        // An entry with a positive label id and a positive category id counts only for its
        // category. Any other entry counts for its category id or, failing that, for a category
        // whose id equals its label id. Example: label 0, category "12", num 2 adds 2 to category
        // 12, and label 5, category "0" adds to category 5.
        List<ShoppingCartStoreBean.ShoppingCartListBean> cartListBeans
                = ShopDetailsActivity.getSelectMealList();
        int sum = 0;
        if (cartListBeans != null && cartListBeans.size() > 0) {
            for (ShoppingCartStoreBean.ShoppingCartListBean shoppingBean : cartListBeans) {
                if (shoppingBean.getLabelId() > 0 && URegex.convertInt(shoppingBean.getFoodCategoryId()) > 0) {
                    if (bean.getId() == URegex.convertInt(shoppingBean.getFoodCategoryId())) {
                        sum += shoppingBean.getNum();
                    }
                } else {
                    // The null check here is reached only after the first branch has already read
                    // the entry's label id.
                    if (shoppingBean != null && bean.getId() == URegex.convertInt(shoppingBean.getFoodCategoryId())) {
                        sum += shoppingBean.getNum();
                    } else if (bean.getId() == shoppingBean.getLabelId()) {
                        sum += shoppingBean.getNum();
                    }
                }
            }
        }
        if (sum > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(sum + "");
        } else {
            tvNumber.setVisibility(View.INVISIBLE);
        }
        int color = checkedPosition == position ? R.color.color_ffffff : R.color.color_f7f6f5;
        flBg.setBackgroundColor(ContextCompat.getColor(getContext(), color));
        // The listener decides whether the tap is accepted. Only a true return moves the
        // highlight, and typeStr is left as it was.
        flBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    if (itemClickListener.onClickItem(position)) {
                        checkedPosition = position;
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_shop_meal_type, parent, false);
        return new BaseHolder(view);
    }

    /**
     * Needs a LinearLayoutManager. With more than 5 items, the last three visible rows count as
     * out of view. Example: rows 0 to 9 visible gives a last of 6, so row 8 is scrolled. A row at
     * or above the first visible row is jumped to. A row below the limit is jumped to and then
     * smoothly scrolled by its child's top, so it ends near the top.
     */
    private void scrollToCheckedItem(int i) {
        if (recyclerView != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (getItemCount() > 5) {
                last -= 3;
            }
            if (i <= first) {
                recyclerView.scrollToPosition(i);
            } else if (i > last) {
                recyclerView.scrollToPosition(i);
                // 目标项在当前可见子视图中的下标
                int n = i - layoutManager.findFirstVisibleItemPosition();
                // Checks that the computed child index is in range before reading the child,
                // because the jump may not yet have changed which rows are laid out.
                if (0 <= n && n < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(n).getTop();
                    // 最后的移动
                    recyclerView.smoothScrollBy(0, top);
                }
            }
        }
    }
}
