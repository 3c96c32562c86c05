/*
 * Shows each advertisement as one TTImageView whose image is loaded from the bean's URL through
 * ImageHelper, and clears the view when the URL is empty.
 */
package com.belnevio.xs.ui.home.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.bumptech.glide.Glide;
import com.belnevio.xs.R;
import com.belnevio.xs.model.main.AdvertisementListBean;

import java.util.List;

public class HomeAdvertisingAdapter extends BaseQuickAdapter<AdvertisementListBean, BaseViewHolder> {

    public HomeAdvertisingAdapter(int layoutResId, @Nullable List<AdvertisementListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertisementListBean item) {
        TTImageView tTImageView = helper.getView(R.id.nice_image_view);

        // An empty url skips the load and clears any image left from a recycled view.
        if (ObjectUtils.isNotEmpty(item.getUrl())) {
            ImageHelper.obtainImage(mContext, item.getUrl(), tTImageView);
        } else {
            Glide.with(mContext).clear(tTImageView);
        }
    }
}
