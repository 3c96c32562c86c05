/*
 * Hosts a single order-list fragment in the R.id.fl_frameLayout container and closes itself when a
 * non-empty string arrives on the CHANGE_ORDER_GO_TO_HOME bus tag. The type field selects the
 * fragment. The ARouter injector reads it from the intent's KEY extra. obtainData builds or reuses
 * the fragment, attaches it if needed and shows it.
 */
package com.belnevio.xs.ui.order.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.belnevio.core.base.DefaultContract;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.ui.mall.frg.OrderMallFragment;
import com.belnevio.xs.ui.order.OrderFragment;

/**
 * 订单列表
 *
 */
@Route(path = "/order/ORDER_LIST")
public class OrderListActivity extends BaseTopActivity<DefaultContract.View, DefaultContract.Presenter> {
    /**
     * Defaults to 0, which selects OrderFragment. The injector passes this value as the fallback,
     * so a missing KEY extra keeps 0.
     */
    @Autowired(name = "KEY")
    public int type;

    @Override
    public void obtainData() {
        // ft handles the add and show. The removal below is committed in a separate transaction
        // created ahead of it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_frameLayout);
        // Any value other than 0 shows OrderMallFragment. A fragment already in the container is
        // reused; otherwise a new instance is built.
        if (fragment != null) {
            // keep the existing fragment
        } else if (type == 0) {
            fragment = new OrderFragment();
        } else {
            fragment = new OrderMallFragment();
        }
        //未添加时先移除再添加
        if (!fragment.isAdded()){
            // This separate transaction is committed before ft, so the removal is queued ahead of
            // the add. commitAllowingStateLoss lets both run even after instance state was saved,
            // at the cost that the change may not survive a restore.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            ft.add(R.id.fl_frameLayout,fragment);
        }
        //显示fragment
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }

    @Subscribe(thread = EventThread.MAIN_THREAD,
            tags = {
            @Tag("CHANGE_ORDER_GO_TO_HOME")
    })
    public void goToHone(String str) {
        // StringUtils.isEmpty is true for null or a zero-length string, so only a payload with at
        // least one character closes the activity.
        if (!StringUtils.isEmpty(str)) {
            finish();
        }
    }

    @NonNull
    @Override
    public DefaultContract.Presenter createPresenter() {
        return new DefaultContract.Presenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_list;
    }
}
