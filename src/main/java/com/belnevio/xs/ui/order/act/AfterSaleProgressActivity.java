/*
 * Shows the progress of one after-sales refund and lets the user withdraw it or apply again.
 * obtainData sets up a RecyclerView driven by a vlayout DelegateAdapter and fills it with sections
 * from the presenter; onStart asks the presenter for the refund order by refundNo, and the result
 * comes back through getRefundOrder. That callback stores the order, shares it with the presenter,
 * sets the bottom bar by refund status and rebuilds the sections. The cancel button confirms
 * through a dialog before the presenter cancels the refund, and the cancelRefundOrder callback
 * closes the screen.
 */
package com.belnevio.xs.ui.order.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.order.AfterSaleProgressContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.order.RefundOrderDetailBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;

@Route(path = "/order/after_sale_progress")
public class AfterSaleProgressActivity extends BaseTopActivity<AfterSaleProgressContract.View, AfterSaleProgressContract.Presenter> implements AfterSaleProgressContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.after_sale_rv)
    RecyclerView afterSaleRv;
    @BindView(R.id.cancel_tv)
    AppCompatTextView cancelTv;
    @BindView(R.id.cancel_ll)
    LinearLayout cancelLl;
    @BindView(R.id.reapply_tv)
    AppCompatTextView reapplyTv;

    /**
     * Filled from the ORDER_ID launch extra; it is only forwarded when the user reapplies.
     */
    @Autowired(name = "ORDER_ID")
    String orderId;
    /**
     * Filled from the REFUND_NO launch extra; it is the key for every refund-order request and is
     * forwarded on reapply.
     */
    @Autowired(name = "REFUND_NO")
    String refundNo;

    private DelegateAdapter delegateAdapter;
    /**
     * Latest refund order received; while it is null the cancel action does nothing and the
     * logistics section is left out.
     */
    private RefundOrderDetailBean refundOrderBean;


    /**
     * 刷新适配器列表
     */
    private void refreshAdapters() {

        // Clearing first lets this run again after every response without stacking duplicate
        // sections.
        delegateAdapter.clear();
        delegateAdapter.addAdapter(getPresenter().initAfterSaleTopAdapter());
        if (refundOrderBean != null) {
            int returnGoodsStatus = refundOrderBean.getReturnGoodsStatus();
            // Logistics appear only for refund status 0 with return-goods status 1 or 3; e.g.
            // status 0 with return status 3 gives top, logistics, content, bottom, while refund
            // status 2 gives only top, content and bottom.
            if (refundOrderBean.getRefundStatus() == 0) {
                if (returnGoodsStatus == 1 || returnGoodsStatus == 3) {
                    delegateAdapter.addAdapter(getPresenter().initAfterSaleLogisticsAdapter(returnGoodsStatus));
                }
            }
        }
        delegateAdapter.addAdapter(getPresenter().initAfterSaleContentAdapter());
        delegateAdapter.addAdapter(getPresenter().initAfterSaleBottomAdapter());
        // The section list was replaced in place, so the whole list is redrawn.
        delegateAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        afterSaleRv.setLayoutManager(virtualLayoutManager);
        // A dedicated pool for this list; view type 0 may keep up to 40 spare holders for reuse.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        afterSaleRv.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        afterSaleRv.setAdapter(delegateAdapter);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {

    }

    @Override
    public void showError(boolean pullToRefresh, int msgLevel, String msg) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void cancelRefundOrder() {
        finish();
    }

    @Override
    public void getRefundOrder(RefundOrderDetailBean refundOrderBean) {
        // A null response is ignored, leaving the previous order, sections and bottom bar as they
        // were.
        if (refundOrderBean != null) {
            this.refundOrderBean = refundOrderBean;
            // The presenter is given the same order before the sections are rebuilt below.
            getPresenter().setRefundOrderBean(this.refundOrderBean);
            int refundStatus = this.refundOrderBean.getRefundStatus();
            // Status 0 shows the bar with only the cancel button, status 2 shows it with only the
            // reapply button, and any other status hides the whole bar.
            if (refundStatus == 0) {
                cancelLl.setVisibility(View.VISIBLE);
                reapplyTv.setVisibility(View.GONE);
                cancelTv.setVisibility(View.VISIBLE);
            } else if (refundStatus == 2) {
                cancelLl.setVisibility(View.VISIBLE);
                reapplyTv.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.GONE);
            } else {
                cancelLl.setVisibility(View.GONE);
            }
            refreshAdapters();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(getString(R.string.after_sales_progress));
        setTitleBar(titleBar);
        titleBar.setBackground(ContextCompat.getDrawable(this,R.drawable.after_sale_progress_top));
    }

    @Override
    public void obtainData() {
        // initRecyclerView has to run before any refreshAdapters call, since that uses
        // delegateAdapter; while refundOrderBean is still null this adds only the top, content and
        // bottom sections.
        initRecyclerView();
        refreshAdapters();
    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.cancel_tv,R.id.reapply_tv})
    public void onClick(View view) {
        // Repeated taps on the same button in quick succession are dropped, on top of the
        // binding's own debouncing.
        if (ClickUtils.isFastDoubleClick(view.getId()))return;
        switch (view.getId()) {
            case R.id.cancel_tv:
                // Cancelling needs a loaded order, because the confirm handler reads its refund
                // order number.
                if (refundOrderBean!=null){
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_TAKE_WITHDRAW_APPLY_CLICK);
                    showCancelDialog();
                }
                break;
            case R.id.reapply_tv:
                // This screen closes first, then the apply screen opens with the same order id and
                // refund number.
                finish();
                ARouter.getInstance()
                        .build("/order/apply_aftersale_path")
                        .withString("ORDER_ID", orderId)
                        .withString("REFUND_NO",refundNo)
                        .navigation();
                break;
            default:
                break;


        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to the screen requests the refund order again and
        // redraws it from the response.
        getPresenter().getRefundOrder(refundNo);
    }

    private void showCancelDialog() {
        DialogUtils.showSelectDialog(this, getString(R.string.reminder_tips), getString(R.string.after_sale_progress_tips), getString(R.string.confirm), getString(R.string.cancel), new OnDialogButtonClickListener() {

            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // Confirming sends the cancel request; the screen closes when cancelRefundOrder is
                // called back.
                String refundOrderNo = refundOrderBean.getRefundOrderNo();
                getPresenter().cancelRefund(refundOrderNo);
                return false;
            }
        }, new OnDialogButtonClickListener() {

            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                return false;
            }
        },0);

    }


    @NonNull
    @Override
    public AfterSaleProgressContract.Presenter createPresenter() {
        return new AfterSaleProgressContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_after_sale_progress;
    }


}
