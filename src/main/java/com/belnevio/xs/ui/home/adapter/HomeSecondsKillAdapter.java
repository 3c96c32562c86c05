/*
 * Binds a row of flash-sale product cells, each with an image, a current price and, while an
 * activity price is set, the original price struck through. Every cell gets a right margin except
 * the last one. Both setWidth and setLastData have to be called before binding: the first sets the
 * gap, the second sets the count used to find the last cell.
 */
package com.belnevio.xs.ui.home.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.mall.HomeSecKillBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class HomeSecondsKillAdapter extends BaseQuickAdapter<HomeSecKillBean.ItemsBean, BaseViewHolder> {
    /**
     * Right margin between cells, a third of the width passed to setWidth. 0 until that call.
     */
    private int itemSpacing;
    /**
     * Item count set through setLastData. With the default 0, no position equals dataSize minus 1,
     * so every cell gets the margin.
     */
    private int dataSize;

    public HomeSecondsKillAdapter(int layoutResId, @Nullable List<HomeSecKillBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Rounds to one decimal with US symbols, so the decimal separator is always "." and
     * Double.valueOf can parse the text back. Example: 12.34 gives 12.3.
     */
    public double  changeDouble(Double _double){
        return Double.valueOf(new DecimalFormat("0.0 ", DecimalFormatSymbols.getInstance(Locale.US)).format(_double));
    }

    /**
     * 设置最后一个item的间距为 0
     * @param size
     */
    public void setLastData(int size){
        this.dataSize = size;
    }

    /**
     * 设置item 的间距
     *
     * @param width
     */
    public void setWidth(int width) {
        // Example: 900 gives a 300 pixel gap.
        this.itemSpacing = width / 3 ;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSecKillBean.ItemsBean item) {
        ConstraintLayout conLayout = helper.getView(R.id.seconds_kill_parent_layout);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);

        // Example: with setLastData(5), position 4 gets no right margin and positions 0 to 3 get
        // itemSpacing.
        if (helper.getLayoutPosition() == (dataSize - 1)){
            layoutParams.setMargins(0,0,0,0);
        }else layoutParams.setMargins(0,0,itemSpacing,0);

        // New params on every bind reset any margin left on a recycled cell by its previous
        // position.
        conLayout.setLayoutParams(layoutParams);

        TextView nowPrice = helper.getView(R.id.tv_now_price);
        TextView originalPrice = helper.getView(R.id.tv_original_price);

        TTImageView image = helper.getView(R.id.image_view);
        ImageHelper.obtainImage(mContext,item.getUrl(),image);

        // The struck-through original price shows only when an activity price above 0 exists.
        // Otherwise the original price is shown as the current price.
        if (item.getActivitiesPrice() > 0){
            // The empty-string prefix turns the rounded double into text, for example 12.0 shows
            // as "12.0".
            nowPrice.setText(""+changeDouble(item.getActivitiesPrice()));
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText(""+changeDouble(item.getOriginPrice()));
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }else {
            originalPrice.setVisibility(View.GONE);
            nowPrice.setText(""+changeDouble(item.getOriginPrice()));
        }
    }
}
