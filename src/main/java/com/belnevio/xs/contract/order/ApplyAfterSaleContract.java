/*
 * Defines the screen callbacks and presenter for filing an after-sale (refund) request. The
 * presenter loads a goods order and an existing refund order by number and passes each result to
 * the view. loadRefundMeal then matches the refund's entries against the order's items to get the
 * order-item ids that belong to the refund. orderSubmit builds a request map from the chosen item
 * ids, reason texts and uploaded image URLs and posts it. On success it broadcasts an RxBus event,
 * opens the after-sale progress page and finishes the current activity, while the overridden
 * upload-success and error callbacks dismiss any TipDialog before forwarding to the view.
 */
package com.belnevio.xs.contract.order;

import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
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

public class ApplyAfterSaleContract {

    /**
     * Callbacks the presenter invokes on the screen: one for each kind of loaded order, and one
     * when image upload finishes with the list of image references.
     */
    public interface View extends BaseLceView {
        void getRefundOrder(RefundOrderDetailBean data);

        void uploadOssSuccess(ArrayList<String> imageList);

        void getGoodsOrder(OrderGoodsDetailBean data);
    }

    public static class Presenter extends AliyunOssContract<View> {
        /**
         * Request body reused across orderSubmit calls; it is created lazily and cleared at the
         * start of each call, so optional keys such as refundText from an earlier submit cannot
         * carry over into the next.
         */
        private HashMap<String, Object> mNetMap;

        /**
         * Fetches the goods order by number, bound to the view's lifecycle provider; the
         * response's data object goes straight to the view, and a failure is shown as a toast with
         * the error message.
         */
        public void getGoodsOrder(String orderNo) {
            Api.getApiManager().subscribe(Api.getApiService().getGoodsOrder(orderNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<OrderGoodsDetailBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<OrderGoodsDetailBean> result) {
                            getView().getGoodsOrder(result.getData());
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }

                    });
        }

        /**
         * Same flow as getGoodsOrder, but for a refund order looked up by its refund number.
         */
        public void getRefundOrder(String refundOrderNo) {
            Api.getApiManager().subscribe(Api.getApiService().getRefundOrder(refundOrderNo),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<RefundOrderDetailBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<RefundOrderDetailBean> result) {
                            getView().getRefundOrder(result.getData());
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }

                    });
        }


        /**
         * Returns, as strings, the ids of goods-order items that the refund order points at, found
         * by comparing each refund entry's orderItemId with every goods item's id. Null entries in
         * either list are skipped. Example: refund entries with orderItemId 5 and 7, against goods
         * items with id 5 (itemId 12), id 7 (itemId -3) and id 9, yield ["5"]. A refund that lists
         * the same orderItemId twice gives that id twice in the result.
         */
        public List<String> loadRefundMeal(RefundOrderDetailBean result, List<OrderGoodsDetailBean.GoodsOrderItemListBean> goodsOrderItemList) {
            List<String> list = new ArrayList<>();
            List<RefundOrderDetailBean.RefundOrderItemListBean> refundOrderItemList = result.getRefundOrderItemList(); //退款单的退款详情列表
            for (RefundOrderDetailBean.RefundOrderItemListBean refundOrderItemListBean: refundOrderItemList) {
                if (refundOrderItemListBean != null) {
                    int orderItemId = refundOrderItemListBean.getOrderItemId();//退款详情对应订单详情id
                    for (OrderGoodsDetailBean.GoodsOrderItemListBean goodsOrderItemListBean : goodsOrderItemList) {
                        if (goodsOrderItemListBean != null) {
                            int id = goodsOrderItemListBean.getId(); //订单详情id
                            int itemId = goodsOrderItemListBean.getItemId();//订单详情对应商品id,嗨吃卡是-3
                            // The -3 check runs before the id match, so a matching item with
                            // itemId -3 is still dropped, and the log line is written once per
                            // refund entry for each such item.
                            if (itemId != -3) {
                                if (id == orderItemId) {
                                    // id + "" turns the int into its decimal string, the element
                                    // type loadingList takes when orderSubmit builds
                                    // refundOrderItemList.
                                    list.add(id + "");
                                }
                            } else {
                                LogUtils.e("dev", "嗨吃卡，不添加到集合..");
                            }
                        }
                    }
                }
            }

            return list;
        }

        @Override
        public void showError(int errorCode, String msg) {
            // Dismisses any TipDialog that is showing, then toasts the message.
            TipDialog.dismiss();
            getView().showToast(msg);
        }

        //上传阿里云返回图片信息集合
        @Override
        public void uploadOssSuccess(ArrayList<String> imageList) {
            // Closes the tip dialog before handing the uploaded image references to the view.
            TipDialog.dismiss();
            getView().uploadOssSuccess(imageList);//页面展示图片
        }

        /**
         * Builds the refund request and posts it. orderNo and refundType 0 are always sent.
         * refundText, refundTextDetail and refundOrderNo are added only when non-empty, and the
         * certificate list only when imageList has at least one entry. refundOrderItemList is
         * always sent, as an empty list when list is null or holds only empty strings.
         */
        public void orderSubmit(String orderNo, ArrayList<String> imageList, List<String> list
                , String refundText, String refundTextDetail, String refundOrderNo) {
            if (mNetMap == null) {
                mNetMap = new HashMap<>();
            }
            mNetMap.clear();
            mNetMap.put("orderNo", orderNo);
            mNetMap.put("refundType", 0);

            if (!StringUtils.isEmpty(refundText)) {
                mNetMap.put("refundText", refundText);
            }

            if (imageList != null && imageList.size() > 0) {
                //上传退款订单凭证对象列表
                List<ArrayMap<String, String>> imageData = loadingList("images", imageList);
                mNetMap.put("refundOrderCertificateList", imageData);
            }

            //退款订单退款详情对象列表[退款详情id]
            List<ArrayMap<String, String>> orderItemIdData = loadingList("orderItemId", list);
            mNetMap.put("refundOrderItemList", orderItemIdData);
            if (!StringUtils.isEmpty(refundTextDetail)) {
                mNetMap.put("refundTextDetail", refundTextDetail);
            }
            if (!StringUtils.isEmpty(refundOrderNo)) {
                mNetMap.put("refundOrderNo", refundOrderNo);
            }
            Api.getApiManager().subscribe(Api.getApiService().refundOrderGenerate(mNetMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<RefundOrderDetailBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                            TipDialog.dismiss();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable disposable) {
                            // Shows the loading dialog when the request subscribes; the cast needs
                            // the view's context activity to be an AppCompatActivity.
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel<RefundOrderDetailBean> model) {
                            // The success event is posted before navigation, and the activity is
                            // finished even when the response data is null and startRefundPage
                            // opens nothing.
                            TipDialog.dismiss();
                            RxBus.get().post("SUCCESSFUL_AFTER_SALES", "SUCCESSFUL_AFTER_SALES");
                            startRefundPage(model.getData());
                            getView().getContextActivity().finish();
                        }

                    });
        }

        /**
         * 售后单创建成功
         *
         * @param data
         */
        private void startRefundPage(RefundOrderDetailBean data) {
            // With null data no toast is shown and no page is opened.
            if (data != null) {
                String orderNo = data.getOrderNo();
                String refundOrderNo = data.getRefundOrderNo();
                getView().showToast(com.blankj.utilcode.util.StringUtils.getString(R.string.post_success));
                // Routes through ARouter to the progress page, passing the order number as
                // ORDER_ID and the refund number as REFUND_NO.
                Postcard postcard = ARouter.getInstance()
                        .build("/order/after_sale_progress")
                        .withString("ORDER_ID", orderNo)
                        .withString("REFUND_NO", refundOrderNo);
                postcard.navigation();
            }
        }

        /**
         * Wraps each non-empty string in a one-entry ArrayMap under key, keeping input order. A
         * null list gives an empty list, never null, and empty strings are skipped, so ["1", "",
         * "3"] with key "orderItemId" gives [{orderItemId=1}, {orderItemId=3}].
         */
        private List<ArrayMap<String, String>> loadingList(String key, List<String> list) {
            List<ArrayMap<String, String>> imageData = new ArrayList<>();
            if (list != null) {
                for (String s : list) {
                    if (!StringUtils.isEmpty(s)) {
                        ArrayMap<String, String> map = new ArrayMap<>();
                        map.put(key, s);
                        imageData.add(map);
                    }
                }
            }
            return imageData;
        }
    }


}
