/*
 * Shows recommendations for one store in a list that only pages forward. getInstance stores the
 * store ID in the arguments Bundle, and initView reads it back, wires the adapter and requests
 * page 1 of 20 items. Each load-more increments pageIndex and requests the next page.
 * getVendorToRecommendCallBack appends every page to recommendList; refresh is disabled, and the
 * loading, error and content hooks do nothing.
 */
package com.belnevio.xs.ui.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.VendorToRecommendContrat;
import com.belnevio.xs.model.main.VendorToRecommendBean;
import com.belnevio.xs.ui.home.adapter.VendorToRecommedAdapter;

import java.util.ArrayList;
import java.util.List;

public class VendorToRecommendFragment extends BaseTopFragment<VendorToRecommendContrat.View, VendorToRecommendContrat.Presenter> implements   VendorToRecommendContrat.View  , OnLoadMoreListener{
    /**
     * Bundle key under which getInstance stores the store ID and initView reads it.
     */
    private static  final  String  storeIdKey="store_id";

    @BindView(R.id.vendor_to_recommend_recycle_view)
    RecyclerView vendorToRecommendRecycleView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    VendorToRecommedAdapter recommendAdapter;
    /**
     * Created with the fragment and only ever appended to, so the adapter built in initView always
     * sees the same list.
     */
    List<VendorToRecommendBean.DataBean> recommendList = new ArrayList<>();

    private int storeId;

    /**
     * Page counter starting at 1; it only grows, by one for each load-more.
     */
    private  int pageIndex=1;
    /**
     * Page size sent with each request, and also the threshold for detecting the last page.
     */
    private  int  pageSize=20;

    public  static VendorToRecommendFragment  getInstance(int storeId){
        VendorToRecommendFragment sFragment = new VendorToRecommendFragment();
        Bundle args = new Bundle();
        args.putInt(storeIdKey, storeId);
        sFragment.setArguments(args);
        return sFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vendor_to_recommend;
    }

    @Override
    public void showContent(boolean isAPPend, Object object) {

    }

    @Override
    public void showError(boolean isAPPend, int errorCode, String msg) {

    }

    @Override
    public void showLoading(boolean isShow) {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        // Without arguments, storeId keeps its default of 0.
        if(ObjectUtils.isNotEmpty(arguments)){
             storeId = arguments.getInt(storeIdKey);
        }
     refreshLayout.setOnLoadMoreListener(this);
     refreshLayout.setEnableRefresh(false);
     recommendAdapter = new VendorToRecommedAdapter(R.layout.item_vendor_to_recommend, recommendList);
     vendorToRecommendRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
     vendorToRecommendRecycleView.setAdapter(recommendAdapter);
     // The first page is requested here in initView; obtainData and loadData are empty in this
     // class.
     getPresenter().getVendorToRecommendData(storeId, pageIndex, pageSize);
     recommendAdapter.notifyDataSetChanged();
        return false;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public VendorToRecommendContrat.Presenter createPresenter() {
        return new VendorToRecommendContrat.Presenter();

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index moves before the request is sent, for example from 1 to 2 on the first
        // load-more, and nothing in this class lowers it.
        pageIndex = pageIndex+1;
        getPresenter().getVendorToRecommendData(storeId, pageIndex, pageSize);
    }



    @Override
    public void getVendorToRecommendCallBack(List<VendorToRecommendBean.DataBean> result) {
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();
          // a short page means the last page: stop loading and show the footer
          if(result.size()<pageSize){
              refreshLayout.setEnableLoadMore(false);
              View  view = getLayoutInflater().inflate(R.layout.new_home_foot_view, null);
              recommendAdapter.addFooterView(view);
          }
          // Rows are always appended and never cleared, since this list has no refresh path.
          recommendList.addAll(result);
          recommendAdapter.notifyDataSetChanged();
    }




}
