/*
 * Shows each nearby store as a list row with its name, address, a distance label and a check box
 * that mirrors the bean's checked flag; the distance label takes one of three formats, chosen by
 * how far away the store is.
 */
package com.belnevio.xs.ui.home.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.utils.URegex;

import java.text.DecimalFormat;
import java.util.List;

public class ChooseOtherStoresAdapter extends BaseQuickAdapter<StoreAroundMerchantsBean, BaseViewHolder> {

    public ChooseOtherStoresAdapter(int layoutResId, @Nullable List<StoreAroundMerchantsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreAroundMerchantsBean bean) {
        ((TextView) helper.getView(R.id.tv_stores_name)).setText(bean.getName());
        ((TextView) helper.getView(R.id.tv_stores_location)).setText(bean.getAddress());

        TextView storesDistance = helper.getView(R.id.tv_stores_distance);
        // Distance bands: up to and including 500 shows a fixed "<500m". Above 500 and below 1000
        // shows whole metres through URegex. From 1000 up, the value is shown in kilometres with
        // one decimal.
        if (bean.getDistance() <= 500) {
            storesDistance.setText("<500m");
        } else if (bean.getDistance() > 500 && bean.getDistance() < 1000) {
            storesDistance.setText(URegex.resultIntegerForDouble(bean.getDistance()) + "m");
        } else {
            // Example: 1500 divided by 1000 gives 1.5, which the "0.0" pattern prints as "1.5km".
            // A distance of 2000 prints as "2.0km".
            double dis = bean.getDistance() / 1000;
            DecimalFormat df = new DecimalFormat("0.0");
            String format = df.format(dis);

            storesDistance.setText(format + "km");
        }

        ((CheckBox) helper.getView(R.id.check)).setChecked(bean.isCheck());
    }
}
