/*
 * Dialog listing nearby stores with pull-to-refresh and paged load-more. The owning
 * NewHomeFragment fetches pages through loadStoreAroundMerchants, and the results come back via
 * loadDataSuc, which appends them to the list behind the adapter. Selection is single: the first
 * store is pre-checked, tapping a row checks only that row, and confirm passes the checked store
 * to the listener. The title, button text, location and listener are set before the dialog is
 * shown.
 */
package com.belnevio.xs.dialog;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnevio.xs.R;
import com.belnevio.xs.dialog.baseDialog.BaseDialog;
import com.belnevio.xs.dialog.baseDialog.ViewHolder;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.ui.home.adapter.ChooseOtherStoresAdapter;
import com.belnevio.xs.ui.home.fragment.NewHomeFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChooseOtherStoresDialog extends BaseDialog implements OnRefreshListener, OnLoadMoreListener {

    NewHomeFragment fragment;
    /**
     * The same list object backs the adapter, so setData, loadDataSuc and onRefresh change what it
     * shows after a notify.
     */
    public List<StoreAroundMerchantsBean> storeAroundMerchantsBeanList = new ArrayList<>();

    public ChooseOtherStoresDialog(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    private String title;
    private String btnText;
    ChooseOtherStoresDialogOnClick clickListener;

    ChooseOtherStoresAdapter adapter;
    SmartRefreshLayout refreshLayout;
    /**
     * Page number starting at 1; load-more increments it and refresh resets it.
     */
    private int pageIndex = 1;


    /**
     * Passed unchanged with every page request.
     */
    AMapLocation location;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_choose_other_stores;
    }

    public void setmTitleText(String title) {
        this.title = title;
    }

    public void setmBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setLocationModel(AMapLocation location) {
        this.location = location;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        // The dialog cannot be dismissed by touching outside it.
        dialog.setOutCancel(false);

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built from the shared list, so stores added through setData before showing appear at
        // once.
        adapter = new ChooseOtherStoresAdapter(R.layout.item_choose_other_stores, storeAroundMerchantsBeanList);
        refreshLayout = holder.getView(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_confirm, btnText);

        //默认选中第0家
        if (storeAroundMerchantsBeanList != null && storeAroundMerchantsBeanList.size() > 0) {
            // Only sets this flag; other items that already carry a check keep it.
            storeAroundMerchantsBeanList.get(0).setCheck(true);
        }

        holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm takes the first checked store. The toast appears only when the loop
                // reaches the last item without finding one. With an empty list the loop never
                // runs, so nothing happens. clickListener must be set before the tap.
                for (int i = 0; i < storeAroundMerchantsBeanList.size(); i++) {
                    if (storeAroundMerchantsBeanList.get(i).isCheck()) {
                        clickListener.confirmOnClick(storeAroundMerchantsBeanList.get(i));
                        break;
                    } else if (i == storeAroundMerchantsBeanList.size() - 1 && !storeAroundMerchantsBeanList.get(i).isCheck()) {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.string_please_choose_one_store));
                    }
                }

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before checking the tapped row, so exactly one store stays
                // selected.
                for (int i = 0; i < storeAroundMerchantsBeanList.size(); i++) {
                    storeAroundMerchantsBeanList.get(i).setCheck(false);
                }
                storeAroundMerchantsBeanList.get(position).setCheck(true);
                ChooseOtherStoresDialog.this.adapter.notifyDataSetChanged();
            }
        });
    }

    public interface ChooseOtherStoresDialogOnClick {
        void confirmOnClick(StoreAroundMerchantsBean bean);
    }

    public void setChooseOtherStoresDialogOnClick(ChooseOtherStoresDialogOnClick clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(List<StoreAroundMerchantsBean> beanList) {
        // Appends without notifying the adapter; the rows show when the adapter is next built or
        // notified.
        storeAroundMerchantsBeanList.addAll(beanList);
    }

    /**
     * 初始化首页分店数据
     */
    public void loadDataSuc(List<StoreAroundMerchantsBean> items) {
        // Null items change nothing, so the refresh and load-more indicators are left running.
        if (items != null) {
            storeAroundMerchantsBeanList.addAll(items);
            // adapter is created in convertView, so this must arrive after the dialog is shown.
            adapter.notifyDataSetChanged();
            Log.i("加载成功", "loadDataSuc: "+items.toString());
            // Without a refresh layout the indicators are left as they are.
            if (ObjectUtils.isEmpty(refreshLayout)) return;

            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // A page shorter than 20 is taken as the last page: 13 items turn load-more off, while
            // 20 leave it on.
            if (items.size() < 20) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        // Requests the next page; the results arrive through loadDataSuc.
        fragment.loadStoreAroundMerchants(pageIndex,location);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resets paging, re-enables load-more and empties the list before the request, so the
        // first page replaces the old rows.
        pageIndex = 1;
        refreshlayout.setEnableLoadMore(true);
        storeAroundMerchantsBeanList.clear();
        adapter.notifyDataSetChanged();
        fragment.loadStoreAroundMerchants(pageIndex,location);
    }
}
