/*
 * Declares a list adapter over plain strings whose convert does nothing, so each row shows its
 * layout exactly as inflated, with no data bound.
 */
package com.belnevio.xs.ui.order.adp;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluateTopTestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluateTopTestAdapter(
            @LayoutRes int layoutResId,
            @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
