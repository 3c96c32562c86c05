/*
 * Builds the membership center home. It has a one-row card adapter that shows balance, points and
 * the card image from wallet data, and a feature-list adapter whose rows take their icon, label
 * and router path from three arrays indexed by the same position. getUserWallet only passes the
 * fetched data to the view. The adapters read mBean, which is set only through setUserWallet, so
 * the wallet must be stored there before bound rows and click handlers can use it. The row count
 * comes from the label string array, so the icon and path arrays must have at least that many
 * entries.
 */
package com.belnevio.xs.contract.membershipCard;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.order.UserWalletInfoBean;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.MemberRecordUtil;

import io.reactivex.disposables.Disposable;

/**
 * 会员卡首页
 */
public class MembershipCardContract {
    public interface View extends BaseLceView {
        //获取用户钱包数据
        void getUserWallet(UserWalletInfoBean walletInfoBean);
    }

    public static class Presenter extends BasePresenterNull<View> {
        public Presenter() {
        }

        //会员卡布局
        private final static int MEMBERSHIP_CARD_CODE = 1;
        //会员功能列表布局
        private final static int MEMBERSHIP_LIST_CODE = 2;

        /**
         * Each adapter is created on the first call of its init method and reused after that.
         */
        private BaseDelegateAdapter mMembershipCardAdapter;
        private BaseDelegateAdapter mMembershipListAdapter;

        //钱包数据
        private UserWalletInfoBean mBean;

        //会员中心的功能列表图标
        private int[] mMembershipListRes = new int[]{
                R.mipmap.membership_card_1,
                R.mipmap.membership_card_2,
                R.mipmap.membership_card_4,
                R.mipmap.membership_card_5,
                R.mipmap.membership_card_6,
        };

        //会员中心的功能列表数据
        private String[] mMembershipListText = StringUtils.getStringArray(R.array.membership_list_text);

        //会员中心的功能列表跳转地址
        private String[] mMembershipStartList = new String[]{
                "/membership/online_stored_value",//线上储值
                "/membership/members_interests",//会员权益
                "/membership/suitable_for_shops",//适用店铺
                "/membership/payment_password",//支付密码
                "/membership/member_description"//会员说明
        };

        /**
         * 获取会员卡钱包数据
         */
        @SuppressLint("CheckResult")
        public void getUserWallet() {
            // Fetches wallet data; the error message is shown as a toast.
            Api.getApiManager().subscribe(Api.getApiService().getUserWallet(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<UserWalletInfoBean>>() {
                @Override
                public void start(Disposable d) {

                }

                @Override
                public void onNext(BaseModel<UserWalletInfoBean> baseModel) {
                    // The data is not stored here; the view passes it back through setUserWallet.
                    getView().getUserWallet(baseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    getView().showToast(e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 初始化会员卡Adapter
         */
        public BaseDelegateAdapter initMembershipCardAdapter() {
            if (mMembershipCardAdapter == null) {
                mMembershipCardAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_membership_card,
                        1, MEMBERSHIP_CARD_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder,int position) {
                       TTImageView mIvMembershipCard = holder.getView(R.id.iv_membership_card);
                       AppCompatTextView mTvMembershipMoney = holder.getView(R.id.tv_membership_money);
                       AppCompatTextView mTvIntegralNum = holder.getView(R.id.tv_integral_num);
                       // Until the wallet is set, the row keeps its layout defaults and no image
                       // is loaded.
                       if(mBean!=null){
                           double balance = mBean.getBalance();//余额
                           int integral = mBean.getIntegral();//积分
                           UserWalletInfoBean.MemberCardDetailBean memberCardInfo = mBean.getMemberCard();//会员卡信息
                           // Concatenation uses Java's number formatting, so a balance of 100
                           // shows as "100.0" and 12.5 as "12.5".
                           mTvMembershipMoney.setText(balance+"");
                           mTvIntegralNum.setText(integral+"");
                           // The card image is loaded only when the wallet includes a member card.
                           if(memberCardInfo!=null){
                               String pic = memberCardInfo.getPic();
                               ImageHelper.obtainImage(getView().getContextActivity(),pic,mIvMembershipCard);
                           }
                       }
                    }
                };
            }

            return mMembershipCardAdapter;
        }

        /**
         * 初始化MembershipAdapter
         */
        public BaseDelegateAdapter initMembershipListAdapter() {
            if(mMembershipListAdapter==null){
                mMembershipListAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(),R.layout.adapter_membership_item, mMembershipListText.length, MEMBERSHIP_LIST_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        // Drawables are loaded on every bind. Bounds are set explicitly because
                        // setCompoundDrawables draws with each drawable's own bounds rather than
                        // intrinsic ones.
                        Drawable membershipRight = ContextCompat.getDrawable(getView().getContextActivity(), R.mipmap.membership_card_right);
                        Drawable membershipLeft = ContextCompat.getDrawable(getView().getContextActivity(), mMembershipListRes[position]);
                        membershipRight.setBounds(0,0,membershipRight.getMinimumWidth(),membershipRight.getMinimumHeight());
                        membershipLeft.setBounds(0,0,membershipLeft.getMinimumWidth(),membershipLeft.getMinimumHeight());

                        AppCompatTextView membershipItemTv = holder.getView(R.id.membership_item_tips_tv);
                        membershipItemTv.setText(mMembershipListText[position]);
                        membershipItemTv.setCompoundDrawables(membershipLeft,
                                null, membershipRight,null);

                        // The listener is set again on each bind and captures this row's position
                        // for routing.
                        membershipItemTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // These stay 0 when there is no wallet or no member card, so the
                                // benefits page gets zeros instead of failing.
                                int level =0;
                                double consumeMoney = 0;
                                int consumeTime =0;
                                if(mBean!=null){
                                    if(mBean.getMemberCard()!=null){
                                        level = mBean.getMemberCard().getLeve();
                                        consumeTime = mBean.getMemberCard().getConsumeTime();
                                        consumeMoney = mBean.getMemberCard().getConsumeMoney();
                                    }
                                }
                                // Repeated taps on the same view id within the library's short
                                // interval are ignored.
                                if (ClickUtils.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                // Online stored value first records a member behavior event, then
                                // navigates.
                                if(position == 0) {
                                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ONLINE_TOP_UP_MEMBER);
                                    ARouterUtils.navigation(mMembershipStartList[position]);
                                }else if(position ==1){
                                    // Member benefits receives the card level, consume time and
                                    // consume money under the keys CODE, KEY and LIST.
                                    ARouter.getInstance().build(mMembershipStartList[position])
                                            .withInt("CODE",level)
                                            .withInt("KEY",consumeTime)
                                            .withDouble("LIST",consumeMoney)
                                            .navigation();
                                }else if(position ==2){
                                    // Applicable shops gets TRANSACTION_RECORD set to 1.
                                    ARouter.getInstance().build(mMembershipStartList[position])
                                            .withInt("TRANSACTION_RECORD",1)
                                            .navigation();
                                }else{
                                    // Payment password and member description open without extras.
                                    ARouterUtils.navigation(mMembershipStartList[position]);
                                }
                            }
                        });
                    }
                };
            }

            return mMembershipListAdapter;
        }

        /**
         * 设置钱包数据
         * @param bean 钱包数据
         */
        public void setUserWallet(UserWalletInfoBean bean) {
            // Only stores the bean and does not refresh the adapters, so the caller must notify
            // them to redraw. A null bean makes the card row skip its values and the routes send
            // zeros.
            mBean = bean;
        }
    }
}
