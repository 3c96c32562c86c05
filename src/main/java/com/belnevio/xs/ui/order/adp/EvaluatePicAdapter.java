/*
 * Shows a review's photos as rounded thumbnails and opens the image viewer route on a tap, passing
 * every photo URL and the tapped position. Each bind rebuilds mPicList from the adapter's full
 * data, so the list sent to the viewer follows the current data set, not just the tapped row.
 */
package com.belnevio.xs.ui.order.adp;

import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.mall.ImagesBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluatePicAdapter extends BaseQuickAdapter<ImagesBean, BaseViewHolder> {

    /**
     * Public and shared by all rows; its order matches mData, so the layout position of a tap
     * indexes the same photo.
     */
    public ArrayList<String> mPicList = new ArrayList<>();


    public EvaluatePicAdapter(int layoutResId, @Nullable List<ImagesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImagesBean item) {
        TTImageView imageView = helper.getView(R.id.iv_img);


        String picUrl = item.getUrl();
        imageView.setRoundCorners(5);

        ImageHelper.obtainImage(mContext, picUrl, imageView);

        //保存 用来进行图片预览
        mPicList.clear();
        for (ImagesBean bean : mData) {
            mPicList.add(bean.getUrl());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the navigation so an empty list never opens the viewer.
                if (mPicList != null && mPicList.size() > 0) {
                    //进行图片预览
                    ARouter.getInstance()
                            .build("/image/activity_image")
                            .withStringArrayList("PICTURE", mPicList)
                            .withInt("PICTURE_INDEX", helper.getLayoutPosition())

                            .navigation();
                }
            }
        });
    }

}
