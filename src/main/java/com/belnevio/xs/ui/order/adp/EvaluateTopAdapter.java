/*
 * Binds each review in a list: reviewer name, round avatar, time relative to now, collapsible
 * text, a badge for status 4, the reviewed items and up to three photos. Every bind builds new
 * nested EvaluateListAdapter and EvaluatePicAdapter instances. Visibility is set again on each
 * branch, so nothing shown carries over from a recycled holder. bindItemList shows the first three
 * items, plus a see-more toggle when there are more. Each row keeps its expanded state in a
 * one-element array that its click listener captures.
 */
package com.belnevio.xs.ui.order.adp;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.mall.ImagesBean;
import com.belnevio.xs.model.mall.ItemsBean;
import com.belnevio.xs.model.mall.RecordsBean;
import com.belnevio.xs.widgets.CollapsedTextView;

import java.util.List;

public class EvaluateTopAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    public EvaluateTopAdapter(
            @LayoutRes int layoutResId,
            @Nullable List<RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {

        TTImageView tvHead = helper.getView(R.id.iv_evaluate_head);
        TextView tvName = helper.getView(R.id.tv_evaluate_name);
        TextView tvDate = helper.getView(R.id.tv_evaluate_date);
        TextView tvSeeMore = helper.getView(R.id.tv_see_more);
        CollapsedTextView tvContent = helper.getView(R.id.tv_content);

        RecyclerView rvList = helper.getView(R.id.rv_list);
        RecyclerView rvPic = helper.getView(R.id.rv_pic);
        ImageView ivGood = helper.getView(R.id.iv_good);

        String name = item.getMemberName(); //名字
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        } else {
            tvName.setText("");
        }

        final String statusStr = item.getContent();//评价内容
        String createTime = item.getCreateTime();//时间
        // Deferred with post so the width and text are applied after the current bind returns,
        // with the width set first. The width is the screen width minus 80dp; for example, 1080px
        // less 240px at 3x density gives 840px.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                tvContent.setShowWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(80));
                if (!StringUtils.isEmpty(statusStr)) {
                    tvContent.setText(statusStr);
                } else {
                    tvContent.setText(StringUtils.getString(R.string.no_evaluation_hint));
                }
            }
        });

        // Cleared first so a recycled row never keeps an earlier date when this review's time is
        // missing or yields an empty span.
        tvDate.setText("");
        // The creation time string is parsed to milliseconds and turned into a span relative to
        // now.
        if (!TextUtils.isEmpty(createTime)) {
            //转成毫秒
            long millis = TimeUtils.string2Millis(createTime);
            String sWriteTime = TimeUtils.getEvaluateTimeSpanByNow(millis);
            if (!StringUtils.isEmpty(sWriteTime)) {
                tvDate.setText(sWriteTime);
            }
        }

        String memberUrl = item.getMemberUrl();  //获取头像
        tvHead.setRoundAsCircle(true);
        ImageHelper.obtainImage(mContext, memberUrl, tvHead);

        int status = item.getStatus();
        if (status == 4) { //好评
            ivGood.setVisibility(View.VISIBLE);
        } else {
            ivGood.setVisibility(View.GONE);
        }

        bindItemList(tvSeeMore, rvList, item, status);

        List<ImagesBean> pictureList = item.getImages();
        //图片是存在size的
        if (pictureList != null && pictureList.size() > 0) {
            rvPic.setVisibility(View.VISIBLE);
            //初始化适配器
            EvaluatePicAdapter evaluatePicAdapter = new EvaluatePicAdapter(
                    R.layout.layout_order_evaluate_pic, pictureList);
            // Horizontal strip; the adapter first receives the whole list of photos.
            rvPic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            rvPic.setAdapter(evaluatePicAdapter);
            // With more than three photos, the data is replaced by the first three. Because
            // EvaluatePicAdapter builds its preview list from that data, the viewer also sees only
            // those three.
            if (pictureList.size() > 3) {
                evaluatePicAdapter.setNewData(pictureList.subList(0, 3));
                evaluatePicAdapter.notifyDataSetChanged();
            }
        } else {
            rvPic.setVisibility(View.GONE);
        }
    }

    private void bindItemList(TextView tvSeeMore, RecyclerView rvList, RecordsBean item, int status) {
        List< ItemsBean > recommentData = item.getItems();  //获取到了推荐商品
        if (recommentData != null && recommentData.size() > 0) {
            rvList.setVisibility(View.VISIBLE);
            // A one-element array lets the anonymous listener change the flag; each bind creates a
            // new one, so a recycled row starts collapsed.
            final boolean[] rowOpen = {false};
            EvaluateListAdapter evaluateListAdapter = new EvaluateListAdapter(R.layout.layout_order_evaluate_list_item, recommentData);
            rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rvList.setAdapter(evaluateListAdapter);
            // Example: five items show the first three with the see-more label and a down arrow;
            // three or fewer show all items and hide the toggle.
            if (recommentData.size() > 3) {  //如果已经是大于3个的情况下
                tvSeeMore.setVisibility(View.VISIBLE);
                tvSeeMore.setText(StringUtils.getString(R.string.see_more));
                tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down, 0);
                List< ItemsBean > collapsedRecommentData =
                        recommentData.subList(0, 3);

                evaluateListAdapter.setNewData(collapsedRecommentData);
                evaluateListAdapter.notifyDataSetChanged();
            } else {
                tvSeeMore.setVisibility(View.GONE);
            }

            //底下处理了对应的展开和折叠事件
            tvSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // rowOpen holds the expand state of this row only.
                    if (rowOpen[0]) { //进行折叠 点击之前是展开状态
                        rowOpen[0] = false;

                        tvSeeMore.setText(StringUtils.getString(R.string.see_more));
                        tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_arrow_down, 0);

                        // Collapsing again cuts the list back to the first three items.
                        if (recommentData.size() > 3) {  //如果还是大于三则是折叠状态
                            tvSeeMore.setVisibility(View.VISIBLE);
                            List< ItemsBean > collapsedRecommentData =
                                    recommentData.subList(0, 3);
                            evaluateListAdapter.setNewData(collapsedRecommentData);
                            evaluateListAdapter.notifyDataSetChanged();
                        }
                    } else { //进行展开  点击之前是折叠状态
                        rowOpen[0] = true;

                        tvSeeMore.setText(StringUtils.getString(R.string.put_more));
                        tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down_up, 0);

                        // Expanding hands the adapter the full list, for example all five items,
                        // after switching the label and arrow.
                        evaluateListAdapter.setNewData(recommentData);
                        evaluateListAdapter.notifyDataSetChanged();
                    }
                }
            });

        } else {
            // Both are hidden when there are no items, so a recycled row shows neither the list
            // nor its toggle.
            rvList.setVisibility(View.GONE);
            tvSeeMore.setVisibility(View.GONE);
        }
    }

}
