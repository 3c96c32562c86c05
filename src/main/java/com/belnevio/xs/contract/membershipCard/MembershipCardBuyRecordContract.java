/*
 * Shows the paged membership-card purchase records of the signed-in user.
 * getBuyMembershipCardRecond requests one page, filtered by the user's mobile and a fixed
 * payStatus, and hands the result or the error message to the view. The view then fills the shared
 * record list through clearList and addList. getBuyRecordAdapter lazily builds one list adapter
 * over that same list instance, so those two methods change the adapter's data in place and then
 * notify it. The adapter must exist before clearList or addList runs, because both call
 * notifyDataSetChanged on it.
 */
package com.belnevio.xs.contract.membershipCard;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.membershipCard.BuyMembershipCardRecondBean;
import com.belnevio.xs.utils.UserUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡购买记录
 */
public class MembershipCardBuyRecordContract {
    public interface View extends BaseLceView {
        //获取购买记录成功
        void getBuyMembershipCardRecondSuc(BuyMembershipCardRecondBean mBuyMembershipCardRecondBean);
        //获取购买记录失败
        void getBuyMembershipCardRecondError(String str);

    }

    public static class Presenter extends BasePresenterNull<View> {
        public Presenter() {

        }

        /**
         * View-type code handed to the adapter for this record layout.
         */
        public final static int BUY_RECORD_CODE = 1;
        private BaseDelegateAdapter<String> mBuyRecordAdapter;
        /**
         * Request parameters, created on first use and cleared before each request.
         */
        ArrayMap<String, Object> arrayMap;

        /**
         * Backing list shared with the adapter. It is never reassigned, because the adapter keeps
         * this exact instance.
         */
        List<BuyMembershipCardRecondBean.DataBean> buyMembershipCardRecondBeansList = new ArrayList<>();

        public void addList(List<BuyMembershipCardRecondBean.DataBean> data) {
            // Appends rather than replaces, so paging appends pages in order; a null data list
            // makes addAll throw.
            buyMembershipCardRecondBeansList.addAll(data);
            mBuyRecordAdapter.notifyDataSetChanged();
        }

        public void clearList() {
            buyMembershipCardRecondBeansList.clear();
            mBuyRecordAdapter.notifyDataSetChanged();
        }


        /**
         * 获取购买会员卡记录
         */
        @SuppressLint("CheckResult")
        public void getBuyMembershipCardRecond(int pgae, int pageSize) {
            if (arrayMap == null) {
                arrayMap = new ArrayMap<>();
            }
            // Clearing drops the previous page's values before the new ones are put in.
            arrayMap.clear();
            arrayMap.put("page", pgae);
            arrayMap.put("pageSize", pageSize);
            arrayMap.put("payStatus", 1);
            // Limits the records to the mobile number of the signed-in user, as UserUtil reports
            // it.
            arrayMap.put("memberPhone", UserUtil.getUserMobile());
            Api.getApiManager().subscribe(Api.getApiService().getBuyMembershipCardRecond(arrayMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BuyMembershipCardRecondBean>>() {
                @Override
                public void start(Disposable d) {
                }

                @Override
                public void onNext(BaseModel<BuyMembershipCardRecondBean> baseModel) {
                    // No paging state is kept here; the view decides whether to clear or append
                    // the returned page.
                    getView().getBuyMembershipCardRecondSuc(baseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().getBuyMembershipCardRecondError(e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        public BaseDelegateAdapter<String> getBuyRecordAdapter() {
            // Built only once, so every call returns the same adapter bound to
            // buyMembershipCardRecondBeansList.
            if (mBuyRecordAdapter == null) {
                mBuyRecordAdapter = new BaseDelegateAdapter<String>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.item_buy_membership_card_record,
                buyMembershipCardRecondBeansList, BUY_RECORD_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        TextView tvBuyDescribe = holder.getView(R.id.tv_buy_describe);
                        TextView tvPayMoney = holder.getView(R.id.tv_pay_money);
                        TextView tvBuyTime = holder.getView(R.id.tv_buy_time);
                        // Card types 1, 2 and 3 select the month, season and year card texts. Any
                        // other value leaves tvBuyDescribe untouched, so a recycled row can keep
                        // the previous record's text.
                        int mealCardType = buyMembershipCardRecondBeansList.get(position).getMealCardType();
                        switch (mealCardType) {
                            case 1:
                                tvBuyDescribe.setText(mContext.getResources().getString(R.string.string_buy_month_card));
                                break;
                            case 2:
                                tvBuyDescribe.setText(mContext.getResources().getString(R.string.string_buy_season_card));
                                break;
                            case 3:
                                tvBuyDescribe.setText(mContext.getResources().getString(R.string.string_buy_year_card));
                                break;
                        }
                        // Price and creation time are taken from the same record at this position.
                        tvPayMoney.setText(buyMembershipCardRecondBeansList.get(position).getPayPrice());
                        tvBuyTime.setText(buyMembershipCardRecondBeansList.get(position).getCreateTime());
                    }
                };
            }
            return mBuyRecordAdapter;
        }

    }

}
