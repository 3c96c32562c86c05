/*
 * Drives a paged list of consumption records. The presenter keeps a page counter and a single
 * vlayout adapter that binds each record's order number, time and signed amount. Each request asks
 * for 20 rows filtered by payType "4". The view receives each page together with a flag telling a
 * refresh from a load-more, and a failed request rolls the page counter back so the same page can
 * be retried.
 */
package com.belnevio.xs.contract.my;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.order.PayRecordFindByBean;
import com.belnevio.xs.utils.URegex;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RecordsConsumptionContract {

    /**
     * isRecords is true for a refresh (first page) and false for an appended page.
     */
    public interface V extends BaseLceView{
        void payRecordFindByPage(boolean isRecords, List<PayRecordFindByBean> list);
    }

    public static class P extends BasePresenterNull<V>{

        /**
         * Item type code the delegate adapter is built with.
         */
        private static final int RECORDS_CONSUMPTION_CODE = 10;
        private BaseDelegateAdapter<PayRecordFindByBean> mRecordsConsumption;
        private ArrayMap<String, String> mNetMap;
        /**
         * Current page, 1 after a refresh, advanced before each load-more and stepped back on
         * failure.
         */
        private int mPage;

        /**
         * The adapter is built only on the first call, and later calls return that same instance
         * and ignore the list argument.
         */
        public BaseDelegateAdapter<PayRecordFindByBean> loadRecordsConsumption(List<PayRecordFindByBean> list) {
            if (mRecordsConsumption == null) {
                mRecordsConsumption = new BaseDelegateAdapter<PayRecordFindByBean>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_records_consumption, list, RECORDS_CONSUMPTION_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        TextView tv_records_name = (AppCompatTextView) holder.getView(R.id.tv_records_name);//消费记录
                        TextView tv_records_time = (AppCompatTextView) holder.getView(R.id.tv_records_time);//消费时间
                        TextView tv_records_price = (AppCompatTextView) holder.getView(R.id.tv_records_price);//金额明细
                        PayRecordFindByBean payRecords = mList.get(position);
                        if (payRecords != null) {
                            int type = payRecords.getType();
                            double payPrice = payRecords.getPayPrice();
                            String title = payRecords.getTitle();
                            String payTime = payRecords.getPayTime();
                            String createTime = payRecords.getCreateTime();
                            double refundPrice = payRecords.getRefundPrice();

                            String payOrderNo = payRecords.getPayOrderNo();

                            // The name column shows the pay order number, or empty text when it is
                            // missing.
                            tv_records_name.setText(StringUtils.isEmpty(payOrderNo) ? "" : payOrderNo);
                            // Time falls back from payTime to createTime to empty text.
                            tv_records_time.setText(StringUtils.isEmpty(payTime) ? (StringUtils.isEmpty(createTime) ? "" : createTime) : payTime);
                            // Type 0 is shown as income with "+" in the accent color, and any
                            // other type as an expense with "-" in dark text.
                            tv_records_price.setTextColor(ContextCompat.getColor(P.this.getView().getContextActivity(), type == 0 ? R.color.color_e2470e : R.color.color_333333));
                            tv_records_price.setText(type == 0 ? "+" + URegex.resultIntegerForDouble(payPrice) : "-" + URegex.resultIntegerForDouble(payPrice));

                            // A positive refund overrides the line above it. A type 1 row with
                            // payPrice 30 and refundPrice 10 shows "+" and the refund amount in
                            // the accent color instead of "-" and the payment.
                            if(refundPrice > 0){
                                tv_records_price.setTextColor(ContextCompat.getColor(P.this.getView().getContextActivity(), R.color.color_e2470e));
                                tv_records_price.setText("+" + URegex.resultIntegerForDouble(refundPrice));
                            }
                        }
                    }
                };
            }
            return mRecordsConsumption;
        }

        /**
         * 分页获取消费记录
         */
        public void payRecordFindByPage(boolean isRecords) {
            // Example: after pages 1 and 2 have loaded, a load-more requests page 3, while a
            // refresh always goes back to 1.
            if (isRecords) {
                mPage = 1;
            } else {
                mPage++;
            }
            // A fresh map is built on every call, holding only the payType filter.
            mNetMap = new ArrayMap<>();
            mNetMap.put("payType", "4");
            Api.getApiManager().subscribe(Api.getApiService().payRecordFindByPage(mPage, 20, mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel3<List<PayRecordFindByBean>>>>() {

                @Override
                public void onNext(BaseModel<BaseModel3<List<PayRecordFindByBean>>> listBaseModel) {
                    // When the response has no data the view still gets a callback, with a null
                    // list, so it must handle null.
                    if (listBaseModel.getData() != null) {
                        getView().payRecordFindByPage(isRecords, listBaseModel.getData().getData());
                    } else {
                        getView().payRecordFindByPage(isRecords, null);
                    }
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // isRecords lets the view tell a failed refresh from a failed load-more.
                    getView().showError(isRecords, e.code, e.message);
                    // Undoes the pre-request change. A failed load-more of page 3 returns the
                    // counter to 2, and a failed refresh takes it from 1 to 0, so the next
                    // load-more requests page 1. The guard keeps the counter from going below 0.
                    if (mPage > 0) {
                        mPage--;
                    }
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onCompleted() {
                }
            });
        }

    }
}
