/*
 * Runs one pay screen in one of three modes, chosen in this order: a balance top-up when mMoney is
 * positive, a meal-card purchase when mealCardListAllBean is set, and otherwise payment of an
 * existing goods or mall order. obtainData sets up the views and the three dialogs, and in order
 * mode it asks the presenter for the order. The presenter answers through the view callbacks
 * getGoodsOrder, getUserWallet, memberCardPackage, payRecordGenerate and paySuccess, which fill
 * the price, balance and password flags. The payType field holds the on-screen choice from 0 to 3
 * and is remapped to the server's pay codes before each request. In order mode a countdown runs to
 * the order's expiry, and the back key or title bar opens a leave confirmation instead of closing.
 */
package com.belnevio.xs.ui.order.act;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kongzue.dialog.v3.TipDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.order.PayOrderContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.my.MealCardListAllBean;
import com.belnevio.xs.model.my.MealCardTypeBean;
import com.belnevio.xs.model.order.MemberCardPackageBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.PayRecordGenerateBean;
import com.belnevio.xs.model.order.UserWalletInfoBean;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.CountdownHelper;
import com.belnevio.xs.utils.ICountDown;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.PasswordEditText;

/**
 * The payType field is read and rewritten by the click handlers, refreshPayTips, updatePriceViews
 * and the password flow. Any of these can change the selection the user made.
 */
@Route(path = "/order/pay_order")
public class PayOrderActivity extends BaseTopActivity<PayOrderContract.View, PayOrderContract.Presenter> implements PayOrderContract.View,
        View.OnClickListener, TextWatcher, CommonTitleBar.OnTitleBarListener {

    //充值的金额
    @Autowired(name = "KEY")
    public double mMoney;
    //判断商城还是点单的key
    @Autowired(name = "CODE")
    public int mCode;
    //订单id
    @Autowired(name = "ORDER_ID")
    public String orderId;
    //vip充值表id
    @Autowired(name = "VP_CHARGE_MONEY_ID")
    public int vpChargeMoneyId;
    private String spareText;
    //支付倒计时帮助类
    private CountdownHelper countdownHelper;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.pay_order_icon_iv_1)
    AppCompatImageView payOrderIconIv1;
    @BindView(R.id.pay_order_icon_tv_1)
    AppCompatTextView payOrderIconTv1;
    @BindView(R.id.pay_order_icon_tips_1)
    AppCompatTextView payOrderIconTips1;
    @BindView(R.id.pay_order_ll)
    LinearLayout payOrderLl;
    @BindView(R.id.order_ll_2)
    LinearLayout orderLl2;
    @BindView(R.id.pay_order_icon_iv_2)
    AppCompatImageView payOrderIconIv2;
    @BindView(R.id.pay_order_icon_tv_2)
    AppCompatTextView payOrderIconTv2;
    @BindView(R.id.view_1)
    View view1;
    @BindView(R.id.pay_order_icon_iv_3)
    AppCompatImageView payOrderIconIv3;
    @BindView(R.id.pay_order_icon_tv_3)
    AppCompatTextView payOrderIconTv3;
    @BindView(R.id.pay_order_icon_tips_2)
    AppCompatTextView payOrderIconTips2;
    @BindView(R.id.pay_order_icon_iv_4)
    AppCompatImageView payOrderIconIv4;
    @BindView(R.id.pay_order_icon_tv_4)
    AppCompatTextView payOrderIconTv4;
    @BindView(R.id.pay_order_icon_tips_tv)
    AppCompatTextView payOrderIconTipsTv;
    @BindView(R.id.pay_order_time_tv)
    AppCompatTextView payOrderTimeTv;
    @BindView(R.id.pay_order_detail)
    AppCompatTextView payOrderDetail;
    @BindView(R.id.pay_order_ok)
    AppCompatButton payOrderOk;
    @BindView(R.id.view_2)
    View view2;
    @BindView(R.id.pay_order_money)
    AppCompatTextView payOrderMoney;
    //套餐
    @Autowired(name = "MEAL_CARD_ID")
    public MealCardListAllBean mealCardListAllBean;

    //套餐充值
    @Autowired(name = "ONLINE_ID")
    public MealCardTypeBean mealCardTypeBean;
    //选中的支付方式 0 钱包 1 梦享卡 2 微信 3 支付宝
    private int payType;
    //钱包余额
    private double walletBalance;
    //订单金额
    private double orderPrice;
    //支付流水号
    private String payRecordNo;
    //无密支付
    private int noPasswordState;
    /**
     * Ceiling for password-free wallet payments. startPayWithRecord skips the password dialog only
     * when noPasswordState is 1 and this limit is at least orderPrice.
     */
    private double noPasswordLimit;
    //订单拼单
    private String spellOrderNo;

    /**
     * When this is 1, wallet payments go through the password check. Any other value sends them
     * straight to payRecordBalance with an empty password.
     */
    private int payPasswordState;

    /**
     * Stays 0 until memberCardPackage supplies an id, and navigateToOnlineStoredValue does nothing
     * while it is 0.
     */
    private int memberCardId;

    /**
     * Created in initPasswordDialog. afterTextChanged reads it, so the dialog must exist before
     * any payment asks for a password.
     */
    private PasswordEditText passwordInput;

    private AppCompatTextView passwordTipsView;

    /**
     * Shared by wallet and card payments. The payType value set just before showing it decides
     * which presenter call receives the typed password.
     */
    private MyCommonDialog passwordDialog;
    @Autowired(name = "SHARE_INDEX")
    public String shareIndex;
    //订单完成状态
    private int goodsOrderState;
    //1 支付订单页   2 商城   3 点单
    @Autowired(name = "ORDER_INDEX")
    public int orderIndex;
    /**
     * Leave confirmation, shown from the back key and the title bar. Its confirm_departure and
     * continue_to_pay buttons report to onClick.
     */
    private MyCommonDialog payFinishDialog;
    /**
     * Shown when the countdown ends. Its reissue_the_order button reports to onClick.
     */
    private MyCommonDialog timeoutDialog;

    @Override
    protected void initView(@Nullable Bundle bundle) {
        titleBar.getCenterTextView().setText(getString(R.string.order_pay));
        titleBar.setListener(this);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void showLoading(boolean isReconnect) {

    }

    @NonNull
    @Override
    public PayOrderContract.Presenter createPresenter() {
        return new PayOrderContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    /**
     * updatePriceViews runs before refreshPayTypeIcons so the icons show the WeChat default it
     * sets in top-up and meal-card modes. The dialogs are built here, before any click or
     * presenter callback can use them.
     */
    @Override
    public void obtainData() {
        // Wallet is the starting choice. updatePriceViews overrides it for top-up and meal cards,
        // and refreshPayTips overrides it again once the order price and balance are known.
        payType = 0;
        updatePriceViews();
        refreshPayTypeIcons();
        initPasswordDialog();
        initTimeoutDialog();
        initFinishDialog();
        getPresenter().setMealCardListAllBean(mealCardListAllBean);
        // Only order mode loads the order; top-up and meal-card prices come from the intent.
        if ((mMoney <= 0) && (mealCardListAllBean == null))
            getPresenter().getGoodsOrder(orderId);
    }

    @Override
    public void loadData(boolean isFirstLoad) {

    }

    @Override
    public void showContent(boolean isReconnect, Object data) {

    }

    @OnClick({R.id.pay_order_icon_iv_1, R.id.pay_order_icon_iv_2, R.id.pay_order_icon_iv_3, R.id.pay_order_icon_iv_4, R.id.pay_order_detail,
            R.id.pay_order_icon_tips_1, R.id.pay_order_ok})
    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch runs, so one double tap does not send
        // two pay requests.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // The dialog button ids arrive here as well, because the dialogs register this
            // activity as their click listener rather than through the annotation above.
            case R.id.confirm_departure:  //确认离开
                if (payFinishDialog != null && payFinishDialog.isShowing()) {
                    payFinishDialog.dismiss();
                }
                // The record type follows the same order as the modes. For example, mMoney 0, no
                // meal card and mCode 1 gives Z_CONFIRM_ORDER_MALL_6, while mCode 0 gives
                // Z_CONFIRM_ORDER_MAKE_6.
                MemberRecordType leaveType;
                if (mMoney > 0) {
                    leaveType = MemberRecordType.L_ONLINE_TOP_UP_LEAVE;
                } else if (mealCardListAllBean != null) {
                    leaveType = MemberRecordType.L_EAT_CART_PAGE_ORDER_PAY_LEAVE;
                } else if (mCode != 1) {
                    leaveType = MemberRecordType.Z_CONFIRM_ORDER_MAKE_6;
                } else {
                    leaveType = MemberRecordType.Z_CONFIRM_ORDER_MALL_6;
                }
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(leaveType);
                // The TO_PAY_PAGE event is posted before finish, while this activity still exists.
                RxBus.get().post("TO_PAY_PAGE", "TO_PAY_PAGE");
                finish();
                break;
            case R.id.continue_to_pay:  //继续支付
                if (payFinishDialog != null && payFinishDialog.isShowing()) {
                    payFinishDialog.dismiss();
                }
                break;
            case R.id.forget_the_password:  //忘记密码
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                    // payType is 0 when the dialog was opened for the wallet, so only that case
                    // opens the wallet password reset page. A card password gets the presenter's
                    // tips instead.
                    if (payType == 0) {
                        ARouterUtils.navigation("/membership/member_forget_password");
                    } else {
                        getPresenter().showForgetPasswordTips();
                    }
                }
                break;
            case R.id.pay_password_x:
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                }
                break;
            // Goods orders reopen through startOrderDetail and mall orders (mCode 1) through the
            // mall route. Both pass KEY 1 and then finish this screen.
            case R.id.reissue_the_order:  //支付超时，重新下单
                RxBus.get().post("TO_PAY_PAGE", "TO_PAY_PAGE");
                if (mCode != 1) {
                    startOrderDetail(orderId, 1);
                } else {
                    ARouter.getInstance().build("/mall/mall_order_detail").withString("ORDER_ID", orderId).withInt("KEY", 1).navigation();
                }
                finish();
                break;
            // Choosing an icon only changes payType and redraws the icons; nothing is paid until
            // pay_order_ok.
            case R.id.pay_order_icon_iv_1:  //钱包支付
                payType = 0;
                refreshPayTypeIcons();
                break;

            case R.id.pay_order_icon_iv_2:   //梦享卡
                payType = 1;
                refreshPayTypeIcons();
                break;
            case R.id.pay_order_icon_iv_3:    //微信支付
                payType = 2;
                refreshPayTypeIcons();
                break;
            case R.id.pay_order_icon_iv_4:    //支付宝支付
                payType = 3;
                refreshPayTypeIcons();
                break;

            case R.id.pay_order_detail:   //订单详情
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(mCode == 1 ? MemberRecordType.Z_CONFIRM_ORDER_MALL_5 : MemberRecordType.Z_CONFIRM_ORDER_MAKE_5);
                if (mCode == 1) {
                    //商城跳转
                    ARouter.getInstance().build("/mall/mall_order_detail").withString("ORDER_ID", orderId).withInt("KEY", 1).navigation();
                } else
                    startOrderDetail(orderId, 1);

                break;
            case R.id.pay_order_icon_tips_1:
                //前往充值
                navigateToOnlineStoredValue();
                break;
            case R.id.pay_order_ok: //立即支付
                // The same precedence as updatePriceViews: top-up first, then meal card, then
                // order.
                if (mMoney > 0) {
                    if (mealCardTypeBean != null) {
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                                MemberRecordType.L_ONLINE_TOP_UP_ORDER_PAY,
                                MemberRecordUtil.getInstance().returnMemberRecordTab("套餐名称", mealCardTypeBean.getTitle() + "元赠" + mealCardTypeBean.getContent() + "元"));
                    }
                    payBalanceRecharge();

                } else if (mealCardListAllBean != null) {
                    String rename = null;
                    // Types 1, 2 and 3 map to month, quarter and year card names. Any other type
                    // leaves rename null, and the record is still sent.
                    int type = mealCardListAllBean.getType();
                    if (type == 1) {
                        rename = "月卡";
                    } else if (type == 2) {
                        rename = "季卡";
                    } else if (type == 3) {
                        rename = "年卡";
                    }
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_EAT_CART_PAGE_ORDER_PAY,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("套餐名称", rename));

                    payMealCard();
                } else {
                    // orderIndex only picks the record type. Values other than 1, 2 or 3 send no
                    // record, but generatePayRecord still runs.
                    if (orderIndex == 1) {
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                                MemberRecordType.L_PAYMENT_ORDER_PAGE_PAY,
                                MemberRecordUtil.getInstance().returnMemberRecordTab("订单编号", "" + orderId),
                                MemberRecordUtil.getInstance().returnMemberRecordTab("订单金额", "" + orderPrice)
                        );
                    } else if (orderIndex == 2) {
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                                MemberRecordType.Z_CONFIRM_ORDER_MALL_4,
                                MemberRecordUtil.getInstance().returnMemberRecordTab("订单编号", "" + orderId),
                                MemberRecordUtil.getInstance().returnMemberRecordTab("订单金额", "" + orderPrice)
                        );
                    } else if (orderIndex == 3) {
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                                MemberRecordType.Z_CONFIRM_ORDER_MAKE_4,
                                MemberRecordUtil.getInstance().returnMemberRecordTab("订单编号", "" + orderId),
                                MemberRecordUtil.getInstance().returnMemberRecordTab("订单金额", "" + orderPrice)
                        );
                    }
                    generatePayRecord();
                }
                break;
        }
    }

    /**
     * The input accepts digits only. Each change reaches afterTextChanged on this activity, and
     * the close and forget buttons come back to onClick.
     */
    private void initPasswordDialog() {
        passwordDialog = new MyCommonDialog.Builder(this)
                .setView(R.layout.dialog_pay_password)
                .setWidth(SizeUtils.dp2px(290f))
                .setGravity(Gravity.CENTER)
                .bulider();
        passwordInput = (PasswordEditText) passwordDialog.findView(R.id.input_password);
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordTipsView = (AppCompatTextView) passwordDialog.findView(R.id.tv_pay_password_tips);
        passwordDialog.setOnClickListener(R.id.pay_password_x, this);
        passwordDialog.setOnClickListener(R.id.forget_the_password, this);
        passwordInput.addTextChangedListener(this);
        passwordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    private void initTimeoutDialog() {
        timeoutDialog = new MyCommonDialog.Builder(this)
                .setView(R.layout.dialog_pay_timeout)
                .setWidth(SizeUtils.dp2px(290f))
                .setGravity(Gravity.CENTER)
                .bulider();
        timeoutDialog.setOnClickListener(R.id.reissue_the_order, this);
    }

    private void initFinishDialog() {
        payFinishDialog = new MyCommonDialog.Builder(this)
                .setView(R.layout.dialog_pay_finish)
                .setWidth(SizeUtils.dp2px(290f))
                .setGravity(Gravity.CENTER)
                .bulider();
        payFinishDialog.setOnClickListener(R.id.confirm_departure, this);
        payFinishDialog.setOnClickListener(R.id.continue_to_pay, this);
    }

    /**
     * 选中项转换为支付方式：0 微信 1 支付宝 2 钱包 4 梦享卡
     */
    private int getPayType() {
        int payType;
        switch (this.payType) {
            case 1:
                payType = 4;
                break;
            case 2:
                payType = 0;
                break;
            case 0:
                payType = 2;
                break;
            // The default covers 3 (Alipay) and any value outside 0 to 3, so an unknown choice is
            // sent as Alipay.
            default:
                payType = 1;
                break;
        }
        return payType;
    }

    /**
     * The record number is kept so that the delayed call in afterTextChanged can pay with it after
     * the password is typed.
     */
    private void startPayWithRecord(String payRecordNo) {
        this.payRecordNo = payRecordNo;
        if (payPasswordState == 1) {
            // For example, with a limit of 50 an order of 30 is paid with no password, while an
            // order of 60 opens the dialog.
            if ((noPasswordState == 1) && (noPasswordLimit >= orderPrice)) {
                getPresenter().payRecordBalance(payRecordNo, "");
            } else {
                if (passwordDialog != null) {
                    passwordInput.setText("");
                    // Sets the wallet choice so afterTextChanged routes the password to
                    // payRecordBalance.
                    payType = 0;
                    passwordTipsView.setText(getString(R.string.please_pay_password));
                    passwordDialog.showDialog();
                    KeyboardUtils.showSoftInput(passwordInput);
                }
            }
        } else {
            getPresenter().payRecordBalance(payRecordNo, "");
        }
    }

    @Override
    public void paySuccess() {
        RxBus.get().post("PAY_SUCCESS", "PAY_SUCCESS");
        // Only order mode opens the order detail. Mall orders use the mall route without KEY, and
        // others use startOrderDetail with key 0, which adds no KEY. Every mode then finishes.
        if (!(mMoney > 0) && mealCardListAllBean == null) {
            if (mCode == 1) {
                ARouter.getInstance().build("/mall/mall_order_detail").withString("ORDER_ID", orderId).navigation();
            } else {
                startOrderDetail(orderId, 0);
            }
        }
        finish();
    }

    /**
     * 订单详情
     *
     * @param orderId
     */
    public void startOrderDetail(String orderId, int key) {
        Postcard postcard = ARouter.getInstance()
                .build("/order/order_detail_path")
                .withString("ORDER_ID", orderId);
        if (key == 1) {
            postcard.withInt("KEY", key);
        }
        if (!StringUtils.isEmpty(spellOrderNo)) {
            postcard.withString("CODE", spellOrderNo);
        }
        postcard.navigation();
    }

    /**
     * Uses the same choice-to-code mapping as getPayType. Only WeChat (0) and Alipay (1) start a
     * purchase; a wallet or card choice makes the pay button do nothing.
     */
    private void payMealCard() {
        int payType;
        switch (this.payType) {
            case 1:
                payType = 4;
                break;
            case 2:
                payType = 0;
                break;
            case 0:
                payType = 2;
                break;
            default:
                payType = 1;
                break;
        }

        if ((payType == 1) || (payType == 0)) {
            //支付宝  微信
            getPresenter().payVipCharge(payType, mealCardListAllBean);
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("WECHAT_PAY_SUCCESS")
    })
    public void weChatPaySuccess(String success) {
        // An empty payload is ignored. Any other string makes the presenter fetch the payment
        // result.
        if (StringUtils.isEmpty(success))
            return;
        getPresenter().getPayResult();
    }

    /**
     * 支付
     */
    private void payBalanceRecharge() {
        int payType;
        switch (this.payType) {
            case 1:
                payType = 4;
                break;
            case 2:
                payType = 0;
                break;
            case 0:
                payType = 2;
                break;
            default:
                payType = 1;
                break;
        }

        if ((payType == 1) || (payType == 0)) {
            //支付宝  微信
            getPresenter().balanceRechargePayRecord(mMoney, vpChargeMoneyId, payType);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        final String password = passwordInput.getText().toString();
        // Waits until the trimmed text is exactly six characters. The value sent on is the
        // untrimmed text.
        if (StringUtils.isEmpty(password) || (password.trim().length() != 6)) {
            return;
        }
        KeyboardUtils.hideSoftInput(passwordInput);
        // The call runs 100 ms later, after the keyboard is hidden. It reads payType when it runs:
        // 0 pays from the wallet, 1 pays by card, and any other value sends nothing.
        passwordInput.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (payType == 0) {
                    getPresenter().payRecordBalance(payRecordNo, password);
                } else if (payType == 1) {
                    getPresenter().payRecordMerryCard(payRecordNo, password);
                }

            }
        }, 100);
        // The dialog closes at once, before the delayed payment call runs.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    /**
     * 前往在线储值
     */
    private void navigateToOnlineStoredValue() {
        // Both conditions are needed. memberCardPackage is only requested when the balance is 0 or
        // less, so memberCardId stays 0, and a tap does nothing, while the balance is positive.
        if ((walletBalance <= 0.0) && (memberCardId > 0)) {
            ARouter.getInstance()
                    .build("/membership/online_stored_value") //在线储值
                    .withInt("KEY", memberCardId)
                    .navigation();
        }
    }

    private void generatePayRecord() {
        int payType = getPayType();
        // External methods (Alipay, card, WeChat) always get a pay record. The wallet gets one
        // only when hasEnoughBalance passes; with a balance of 20 and a price of 35 it shows the
        // toast and stops.
        if ((payType == 1) || (payType == 4) || (payType == 0)) {
            getPresenter().payRecordGenerate(orderId, payType);
        } else if (payType == 2) {
            if (hasEnoughBalance()) {
                getPresenter().payRecordGenerate(orderId, payType);
            }
        }
    }

    @Override
    public void getUserWallet(UserWalletInfoBean userWalletInfoBean) {
        if (userWalletInfoBean != null) {
            walletBalance = userWalletInfoBean.getBalance();
            // Removes any recharge arrow that memberCardPackage attached, before the balance text
            // replaces the offer.
            payOrderIconTips1.setCompoundDrawables(null, null, null, null);
            payOrderIconTips1.setText("余额：" + StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(walletBalance));
            noPasswordState = userWalletInfoBean.getIsNotPassword();
            noPasswordLimit = userWalletInfoBean.getNotPasswordMoney();
            payPasswordState = userWalletInfoBean.getIsPayPassword();
            // An empty wallet leads to a package offer being requested, which memberCardPackage
            // shows on the same tip view.
            if (walletBalance <= 0) {
                getPresenter().memberCardPackage();
            }
            userWalletInfoBean.getMerryCardVo();
            // This may override the user's current choice, because refreshPayTips picks the method
            // again from price and balance.
            refreshPayTips();
        }
    }

    private void updatePriceViews() {
        // Top-up and meal-card modes hide the countdown, order detail link and wallet section.
        // updatePriceViews then defaults payType to 2 (WeChat), since the wallet row is not shown.
        payOrderTimeTv.setVisibility((mMoney > 0) || (mealCardListAllBean != null) ? View.INVISIBLE : View.VISIBLE);
        payOrderDetail.setVisibility((mMoney > 0) || (mealCardListAllBean != null) ? View.INVISIBLE : View.VISIBLE);
        payOrderLl.setVisibility((mMoney > 0) || (mealCardListAllBean != null) ? View.GONE : View.VISIBLE);
        view1.setVisibility((mMoney > 0) || (mealCardListAllBean != null) ? View.GONE : View.VISIBLE);
        if (mMoney > 0) {
            payType = 2;
            payOrderMoney.setText(URegex.resultIntegerForDouble(mMoney));
        } else if (mealCardListAllBean != null) {
            payType = 2;
            // The activity price wins when positive. For example, original 99 with activity 79
            // charges 79, and activity 0 charges 99. In top-up mode orderPrice stays 0 and the
            // label shows mMoney.
            orderPrice = mealCardListAllBean.getOriginalPrice();
            if (mealCardListAllBean.getActivityPrice() > 0) {
                orderPrice = mealCardListAllBean.getActivityPrice();
            }
            payOrderMoney.setText(URegex.resultIntegerForDouble(orderPrice));
        }
    }

    @Override
    public void getGoodsOrder(OrderGoodsDetailBean orderDetailBean) {
        if (orderDetailBean != null) {
            String expire = orderDetailBean.getExpiredTime();
            orderPrice = orderDetailBean.getPayPrice();
            spellOrderNo = orderDetailBean.getSpellOrderNo();
            // The expiry string is parsed with TimeUtils.string2Millis's default pattern, and that
            // result is where the countdown ends.
            startCountdown(TimeUtils.string2Millis(expire));
            payOrderMoney.setText(URegex.resultIntegerForDouble(orderPrice));
            // Both this and getUserWallet call refreshPayTips, so whichever arrives second decides
            // with both values. If the wallet arrives first, orderPrice is still 0 and the wallet
            // is selected until the order loads.
            refreshPayTips();
        }
    }

    @Override
    public void showError(boolean isReconnect, int errorId, String error) {

    }

    @Override
    public void cancelOrderGoods() {
        finish();
    }

    private void refreshPayTypeIcons() {
        // Exactly one icon is checked when payType is 0 to 3, and none for any other value.
        payOrderIconIv1.setImageResource(payType == 0 ? R.mipmap.pay_order_icon_yes : R.mipmap.pay_order_icon_no);
        payOrderIconIv2.setImageResource(payType == 1 ? R.mipmap.pay_order_icon_yes : R.mipmap.pay_order_icon_no);
        payOrderIconIv3.setImageResource(payType == 2 ? R.mipmap.pay_order_icon_yes : R.mipmap.pay_order_icon_no);
        payOrderIconIv4.setImageResource(payType == 3 ? R.mipmap.pay_order_icon_yes : R.mipmap.pay_order_icon_no);
    }

    /**
     * 刷新钱包支付
     */
    private void refreshPayTips() {
        // For example, a balance of 10 and a price of 25 shows the tip, hides the wallet icon and
        // selects WeChat. With a balance of 0 the tip is hidden even though the price is higher.
        // When the price is at most the balance, the wallet is selected.
        payOrderIconTipsTv.setVisibility(orderPrice > walletBalance ? View.VISIBLE : View.GONE);
        payOrderIconIv1.setVisibility(orderPrice > walletBalance ? View.GONE : View.VISIBLE);
        if (walletBalance <= 0) {
            payOrderIconTipsTv.setVisibility(View.GONE);
        }
        payType = orderPrice > walletBalance ? 2 : 0;
        refreshPayTypeIcons();
    }

    /**
     * 梦享卡套餐
     */
    @Override
    public void memberCardPackage(MemberCardPackageBean memberCardPackageBean) {
        if (memberCardPackageBean != null) {
            memberCardId = memberCardPackageBean.getId();
            double money = memberCardPackageBean.getMoney();
            double giveMoney = memberCardPackageBean.getGiveMoney();
            int giveIntegral = memberCardPackageBean.getGiveIntegral();
            // A money gift wins over points. Points appear only when giveMoney is 0 or less, and
            // with neither gift the text has no gift part.
            String give = "";
            if (giveMoney > 0) {
                give = "送" + URegex.resultIntegerForDouble(giveMoney) + "元";
            } else if (giveIntegral > 0) {
                give = "送" + giveIntegral + "分";
            }
            String expend = "充值" + URegex.resultIntegerForDouble(money) + give + "，去充值";
            payOrderIconTips1.setText(expend);
            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_pay_charge_tips);
            // setCompoundDrawables does not size the drawable, so its bounds must be set first or
            // it would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            payOrderIconTips1.setCompoundDrawables(null, null, drawable, null);
            payOrderIconTips1.setCompoundDrawablePadding(SizeUtils.dp2px(4.5f));
        }
    }

    @Override
    public void payRecordGenerate(PayRecordGenerateBean payRecordGenerateBean, int payType) {
        if (payRecordGenerateBean != null) {
            String payRecordNo = payRecordGenerateBean.getPayRecordNo();
            this.payRecordNo = payRecordNo;
            if (payType == 2) {
                startPayWithRecord(payRecordNo);
            } else if (payType == 1) {
                getPresenter().getAliPayRecord(payRecordNo);
            } else if (payType == 4) {
                if (passwordDialog != null) {
                    passwordInput.setText("");
                    // Sets the card choice so afterTextChanged routes the password to
                    // payRecordMerryCard.
                    this.payType = 1;
                    passwordTipsView.setText(getString(R.string.please_pay_password_2));
                    passwordDialog.showDialog();
                    KeyboardUtils.showSoftInput(passwordInput);
                }
            } else if (payType == 0) {
                getPresenter().getWeChatPayRecord(payRecordNo);
            }
        }
    }

    private boolean hasEnoughBalance() {
        // A balance equal to the price passes; for example, 30 against 30 returns true.
        if (walletBalance < orderPrice) {
            showToast("钱包余额不足");
            return false;
        }
        return true;
    }

    private void startCountdown(long time) {
        // The tag string is the timer's key. onDestroy cancels with the same string, so both must
        // stay equal.
        payOrderTimeTv.setTag(getString(R.string.order_pay));
        // diff is the time left until expiry, measured from now.
        final long diff = time - System.currentTimeMillis();
        countdownHelper = CountdownHelper.getInstance();
        countdownHelper.newTimer(diff, 1000L, new ICountDown() {
            @Override
            public void onTick(long millisUntilFinished) {
                StringBuilder builder = new StringBuilder();
                builder.append("支付剩余时间:");
                millisUntilFinished = millisUntilFinished / 1000;
                // For example, 125000 ms left becomes 125 s and shows 02:05. Minutes are not
                // capped, so 3725 s shows 62:05.
                builder.append(String.format("%02d:%02d", millisUntilFinished / 60, millisUntilFinished % 60));
                payOrderTimeTv.setText(builder.toString());
            }

            @Override
            public void onFinish() {
                payOrderTimeTv.setText("支付剩余时间:0");
                showTimeoutDialog();
            }
        }, payOrderTimeTv.getTag().toString());
    }

    private void showTimeoutDialog() {
        // The isShowing check keeps repeated triggers from opening the dialog a second time.
        if (timeoutDialog != null && (!timeoutDialog.isShowing())) {
            timeoutDialog.showDialog();
        }
    }

    private void showFinishDialog() {
        if (payFinishDialog != null && (!payFinishDialog.isShowing())) {
            payFinishDialog.showDialog();
        }
    }

    @Override
    public void onClicked(View v, int position, String text) {
        //标题栏左侧文字或按钮
        if (position == 1 || position == 2) {
            showFinishDialog();
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownHelper != null) {
            // Cancels by the same key used in startCountdown, so no tick touches views after the
            // activity is gone.
            countdownHelper.cancel(getString(R.string.order_pay));
        }
        if (getPresenter() != null) {
            if (goodsOrderState == 1) {
                getPresenter().finishOrderGoods(orderId);
            }
            // The tip dialog is dismissed only when the presenter still holds a handler.
            if (getPresenter().getHandler() != null) {
                getPresenter().clearHandler();
                TipDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the screen closes only through confirm_departure,
        // reissue_the_order, payment success or cancelOrderGoods.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showFinishDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start in order mode, so the balance and tips are refreshed after returning
        // from the top-up page that navigateToOnlineStoredValue opens.
        if (mMoney <= 0 && mealCardListAllBean == null)
            getPresenter().getUserWallet();
    }
}
