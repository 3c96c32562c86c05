/*
 * Shows the wallet balance and points, lists top-up packages, and starts payment for the chosen
 * one. obtainData builds the list, asks the presenter for the packages of mMemberCarNoticeId and
 * for the wallet, and records an open event. The presenter replies through memberCardPackage,
 * which rebuilds the list; getUserWallet, which fills the two numbers; and chargeWallet, which
 * stores the package that payNow later sends to the pay-order route. A PAY_SUCCESS bus event
 * reloads the wallet.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.membershipCard.OnlineStoredValueContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.my.MealCardTypeBean;
import com.belnevio.xs.model.order.MemberCardPackageBean;
import com.belnevio.xs.model.order.UserWalletInfoBean;
import com.belnevio.xs.utils.MemberRecordUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/membership/online_stored_value")
public class OnlineStoredValueActivity extends BaseTopActivity<OnlineStoredValueContract.View, OnlineStoredValueContract.Presenter> implements OnlineStoredValueContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.balance_num)
    AppCompatTextView balanceNum;
    @BindView(R.id.integration_num)
    AppCompatTextView integrationNum;
    @BindView(R.id.online_stored_value_rv)
    RecyclerView onlineStoredValueRv;

    @BindView(R.id.pay_immediately)
    AppCompatButton payImmediately;

    /**
     * Id passed to the presenter's memberCardPackage request to pick which packages load.
     */
    @Autowired(name = "KEY")
    public int mMemberCarNoticeId;

    /**
     * List behind the package adapter; memberCardPackage clears and refills it in place.
     */
    private List<MemberCardPackageBean> packageList;
    private DelegateAdapter adapter;

    //当前选中的套餐
    private MemberCardPackageBean selectedPackage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_stored_value;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText("在线储值");
        setTitleBar(titleBar);
    }

    @Override
    public void obtainData() {
        // Created before refreshPackages so the presenter gets an empty, non-null list for the
        // first build.
        packageList = new ArrayList<>();

        // Must run before refreshPackages, which uses the adapter created here.
        initRecyclerView();

        refreshPackages();

        getPresenter().memberCardPackage(mMemberCarNoticeId);

        getPresenter().getUserWallet();
        //会员行为数据收集
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_OPEN_ONLINE_CHANGE);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void showLoading(boolean active) {

    }

    @Override
    public void showContent(boolean isRefresh, Object obj) {

    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String msg) {

    }

    @NonNull
    @Override
    public OnlineStoredValueContract.Presenter createPresenter() {
        return new OnlineStoredValueContract.Presenter();
    }

    //刷新套餐
    private void refreshPackages() {
        // The old delegate is removed before a new one is added, so repeated refreshes do not
        // stack copies of the package list.
        adapter.clear();
        adapter.addAdapter(getPresenter().initOnlineStoredAdapter(packageList));
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        //创建VirtualLayoutManager对象，这是一个LayoutManager，用于完成ItemView摆放的逻辑
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        //将创建的VirtualLayoutManager设置到RecyclerView中
        onlineStoredValueRv.setLayoutManager(layoutManager);

        //设置组件复用回收池（如果RecyclerView需要多个Item之间共用这个回收池，需要将两个Item的ViewType设置一样）
        //若不需要共用，请设置不同的ViewType并且都调用下面这行代码来设置各自的回收池
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        onlineStoredValueRv.setRecycledViewPool(recycledViewPool);
        // Keeps up to 40 idle item views of view type 0 for reuse.
        recycledViewPool.setMaxRecycledViews(0, 40);

        //创建DelegateAdapter，传入VirtualLayoutManager
        adapter = new DelegateAdapter(layoutManager);
        //设置Adapter，构建Delegate的集合
        onlineStoredValueRv.setAdapter(adapter);
    }

    //立即支付
    private void payNow() {
        // With no selection only a toast appears and no navigation happens.
        if (selectedPackage != null) {
            double money = selectedPackage.getMoney();
            double giveMoney = selectedPackage.getGiveMoney();
            // The amounts are joined by string concatenation, so money 100.0 and giveMoney 20.0
            // are recorded as 100.0元赠20.0元.
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ONLINE_TOP_UP_PAY, MemberRecordUtil.getInstance().returnMemberRecordTab("套餐名称", money+"元赠"+giveMoney+"元"));
            int id = selectedPackage.getId();
            // The same concatenation turns the amounts into text, so 100.0 is carried as "100.0".
            MealCardTypeBean mealCardTypeBean = new MealCardTypeBean(money + "", giveMoney + "");
            // The pay-order screen receives the amount as KEY, the package id as
            // VP_CHARGE_MONEY_ID and the two amounts as ONLINE_ID.
            ARouter.getInstance().build("/order/pay_order").withDouble("KEY", money).withInt("VP_CHARGE_MONEY_ID", id).
                    withSerializable("ONLINE_ID", mealCardTypeBean).navigation();
        } else {
            showToast(StringUtils.getString(R.string.select_recharge_amount));
        }
    }

    @OnClick({R.id.pay_immediately})

    public void onClick(View view) {
        // Returns early when ClickUtils judges this a fast repeat click on the same view id, so a
        // quick double tap does not call payNow twice.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        if (view.getId() == R.id.pay_immediately) {
            payNow();
        }
    }

    //支付成功刷新
    @Subscribe(tags = {@Tag("PAY_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void changeWalletInfo(String isSuccess) {
        // Any non-empty payload reloads the wallet so the balance reflects the payment; an empty
        // or null one is ignored.
        if (!StringUtils.isEmpty(isSuccess)) {
            getPresenter().getUserWallet();
        }
    }

    @Override
    public void memberCardPackage(List<MemberCardPackageBean> packageBeans) {
        // Cleared first so a null reply empties the list instead of keeping the old packages.
        packageList.clear();
        if (packageBeans != null) {
            packageList.addAll(packageBeans);
        }
        refreshPackages();
    }

    @Override
    public void chargeWallet(MemberCardPackageBean memberCardPackageBean) {
        // Whatever package arrives here, null included, is what payNow will pay for.
        selectedPackage = memberCardPackageBean;
    }

    @Override
    public void getUserWallet(UserWalletInfoBean userWalletInfoBean) {
        // A null wallet leaves the previous numbers on screen.
        if (userWalletInfoBean != null) {
            double balance = userWalletInfoBean.getBalance();
            int integral = userWalletInfoBean.getIntegral();
            // Concatenation prints the raw double, so a balance of 12 shows as 12.0.
            balanceNum.setText(balance + "");
            integrationNum.setText(integral + "");
        }
    }
}
