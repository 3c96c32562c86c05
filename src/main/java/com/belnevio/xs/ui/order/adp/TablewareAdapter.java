/*
 * Shows a list of tableware and rice items, each with an image, title, price and a plus/minus
 * counter, and reports every count change to an optional listener. Each bind starts from a saved
 * per-item count, or from the item's own number if the user has not yet changed it. The minus
 * button and the count hide when the count is zero. The click handlers read the current count back
 * from the text view, change it, save it and pass it on.
 */
package com.belnevio.xs.ui.order.adp;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.TablewareAndRriceBean;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter for tableware and rice items with +/- counters. The count is kept per item in the
 * adapter and shown in the tableware_num text, so that text must always parse as an int.
 */
public class TablewareAdapter extends BaseQuickAdapter<TablewareAndRriceBean, BaseViewHolder> {

    public interface OnClickListener {
        /**
         * Receives the item's type and its new count, which is never below zero.
         */
        void setData(int type, int num);
    }

    OnClickListener clickListener;

    /**
     * Keyed by bean identity, not equals, so only the same bean instance finds its saved count; a
     * fresh bean with the same fields starts again from getNum().
     */
    private final Map<TablewareAndRriceBean, Integer> mCounts = new IdentityHashMap<>();


    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public TablewareAdapter(int layoutResId, @Nullable List<TablewareAndRriceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TablewareAndRriceBean item) {

        TTImageView ivTablewareImg = helper.getView(R.id.iv_tableware_img);
        TextView tvTablewareTitle = helper.getView(R.id.tv_tableware_title);
        TextView tvTablewarePrice = helper.getView(R.id.tv_tableware_price);
        final TextView tvTablewareNum = helper.getView(R.id.tableware_num);
        final AppCompatImageView ivTablewareLess = helper.getView(R.id.tableware_less);
        AppCompatImageView ivTablewareAdd = helper.getView(R.id.tableware_add);
        // A saved count takes priority over item.getNum(), so a user's changes survive rebinding
        // when a row is recycled.
        Integer saved = mCounts.get(item);
        int count = saved == null ? item.getNum() : saved;
        tvTablewareNum.setText(String.valueOf(count));
        // A count of 0 hides both the minus button and the number, leaving only the plus button.
        ivTablewareLess.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvTablewareNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        String url = item.getUrl();
        ivTablewareImg.setRoundCorners(10);
        ImageHelper.obtainImage(mContext, url, ivTablewareImg);
        String name = item.getName();
        if (!TextUtils.isEmpty(name)) {
            tvTablewareTitle.setText(name);
        }
        double price = item.getPrice();
        tvTablewarePrice.setText(mContext.getString(R.string.rmb) + price);
        ivTablewareLess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the text works because every bind and every click writes the count there
                // first.
                int num = Integer.parseInt(tvTablewareNum.getText().toString());
                // Already at zero: the views are hidden again and 0 is reported, but nothing is
                // saved and the count does not go negative.
                if (num == 0) {
                    ivTablewareLess.setVisibility(View.GONE);
                    tvTablewareNum.setVisibility(View.GONE);
                    if (clickListener != null) {
                        clickListener.setData(item.getType(), 0);
                    }
                    return;
                }
                ivTablewareLess.setVisibility(View.VISIBLE);
                tvTablewareNum.setVisibility(View.VISIBLE);
                // Pre-decrement, so a count of 1 becomes 0, is saved and shown, and then the block
                // below hides the views.
                tvTablewareNum.setText(String.valueOf(--num));
                mCounts.put(item, num);
                if (num == 0) {
                    ivTablewareLess.setVisibility(View.GONE);
                    tvTablewareNum.setVisibility(View.GONE);
                }
                if (clickListener != null) {
                    clickListener.setData(item.getType(), num);
                }
            }
        });
        ivTablewareAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Showing the views first matters when the count was 0 and they were hidden; 0
                // becomes 1 below.
                ivTablewareLess.setVisibility(View.VISIBLE);
                tvTablewareNum.setVisibility(View.VISIBLE);
                String s = tvTablewareNum.getText().toString();
                int num = Integer.parseInt(s);
                tvTablewareNum.setText(String.valueOf(++num));
                mCounts.put(item, num);
                if (clickListener != null) {
                    clickListener.setData(item.getType(), num);
                }
            }
        });
    }
}
