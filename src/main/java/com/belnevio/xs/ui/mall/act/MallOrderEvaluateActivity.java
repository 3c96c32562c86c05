/*
 * Lets the user rate a mall order from one to five stars, write a comment, pick up to three
 * gallery images and submit the review for the order number read from the launching intent. The
 * star rating lives in the rating field and drives the tip text, while picked images live in
 * selectedMedia and are shared with the grid adapter. Submitting without images posts the comment
 * at once with a null image list. With images, it first asks the presenter for an upload token,
 * and the post happens later in uploadOssSuccess with the uploaded URLs.
 */
package com.belnevio.xs.ui.mall.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.mall.MallOrderEvaluateContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.ui.order.adp.GridImageAdapter;
import com.belnevio.xs.utils.InputKeyUtil;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单评价页面
 */
@Route(path = "/mall/mall_order_evaluate")
public class MallOrderEvaluateActivity extends BaseTopActivity<MallOrderEvaluateContract.View, MallOrderEvaluateContract.Presenter> implements MallOrderEvaluateContract.View {


    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_evaluation_tips)
    AppCompatTextView tvEvaluationTips;
    @BindView(R.id.et_evaluation)
    AppCompatEditText etEvaluation;
    @BindView(R.id.rv_pic)
    MyRecyclerView rvPic;
    @BindView(R.id.submit)
    AppCompatTextView submit;

    @Autowired(name = "KEY")
    public String orderNo;

    /**
     * Caps the images in two places, the adapter's add slot and the picker's maxSelectNum, so both
     * must change together.
     */
    private int maxPicCount = 3;

    /**
     * Starts at five stars, which needs ratingTips to hold at least five entries because index
     * rating - 1 is 4.
     */
    @Override
    protected void initEvent() {
        rating = 5;
        ratingBar.setRating(5);
        tvEvaluationTips.setText(ratingTips[rating - 1]);

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rate, boolean fromUser) {
                // The float is truncated, so 3.5 becomes 3 and shows ratingTips[2]; a value of 0
                // skips the tip update but still leaves rating at 0 for submission.
                rating = (int) rate;
                if (rating >= 1) {
                    tvEvaluationTips.setText(ratingTips[rating - 1]);
                }
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(getString(R.string.mall_order_evaluate_3));
        setTitleBar(titleBar);
        InputKeyUtil.setEditTextFocusable(etEvaluation);

        initPicList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from request code 188, the code passed to forResult in
        // openPictureSelector, is handled; cancelled picks keep the previous selection.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // 图片选择结果回调
                        selectedMedia = PictureSelector.obtainMultipleResult(data);
                        // The picker returns a new list, so the adapter must be given it again;
                        // otherwise it would keep showing the old list that selectedMedia no
                        // longer points to.
                        adapter.setList(selectedMedia);
                        adapter.notifyDataSetChanged();
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.submit})
    public void onClick(View view) {
        // 防止快速点击
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.submit:
                submitEvaluation();
                break;
        }
    }

    private GridImageAdapter adapter;
    private int rating;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * The add-image slot always opens the gallery, because 1 is the gallery case in
     * openPictureSelector.
     */
    private GridImageAdapter.onAddPicClickListener addPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            openPictureSelector(1);
        }
    };

    @Override
    public void showLoading(boolean active) {

    }

    @Override
    public void showError(boolean show, int delayMillis, String errorMsg) {
        TipDialog.dismiss();
    }

    /**
     * Completes the image branch of submitEvaluation: the text is read again here, so edits made
     * while the upload runs are included.
     */
    @Override
    public void uploadOssSuccess(ArrayList<String> imgUrls) {
        String evaluation = etEvaluation.getText().toString();
        getPresenter().postGoodsOrderComment(evaluation, imgUrls, orderNo, rating);
    }

    @NonNull
    @Override
    public MallOrderEvaluateContract.Presenter createPresenter() {
        return new MallOrderEvaluateContract.Presenter();
    }

    /**
     * Loaded when the activity object is constructed, before initEvent reads it.
     */
    private String[] ratingTips = StringUtils.getStringArray(R.array.rating_bar_tips);

    @Override
    public int getLayoutId() {
        return R.layout.act_mall_order_evaluate;
    }

    @Override
    public void loadData(boolean isLoadMore) {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void showContent(boolean isLoadMore, Object data) {

    }

    /**
     * 初始化图片选择列表
     */
    private void initPicList() {
        // The adapter keeps the same list object as selectedMedia until onActivityResult replaces
        // both.
        adapter = new GridImageAdapter(this, addPicClickListener);
        adapter.setList(selectedMedia);
        adapter.setSelectMax(maxPicCount);
        // Three columns, so the three-image maximum fits in one row.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        rvPic.setAdapter(adapter);
    }

    /**
     * 提交评价
     */
    private void submitEvaluation() {

        // An empty selection skips the upload step and posts directly with null image URLs.
        if (selectedMedia.size() == 0) {
            String evaluation = etEvaluation.getText().toString();
            getPresenter().postGoodsOrderComment(evaluation, null, orderNo, rating);
        } else {
            StringUtils.isEmpty(etEvaluation.getText().toString());

            ArrayList<String> list = new ArrayList<>();
            // Null entries in the selection are skipped, so the path list can be shorter than
            // selectedMedia.
            for (LocalMedia media : selectedMedia) {
                if (media == null) {
                    continue;
                }
                list.add(media.getPath());
            }
            // The wait dialog stays up until the upload and post finish, and showError dismisses
            // only the tip dialog.
            WaitDialog.show(this, getString(R.string.loading));
            getPresenter().getStsToken(list, false);
        }

        // Sent after either branch starts, whether or not the post later succeeds.
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_PAYMENT_ORDER_PAGE_PAY);
    }

    /**
     * 打开图片选择器
     *
     * @param ofType 0: 拍照  1：相册
     */
    private void openPictureSelector(int ofType) {
        // Any ofType other than 0 or 1 leaves this null, and the method returns without opening
        // anything.
        PictureSelectionModel selectionModel = null;
        switch (ofType) {
            case 0:// 拍照
                selectionModel = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
                break;
            case 1:// 相册
                selectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
                break;
        }
        if (selectionModel == null) {
            return;
        }

        selectionModel.selectionMode(2)// 多选
                .cropCompressQuality(70)// 裁剪压缩质量
                .maxSelectNum(maxPicCount)// 最大图片选择数量
                .glideOverride(160, 160)// 长宽
                .withAspectRatio(1, 1)// 裁剪比例
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验
                .previewImage(false)//预览图片
                .forResult(188);
    }
}
