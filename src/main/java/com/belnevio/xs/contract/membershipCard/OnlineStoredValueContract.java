/*
 * Lets the user pick one stored-value card package from a three-column grid and remembers which
 * one is chosen. memberCardPackage(id) fetches the package list, preselects the first entry whose
 * id matches, reports it through chargeWallet and then hands the whole list to the view.
 * initOnlineStoredAdapter builds the grid adapter once, and its click handler toggles the
 * selection and rebinds the grid. mSelectIndex and mSelectMoney are shared by the network
 * callback, the row binder and the click handler, and getSelectMoney exposes the chosen amount.
 * getUserWallet separately loads wallet info and shows any error as a toast.
 */
package com.belnevio.xs.contract.membershipCard;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.order.MemberCardPackageBean;
import com.belnevio.xs.model.order.UserWalletInfoBean;
import com.belnevio.xs.utils.URegex;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class OnlineStoredValueContract {

    /**
     * Callbacks the presenter drives; chargeWallet receives the chosen package, or null when the
     * user clears the selection.
     */
    public interface View extends BaseLceView {

        void getUserWallet(UserWalletInfoBean walletInfoBean);

        void memberCardPackage(List<MemberCardPackageBean> beans);

        void chargeWallet(MemberCardPackageBean packageBean);

    }

    public static class Presenter extends BasePresenterNull<View> {

        private ArrayMap<String, String> mNetMap;

        private static final int ONLINE_STORED_CODE = 1;

        private BaseDelegateAdapter mOnlineStoredAdapter;
        /**
         * Position of the selected package in the adapter list, or null when nothing is selected;
         * boxed so that null can mean "none".
         */
        private Integer mSelectIndex;
        /**
         * Money of the selected package, reset to 0 whenever the selection is cleared.
         */
        private double mSelectMoney;

        /**
         * Returns 0 until a package is selected or preselected, and again after the selection is
         * cleared.
         */
        public double getSelectMoney() {
            return mSelectMoney;
        }

        public Presenter() {

        }

        /**
         * The request is tied to the view's lifecycle provider; the returned data is passed to the
         * view unchanged, with no null check.
         */
        public void getUserWallet() {
            Api.getApiManager().subscribe(Api.getApiService().getUserWallet(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<UserWalletInfoBean>>() {

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            getView().showToast(responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<UserWalletInfoBean> model) {
                            getView().getUserWallet(model.getData());
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

        /**
         * The adapter is created only on the first call; later calls return the same instance and
         * ignore the beans argument.
         */
        public BaseDelegateAdapter initOnlineStoredAdapter(List<MemberCardPackageBean> beans) {
            if (mOnlineStoredAdapter == null) {
                // Three columns with 10dp gaps both ways; auto-expand is off so a short last row
                // keeps the normal column width instead of stretching.
                GridLayoutHelper helper = new GridLayoutHelper(3);
                helper.setVGap(SizeUtils.dp2px(10));
                helper.setHGap(SizeUtils.dp2px(10));
                helper.setAutoExpand(false);
                helper.setSpanCount(3);

                mOnlineStoredAdapter = new BaseDelegateAdapter<MemberCardPackageBean>(getView().getContextActivity(),
                        helper,
                        R.layout.adapter_online_stored_item,
                        beans, ONLINE_STORED_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                        LinearLayout onlineStoredLl = holder.getView(R.id.online_stored_ll);
                        AppCompatTextView onlineStoredMoney = holder.getView(R.id.online_stored_tv);
                        AppCompatTextView onlineStoredTipsTv = holder.getView(R.id.online_stored_tips);

                        // mList is the list the adapter was built with; a null entry is skipped
                        // and its row keeps whatever it showed before.
                        MemberCardPackageBean packageBean = mList.get(position);
                        if (packageBean != null) {

                            Drawable onlineStoredNormalDrawable = ContextCompat.getDrawable(getView().getContextActivity(), R.drawable.ededed_5dp_rectangle);
                            Drawable onlineStoredPressDrawable = ContextCompat.getDrawable(getView().getContextActivity(), R.drawable.e2470e_5dp_fffbfb_rectangle);

                            double cardMoney = packageBean.getMoney();
                            double giveMoney = packageBean.getGiveMoney();
                            int giveIntegral = packageBean.getGiveIntegral();

                            // The face value is always shown; the tip line below depends on the
                            // bonus fields.
                            onlineStoredMoney.setText(URegex.resultIntegerForDouble(cardMoney));

                            // Visibility is reset first because recycled rows may have been
                            // hidden; the tip shows only when giveMoney > 0 and is hidden
                            // otherwise, including when only giveIntegral is positive.
                            onlineStoredTipsTv.setVisibility(android.view.View.VISIBLE);
                            if (giveMoney > 0) {
                                onlineStoredTipsTv.setText(String.format("赠%s元",URegex.resultIntegerForDouble(giveMoney)));
                            } else if (giveIntegral > 0) {
                                onlineStoredTipsTv.setVisibility(android.view.View.GONE);
                            } else {
                                onlineStoredTipsTv.setVisibility(android.view.View.GONE);
                            }


                            // The null check must come first because comparing a null Integer with
                            // an int would throw on unboxing.
                            if (mSelectIndex != null && mSelectIndex == position) {
                                onlineStoredLl.setBackground(onlineStoredPressDrawable);
                            } else {
                                onlineStoredLl.setBackground(onlineStoredNormalDrawable);
                            }

                            onlineStoredLl.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {

                                    // Tapping the selected row clears it; tapping another row
                                    // selects it. E.g. tapping row 2 sets mSelectIndex to 2 and
                                    // mSelectMoney to that package's money and calls chargeWallet
                                    // with it; tapping row 2 again resets them to null and 0 and
                                    // calls chargeWallet(null).
                                    if (mSelectIndex != null && mSelectIndex == position) {
                                        mSelectMoney = 0;
                                        mSelectIndex = null;
                                        getView().chargeWallet(null);
                                    } else {
                                        mSelectMoney = cardMoney;
                                        mSelectIndex = position;
                                        getView().chargeWallet(packageBean);
                                    }


                                    // Rebinds every row so that the previously highlighted row
                                    // goes back to the normal background.
                                    notifyDataSetChanged();
                                }
                            });

                        }

                    }
                };

            }
            return mOnlineStoredAdapter;
        }

        /**
         * id names the package to preselect once the list arrives.
         */
        public void memberCardPackage(int id) {
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            } else {
                mNetMap.clear();
            }

            Api.getApiManager().subscribe(Api.getApiService().memberCardPackage(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<MemberCardPackageBean>>>() {

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Failures go to the view's error state rather than to a toast.
                            getView().showError(false, responeThrowable.code, responeThrowable.message);
                        }

                        @Override
                        public void onNext(BaseModel<List<MemberCardPackageBean>> model) {

                            // Only the first package with a matching id is selected, because of
                            // the break; if none matches, any earlier selection is left as it was.
                            if (model.getData() != null) {
                                for (int i = 0; i < model.getData().size(); i++) {
                                    MemberCardPackageBean packageBean = model.getData().get(i);
                                    if (packageBean != null && packageBean.getId() == id) {
                                        mSelectIndex = i;
                                        mSelectMoney = packageBean.getMoney();
                                        getView().chargeWallet(packageBean);
                                        break;
                                    }
                                }
                            }

                            // chargeWallet runs before this, so the view learns the preselection
                            // before it receives the list; the list is passed even when it is
                            // null.
                            getView().memberCardPackage(model.getData());
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });
        }

    }


}
