/*
 * Shows the member's profile summary and routes taps to other screens. refreshUserState runs from
 * onVisible, from onStart while the fragment is visible, and on any non-empty USER_CENTER bus
 * event. When the user is logged in it asks the presenter for user info; otherwise it resets the
 * views to defaults. The presenter answers through getUserInfo, which fills the views, saves
 * mobile, nickname and avatar through UserUtil, keeps the uuid that decides the gift-card route,
 * and reposts the bean on USER_INFO. onClick first drops fast repeat taps, and then most cases
 * open their screen only after the login check passes.
 */
package com.belnevio.xs.ui.my.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.my.MyContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.login.UserModel;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;

public class MyFragment extends BaseTopFragment<MyContract.View, MyContract.Presenter> implements MyContract.View {

    @BindView(R.id.iv_pic)
    TTImageView ivPic;
    @BindView(R.id.tv_nickname)
    AppCompatTextView tvNickname;
    @BindView(R.id.me_balance_tv)
    AppCompatTextView meBalanceTv;
    @BindView(R.id.me_integral_tv)
    AppCompatTextView meIntegralTv;
    @BindView(R.id.tv_meal_voucher)
    AppCompatTextView tvMealVoucher;
    @BindView(R.id.tv_gift_card)
    AppCompatTextView tvGiftCard;
    /**
     * Written only by getUserInfo and read by the gift-card click. While it is still null,
     * StringUtils.isEmpty treats it as empty and the bind route is chosen.
     */
    private String merrymallUuid;

    /**
     * The value travels under KEY: 0 from the food order icon and 1 from the mall order icon.
     */
    private void navigateOrderList(int orderList) {
        ARouter.getInstance().build("/order/ORDER_LIST").withInt("KEY", orderList).navigation();
    }

    @Override
    public MyContract.Presenter createPresenter() {
        return new MyContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my;
    }

    @Override
    protected boolean initView(@Nullable Bundle savedInState) {
        return true;
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void loadData(boolean refresh) {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void showContent(boolean b, Object data) {

    }

    @Override
    public void showLoading(boolean active) {
    }

    @Override
    public void showError(boolean b, int errorCode, String msg) {
    }

    @Override
    public void getUserInfo(final UserModel.UserInfoBean infoBean) {
        // A null bean leaves every view as it was and posts nothing on the bus.
        if (null != infoBean) {
            UserUtil.saveUserMobile(infoBean.getMobile());
            String nickname = infoBean.getNickname();
            String headImgUrl = infoBean.getUrl();
            ivPic.setRoundAsCircle(true);
            ImageHelper.obtainImage(getContext(), headImgUrl, ivPic);
            tvNickname.setText(StringUtils.isEmpty(nickname) ? "" : nickname);
            //余额
            double balance = infoBean.getBalance();
            meBalanceTv.setText(URegex.resultIntegerForDouble(balance));
            //积分
            int integral = infoBean.getIntegral();
            meIntegralTv.setText(integral + "");
            //优惠券
            int couponCount = infoBean.getCouponCount();
            tvMealVoucher.setText(couponCount + "");

            //本地保存用户使用信息
            UserUtil.saveNickName(nickname);
            UserUtil.saveNickUrl(headImgUrl);

            merrymallUuid = infoBean.getMerrymallUuid();
            // The gift-card label is visible when the uuid is empty and gone when it is set.
            tvGiftCard.setVisibility(StringUtils.isEmpty(merrymallUuid) ? View.VISIBLE : View.GONE);

            // Posted after the views and saved values are updated, so USER_INFO subscribers get
            // the same bean the screen shows.
            RxBus.get().post("USER_INFO", infoBean);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("USER_CENTER")
    })
    public void onSelect(String event) {
        // The event text is only checked for emptiness; any non-empty value triggers a refresh.
        if (!StringUtils.isEmpty(event)) {
            refreshUserState();
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        refreshUserState();
    }

    private void refreshUserState() {
        // The logged-out branch resets the views locally and sends no request.
        if (UserUtil.isLogin()) {
            //请求数据
            getPresenter().getUserInfo();
        } else {
            //重置数据
            ivPic.setRoundAsCircle(true);
            ivPic.setImageResource(R.mipmap.my_icon);
            tvNickname.setText(getString(R.string.app_name));
            meBalanceTv.setText("0");
            meIntegralTv.setText("0");
            tvMealVoucher.setText("0");
        }
    }

    @OnClick({R.id.rl_user, R.id.linear_layout_me_integral,  R.id.tv_buy_membership_now, R.id.ll_membership_card, R.id.ll_meal_voucher, R.id.ll_coupon, R.id.ll_setting, R.id.ll_delivery_address, R.id.ll_gift_card, R.id.mine_food_order_icon, R.id.mine_mall_order_icon})
    public void onClick(View view) {
        // Repeated fast taps are dropped before any routing, on top of the debouncing listener
        // that the binding attaches.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_coupon://会员优惠券   点击中进入用户优惠券列表
            case R.id.ll_meal_voucher:
                // Navigation happens only when judgeStartLogin returns true.
                if (UserUtil.judgeStartLogin()) {
                    ARouterUtils.navigation("/my/coupon");
                }
                break;
            case R.id.ll_setting:  //进入设置界面
                if (UserUtil.judgeStartLogin()) {
                    ARouterUtils.navigation("/my/my_setting");
                }
                break;
            case R.id.ll_delivery_address:  //点击进入我的地址
                if (UserUtil.judgeStartLogin()) {
                    ARouterUtils.navigation("/my/address");
                }
                break;
            case R.id.ll_gift_card: //礼品卡
                if (UserUtil.judgeStartLogin()) {
                    // With no uuid from user info, the bind screen opens through ARouter directly;
                    // with one, the gift-card screen opens.
                    if (StringUtils.isEmpty(merrymallUuid)) {
                        ARouter.getInstance().build("/my/band_gift_card").navigation();
                    } else {
                        ARouterUtils.navigation("/my/gift_card_path");
                    }
                }
                break;
            case R.id.tv_buy_membership_now:  //超级会员立即购买
                if (UserUtil.judgeStartLogin()) {
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_EAT_CART_PAGE_SUPER_CLICK);
                    ARouterUtils.navigation("/my/super_will_eat_path");
                }
                break;
            case R.id.rl_user://点击头部进入用户信息界面
                // When the login check passes, the user info screen opens. When it fails, a
                // behaviour record for opening login is sent.
                if (UserUtil.judgeStartLogin()) {
                    ARouterUtils.navigation("/my/userInfo");
                } else {
                    //埋点
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_OPEN_LOGIN);
                }
                break;
            // The membership card row and the points row lead to the same screen.
            case R.id.ll_membership_card://会员卡
            case R.id.linear_layout_me_integral:
                if (UserUtil.judgeStartLogin()) {
                    ARouterUtils.navigation("/membership/membership_card_path");
                }
                break;
            // The two order icons skip the login check, and only the food icon sends a behaviour
            // record.
            case R.id.mine_food_order_icon://订单列表页面
                navigateOrderList(0);
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_QUERY_MY_PAGE);
                break;
            case R.id.mine_mall_order_icon:
                navigateOrderList(1);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing only while visible keeps a hidden fragment from asking for user info when it
        // starts.
        if (isSupportVisible()) {
            refreshUserState();
        }
    }
}
