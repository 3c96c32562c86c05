/*
 * Supplies vlayout adapters for a suitable-shops list and a transaction-record list, and loads
 * transaction records page by page. Each adapter is created once and returned again on later
 * calls. payRecordFindByPage asks for pages of 20 with an empty filter map and unwraps the nested
 * response. The view gets the inner list, or an empty-data error when the inner wrapper is
 * missing. Records are bound with a sign and colour chosen by their type.
 */
package com.belnevio.xs.contract.membershipCard;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.order.PayRecordFindByBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SuitableShopsContract {

    public interface View extends BaseLceView {

        void callPhone(String phone);

        void callPayRecordFindByPage(List<PayRecordFindByBean> payRecordFindByBeans);
    }

    public static class Presenter extends BasePresenter<View> {

        /**
         * These codes are passed to BaseDelegateAdapter as its last constructor argument, one per
         * adapter.
         */
        private static final int SUITABLE_SHOPS_CODE = 2;
        private static final int TRANSACTION_RECORD_CODE = 1;

        private BaseDelegateAdapter mSuitableShopsAdapter;
        private BaseDelegateAdapter mTransactionRecordAdapter;

        public Presenter() {

        }

        /**
         * Renders a fixed count of four rows with no backing list; a tap on any row is forwarded
         * to View.callPhone.
         */
        public BaseDelegateAdapter initSuitableShopsAdapter() {
            if (mSuitableShopsAdapter == null) {
                mSuitableShopsAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_suitable_shops, 4, SUITABLE_SHOPS_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                        AppCompatTextView suitableShopsTitle = holder.getView(R.id.suitable_shops_title);
                        AppCompatTextView suitableShopsAddress = holder.getView(R.id.suitable_shops_address);
                        AppCompatTextView suitableShopsCall = holder.getView(R.id.suitable_shops_call);

                        holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                getView().callPhone("");
                            }
                        });
                    }
                };
            }
            return mSuitableShopsAdapter;
        }

        /**
         * 交易记录
         */
        public BaseDelegateAdapter initTransactionRecordAdapter(List<PayRecordFindByBean> beans) {
            // Built only on the first call; later calls return the same adapter and ignore beans,
            // so new records must reach its list another way.
            if (mTransactionRecordAdapter == null) {
                mTransactionRecordAdapter = new BaseDelegateAdapter<PayRecordFindByBean>(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_transaction_record, beans, TRANSACTION_RECORD_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                        AppCompatTextView transactionRecordTitle = holder.getView(R.id.transaction_record_title);
                        AppCompatTextView transactionRecordMoney = holder.getView(R.id.transaction_record_money);
                        AppCompatTextView transactionRecordTime = holder.getView(R.id.transaction_record_time);

                        // A null record is skipped, leaving that row's previous content in place.
                        PayRecordFindByBean byBean = mList.get(position);
                        if (byBean != null) {

                            String title = byBean.getTitle();
                            String payTime = byBean.getPayTime();
                            String createTime = byBean.getCreateTime();
                            double price = byBean.getPayPrice();
                            int type = byBean.getType();

                            // A null or empty title or createTime is shown as an empty string; the
                            // time column shows createTime, not payTime.
                            transactionRecordTitle.setText(StringUtils.isEmpty(title) ? "" : title);
                            transactionRecordTime.setText(StringUtils.isEmpty(createTime) ? "" : createTime);
                            // Type 0 reads as income, with "+" and colour e2470e; any other type
                            // gets "-" and colour 333333. E.g. price 12.5 gives "+12.5" for type 0
                            // and "-12.5" for type 1; whole amounts keep the double form, e.g.
                            // "+12.0".
                            transactionRecordMoney.setText((type == 0 ? "+" : "-") + price);
                            transactionRecordMoney.setTextColor(ContextCompat.getColor(getView().getContextActivity(), type == 0 ? R.color.color_e2470e : R.color.color_333333));

                            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {

                                }
                            });
                        }
                    }
                };
            }
            return mTransactionRecordAdapter;
        }

        /**
         * pageIndex is passed to the API unchanged.
         */
        public void payRecordFindByPage(int pageIndex) {

            // No filters are set, so an empty map goes with the request.
            ArrayMap<String, String> arrayMap = new ArrayMap<>();

            // The page size is fixed at 20 records.
            Api.getApiManager().subscribe(Api.getApiService().payRecordFindByPage(pageIndex, 20, arrayMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel3<List<PayRecordFindByBean>>>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Request failures go to the view's error state with the server code
                            // and message.
                            getView().showError(false, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<BaseModel3<List<PayRecordFindByBean>>> model) {

                            BaseModel3<List<PayRecordFindByBean>> model3 = model.getData();
                            // A missing inner wrapper is reported as an empty-data error with code
                            // 0; when the wrapper exists, its list is passed on even if it is null
                            // or empty.
                            if (model3 != null) {

                                getView().callPayRecordFindByPage(model3.getData());

                            } else {
                                getView().showError(false, 0, StringUtils.getString(R.string.data_empty));
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }


    }
}
