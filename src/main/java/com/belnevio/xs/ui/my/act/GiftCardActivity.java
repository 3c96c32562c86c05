/*
 * Gift card screen at route /my/gift_card_path, with its title set in code. obtainData first shows
 * a zero balance and then asks the presenter for the wallet. The getUserWallet callback then
 * replaces the zero with the card's balance, shows the expiry date and toggles the expired label.
 * Tapping the consumption-records text opens /my/records_consumption. The loading, content and
 * error callbacks do nothing.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.my.GiftCardContract;
import com.belnevio.xs.model.order.UserWalletInfoBean;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.URegex;

/**
 * @Description:     礼品卡界面
 */
@Route(path = "/my/gift_card_path")
public class GiftCardActivity extends BaseTopActivity<GiftCardContract.V, GiftCardContract.P> implements GiftCardContract.V {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.tv_records_consumption)
    AppCompatTextView tvRecordsConsumption;
    @BindView(R.id.tv_validity_period)
    AppCompatTextView tvValidityPeriod;
    @BindView(R.id.tv_expired)
    AppCompatTextView tvExpired;
    @BindView(R.id.tv_price)
    AppCompatTextView tvPrice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_card;
    }

    @NonNull
    @Override
    public GiftCardContract.P createPresenter() {
        return new GiftCardContract.P();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setText("我的美域通");
    }

    @Override
    public void obtainData() {
        // Placeholder so the balance line is never blank while the request runs; if no card comes
        // back it stays at 0. SpanUtils applies setFontSize to the segment appended just before
        // it, so only the label is 15sp.
        SpanUtils.with(tvPrice).append("余额：")
                .setFontSize(SizeUtils.sp2px(15))
                .append(getString(R.string.rmb) +"0")
                .create();
        getPresenter().getUserWallet();
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void showLoading(boolean isRefresh) {

    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showContent(boolean isRefresh, Object data) {

    }

    @Override
    public void showError(boolean isRefresh, int errorType, String message) {

    }

    /**
     * 获取卡信息
     *
     * @param walletInfoBean
     */
    @Override
    public void getUserWallet(UserWalletInfoBean walletInfoBean) {
        // A null bean, or a bean without a card, leaves every view as it was.
        if (walletInfoBean != null
                && walletInfoBean.getMerryCardVo() != null) {
            UserWalletInfoBean.MerryCardVoBean merryCardVo = walletInfoBean.getMerryCardVo();
            String expirationDate = merryCardVo.getExpirationDate();
            double balance = merryCardVo.getBalance();
            int status = merryCardVo.getStatus();
            // An empty date keeps whatever tvValidityPeriod already shows.
            if (!StringUtils.isEmpty(expirationDate)){
                // Parsed with the TimeUtils default pattern, then printed again as yyyy.MM.dd, so
                // only the day part is shown.
                long start = TimeUtils.string2Millis(expirationDate);
                String format = "yyyy.MM.dd";
                String startDate = TimeUtils.millis2String(start, format);
                tvValidityPeriod.setText(startDate);
            }
            // Status 3 shows the expired label; any other value, such as 1, sets it GONE so it
            // takes no space.
            tvExpired.setVisibility(status==3? View.VISIBLE:View.GONE);
            // Rebuilt on each reply: with starts a fresh span for tvPrice, the label, currency
            // sign and formatted balance are appended, and create puts the result on the view.
            SpanUtils.with(tvPrice).append("余额：")
                    .setFontSize(SizeUtils.sp2px(15))
                    .append(getString(R.string.rmb) )
                    .append(URegex.resultIntegerForDouble(balance))
                    .create();
        }
    }

    @OnClick({R.id.tv_records_consumption})
    public void onClick(View v){
        // Global fast-click guard with no view id, unlike the per-id check in
        // ChangeMobilePhoneActivity.
        if (ClickUtils.isFastDoubleClick()){
            return;
        }
        if (v.getId() == R.id.tv_records_consumption){
            ARouterUtils.navigation("/my/records_consumption");
        }
    }
}
