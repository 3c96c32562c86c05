/*
 * Drives an after-sale (refund) progress screen: a view interface receives results, and a
 * presenter fetches or cancels a refund order over the API and builds the stacked sections that
 * display it. `getRefundOrder` loads the detail and hands it to the view. The four section
 * adapters never take the bean as an argument. Instead, each one reads the shared
 * `mRefundOrderBean` field every time it binds, so `setRefundOrderBean` must run before the
 * sections are bound or refreshed, or they show only their default visibility. `cancelRefund`
 * posts a cancellation and, on success, shows a toast and calls back into the view.
 */
package com.belnevio.xs.contract.order;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.order.RefundOrderDetailBean;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.MyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 售后进度
 */
public class AfterSaleProgressContract {
    /**
     * Callbacks the presenter invokes on the main result paths; errors go through the inherited
     * `showToast` instead of these methods.
     */
    public interface View extends BaseLceView {
        /**
         * 获取售后单详情
         */
        void getRefundOrder(RefundOrderDetailBean bean);

        /**
         * 取消退款
         */
        void cancelRefundOrder();
    }

    /**
     * Holds one refund order detail and turns it into four single-row delegate sections: status
     * header, application details, refunded goods and logistics. It also issues the load and
     * cancel requests for that order.
     */
    public static class Presenter extends BasePresenterNull<View>{
        /**
         * 小计
         */
        private static final int AFTER_SALE_BOTTOM_CODE = 3;
        /**
         * 原因申请内容
         */
        private static final int AFTER_SALE_CONTENT_CODE = 2;
        /**
         * 顶部
         */
        private static final int AFTER_SALE_TOP_CODE = 1;
        /**
         * 物流
         */
        private static final int AFTER_SALE_LOGISTICS_CODE = 4;
        /**
         * The header, content and goods adapters are created lazily and cached here, so repeated
         * init calls return the same instance. The logistics adapter is not cached.
         */
        private BaseDelegateAdapter mAfterSaleTopAdapter;
        private BaseDelegateAdapter mAfterSaleContentAdapter;
        private BaseDelegateAdapter mAfterSaleBottomAdapter;

        /**
         * 售后单详情
         */
        private RefundOrderDetailBean mRefundOrderBean;

        /**
         * 售后进度top
         */
        public BaseDelegateAdapter initAfterSaleTopAdapter(){
            // The null check creates the adapter once per presenter. Later calls return the same
            // object, which rebinds from whatever `mRefundOrderBean` holds at bind time.
            if (mAfterSaleTopAdapter == null) {
                mAfterSaleTopAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_after_sale_new_top,
                        1, AFTER_SALE_TOP_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        //标题
                        TextView afterSaleTopTitle = (AppCompatTextView) holder.getView(R.id.after_sale_top_title);
                        //解释
                        TextView afterSaleTopExplain = (AppCompatTextView) holder.getView(R.id.after_sale_top_explain);
                        //退款和积分
                        TextView afterSaleNewTv = (AppCompatTextView) holder.getView(R.id.after_sale_new_tv);
                        //退款时间
                        LinearLayout afterSaleNewLl = (LinearLayout) holder.getView(R.id.after_sale_new_ll);
                        //到账时间
                        TextView afterSaleNewTime = (AppCompatTextView) holder.getView(R.id.after_sale_new_time);
                        //线
                        android.view.View afterSaleView = holder.getView(R.id.after_sale_view);
                        //到账时间和积分
                        LinearLayout afterSaleNewTimeLl = (LinearLayout) holder.getView(R.id.after_sale_new_time_ll);

                        // Resets the default state on every bind because holders are reused. The
                        // amount text is shown, while the divider, refund-time row and time/points
                        // row are hidden until status 1 reveals them.
                        afterSaleView.setVisibility(android.view.View.GONE);
                        afterSaleNewTv.setVisibility(android.view.View.VISIBLE);
                        afterSaleNewLl.setVisibility(android.view.View.GONE);
                        afterSaleNewTimeLl.setVisibility(android.view.View.GONE);
                        // With no bean set, only the visibility reset above takes effect and the
                        // texts keep their layout values.
                        if (mRefundOrderBean != null) {
                            //价格
                            double refundPrice = mRefundOrderBean.getRefundPrice();
                            //积分
                            int refundIntegral = mRefundOrderBean.getRefundIntegral();
                            //退货单状态0审核中，1审核通过，2审核拒绝
                            int refundStatus = mRefundOrderBean.getRefundStatus();
                            //审核原因
                            String checkReason = mRefundOrderBean.getCheckReason();
                            //到账时间
                            String refundTime = mRefundOrderBean.getRefundTime();
                            // Maps the refund status (0 under review, 2 rejected, 1 approved) to
                            // header texts. Any other value leaves the title and explanation
                            // unchanged from the layout or a previous bind.
                            if(0 == refundStatus){
                                afterSaleTopTitle.setText(StringUtils.getString(R.string.after_sale_top_11));
                                afterSaleTopExplain.setText(StringUtils.getString(R.string.after_sale_top_12));
                            }else if(2 == refundStatus){
                                // For a rejection, the explanation is a fixed prefix followed by
                                // the check reason. An empty reason yields just the prefix.
                                afterSaleTopTitle.setText(StringUtils.getString(R.string.after_sale_top_3));
                                afterSaleTopExplain.setText(StringUtils.getString(R.string.after_sale_top_13) + (StringUtils.isEmpty(checkReason)?"":checkReason));
                            }else if(1 == refundStatus){
                                // Only the approved state reveals the divider, the refund-time row
                                // and the time/points row, and fills in the arrival time.
                                afterSaleView.setVisibility(android.view.View.VISIBLE);
                                afterSaleNewTv.setVisibility(android.view.View.VISIBLE);
                                afterSaleNewLl.setVisibility(android.view.View.VISIBLE);
                                afterSaleNewTimeLl.setVisibility(android.view.View.VISIBLE);
                                afterSaleTopTitle.setText(StringUtils.getString(R.string.after_sale_top_4));
                                afterSaleTopExplain.setText(StringUtils.getString(R.string.after_sale_top_5));
                                afterSaleNewTime.setText(StringUtils.isEmpty(refundTime)?"":refundTime);
                            }

                            // Builds a styled amount into `afterSaleNewTv`. In this span builder,
                            // `setFontSize` styles only the segment appended just before it, so
                            // the currency symbol, the plus sign and the points label are drawn at
                            // 12sp while the numbers keep the view's own size.
                            SpanUtils utils = SpanUtils.with(afterSaleNewTv);
                            // Example: price 12.5 and points 100 append the currency symbol, the
                            // formatted price, "+", then "100" and "积分". Price 0 and points 100
                            // give only "100积分", and both zero give an empty span.
                            if(refundPrice > 0){
                                utils.append(StringUtils.getString(R.string.rmb))
                                        .setFontSize(SizeUtils.sp2px(12))
                                        .append(URegex.resultIntegerForDouble(refundPrice));
                            }
                            // The plus sign is added only when both a money part and a points part
                            // are present.
                            if(refundPrice > 0 && refundIntegral > 0){
                                utils.append("+")
                                        .setFontSize(SizeUtils.sp2px(12));
                            }
                            if(refundIntegral > 0){
                                utils.append(refundIntegral + "")
                                        .append("积分")
                                        .setFontSize(SizeUtils.sp2px(12));
                            }
                            // Applies the built span to the text view. This runs even when nothing
                            // was appended, which clears any earlier amount.
                            utils.create();
                        }
                    }
                };
            }
            return mAfterSaleTopAdapter;
        }

        /**
         * 申请原因
         */
        public BaseDelegateAdapter initAfterSaleContentAdapter(){
            // Lazy, cached creation as for the header. The application details come from the same
            // shared bean at each bind.
            if (mAfterSaleContentAdapter == null) {
                mAfterSaleContentAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_after_sale_new_content,
                        1, AFTER_SALE_CONTENT_CODE) {

                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        //订单号
                        TextView orderNumberTv = (AppCompatTextView) holder.getView(R.id.order_number_tv);
                        //申请时间
                        TextView applicationTimeTv = (AppCompatTextView) holder.getView(R.id.application_time_tv);
                        //售后类型
                        TextView serviceTypeTv = (AppCompatTextView) holder.getView(R.id.service_type_tv);
                        //申请金额
                        TextView reasonApplicationTv = (AppCompatTextView) holder.getView(R.id.reason_application_tv);
                        //申请原因
                        TextView reasonForApplicationTv = (AppCompatTextView) holder.getView(R.id.reason_for_application);
                        LinearLayout llReasonForApplication = (LinearLayout) holder.getView(R.id.ll_reason_for_application);
                        //补充说明
                        TextView supplementaryReasonTv = (AppCompatTextView) holder.getView(R.id.supplementary_reason_tv);
                        LinearLayout llSupplementaryReason = (LinearLayout) holder.getView(R.id.ll_supplementary_reason);
                        //售后照片
                        MyRecyclerView voucherPictureRv = (MyRecyclerView) holder.getView(R.id.voucher_picture_rv);

                        // A null bean leaves every field with its layout or previously bound
                        // content.
                        if(null != mRefundOrderBean){
                            //订单号
                            String orderNo = mRefundOrderBean.getOrderNo();
                            //申请时间
                            String createTime = mRefundOrderBean.getCreateTime();
                            //退货类型0 退款，1 退款退货，2 换货
                            int refundType = mRefundOrderBean.getRefundType();
                            //价格
                            double refundPrice = mRefundOrderBean.getRefundPrice();
                            //积分
                            int refundIntegral = mRefundOrderBean.getRefundIntegral();
                            //退货原因
                            String refundText = mRefundOrderBean.getRefundText();
                            //补充说明
                            String refundTextDetail = mRefundOrderBean.getRefundTextDetail();
                            //售后单商品子项
                            List<RefundOrderDetailBean.RefundOrderItemListBean> refundOrderItemList = mRefundOrderBean.getRefundOrderItemList();
                            //售后单申请凭证列表
                            List<RefundOrderDetailBean.RefundOrderCertificateListBean> refundOrderCertificateList = mRefundOrderBean.getRefundOrderCertificateList();

                            // Empty or null strings are replaced with "" so the view never shows
                            // stale or missing text from the source value.
                            orderNumberTv.setText(StringUtils.isEmpty(orderNo)?"":orderNo);
                            applicationTimeTv.setText(StringUtils.isEmpty(createTime)?"":createTime);
                            // Refund type 0, 1 and 2 map to three type strings. Any other value
                            // shows an empty type.
                            serviceTypeTv.setText(refundType == 0?StringUtils.getString(R.string.after_sale_top_7):(refundType == 1?StringUtils.getString(R.string.after_sale_top_8):(refundType == 2?StringUtils.getString(R.string.after_sale_top_19):"")));

                            // A plain-text version of the header's amount, with the same rules.
                            // Price 8 and points 20 give the currency symbol, the formatted 8,
                            // "+", then "20积分". Both zero give an empty string.
                            StringBuffer buffer = new StringBuffer();
                            if(refundPrice > 0){
                                buffer.append(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(refundPrice));
                            }
                            if(refundPrice > 0 && refundIntegral > 0){
                                buffer.append("+");
                            }
                            if(refundIntegral > 0){
                                buffer.append(refundIntegral + "积分");
                            }
                            reasonApplicationTv.setText(buffer.toString());
                            reasonForApplicationTv.setText(StringUtils.isEmpty(refundText)?"":refundText);
                            // The reason row and the supplementary row are each hidden entirely
                            // when their text is empty, rather than shown blank.
                            llReasonForApplication.setVisibility(StringUtils.isEmpty(refundText)?android.view.View.GONE:android.view.View.VISIBLE);
                            supplementaryReasonTv.setText(StringUtils.isEmpty(refundTextDetail)?"":refundTextDetail);
                            llSupplementaryReason.setVisibility(StringUtils.isEmpty(refundTextDetail)?android.view.View.GONE:android.view.View.VISIBLE);
                            // Certificate photos are shown in a three-column grid. A new layout
                            // manager and adapter are attached on every bind.
                            if(null != refundOrderCertificateList && refundOrderCertificateList.size() > 0){
                                voucherPictureRv.setVisibility(android.view.View.VISIBLE);
                                voucherPictureRv.setLayoutManager(new GridLayoutManager(getView().getContextActivity(), 3));
                                voucherPictureRv.setAdapter(new VoucherPictureAdapter(getView().getContextActivity(), refundOrderCertificateList));
                            }else {
                                // INVISIBLE, not GONE, so the photo area keeps its space when
                                // there are no certificates.
                                voucherPictureRv.setVisibility(android.view.View.INVISIBLE);
                            }

                        }
                    }
                };
            }
            return mAfterSaleContentAdapter;
        }

        /**
         * 底部
         */
        public BaseDelegateAdapter initAfterSaleBottomAdapter(){
            // Lazy, cached creation. The goods list is rebuilt from the bean's item list on each
            // bind.
            if (mAfterSaleBottomAdapter == null) {
                mAfterSaleBottomAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_after_sale_bottom,
                        1, AFTER_SALE_BOTTOM_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        MyRecyclerView recyclerView = (MyRecyclerView) holder.getView(R.id.after_sale_bottom_rv);
                        if(null != mRefundOrderBean){
                            List<RefundOrderDetailBean.RefundOrderItemListBean> refundOrderItemList = mRefundOrderBean.getRefundOrderItemList();
                            // A null or empty item list collapses the nested list with GONE.
                            // Otherwise a vertical list gets a fresh adapter over the items.
                            if(refundOrderItemList != null && refundOrderItemList.size() != 0){
                                recyclerView.setVisibility(android.view.View.VISIBLE);
                                recyclerView.setLayoutManager(new LinearLayoutManager(getView().getContextActivity()));
                                recyclerView.setAdapter(new AfterSaleBottomAdapter(getView().getContextActivity(),refundOrderItemList));
                            }else {
                                recyclerView.setVisibility(android.view.View.GONE);
                            }
                        }
                    }
                };
            }
            return mAfterSaleBottomAdapter;
        }

        /**
         * 物流信息
         */
        public BaseDelegateAdapter initAfterSaleLogisticsAdapter(int mLogisticsVersion){
            // Unlike the other sections, a new adapter is built on every call, so callers that
            // keep the returned instance should not call this again expecting the same object.
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_after_sale_logistics, 1, AFTER_SALE_LOGISTICS_CODE){

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    //商家信息
                    LinearLayout llLogisticsOne = (LinearLayout) holder.getView(R.id.after_sale_ll_1);
                    LinearLayout llLogisticsTwo = (LinearLayout) holder.getView(R.id.after_sale_ll_2);

                    TextView logisticsTv1 = (AppCompatTextView) holder.getView(R.id.after_sale_logistics_tv_1);

                    TextView logisticsTv2 = (AppCompatTextView) holder.getView(R.id.after_sale_logistics_tv_2);

                    TextView logistics1 = (AppCompatTextView) holder.getView(R.id.after_sale_logistics_1);
                    TextView logistics2 = (AppCompatTextView) holder.getView(R.id.after_sale_logistics_2);
                    TextView logistics3 = (AppCompatTextView) holder.getView(R.id.after_sale_logistics_3);
                    TextView logistics4 = (AppCompatTextView) holder.getView(R.id.after_sale_logistics_4);
                    TextView logistics5 = (AppCompatTextView) holder.getView(R.id.after_sale_logistics_5);
                    TextView logistics6 = (AppCompatTextView) holder.getView(R.id.after_sale_logistics_6);
                    //售后照片
                    MyRecyclerView voucherPictureRv = (MyRecyclerView) holder.getView(R.id.voucher_picture_rv);
                    LinearLayout llVoucherPicture = (LinearLayout) holder.getView(R.id.ll_voucher_picture);
                    // Both logistics blocks start hidden. When a bean is set, exactly one of them
                    // is shown, depending on whether the user has submitted return logistics.
                    llLogisticsOne.setVisibility(android.view.View.GONE);
                    llLogisticsTwo.setVisibility(android.view.View.GONE);
                    if(null != mRefundOrderBean){
                        //退货店铺地址
                        String returnGoodsShopAddress = mRefundOrderBean.getReturnGoodsShopAddress();
                        //退货店铺名称
                        String returnGoodsShopName = mRefundOrderBean.getReturnGoodsShopName();
                        //退货店铺电话
                        String returnGoodsShopPhone = mRefundOrderBean.getReturnGoodsShopPhone();
                        //订单号
                        final String orderNo = mRefundOrderBean.getOrderNo();
                        //售后单号
                        final String refundOrderNo = mRefundOrderBean.getRefundOrderNo();
                        //售后单用户物流信息对象
                        final RefundOrderDetailBean.RefundOrderUserLogisticsBean refundOrderUserLogistics = mRefundOrderBean.getRefundOrderUserLogistics();
                        // If the user has submitted return shipping, block two shows the carrier,
                        // tracking number and phone. Otherwise block one shows the shop's return
                        // name, phone and address.
                        if(null != refundOrderUserLogistics){
                            //物流公司
                            String logisticsCompany = refundOrderUserLogistics.getLogisticsCompany();
                            //物流单号
                            String logisticsNo = refundOrderUserLogistics.getLogisticsNo();
                            //物流手机号
                            String memberPhone = refundOrderUserLogistics.getMemberPhone();
                            //售后单协商照片
                            List<RefundOrderDetailBean.RefundOrderCertificateListBean> refundOrderUserLogisticsImagesList = refundOrderUserLogistics.getRefundOrderUserLogisticsImagesList();
                            // The user-logistics branch reveals the first logistics entry view.
                            // The shop-address branch below reveals the second one instead.
                            logisticsTv1.setVisibility(android.view.View.VISIBLE);
                            llLogisticsTwo.setVisibility(android.view.View.VISIBLE);
                            logistics4.setText(StringUtils.isEmpty(logisticsCompany)?"":logisticsCompany);
                            logistics5.setText(StringUtils.isEmpty(logisticsNo)?"":logisticsNo);
                            logistics6.setText(StringUtils.isEmpty(memberPhone)?"":memberPhone);
                            // Negotiation photos attached to the user's logistics fill a
                            // three-column grid. Without photos, the grid is made INVISIBLE and
                            // its surrounding row GONE.
                            if(null != refundOrderUserLogisticsImagesList && refundOrderUserLogisticsImagesList.size() > 0){
                                voucherPictureRv.setVisibility(android.view.View.VISIBLE);
                                llVoucherPicture.setVisibility(android.view.View.VISIBLE);
                                voucherPictureRv.setLayoutManager(new GridLayoutManager(getView().getContextActivity(), 3));
                                voucherPictureRv.setAdapter(new VoucherPictureAdapter(getView().getContextActivity(), refundOrderUserLogisticsImagesList));
                            }else {
                                voucherPictureRv.setVisibility(android.view.View.INVISIBLE);
                                llVoucherPicture.setVisibility(android.view.View.GONE);
                            }
                        }else {
                            logisticsTv2.setVisibility(android.view.View.VISIBLE);
                            llLogisticsOne.setVisibility(android.view.View.VISIBLE);
                            // Each shop line is a label string followed by its value, or by
                            // nothing when the value is empty.
                            logistics1.setText(StringUtils.getString(R.string.after_sale_logistics_2) + (StringUtils.isEmpty(returnGoodsShopName)?"":returnGoodsShopName));
                            logistics2.setText(StringUtils.getString(R.string.after_sale_logistics_3) + (StringUtils.isEmpty(returnGoodsShopPhone)?"":returnGoodsShopPhone));
                            logistics3.setText(StringUtils.getString(R.string.after_sale_logistics_4) + (StringUtils.isEmpty(returnGoodsShopAddress)?"":returnGoodsShopAddress));
                        }

                        // Both entry views open the same route with the order number, refund order
                        // number and user logistics object. These come from final locals captured
                        // at bind time, and in the shop-address branch the logistics object is
                        // null.
                        logisticsTv1.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                ARouter.getInstance().build("/mall/logistics_information_path")
                                        .withString("KEY",orderNo)
                                        .withString("CODE",refundOrderNo)
                                        .withSerializable("LIST",refundOrderUserLogistics)
                                        .navigation();
                            }
                        });

                        // Identical navigation to the handler above, attached to the entry view
                        // shown in the shop-address branch.
                        logisticsTv2.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                ARouter.getInstance().build("/mall/logistics_information_path")
                                        .withString("KEY",orderNo)
                                        .withString("CODE",refundOrderNo)
                                        .withSerializable("LIST",refundOrderUserLogistics)
                                        .navigation();
                            }
                        });
                    }
                }
            };
        }

        /**
         * Only stores the reference and does not notify any adapter. The new data appears when the
         * sections are next bound.
         */
        public void setRefundOrderBean(RefundOrderDetailBean refundOrderBean) {
            mRefundOrderBean = refundOrderBean;
        }

        /**
         * 小计Adapter
         */
        private class AfterSaleBottomAdapter extends RecyclerBaseAdapter<RefundOrderDetailBean.RefundOrderItemListBean>{
            /**
             * Wraps the refund order's item list for the nested goods list built in the goods
             * section.
             */
            protected AfterSaleBottomAdapter(@NonNull Context context, @NonNull List<RefundOrderDetailBean.RefundOrderItemListBean> objects) {
                super(context, objects);
            }

            /**
             * Binds one refunded goods row from an item bean. A null item leaves the row as
             * inflated, except that the service logo is always hidden.
             */
            @Override
            protected void bindDataForView(BaseHolder holder, RefundOrderDetailBean.RefundOrderItemListBean object, int position) {
                    //图片
                    TTImageView ivGoodsPic = (TTImageView) holder.getView(R.id.iv_goods_pic);
                    //标题
                    TextView tvGoodsName = (TextView) holder.getView(R.id.tv_goods_name);
                    //规格
                    TextView tvGoodsSpec = (TextView) holder.getView(R.id.tv_goods_spec);
                    //数量
                    TextView tvGoodsNum = (TextView) holder.getView(R.id.tv_goods_num);
                    //服务logo
                    ImageView ivGoodsPicLogo = (AppCompatImageView) holder.getView(R.id.iv_goods_pic_logo);
                    //价格
                    TextView tvGoodsPrice = (AppCompatTextView) holder.getView(R.id.tv_goods_price);

                    // The service logo is hidden for every goods row on this screen, before the
                    // null check, so reused rows stay hidden too.
                    ivGoodsPicLogo.setVisibility(android.view.View.GONE);
                if(object!= null){

                    //图片
                    String orderItemUrl = object.getOrderItemUrl();
                    //标题
                    String orderItemTitle = object.getOrderItemTitle();
                    //规格
                    String specName = object.getSpecName();
                    //口味
                    String tasteName = object.getTasteName();
                    //价格
                    double refundPrice = object.getRefundPrice();
                    //积分
                    int refundIntegral = object.getRefundIntegral();
                    //数量
                    int num = object.getNum();
                    // The image view is rounded with radius 5 before the item picture is loaded
                    // into it.
                    ivGoodsPic.setRoundCorners(5);
                    ImageHelper.obtainImage(getContext(), orderItemUrl, ivGoodsPic);
                    tvGoodsName.setText(StringUtils.isEmpty(orderItemTitle)?"":orderItemTitle);
                    // The quantity is shown with an "x" prefix, so a count of 3 reads "x3".
                    tvGoodsNum.setText("x" + num);

                    // Per-item amount built with the same money-plus-points rules as the content
                    // section, using this item's own price and points.
                    StringBuffer buffer = new StringBuffer();
                    if(refundPrice > 0){
                        buffer.append(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(refundPrice));
                    }
                    if(refundPrice > 0 && refundIntegral > 0){
                        buffer.append("+");
                    }
                    if(refundIntegral > 0){
                        buffer.append(refundIntegral + "积分");
                    }
                    tvGoodsPrice.setText(buffer.toString());
                    // The spec line shows the spec alone when the taste is empty or identical to
                    // the spec. Otherwise it shows "spec+taste", so spec "Large" with taste
                    // "Spicy" gives "Large+Spicy".
                    if(StringUtils.isEmpty(tasteName)){
                        tvGoodsSpec.setText(specName);
                    }else {
                        if(tasteName.equals(specName)){
                            tvGoodsSpec.setText(specName);
                        }else {
                            tvGoodsSpec.setText(specName + "+" + tasteName);
                        }
                    }
                }
            }

            @NonNull
            @Override
            public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflates with the parent for layout params but does not attach, since the
                // recycler attaches the row itself.
                return new BaseHolder(LayoutInflater.from(getContext()).inflate(R.layout.adp_order_detail_goods, parent, false));
            }
        }

        /**
         * 售后图片Adapter
         */
        private class VoucherPictureAdapter extends RecyclerBaseAdapter<RefundOrderDetailBean.RefundOrderCertificateListBean>{
            /**
             * Wraps a list of certificate or negotiation image beans for the three-column photo
             * grids.
             */
            protected VoucherPictureAdapter(@NonNull Context context, @NonNull List<RefundOrderDetailBean.RefundOrderCertificateListBean> objects) {
                super(context, objects);
            }

            @Override
            protected void bindDataForView(BaseHolder holder, RefundOrderDetailBean.RefundOrderCertificateListBean object, int position) {
                // Rounding is applied before the null check, so a recycled image view keeps its
                // corners even when the bean is null.
                TTImageView reasonRefundIv = (TTImageView) holder.getView(R.id.reason_refund_iv);
                reasonRefundIv.setRoundCorners(5);
                if(object!= null){
                    String images = object.getImages();
                    // Loads the single image URL carried by each certificate bean into the rounded
                    // view.
                    ImageHelper.obtainImage(getContext(), images, reasonRefundIv);
                }
            }

            @NonNull
            @Override
            public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each grid cell is inflated from its own image layout, unattached, as with the
                // goods rows.
                return new BaseHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_reason_refund_image, parent, false));
            }
        }


        /**
         * 获取售后单详情
         */
        public void getRefundOrder(String returnNo){
            // Requests the refund order by its number, tied to the view's lifecycle provider.
            // Failures surface only as a toast of the error message, and the view's callback is
            // not called.
            Api.getApiManager().subscribe(Api.getApiService().getRefundOrder(returnNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel<RefundOrderDetailBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<RefundOrderDetailBean> data) {
                    // Passes the unwrapped payload straight to the view. The presenter does not
                    // store it, so the view must hand it back through `setRefundOrderBean` for the
                    // sections to use it.
                    getView().getRefundOrder(data.getData());
                }

                // Completion and subscription start need no handling here, since all work happens
                // in the success and error callbacks.
                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        public void cancelRefund(String returnNo){
            // Cancels the refund order by its number, under the same lifecycle binding as the load
            // request. An error shows only the error message.
            Api.getApiManager().subscribe(Api.getApiService().cancelRefundOrder(returnNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel data) {
                    // On success, the toast is shown before the view's cancel callback runs, so
                    // the message is queued even if the callback closes the screen.
                    getView().showToast(StringUtils.getString(R.string.cancel_collect_success));
                    getView().cancelRefundOrder();
                }

                @Override
                public void onCompleted() {

                }

                // The disposable is not kept, so the request cannot be cancelled from here. Its
                // lifetime is governed by the lifecycle provider passed to `subscribe`.
                @Override
                public void start(Disposable disposable) {

                }
            });
        }
    }
}
