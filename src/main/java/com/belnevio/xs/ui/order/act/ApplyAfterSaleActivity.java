/*
 * Screen for applying for an after-sales refund on an order, or for reopening an earlier refund
 * request. obtainData asks the presenter for the order's goods. getGoodsOrder fills goodsItems and
 * the order-level prices, and only when refundOrderNo is set does it request the earlier refund,
 * whose getRefundOrder restores reason, remark, pictures and selected items. Every selection
 * change reaches selectList, which stores selectedMeals and recomputes the packing and refund
 * totals. Submitting checks selection and reason, then either uploads local pictures first and
 * continues in uploadOssSuccess, or submits straight away.
 */
package com.belnevio.xs.ui.order.act;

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
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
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
import com.belnevio.xs.contract.order.ApplyAfterSaleContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.RefundOrderDetailBean;
import com.belnevio.xs.ui.order.adp.ApplyaAfterSaleGoodsAdapter;
import com.belnevio.xs.ui.order.adp.GridImageAdapter;
import com.belnevio.xs.ui.order.fragment.ReasonRefundDialog;
import com.belnevio.xs.utils.InputKeyUtil;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.PhoneUtil;
import com.belnevio.xs.utils.URegex;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请售后页面
 */
@Route(path = "/order/apply_aftersale_path")
public class ApplyAfterSaleActivity
        extends BaseTopActivity<ApplyAfterSaleContract.View, ApplyAfterSaleContract.Presenter>
        implements ApplyAfterSaleContract.View, ApplyaAfterSaleGoodsAdapter.OnItemSelectListener,
        ReasonRefundDialog.OnItemClickListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_order_shop)
    AppCompatTextView tvOrderShop;
    @BindView(R.id.tv_order_contact_us)
    AppCompatTextView tvOrderContactUs;
    @BindView(R.id.et_shop_evaluate)
    AppCompatEditText etShopEvaluate;
    @BindView(R.id.tv_order_back_money)
    AppCompatTextView tvOrderBackMoney;
    @BindView(R.id.ll_back_money)
    LinearLayout llBackMoney;
    @BindView(R.id.tv_order_submit)
    AppCompatTextView tvOrderSubmit;

    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    @BindView(R.id.tv_freight_price)
    AppCompatTextView tvFreightPrice;
    @BindView(R.id.tv_bale_price)
    AppCompatTextView tvBalePrice;
    @BindView(R.id.tv_total_price)
    AppCompatTextView tvTotalPrice;
    @BindView(R.id.apply_after_sale_all)
    AppCompatCheckBox applyAfterSaleAll;
    @BindView(R.id.apply_after_ll_1)
    LinearLayout applyAfterLl1;
    @BindView(R.id.reason_for_refund)
    AppCompatTextView reasonForRefund;

    /**
     * Filled from the ORDER_ID extra by the generated injector; used to load the goods and again
     * for every submission.
     */
    @Autowired(name = "ORDER_ID")
    public String orderNo;
    // 查看退款申请时，需用到退款申请单号
    @Autowired(name = "REFUND_NO")
    public String refundOrderNo;

    /**
     * Created in obtainData, so it is null before that runs; loadRefundMeals reads and refills its
     * selected-id list.
     */
    private ApplyaAfterSaleGoodsAdapter goodsAdapter;

    private GridImageAdapter picAdapter;

    // 图片最大选取数量
    private int maxPicCount = 5;

    /**
     * Shared with picAdapter through setList. It is replaced by the picker result in
     * onActivityResult and refilled with remote URLs in showRefundPictures; at submit, paths
     * starting with http count as already uploaded.
     */
    private List<LocalMedia> selectedPics = new ArrayList<>();

    /**
     * Created empty in obtainData and handed to the adapter, then refilled in place by
     * getGoodsOrder so the adapter keeps seeing the same list object.
     */
    private List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsItems;

    /**
     * Ids, as strings, of the selected goods items, set by selectList; it stays null until the
     * first selection, which submitApply treats as nothing selected.
     */
    private List<String> selectedMeals;
    /**
     * Set by a pick in the reason dialog or restored, trimmed, from an earlier refund; an empty
     * value blocks submission.
     */
    private String refundReason;
    /**
     * Set from the goods order and handed to PhoneUtil on the contact click, so it is null if
     * tapped before the data arrives.
     */
    private String storePhone;
    private String remark;
    /**
     * Cleared and refilled on each submit with the picture paths that start with http.
     */
    private ArrayList<String> uploadedUrls; // 已上传过的路径集合
    private ReasonRefundDialog reasonDialog;
    /**
     * Loaded once from a string-array resource in initView and handed to the reason dialog each
     * time it opens.
     */
    private String[] refundReasons;

    /**
     * All three come from getGoodsOrder and stay 0 before it; payPrice is the fallback refund
     * total in selectList when a fully selected item lacks an actual pay price.
     */
    private double freightPrice; // 邮费
    private double balePrice; // 包装费
    private double payPrice; // 订单应支付金额

    @Override
    public int getLayoutId() {
        return R.layout.act_order_apply_aftersale;
    }

    /**
     * Sets up everything that does not depend on order data: the reason list, the dialog, the
     * picture grid and zeroed totals.
     */
    @Override
    protected void initView(@Nullable Bundle bundle) {
        uploadedUrls = new ArrayList<>();

        refundReasons = getResources().getStringArray(R.array.reason_for_refund_list);

        setTitleBar(titleBar);
        titleBar.getCenterTextView().setText(R.string.order_apply_aftersale);

        rvGoods.setLayoutManager(new LinearLayoutManager(this));

        reasonDialog = new ReasonRefundDialog(this);
        reasonDialog.setOnItemClickListener(this);

        // selectedPics is already a non-null empty list here, because of its field initializer.
        initPicAdapter();

        tvTotalPrice.setText("0");

        // Shows the currency symbol followed by 0 until a selection is made.
        String back = getString(R.string.rmb) + 0;
        tvOrderBackMoney.setText(back);

    }

    /**
     * The goods list and adapter are created before the request, so that getGoodsOrder can fill
     * goodsItems in place when the response arrives.
     */
    @Override
    public void obtainData() {
        // The full-selection summary block stays hidden until selectList sees every item selected.
        applyAfterLl1.setVisibility(View.GONE);
        // 开启编辑框输入内容
        InputKeyUtil.setEditTextFocusable(etShopEvaluate);

        //申请售后商品列表
        goodsItems = new ArrayList<>();
        goodsAdapter = new ApplyaAfterSaleGoodsAdapter(this, goodsItems);
        goodsAdapter.setOnItemSelectListener(this);
        rvGoods.setAdapter(goodsAdapter);

        // 获取商品信息
        getPresenter().getGoodsOrder(orderNo);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showContent(boolean isRefresh, Object data) {

    }

    /**
     * Only dismisses any TipDialog; no error text is shown here.
     */
    @Override
    public void showError(boolean retryBtnVisible, int errorRes, String error) {
        TipDialog.dismiss();
    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @NonNull
    @Override
    public ApplyAfterSaleContract.Presenter createPresenter() {
        return new ApplyAfterSaleContract.Presenter();
    }

    /**
     * The picker result replaces the picture list rather than merging with it, so pictures
     * restored from an earlier refund are dropped once the user picks again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled pick keeps the current pictures.
                if (resultCode != RESULT_OK) {
                    return;
                }
                selectedPics = PictureSelector.obtainMultipleResult(data);
                picAdapter.setList(selectedPics);
                picAdapter.notifyDataSetChanged();
                break;

        }
    }

    @OnClick({R.id.tv_order_contact_us, R.id.tv_order_submit,R.id.apply_after_sale_all,R.id.reason_for_refund})
    public void onClick(View v) {
        // Fast repeated taps on the same view id are ignored, on top of the debouncing listener
        // set up by the view binding.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.apply_after_sale_all://全选
                // The check box has already toggled by the time the click arrives, so its new
                // state is pushed to the adapter as 1 (checked) or 0.
                boolean status = applyAfterSaleAll.isChecked();
                int statusInt = status ? 1 : 0;
                goodsAdapter.selectAllStatus(statusInt);
                break;
            case R.id.reason_for_refund://退款原因
                if (reasonDialog != null){
                    reasonDialog.showDialog(refundReasons);
                }
                break;
            case R.id.tv_order_contact_us:
                //打开通话界面拨打
                PhoneUtil.callPhone(storePhone, this);
                break;
            case R.id.tv_order_submit:
                // 申请售后点击统计：
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_AFTER_SALE_GOODS_APPLY);
                submitApply();
                break;
            default:
                break;
        }
    }

    /**
     * Restores the earlier refund's item selection. The presenter maps the refund items to ids in
     * goodsItems, which getGoodsOrder must therefore have filled already. The adapter's list is
     * refilled in place and passed to selectList so the totals and the select-all box update.
     * Nothing happens when the refund has no items.
     */
    private void loadRefundMeals(RefundOrderDetailBean detailBean) {
        List<RefundOrderDetailBean.RefundOrderItemListBean> refundOrderItemList = detailBean.getRefundOrderItemList();
        if (refundOrderItemList != null && refundOrderItemList.size() > 0) {
            // 对以往的退款商品进行选定
            List<String> itemIds = getPresenter().loadRefundMeal(detailBean, goodsItems);

            //赋值选中的数据
            goodsAdapter.getSelectMealList().clear();
            goodsAdapter.getSelectMealList().addAll(itemIds);

            // selectedMeals may still be null if no selection has happened yet; selectList below
            // sets it in either case.
            if(selectedMeals != null){
                selectedMeals.clear();
                selectedMeals.addAll(itemIds);
            }
            selectList(goodsAdapter.getSelectMealList());

            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty reason is still stored, which makes submitApply refuse, but the label keeps its
     * previous text and colour.
     */
    @Override
    public void onItemClick(String reason) {//，退款原因
        this.refundReason = reason;

        if (!StringUtils.isEmpty(reason)) {
            reasonForRefund.setText(reason);
            reasonForRefund.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }
    }

    /**
     * The mode is chosen by count. If the selected ids equal the number of items whose itemId is
     * not -3, it is a full selection; otherwise it is partial; a null list resets the totals to
     * zero. The totals are recomputed from scratch on every call.
     */
    @Override
    public void selectList(List<String> selectMealList) {
        //刷新数据，分三种情况
        this.selectedMeals = selectMealList;

        //默认隐藏
        applyAfterLl1.setVisibility(View.GONE);

        if (selectMealList != null) {

            List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodBeans = new ArrayList<>();

            // 统计除嗨吃卡（itemId 为 -3）外的商品
            for (OrderGoodsDetailBean.GoodsOrderItemListBean bean : goodsItems) {
                LogUtils.e("devil", "打印集合数据=" + bean.getOrderNo() + ",title=" + bean.getOrderTitle());
                int itemId = bean.getItemId();
                if (itemId != -3){
                    goodBeans.add(bean);
                }
            }

            // Full selection: the refund is freight plus the sum of each selected item's
            // actualPayPrice, and the packing fee shown is the order-level balePrice. For example,
            // actual prices 10 and 20.5 with freight 5 give 35.5.
            if (goodBeans.size() == selectMealList.size()) {//全选
                applyAfterSaleAll.setChecked(true);
                applyAfterLl1.setVisibility(View.VISIBLE);
                double totalPayPriceAll = 0;
                tvBalePrice.setText("\u00a5" + URegex.resultIntegerForDouble(balePrice));

                LogUtils.e("dev","打印值");
                //是否缺少实付金额
                boolean isLackPrice = false;
                for (OrderGoodsDetailBean.GoodsOrderItemListBean goodBean : goodsItems) {
                    if (goodBean != null){
                        int id = goodBean.getId();
                        int itemId = goodBean.getItemId();
                        //商品中排除嗨吃卡商品
                        if (itemId != -3){
                            // 存在被选中的
                            if (selectMealList.contains("" + id)){
                                String actualPayPrice = goodBean.getActualPayPrice();
                                goodBean.getPayPrice();
                                if (StringUtils.isEmpty(actualPayPrice)){
                                    isLackPrice = true;
                                }else{
                                    LogUtils.e("dev","actualPayPrice2="+actualPayPrice);
                                    totalPayPriceAll = totalPayPriceAll + URegex.convertDouble(actualPayPrice);
                                }
                            }
                        }
                    }
                }

                // If any selected item lacks actualPayPrice, the whole order's payPrice is shown
                // instead of the computed sum.
                if (isLackPrice){//不是实付款金额
                    tvTotalPrice.setText(URegex.resultIntegerForDouble(payPrice));// 退款总额显示
                    tvOrderBackMoney.setText(getString(R.string.rmb) + URegex.resultIntegerForDouble(payPrice));
                }else{
                    double realTotalPrice = freightPrice + totalPayPriceAll; //商品金额=运费+优惠券后实际支付价格
                    tvTotalPrice.setText(URegex.resultIntegerForDouble(realTotalPrice));// 退款总额显示
                    tvOrderBackMoney.setText(getString(R.string.rmb) + URegex.resultIntegerForDouble(realTotalPrice));
                }

                LogUtils.e("dev", "全选数据totalPayPriceAll=" + totalPayPriceAll + ",邮费=" + freightPrice + "邮费+金额=" + (totalPayPriceAll + freightPrice));


            } else {//部分选择
                // Partial selection leaves freight out. Each selected item adds its actualPayPrice
                // when present, otherwise its payPrice, and packing adds packPrice times num. For
                // example, item A with payPrice 12, packPrice 1 and num 2, plus item B with
                // actualPayPrice 8, give a total of 20 and packing of 2.
                applyAfterSaleAll.setChecked(false);

                // 部分选择订单，需要算出商品总额
                double totalBalePrice = 0; // 包装费重新计算
                double totalPayPrice = 0;
                //计算商品部分退款
                for (OrderGoodsDetailBean.GoodsOrderItemListBean goodBean : goodsItems) {
                    if (goodBean != null){
                        int id = goodBean.getId();
                        String spceName = goodBean.getSpecName();
                        int itemId = goodBean.getItemId();
                        LogUtils.e("dev", "选中的itemGoods=" + spceName + ",itemId=" + itemId + "payPrice=" + goodBean.getPayPrice());
                        if (itemId == -3){
                            LogUtils.e("dev", "等于嗨吃卡=" + itemId + ",title=" + spceName);
                        }else{
                            if (selectMealList.contains("" + id)){
                                // This local payPrice shadows the order-level field of the same
                                // name inside the loop.
                                double payPrice = goodBean.getPayPrice();
                                String actualPayPrice = goodBean.getActualPayPrice();
                                if (!StringUtils.isEmpty(actualPayPrice)){//如果显示了优惠券，那么真实退款金额等于实际支付价格，否则走之前逻辑
                                    LogUtils.e("dev", "actualPayPrice=" + actualPayPrice);
                                    URegex.convertDouble(actualPayPrice);
                                    payPrice = URegex.convertDouble(actualPayPrice);
                                }
                                totalPayPrice = totalPayPrice + payPrice;
                                totalBalePrice = totalBalePrice + goodBean.getPackPrice() * goodBean.getNum();
                            }
                        }
                    }
                }

                //取整,
                tvBalePrice.setText("\u00a5" + URegex.resultIntegerForDouble(totalBalePrice));
                tvTotalPrice.setText(URegex.resultIntegerForDouble(totalPayPrice));// 退款总额显示
                tvOrderBackMoney.setText(getString(R.string.rmb) + URegex.resultIntegerForDouble(totalPayPrice));

            }
        } else {
            // A null selection zeroes the totals and unticks select-all; the packing label keeps
            // its last value.
            tvTotalPrice.setText("0");
            tvOrderBackMoney.setText(getString(R.string.rmb) + "0");
            applyAfterSaleAll.setChecked(false);
        }
    }

    /**
     * Reached only after getGoodsOrder requested it, so goodsItems is already filled for
     * loadRefundMeals; a null bean changes nothing.
     */
    @Override
    public void getRefundOrder(RefundOrderDetailBean refundOrderDetailBean) {
        if (refundOrderDetailBean != null) {

            // 显示原因
            String reason = refundOrderDetailBean.getRefundText();
            if(!StringUtils.isEmpty(reason)) {
                // Stored trimmed but shown untrimmed.
                this.refundReason = reason.trim();
                reasonForRefund.setText(reason);
                reasonForRefund.setTextColor(ContextCompat.getColor(ApplyAfterSaleActivity.this, R.color.color_333333));
            }

            String backRemark = refundOrderDetailBean.getRefundTextDetail();
            // The remark field takes the earlier detail text; it is read again when the user
            // submits.
            etShopEvaluate.setText(backRemark);
            showRefundPictures(refundOrderDetailBean);

            //[1]获取选中的餐标
            loadRefundMeals(refundOrderDetailBean);
        }
    }

    /**
     * Stores the order-level prices used later by selectList, refills goodsItems in place and
     * resets the packing label to 0 until a selection is made. The item list must be non-null,
     * because ArrayList.addAll throws on null.
     */
    @Override
    public void getGoodsOrder(OrderGoodsDetailBean detailBean) {
        if (detailBean != null) {
            String storeName = detailBean.getStoreName();
            storePhone = detailBean.getStorePhone();

            freightPrice = detailBean.getFreightPrice(); // 邮费
            balePrice = detailBean.getBalePrice(); // 包装费
            payPrice = detailBean.getPayPrice();

            tvOrderShop.setText(StringUtils.isEmpty(storeName) ? "" : storeName);

            List<OrderGoodsDetailBean.GoodsOrderItemListBean> items = detailBean.getGoodsOrderItemList();
            goodsItems.clear();
            goodsItems.addAll(items);
            goodsAdapter.notifyDataSetChanged();
            tvFreightPrice.setText("\u00a5" + URegex.resultIntegerForDouble(freightPrice)); //邮费
            tvBalePrice.setText("\u00a50"); // 包装费

            // 查看退款申请时，需要获取退款申请单（非第一申请）
            if (!StringUtils.isEmpty(refundOrderNo)) {
                getPresenter().getRefundOrder(refundOrderNo);
            }

        }
    }

    /**
     * Checks the selection, then the reason, reads the remark, then picks a path. With no pictures
     * it submits without URLs. Local pictures are uploaded behind a wait dialog, and submission
     * continues in uploadOssSuccess. Remote-only pictures submit their URLs directly.
     */
    private void submitApply() {
        // 未选择商品
        if (selectedMeals == null || selectedMeals.size() == 0) {
            showToast(getString(R.string.please_select_goods_need));
            return;
        }

        // 未选择退款原因
        if (StringUtils.isEmpty(refundReason)) {
            showToast(getString(R.string.please_input_reason_tips));
            return;
        }

        remark = etShopEvaluate.getText().toString();

        if (selectedPics != null && selectedPics.size() > 0) {

            ArrayList<String> localPics = new ArrayList<>();
            uploadedUrls.clear();
            // 分类图片：网络路径为已上传过的图片，其余为待上传的本地图片
            for (LocalMedia media : selectedPics) {
                if (media == null) {
                    continue;
                }
                String path = media.getPath();
                if (StringUtils.isEmpty(path)) {
                    continue;
                }

                // Paths starting with http, such as those restored by showRefundPictures, are
                // taken as already uploaded; everything else is a local file to upload.
                if (path.startsWith("http")) {
                    uploadedUrls.add(path);
                } else {
                    localPics.add(path);
                }
            }

            if (localPics.size() > 0) {
                WaitDialog.show(ApplyAfterSaleActivity.this, getString(R.string.loading));
                // Submission waits for the upload to finish and report back through
                // uploadOssSuccess.
                getPresenter().getStsToken(localPics, false);
            } else {
                if (uploadedUrls.size() > 0) {
                    //提交申请
                    getPresenter().orderSubmit(orderNo, uploadedUrls, selectedMeals, refundReason, remark, refundOrderNo);
                }
            }
        } else {
            getPresenter().orderSubmit(orderNo, null, selectedMeals, refundReason, remark, refundOrderNo);
        }
    }

    /**
     * Submits with the URLs returned by the upload, together with the remark captured in
     * submitApply and the current selection and reason.
     */
    @Override
    public void uploadOssSuccess(ArrayList<String> urls) {
        getPresenter().orderSubmit(orderNo, urls, selectedMeals, refundReason, remark, refundOrderNo);
    }

    /**
     * 设置RecyclerView，初始化图片
     */
    private void initPicAdapter() {
        // addPicListener is a field initialised at construction, before initView runs, so it is
        // non-null here.
        picAdapter = new GridImageAdapter(this, addPicListener);
        picAdapter.setList(selectedPics); // 添加默认的图片
        picAdapter.setSelectMax(maxPicCount); // 限制用户添加的数量
        // Three columns, vertical, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(layoutManager);
        rvPic.setAdapter(picAdapter);
    }

    /**
     * Always opens the gallery, so the camera branch of openPictureSelector is not reached from
     * here.
     */
    private GridImageAdapter.onAddPicClickListener addPicListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            openPictureSelector(1);
        }
    };

    /**
     * Type 0 opens the camera, type 1 the gallery, and any other value does nothing. The chosen
     * pictures return to onActivityResult under CHOOSE_REQUEST.
     */
    private void openPictureSelector(int type) {
        PictureSelectionModel pictureSelector = null;
        if (type == 0) {
            // 单独拍照
            pictureSelector = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
        } else if (type == 1) {
            // 进入相册
            pictureSelector = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        }
        if (pictureSelector == null) {
            return;
        }
        pictureSelector.selectionMode(PictureConfig.MULTIPLE) // 多选
                .cropCompressQuality(70)// 裁剪压缩质量
                .maxSelectNum(maxPicCount)
                .glideOverride(160, 160)// glide 加载宽高
                .withAspectRatio(1, 1)// 裁剪比例
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .previewEggs(false)
                .previewImage(false)

                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Turns each earlier refund certificate's image URL into a LocalMedia whose path is that URL,
     * so submitApply later sees them as already uploaded. Null certificates are skipped, and an
     * empty list leaves the grid empty.
     */
    private void showRefundPictures(RefundOrderDetailBean bean) {
        selectedPics.clear();
        List<RefundOrderDetailBean.RefundOrderCertificateListBean> refundOrderCertificateList = bean.getRefundOrderCertificateList();
        if (refundOrderCertificateList != null && refundOrderCertificateList.size() > 0) {
            for (RefundOrderDetailBean.RefundOrderCertificateListBean certificate : refundOrderCertificateList) {
                if (certificate == null) {
                    continue;
                }
                String outUrl = certificate.getImages();
                LocalMedia media = new LocalMedia();
                media.setPath(outUrl);
                selectedPics.add(media);
            }
        }

        picAdapter.setList(selectedPics);
        picAdapter.notifyDataSetChanged();
    }
}
