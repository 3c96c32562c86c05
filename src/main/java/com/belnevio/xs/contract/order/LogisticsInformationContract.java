/*
 * Supports a screen where the user enters return-shipping details for a refund order. The
 * presenter fetches the logistics companies for the view and builds a RecyclerView adapter that
 * lists them, highlighting the one held in mLogisticsFindBean. A tapped company is stored in the
 * presenter and passed to an optional OnSelectExpressListener. submit copies the tracking number,
 * phone, chosen company and non-empty image URLs into a post bean and sends it, telling the view
 * once the server answers, and the overridden upload-success and error callbacks dismiss any
 * TipDialog before forwarding to the view.
 */
package com.belnevio.xs.contract.order;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.contract.other.AliyunOssContract;
import com.belnevio.xs.model.order.LogisticsFindBean;
import com.belnevio.xs.model.order.RefundOrderUserLogisticsPostBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：填写物流信息
 */
public class LogisticsInformationContract {

    /**
     * Screen callbacks: the loaded company list, the uploaded image references, and a no-argument
     * notice that the shipping details were accepted.
     */
    public interface View extends BaseLceView {

        void logisticsFindByAll(List<LogisticsFindBean> bean);

        void uploadOssSuccess(ArrayList<String> imageList);

        void setRefundOrderUserLogistics();
    }

    /**
     * Told of the new company each time setLogisticsFindBean runs, including when a row in the
     * adapter is tapped.
     */
    public interface OnSelectExpressListener {

        void setLogisticsFindBean(LogisticsFindBean bean);

    }

    public static class Presenter extends AliyunOssContract<View> {

        /**
         * Built once by loadSelectExpressAdapter and reused; later calls return this same
         * instance.
         */
        private RecyclerBaseAdapter mSelectExpressAdapter;
        /**
         * Currently selected company; the adapter reads it to choose each row's colour, and it
         * stays null until a selection is made.
         */
        private LogisticsFindBean mLogisticsFindBean;
        private ArrayMap<String, String> mNetMap = new ArrayMap<>();
        private OnSelectExpressListener mListener;



        @Override
        public void showError(int errorCode, String msg) {
            TipDialog.dismiss();
            // Dismisses any TipDialog that is showing, then toasts the message.
            getView().showToast(msg);
        }

        //上传阿里云返回图片信息集合
        @Override
        public void uploadOssSuccess(ArrayList<String> imageList) {
            TipDialog.dismiss();
            //页面展示图片
            getView().uploadOssSuccess(imageList);
        }

        /**
         * Collects the local path of each non-null LocalMedia in order, adding a null path as it
         * is; selectList itself must not be null.
         */
        public ArrayList<String> getImagePathList(List<LocalMedia> selectList) {
            ArrayList<String> imageList = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                if (localMedia != null) {
                    String path = localMedia.getPath();
                    imageList.add(path);
                }
            }
            return imageList;
        }

        /**
         * Fetches every logistics company; the view is called only when the response carries a
         * non-null list.
         */
        public void logisticsFindByAll() {
            Api.getApiManager().subscribe(Api.getApiService().logisticsFindByAll(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<LogisticsFindBean>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel<List<LogisticsFindBean>> result) {
                            if (result.getData() != null) {
                                getView().logisticsFindByAll(result.getData());
                            }
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }

        public LogisticsFindBean getLogisticsFindBean() {
            return mLogisticsFindBean;
        }

        /**
         * Stores the selection before notifying the listener, so a listener that calls
         * getLogisticsFindBean already sees the new value.
         */
        public void setLogisticsFindBean(LogisticsFindBean bean) {
            mLogisticsFindBean = bean;
            if (mListener != null)
                mListener.setLogisticsFindBean(bean);
        }

        /**
         * The adapter is created only on the first call, so the list passed on later calls is
         * ignored and the first list stays bound to it.
         */
        public RecyclerBaseAdapter<LogisticsFindBean> loadSelectExpressAdapter(List<LogisticsFindBean> list) {
            if (mSelectExpressAdapter == null) {
                mSelectExpressAdapter = new RecyclerBaseAdapter<LogisticsFindBean>
                        (getView().getContextActivity(), list) {
                    @Override
                    protected void bindDataForView(BaseHolder baseHolder, LogisticsFindBean logisticsFindBean, int position) {
                        AppCompatTextView selectExpressTv = baseHolder.getView(R.id.select_express_tv);
                        if (logisticsFindBean != null) {
                            String companyName = logisticsFindBean.getCompanyName();
                            String companyNameTextValue = StringUtils.isEmpty(companyName) ? "" : companyName;
                            selectExpressTv.setText(companyNameTextValue);
                            // Rows are matched to the selection by company name, not by object, so
                            // a bean from a fresh fetch still lights up. Example: with "X"
                            // selected, the row for "X" gets color_e2470e and every other row
                            // color_333333. A row with a null name is shown as empty text and is
                            // never highlighted, because equals(null) is false.
                            if (mLogisticsFindBean != null
                                    && mLogisticsFindBean.getCompanyName() != null
                                    && mLogisticsFindBean.getCompanyName().equals(companyName)) {
                                selectExpressTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e2470e));
                            } else {
                                selectExpressTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                            }
                            selectExpressTv.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View view) {
                                    //选择快递公司
                                    setLogisticsFindBean(logisticsFindBean);
                                    // Redraws every row so the old highlight is cleared and the
                                    // new one applied.
                                    notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    @NonNull
                    @Override
                    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        // Inflates adapter_select_express without attaching it to parent; the
                        // layout must hold the select_express_tv view that bindDataForView looks
                        // up.
                        android.view.View view = LayoutInflater
                                .from(getContext())
                                .inflate(R.layout.adapter_select_express, parent, false);
                        return new BaseHolder(view);
                    }
                };
            }
            return mSelectExpressAdapter;
        }

        public void setOnSelectExpressListener(OnSelectExpressListener listener) {
            mListener = listener;
        }

        public void submit(String orderNo, String logisticsNo, String phone, LogisticsFindBean logisticsFindBean
                , ArrayList<String> imageList) {
            // orderNo is sent as the refund order number. logisticsFindBean and imageList must be
            // non-null. Empty URLs are dropped, so an imageList holding only empty strings gives
            // the bean an empty image list.
            String companyName = logisticsFindBean.getCompanyName();
            String number = logisticsFindBean.getNumber();
            RefundOrderUserLogisticsPostBean postBean = new RefundOrderUserLogisticsPostBean();
            postBean.setRefundOrderNo(orderNo); //退款表uuid
            postBean.setLogisticsCompany(companyName);//物流公司
            postBean.setLogisticsNo(logisticsNo);
            postBean.setMemberPhone(phone);
            postBean.setLogisticsCompanyNumber(number);
            List<RefundOrderUserLogisticsPostBean.RefundOrderUserLogisticsImagesListBean> refundOrderUserLogisticsImagesList =
                    new ArrayList<>();
            for (String url : imageList) {
                if (!StringUtils.isEmpty(url)) {
                    RefundOrderUserLogisticsPostBean.RefundOrderUserLogisticsImagesListBean refundOrderUserLogisticsImagesListBean =
                            new RefundOrderUserLogisticsPostBean.RefundOrderUserLogisticsImagesListBean();
                    refundOrderUserLogisticsImagesListBean.setImages(url);
                    refundOrderUserLogisticsImagesList.add(refundOrderUserLogisticsImagesListBean);
                }
            }
            postBean.setRefundOrderUserLogisticsImagesList(refundOrderUserLogisticsImagesList);

            setRefundOrderUserLogistics(postBean);
        }

        public void setRefundOrderUserLogistics(RefundOrderUserLogisticsPostBean postBean) {
            // Posts the bean; on a successful response the view is told through its no-argument
            // callback, and the response body is not read.
            Api.getApiManager().subscribe(Api.getApiService().setRefundOrderUserLogistics(postBean),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(BaseModel result) {
                            getView().setRefundOrderUserLogistics();
                        }

                        @Override
                        public void start(Disposable disposable) {
                        }
                    });
        }


    }


}
