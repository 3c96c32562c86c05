/*
 * Lets a user ask for after-sale service on a mall order. obtainData builds the goods list and
 * asks the presenter for the order, and getGoodsOrder fills that list. As items are checked, the
 * adapter calls selectList, which stores the chosen ids and redraws the refund total. The reason
 * and treatment-mode dialogs fill refundReason and refundMode. submitApply checks those fields. If
 * pictures were picked, it uploads them through getStsToken, and uploadOssSuccess then finishes
 * the submission; otherwise it submits at once. mCode switches the layout between a goods-choice
 * step (1) and the full request form (any other value).
 */
package com.belnevio.xs.ui.mall.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.mall.MallApplyAfterSaleContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.ui.mall.frg.MallTreatmentModeDialog;
import com.belnevio.xs.ui.order.adp.ApplyaAfterSaleGoodsAdapter;
import com.belnevio.xs.ui.order.adp.GridImageAdapter;
import com.belnevio.xs.ui.order.fragment.ReasonRefundDialog;
import com.belnevio.xs.utils.InputKeyUtil;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.PhoneUtil;
import com.belnevio.xs.utils.URegex;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/mall_apply_aftersale_path")
public class MallApplyAfterSaleActivity extends BaseTopActivity<MallApplyAfterSaleContract.View,
        MallApplyAfterSaleContract.Presenter> implements MallApplyAfterSaleContract.View, ApplyaAfterSaleGoodsAdapter.OnItemSelectListener,
        ReasonRefundDialog.OnItemClickListener, MallTreatmentModeDialog.OnClickItemListener {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_order_shop)
    AppCompatTextView tvOrderShop;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;
    @BindView(R.id.tv_bale_price)
    AppCompatTextView tvBalePrice;
    @BindView(R.id.tv_freight_price)
    AppCompatTextView tvFreightPrice;
    @BindView(R.id.reason_for_refund)
    AppCompatTextView reasonForRefund;
    @BindView(R.id.tv_order_submit)
    AppCompatTextView tvOrderSubmit;
    @BindView(R.id.apply_after_ll_1)
    LinearLayout applyAfterLl1;
    @BindView(R.id.apply_after_ll_2)
    LinearLayout applyAfterLl2;
    @BindView(R.id.apply_after_ll_3)
    LinearLayout applyAfterLl3;
    @BindView(R.id.apply_after_sale_all)
    AppCompatCheckBox applyAfterSaleAll;
    @BindView(R.id.tv_order_back_money)
    AppCompatTextView tvOrderBackMoney;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.et_shop_evaluate)
    AppCompatEditText etShopEvaluate;//意见输入
    /**
     * A value of 1 shows the goods-choice step with the return button. Any other value shows the
     * reason, photo and treatment-mode form. Tapping tv_mall_return sets this to 0.
     */
    @Autowired(name = "KEY")
    public int mCode;
    @Autowired(name = "CODE")//售后订单号
    public String mRefundOrderNo;
    @Autowired(name = "ORDER_ID")
    public String orderNo;
    @BindView(R.id.tv_order_contact_us)
    AppCompatTextView tvOrderContactUs;
    @BindView(R.id.tv_apply_after_tips)
    AppCompatTextView tvApplyAfterTips;
    /**
     * Passed to the treatment mode dialog's initRv when the dialog is built in initView.
     */
    @Autowired(name = "TYPE")
    public int mType;
    @BindView(R.id.tv_mall_return)
    AppCompatTextView tvMallReturn;
    @BindView(R.id.after_sale_rl)
    RelativeLayout afterSaleRl;
    //治疗方式
    @BindView(R.id.tv_treatment_mode)
    AppCompatTextView tvTreatmentMode;
    @BindView(R.id.ll_treatment_mode)
    LinearLayout llTreatmentMode;
    /**
     * Status of the loaded order. When it equals 1, updatePriceText adds the freight once every
     * item is selected.
     */
    private int orderStatus;
    /**
     * Handed to the picture grid adapter as its selection limit.
     */
    private int picSelectMax = 5;
    /**
     * Caps the pictures kept in selectedPics. The add button compares against it, and the picker
     * is only offered the slots that remain.
     */
    private int picLimit = 5;//图片上传最大数
    private GridImageAdapter picAdapter;
    private ApplyaAfterSaleGoodsAdapter goodsAdapter;
    private String[] refundReasons;
    private ReasonRefundDialog reasonDialog;
    private List<LocalMedia> selectedPics = new ArrayList<>();
    /**
     * Item ids as strings, as reported by the goods adapter. If this is null or empty, both
     * submitting and moving to the form are blocked with a toast.
     */
    private List<String> selectedGoodsIds;
    private String refundReason;
    private double payPrice;
    /**
     * Boxed so that null means no treatment mode has been chosen yet, which submitApply refuses.
     * It holds the position clicked in the mode dialog.
     */
    private Integer refundMode;
    private double freightPrice;
    private List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsItems;
    private String remark;
    private String storePhone;
    @BindView(R.id.ll_return_exchange)
    LinearLayout llReturnExchange;
    @BindView(R.id.ll_back_money)
    LinearLayout llBackMoney;
    /**
     * 治疗方式
     */
    private MallTreatmentModeDialog treatmentModeDialog;

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {

    }

    @Override
    public void showError(boolean pullToRefresh, int errCode, String errorMessage) {
        // Only dismisses the tip dialog; no other error handling runs here.
        TipDialog.dismiss();
    }

    @NonNull
    @Override
    public MallApplyAfterSaleContract.Presenter createPresenter() {
        return new MallApplyAfterSaleContract.Presenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mall_applu_after_sale;
    }

    /**
     * 根据 mCode 切换各区域的显示
     */
    private void updateViewsForCode() {
        // First sets a baseline for every region; the lines from applyAfterLl3 down then override
        // most of them by mCode. The contact button and applyAfterLl2 stay hidden in both modes.
        tvOrderContactUs.setVisibility(View.GONE);
        applyAfterLl1.setVisibility(View.VISIBLE);
        tvApplyAfterTips.setText("运费");
        applyAfterLl2.setVisibility(View.GONE);
        tvMallReturn.setVisibility(View.GONE);
        llTreatmentMode.setVisibility(View.GONE);
        // Example: mCode 1 hides the reason row, photo area and treatment mode, and shows the
        // return button, select-all box and return/exchange row. mCode 0 does the reverse.
        applyAfterLl3.setVisibility(mCode == 1 ? View.GONE : View.VISIBLE);
        afterSaleRl.setVisibility(mCode == 1 ? View.GONE : View.VISIBLE);
        llTreatmentMode.setVisibility(mCode == 1 ? View.GONE : View.VISIBLE);
        tvMallReturn.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        applyAfterLl1.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        applyAfterSaleAll.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        llReturnExchange.setVisibility(mCode == 1 ? View.VISIBLE : View.GONE);
        // The adapter receives the inverse code: 0 when mCode is 1, otherwise 1. The null check
        // skips this call while the adapter, which obtainData creates, does not exist yet.
        if (goodsAdapter != null) goodsAdapter.setCode(mCode == 1 ? 0 : 1);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        updateViewsForCode();
        refundReasons = getResources().getStringArray(R.array.reason_for_refund_mall_list);
//        申请售后
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setText(R.string.order_apply_aftersale);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(linearLayoutManager);
        reasonDialog = new ReasonRefundDialog(this);
        reasonDialog.setOnItemClickListener(this);
        initPicRecycler();
        // Both totals start as the currency symbol plus 0 until a selection triggers
        // updatePriceText.
        SpanUtils.with(tvTotalPrice).append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14)).append("0").create();
        SpanUtils.with(tvOrderBackMoney).append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14)).append("0").create();
        // Built once here. onItemClick indexes this dialog's tips array, so the dialog must exist
        // before any mode is picked.
        treatmentModeDialog = new MallTreatmentModeDialog(this, true, Gravity.BOTTOM);
        treatmentModeDialog.initRv(mType);
        treatmentModeDialog.setOnClickItemListener(this);
    }

    @Override
    public void obtainData() {
        InputKeyUtil.setEditTextFocusable(etShopEvaluate);
        // getGoodsOrder refills this same list in place before notifying the adapter that was
        // constructed with it.
        goodsItems = new ArrayList<>();
        goodsAdapter = new ApplyaAfterSaleGoodsAdapter(this, goodsItems);
        goodsAdapter.setMealCode(1);
        goodsAdapter.setOnItemSelectListener(this);
        rvGoods.setAdapter(goodsAdapter);
        getPresenter().getGoodsOrder(orderNo);
    }

    @Override
    public void getGoodsOrder(OrderGoodsDetailBean data) {
        // A null order leaves every field and view unchanged.
        if (data != null) {
            String storeName = data.getStoreName();
            storePhone = data.getStorePhone();
            freightPrice = data.getFreightPrice();
            double balePrice = data.getBalePrice();
            orderStatus = data.getStatus();
            payPrice = data.getPayPrice();
            tvOrderShop.setText(StringUtils.isEmpty(storeName) ? "" : storeName);
            List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList = data.getGoodsOrderItemList();
            goodsItems.clear();
            goodsItems.addAll(goodsOrderItemList);
            goodsAdapter.notifyDataSetChanged();
            // Uses a literal ¥ with Java's default double text, so a freight of 8 displays as
            // ¥8.0.
            tvFreightPrice.setText("¥" + freightPrice);
            tvBalePrice.setText("¥" + balePrice);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns early, leaving the current pictures untouched.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (null != selectList && selectList.size() > 0) {
                    // New picks are appended to earlier ones. The picker's maxSelectNum keeps the
                    // combined count within picLimit.
                    selectedPics.addAll(selectList);
                }
                picAdapter.setList(selectedPics);
                picAdapter.notifyDataSetChanged();
                break;
        }
    }

    private GridImageAdapter.onAddPicClickListener addPicListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Equality is enough because the picker never lets the list grow past picLimit. At 5
            // pictures, tapping add shows a toast instead of the picker.
            if (picLimit == selectedPics.size()) {
                showToast(getString(R.string.number_upload_credentials));
            } else {
                openPictureSelector(1);
            }
        }
    };

    @OnClick({R.id.reason_for_refund, R.id.tv_order_submit, R.id.apply_after_sale_all, R.id.tv_order_contact_us, R.id.tv_mall_return, R.id.tv_return_exchange, R.id.tv_treatment_mode})
    public void onClick(View view) {
        // A repeated fast tap on the same view id is dropped before any action runs.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_treatment_mode://治疗方式
                showTreatmentDialog();
                break;
            case R.id.tv_order_submit:
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_AFTER_SALE_GOODS_APPLY);
                submitApply();
                break;
            case R.id.apply_after_sale_all:
                // The checkbox state is passed to the adapter as 1 for checked and 0 for
                // unchecked. The total is recomputed here only when checking.
                boolean allSelectStatus = applyAfterSaleAll.isChecked() ? true : false;
                int selectCode = allSelectStatus ? 1 : 0;
                goodsAdapter.selectAllStatus(selectCode);
                if (allSelectStatus) updatePriceText();//同时需要计算金额
                break;
            case R.id.reason_for_refund:
                if (reasonDialog != null) reasonDialog.showDialog(refundReasons);
                break;
            case R.id.tv_order_contact_us:
                PhoneUtil.callPhone(storePhone, this);
                break;
            case R.id.tv_mall_return:
                // The form step requires at least one selected item. Setting mCode to 0 then swaps
                // the visible regions.
                if (selectedGoodsIds == null || selectedGoodsIds.size() <= 0) {
                    showToast(getString(R.string.please_select_goods_need));
                    return;
                }
                mCode = 0;
                updateViewsForCode();
                break;
            case R.id.tv_return_exchange:
                showToast(getString(R.string.please_look_forward));
                break;
        }
    }

    private void submitApply() {
//提交验证
        if (selectedGoodsIds == null || selectedGoodsIds.size() == 0) {
            showToast(getString(R.string.please_select_goods_need));
            return;
        }
        if (StringUtils.isEmpty(refundReason)) {
            showToast(getString(R.string.please_input_reason_tips));
            return;
        }
        if (refundMode == null) {
            showToast(getString(R.string.refund_mode));
            return;
        }
        remark = etShopEvaluate.getText().toString();
        //判断是否有图片需要上传
        if (selectedPics != null && selectedPics.size() > 0) {
            ArrayList<String> fileNames = new ArrayList<>();
            for (LocalMedia file : selectedPics) {
                if (file != null) {
                    String fileName = file.isCompressed() ? file.getCompressPath() : file.getPath();
                    if (!StringUtils.isEmpty(fileName)) fileNames.add(fileName);
                }
            }
            WaitDialog.show(this, getString(R.string.loading));
            getPresenter().getStsToken(fileNames, false);
        } else {
            //            无图片上传
            getPresenter().orderSubmit(orderNo, null, selectedGoodsIds, refundReason, remark, orderStatus, mRefundOrderNo, refundMode);
        }
    }

    /**
     * 请求图片上传成功
     *
     * @param filePaths
     */
    @Override
    public void uploadOssSuccess(ArrayList<String> filePaths) {
        // Finishes the submission deferred by submitApply, passing the uploaded paths. The remark
        // and other fields sent are those held when submit was tapped.
        getPresenter().orderSubmit(orderNo, filePaths, selectedGoodsIds, refundReason, remark, orderStatus, mRefundOrderNo, refundMode);
    }

    /**
     * 图片选择 adp
     */
    private void initPicRecycler() {
        picAdapter = new GridImageAdapter(this, addPicListener);
        picAdapter.setList(selectedPics);
        picAdapter.setSelectMax(picSelectMax);
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(manager);
        rvPic.setAdapter(picAdapter);
    }

    // type: 0 相机, 1 相册
    private void openPictureSelector(int type) {
        // Type 0 opens the camera and type 1 the gallery; any other value returns without opening
        // anything. The add-picture listener passes 1.
        PictureSelectionModel model = null;
        if (type == 0) {
            model = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
        } else if (type == 1) {
            model = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        }
        if (model == null) return;
        model
                .selectionMode(PictureConfig.MULTIPLE)
                .compress(true)
                .maxSelectNum(picLimit - selectedPics.size())
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .openClickSound(false)
                .previewEggs(false)
                .minimumCompressSize(100)
                .previewEggs(false)
                .previewImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onItemClick(int position) {
        // The clicked position is both the stored refund mode and the index into the dialog's
        // tips. An empty tip leaves the label's previous text.
        refundMode = position;
        String tips = treatmentModeDialog.mTreatmentModeTips[position];
        if (!StringUtils.isEmpty(tips)) tvTreatmentMode.setText(tips);
    }

    @Override
    public void selectList(List<String> selectIds) {
        selectedGoodsIds = selectIds;
        if (selectIds != null) {
            // The select-all box mirrors whether every item is selected: 3 of 3 checks it, 2 of 3
            // clears it.
            boolean isSelectAll = goodsItems.size() == selectIds.size();
            if (isSelectAll) {
                applyAfterSaleAll.setChecked(true);
            } else {
                applyAfterSaleAll.setChecked(false);
            }
            updatePriceText();
        } else {
            // A null selection resets both totals to the currency symbol plus 0 and unchecks
            // select-all.
            SpanUtils.with(tvTotalPrice).append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14)).append("0").create();
            SpanUtils.with(tvOrderBackMoney).append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14)).append("0").create();
            applyAfterSaleAll.setChecked(false);
        }
    }

    //    售后金额 1.选中商品商品的价格和积分 2.是否包含邮费
    private void updatePriceText() {
        // Adds payPrice and payIntegral for each item whose id, turned into a string, is in the
        // selection. Null items are skipped.
        double totalMoney = 0.00;
        int totalIntegral = 0;
        if (goodsItems != null) {
            for (OrderGoodsDetailBean.GoodsOrderItemListBean item : goodsItems) {
                if (item == null) continue;
                int itemId = item.getId();
                if ((selectedGoodsIds != null && selectedGoodsIds.contains("" + itemId))) {
                    double itemPayPrice = item.getPayPrice();
                    int itemIntegral = item.getPayIntegral();
                    totalMoney += itemPayPrice;
                    totalIntegral += itemIntegral;
                }
            }
        }
        //        判断邮费是否判断进来
        if (orderStatus == 1) {
            if (selectedGoodsIds != null && selectedGoodsIds.size() == goodsItems.size()) {
                totalMoney += freightPrice;
            }
        }
        //        售后金额 + 售后积分
        SpanUtils priceSpan = SpanUtils.with(tvTotalPrice);
        SpanUtils backPriceSpan = SpanUtils.with(tvOrderBackMoney);
        // Builds money, then "+", then points followed by 积分. For example, 58 and 100 points read
        // ¥58+100积分, 0 money with 100 points reads 100积分, and both zero read the currency symbol
        // with the formatted 0.
        if (totalMoney > 0.00) {
            priceSpan.append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14)).append(URegex.resultIntegerForDouble(totalMoney));
            backPriceSpan.append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14)).append(URegex.resultIntegerForDouble(totalMoney));
        }
        if (totalMoney > 0.00 && totalIntegral > 0) {
            priceSpan.append("+").setFontSize(SizeUtils.sp2px(14));
            backPriceSpan.append("+").setFontSize(SizeUtils.sp2px(14));
        }
        if (totalIntegral > 0) {
            priceSpan.append("" + totalIntegral).append("积分").setFontSize(SizeUtils.sp2px(14));
            backPriceSpan.append("" + totalIntegral).append("积分").setFontSize(SizeUtils.sp2px(14));
        }
        if (totalIntegral == 0 && totalMoney == 0.00) {
            priceSpan.append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14)).append(URegex.resultIntegerForDouble(totalMoney));
            backPriceSpan.append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(14)).append(URegex.resultIntegerForDouble(totalMoney));
        }
        priceSpan.create();
        backPriceSpan.create();
    }

    @Override
    public void onItemClick(String reason) {
        // An empty reason is still stored, which makes submitApply refuse it. The label text and
        // color change only for a non-empty reason.
        refundReason = reason;
        if (!StringUtils.isEmpty(reason)) {
            reasonForRefund.setText(reason);
            reasonForRefund.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }

    }

    /**
     * 显示治疗方式弹窗
     */
    private void showTreatmentDialog() {
        treatmentModeDialog.showDialog();
    }
}
