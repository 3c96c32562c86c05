/*
 * Backs the after-sale application screen. The presenter loads the order being returned, turns the
 * form's values into one request map and submits it. On success it broadcasts an event, opens the
 * after-sale progress page and finishes the current activity. Image strings from the inherited
 * AliyunOssContract upload flow are passed on to the view through uploadOssSuccess, and
 * orderSubmit takes picture strings as its mPicList argument. Results reach the screen only
 * through View callbacks and toasts.
 */
package com.belnevio.xs.contract.mall;

import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.contract.other.AliyunOssContract;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.RefundOrderDetailBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallApplyAfterSaleContract {


    public interface View extends BaseLceView {

        /**
         * 获取商品订单详情
         *
         * @param data 订单详情
         */
        void getGoodsOrder(OrderGoodsDetailBean data);

        void uploadOssSuccess(ArrayList<String> mList);
    }

    /**
     * Dialog handling is shared by all of its methods: any request that shows WaitDialog in start
     * closes it with TipDialog.dismiss on both its error and success paths.
     */
    public static class Presenter extends AliyunOssContract<View> {

        /**
         * Request body reused across submissions. It is created lazily and cleared at the start of
         * every orderSubmit, so optional keys set by an earlier attempt, such as refundText or
         * refundOrderNo, are not carried into the next one.
         */
        private HashMap<String,Object> mNetMap;


        /**
         * 加载集合
         *
         * @param key     键
         * @param builder 值
         */
        private List<ArrayMap<String,String>> loadingList(String key, List<String> builder) {
            // Wraps each non-empty string in its own single-entry map under the given key. A null
            // list, or one holding only null or empty strings, gives an empty list rather than
            // null. Example: key "images" with ["a", "", "b"] gives [{images=a}, {images=b}].
            List<ArrayMap<String,String>> list = new ArrayList<>();
            if (builder != null) {
                for (String value : builder) {
                    if (!StringUtils.isEmpty(value)) {
                        ArrayMap<String,String> map = new ArrayMap<>();
                        map.put(key, value);
                        list.add(map);
                    }
                }
            }
            return list;
        }


        /**
         * 获取商品订单详情
         *
         * @param orderId 订单ID
         */
        public void getGoodsOrder(String orderId) {
            // No loading dialog is shown here. A failure only toasts the message, and success
            // forwards data.getData() without a null check, so the view receives whatever the body
            // holds.
            Api.getApiManager().subscribe(Api.getApiService().getGoodsOrder(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<OrderGoodsDetailBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    getView().showToast(t.message);
                }

                @Override
                public void onNext(BaseModel<OrderGoodsDetailBean> data) {
                    getView().getGoodsOrder(data.getData());
                }

                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onCompleted() {

                }
            });
        }


        /**
         * 订单提交
         *
         * @param orderId          订单编号
         * @param mPicList         图片集合
         * @param orderItemid      订单商品编号
         * @param refund_text_name 理由
         * @param refundTextDetail 说明描述
         * @param number           数量
         */
        public void orderSubmit(String orderId, ArrayList<String> mPicList, List<String> orderItemid, String refund_text_name, String refundTextDetail, int number, String refundOrderId, int selectType) {
            if (mNetMap == null) {
                mNetMap = new HashMap<>();
            }
            mNetMap.clear();
            //订单编号
            mNetMap.put("orderNo", orderId);
            // selectType is translated, not copied: 0 sends refundType 0, 1 sends refundType 2,
            // and 2 or any other value sends refundType 1.
            if (selectType == 0) {
                //0：仅退款，1：退货退款 2：换货
                mNetMap.put("refundType", 0);
            } else if (selectType == 1) {
                mNetMap.put("refundType", 2);
            } else {
                mNetMap.put("refundType", 1);
            }

            if (!StringUtils.isEmpty(refund_text_name)) {
                mNetMap.put("refundText", refund_text_name);
            }
            // The certificate key is left out entirely when there are no pictures. In contrast,
            // refundOrderItemList below is always sent, and can be an empty list when orderItemid
            // is null or holds only empty strings.
            if (mPicList != null && mPicList.size() > 0) {
                //凭证图片集合
                List<ArrayMap<String,String>> certificateList = loadingList("images", mPicList);
                mNetMap.put("refundOrderCertificateList", certificateList);
            }
            List<ArrayMap<String,String>> orderItemidList = loadingList("orderItemId", orderItemid);
            mNetMap.put("refundOrderItemList", orderItemidList);
            if (!StringUtils.isEmpty(refundTextDetail)) {
                mNetMap.put("refundTextDetail", refundTextDetail);
            }
            if (!StringUtils.isEmpty(refundOrderId)) {
                mNetMap.put("refundOrderNo", refundOrderId);
            }
            //请求申请
            Api.getApiManager().subscribe(Api.getApiService().refundOrderGenerate(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<RefundOrderDetailBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    getView().showToast(t.message);
                    TipDialog.dismiss();
                }

                @Override
                public void start(Disposable d) {
                    // The cast requires getContextActivity to return an AppCompatActivity;
                    // otherwise start throws before the request shows any dialog.
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<RefundOrderDetailBean> data) {
                    TipDialog.dismiss();

                    // The tag and the payload are the same string. Subscribers registered for this
                    // tag are notified before the progress page is opened and this activity is
                    // finished.
                    RxBus.get().post("SUCCESSFUL_AFTER_SALES", "SUCCESSFUL_AFTER_SALES");
                    //跳转页面售后进度
                    startRefundPage(data.getData());
                    // The activity is finished even when the response body is null and
                    // startRefundPage therefore neither toasts nor navigates.
                    getView().getContextActivity().finish();

                }

                @Override
                public void onCompleted() {

                }
            });

        }

        /**
         * 跳转页面售后进度
         *
         * @param refundOrderDetailBean
         */
        private void startRefundPage(RefundOrderDetailBean refundOrderDetailBean) {
            // Both route extras come from the server's response, not from the order id passed to
            // orderSubmit. A null response skips the success toast as well as the navigation.
            if (refundOrderDetailBean != null) {
                String orderNo = refundOrderDetailBean.getOrderNo();
                String refundOrderNo = refundOrderDetailBean.getRefundOrderNo();
                getView().showToast(StringUtils.getString(R.string.post_success));
                ARouter
                        .getInstance()
                        .build("/order/after_sale_progress")
                        .withString("ORDER_ID", orderNo)
                        .withString("REFUND_NO", refundOrderNo)
                        .navigation();
            }
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> mList) {
            // Overrides the upload-success hook of AliyunOssContract. It clears the dialog first,
            // then hands the uploaded list to the view unchanged.
            TipDialog.dismiss();
            getView().uploadOssSuccess(mList);
        }

        @Override
        public void showError(int errorCode, String msg) {
            // Inherited failures end the same way as a request error here: the dialog is dismissed
            // and the message is toasted.
            TipDialog.dismiss();
            getView().showToast(msg);
        }
    }


}
