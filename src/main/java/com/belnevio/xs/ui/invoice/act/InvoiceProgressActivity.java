/*
 * Shows the state of one order's invoice request. Routed extras supply the order number and flags,
 * and the presenter fetches the invoice detail and drives a countdown. invoiceStatus writes the
 * result into labels, a three-step progress bar and optional detail rows. It records the server
 * status in progressState and then calls initViewState, which draws the bar and step icons from
 * that value. A submit button, shown only for status 2, hands the data to the fill-in page, while
 * the title bar's back text posts refresh events on RxBus before closing.
 */
package com.belnevio.xs.ui.invoice.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.invoice.InvoiceProgressContract;
import com.belnevio.xs.model.my.InvoiceStatusBean;
import com.belnevio.xs.model.my.IssueInvoiceDetailBean;
import com.belnevio.xs.ui.order.act.OrderDetailActivity;
import com.belnevio.xs.utils.PhoneUtil;
import com.belnevio.xs.utils.URegex;

@Route(path = "/invoice/progress")
public class InvoiceProgressActivity extends BaseTopActivity<InvoiceProgressContract.View, InvoiceProgressContract.Presenter>
        implements InvoiceProgressContract.View {



    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.pb_progress)
    ProgressBar pb_progress;

    @BindView(R.id.iv_progressTwo)
    ImageView iv_progressTwo;
    @BindView(R.id.iv_progressThree)
    ImageView iv_progressThree;

    @BindView(R.id.tv_progressTwo)
    TextView tv_progressTwo;
    @BindView(R.id.tv_progressThree)
    TextView tv_progressThree;


    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_application_time)
    TextView tv_application_time;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_email)
    TextView tv_email;
    /**
     * Starts at 1, so before any status arrives initViewState draws the first step.
     */
    int progressState = 1;// 1 申请中  2 被驳回  3 已开票


    @BindView(R.id.tv_invoice_status)
    TextView tv_invoice_status;

    @BindView(R.id.tv_invoice_status_tips)
    TextView tv_invoice_status_tips;

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * Order number the status request is made for, read from "CODE"; the submit navigation instead
     * sends it as "KEY" and reuses "CODE" for the amount.
     */
    @Autowired(name = "CODE")
    public String orderNo;
    @Autowired(name = "FORM_MALL")
    public int isMall;
    /**
     * A value of 2 shows the recipient phone unformatted; the value is also forwarded on submit
     * and posted as text in the IS_RECORD event.
     */
    @Autowired(name = "MALL_IS")
    public int mallMp;
    /**
     * Only checked for null: when present, the back action also posts IS_RECORD and SHOW_INVOICE.
     */
    @Autowired(name = "IS_INVOICE_SUCCESS")
    public InvoiceStatusBean invoiceStatusBean;
    /**
     * A value of -1 or 0 makes obtainData start the presenter countdown; any other value stops it.
     */
    @Autowired(name = "isIssued")
    public int issued;
    @Autowired(name = "invoice_come")
    public int invoiceCome;

    /**
     * Kept from the last detail so the submit action can forward it under CODE.
     */
    private double applyMoney;
    @BindView(R.id.ll_company_name)
    LinearLayout ll_company_name;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.ll_registerAddress)
    LinearLayout ll_registerAddress;
    @BindView(R.id.tv_registerAddress)
    TextView tv_registerAddress;
    @BindView(R.id.ll_registerPhone)
    LinearLayout ll_registerPhone;
    @BindView(R.id.tv_registerPhone)
    TextView tv_registerPhone;
    @BindView(R.id.ll_bankCard)
    LinearLayout ll_bankCard;
    @BindView(R.id.tv_bankCard)
    TextView tv_bankCard;
    @BindView(R.id.ll_registerBank)
    LinearLayout ll_registerBank;
    @BindView(R.id.tv_registerBank)
    TextView tv_registerBank;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    /**
     * Latest detail from invoiceStatus; null until one arrives, then forwarded as-is by submit and
     * by the back event.
     */
    IssueInvoiceDetailBean invoiceDetail;

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public InvoiceProgressContract.Presenter createPresenter() {
        return new InvoiceProgressContract.Presenter();
    }

    @Override
    public void loadData(boolean isRefresh) {
    }

    @Override
    public void showContent(boolean isRefresh, Object data) {

    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {
        // Switches the inherited loader to state 3 on errors; showLoading uses state 1.
        showLoadWithConvertor(3);
    }

    @Override
    public void showLoading(boolean isRefresh) {
        showLoadWithConvertor(1);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // With no order number in the intent, falls back to the one held statically by
        // OrderDetailActivity; the result may still be empty, which obtainData checks.
        if (StringUtils.isEmpty(orderNo)) {
            orderNo = OrderDetailActivity.getFillOrderNo();
        }
        setTitleBar(titleBar);
        initViewState();
    }


    /**
     * Draws the tracker from progressState: 1 gives 25% with steps two and three dimmed to 0.4
     * alpha, 2 gives 75% with step two lit, and 3 gives 100% with both lit. Any other value leaves
     * the views untouched.
     */
    public void initViewState() {

        if (progressState == 1) {
            pb_progress.setProgress(25);
            tv_progressTwo.setAlpha(0.4f);
            tv_progressThree.setAlpha(0.4f);
            iv_progressTwo.setBackgroundResource(R.mipmap.progress_not);
            iv_progressThree.setBackgroundResource(R.mipmap.progress_not);
        } else if (progressState == 2) {
            pb_progress.setProgress(75);
            tv_progressTwo.setAlpha(1f);
            tv_progressThree.setAlpha(0.4f);
            iv_progressTwo.setBackgroundResource(R.mipmap.progress);
            iv_progressThree.setBackgroundResource(R.mipmap.progress_not);
        } else if (progressState == 3) {
            pb_progress.setProgress(100);
            tv_progressTwo.setAlpha(1f);
            tv_progressThree.setAlpha(1f);
            iv_progressTwo.setBackgroundResource(R.mipmap.progress);
            iv_progressThree.setBackgroundResource(R.mipmap.progress);
        }

    }

    @Override
    public void invoiceStatus(IssueInvoiceDetailBean bean) {
        // A null detail is ignored and leaves the earlier values in place.
        if (bean == null) return;
        invoiceDetail = bean;
        int type = bean.getType();
        int status = bean.getStatus();
        String result = bean.getResult();
        String invoiceTitle = bean.getInvoiceTitle();
        applyMoney = bean.getApplyMoney();
        // Type 1 picks the first label; every other type picks the second.
        tv_type.setText(getString(type == 1 ? R.string.invoice_status_type_1 : R.string.invoice_status_type_2));
        String createTime = bean.getCreateTime();
        tv_name.setText(StringUtils.isEmpty(invoiceTitle) ? "" : invoiceTitle);
        tv_money.setText(getString(R.string.rmb) + URegex.resultIntegerForDouble(applyMoney));
        tv_application_time.setText(StringUtils.isEmpty(createTime) ? "" : createTime);
        // The detail caption depends on the FORM_MALL extra, not on the fetched data.
        if (isMall == 1) {
            tvDetail.setText("餐饮服务");
        } else {
            tvDetail.setText("商品明细");
        }

        // Maps server status to progressState as 0 to 1, 1 to 3 and 2 to 2; any other status keeps
        // the previous state, so initViewState redraws the old step.
        if (status == 0) {
            progressState = 1;
            tv_invoice_status.setText(getString(R.string.invoice_status_status_1));
        } else if (status == 1) {
            progressState = 3;
            tv_invoice_status.setText(getString(R.string.invoice_status_status_2));
            tv_invoice_status_tips.setVisibility(View.VISIBLE);
            tv_invoice_status_tips.setText(getString(R.string.invoice_status_status_3));
            tv_invoice_status_tips.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        } else if (status == 2) {
            progressState = 2;
        }
        // Status 1 also stops the countdown; the visibility set here is set again by the if/else
        // that follows.
        if (status == 1) {
            btn_submit.setVisibility(View.GONE);
            if (getPresenter() != null) {
                getPresenter().stopCountDown();
            }
        }
        // Net effect: the submit button is visible only for status 2.
        if (status == 2) {
            btn_submit.setVisibility(View.VISIBLE);
        } else {
            btn_submit.setVisibility(View.GONE);
        }
        // Must run after progressState is set above so the bar reflects this response.
        initViewState();
        // A rejection with a non-empty result replaces the status text, shows the result after a
        // prefix and stops the countdown; with an empty result the status label keeps its previous
        // text.
        if (!StringUtils.isEmpty(result) && status == 2) {
            tv_invoice_status.setText(getString(R.string.invoice_status_status_4));
            tv_invoice_status_tips.setVisibility(View.VISIBLE);
            tv_invoice_status_tips.setText(getString(R.string.invoice_status_status_5) + result);
            btn_submit.setVisibility(View.VISIBLE);
            if (getPresenter() != null) {
                getPresenter().stopCountDown();
            }
        }

        showInvoiceDetail(bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoiceprogress;
    }


    @Override
    public void obtainData() {
        // The status request needs a non-empty order number, but the countdown branch below runs
        // either way.
        if (!TextUtils.isEmpty(orderNo)) {
            getPresenter().getInvoiceStatus(orderNo);
        }
        if (issued == -1 || issued == 0) {
            getPresenter().countdown(orderNo);
        } else {
            if (getPresenter() != null)
                getPresenter().stopCountDown();
        }

        // Sets the left-text click so that leaving posts refresh events. IS_RECORD and
        // SHOW_INVOICE go out only when an InvoiceStatusBean came in, and SHOW_INVOICE carries
        // invoiceDetail, which is null if no detail has loaded.
        titleBar.getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceStatusBean != null) {
                    RxBus.get().post("IS_RECORD", mallMp + "");
                    RxBus.get().post("SHOW_INVOICE", invoiceDetail);
                }
                RxBus.get().post("refresh_page_mall", "mall_invoice");
                RxBus.get().post("refresh_page", "refresh");
                finish();
            }
        });
    }


    @OnClick({R.id.btn_submit})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before navigating.
        if (ClickUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.btn_submit:
                // Opens the fill-in page with the order number under KEY, both mall flags, the
                // current detail and the amount under CODE, then finishes this page.
                ARouter.getInstance().build("/invoice/fillinvoiceinformation")
                        .withString("KEY", orderNo)
                        .withInt("MALL_IS", mallMp)
                        .withInt("FORM_MALL", isMall)
                        .withSerializable("INVOICE_DATA", invoiceDetail)
                        .withDouble("CODE", applyMoney)
                        .navigation();
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any running countdown before the base teardown.
        if (getPresenter() != null)
            getPresenter().stopCountDown();
        super.onDestroy();
    }

    /**
     * Fills the optional rows: each row is shown with its value when the string is non-empty and
     * hidden otherwise; the identify number goes into the company-name row.
     */
    private void showInvoiceDetail(IssueInvoiceDetailBean issueInvoiceDetailBean) {
        String identifyNumber = issueInvoiceDetailBean.getIdentifyNumber();
        if (!TextUtils.isEmpty(identifyNumber)) {
            ll_company_name.setVisibility(View.VISIBLE);
            tv_company_name.setText(identifyNumber);
        } else {
            ll_company_name.setVisibility(View.GONE);
        }
        String address = issueInvoiceDetailBean.getAddress();
        if (!TextUtils.isEmpty(address)) {
            ll_registerAddress.setVisibility(View.VISIBLE);
            tv_registerAddress.setText(address);
        } else {
            ll_registerAddress.setVisibility(View.GONE);
        }
        String telephone = issueInvoiceDetailBean.getTelephone();
        if (!TextUtils.isEmpty(telephone)) {
            ll_registerPhone.setVisibility(View.VISIBLE);
            tv_registerPhone.setText(telephone);
        } else {
            ll_registerPhone.setVisibility(View.GONE);
        }
        String openBank = issueInvoiceDetailBean.getOpenBank();
        if (!TextUtils.isEmpty(openBank)) {
            ll_registerBank.setVisibility(View.VISIBLE);
            tv_registerBank.setText(openBank);
        } else {
            ll_registerBank.setVisibility(View.GONE);
        }
        String bankNo = issueInvoiceDetailBean.getBankNo();
        if (!TextUtils.isEmpty(bankNo)) {
            ll_bankCard.setVisibility(View.VISIBLE);
            tv_bankCard.setText(bankNo);
        } else {
            ll_bankCard.setVisibility(View.GONE);
        }
        // The phone line has no row toggle, so an empty number leaves its previous text; mallMp 2
        // shows the number as received, and other values pass it through PhoneUtil.getCallMobile.
        String recipientsTelephone = issueInvoiceDetailBean.getRecipientsTelephone();
        if (!TextUtils.isEmpty(recipientsTelephone)) {
            if (mallMp == 2) {
                tv_phone.setText(recipientsTelephone);
            } else {
                tv_phone.setText(PhoneUtil.getCallMobile(recipientsTelephone));
            }
        }
        String recipientsEmail = issueInvoiceDetailBean.getRecipientsEmail();
        if (!TextUtils.isEmpty(recipientsEmail)) {
            ll_email.setVisibility(View.VISIBLE);
            tv_email.setText(recipientsEmail);
        } else {
            ll_email.setVisibility(View.GONE);
        }


    }

}
