/*
 * Shows stores around a location as a paged list, with a name search, a place picker and
 * pull-to-refresh. Every trigger that starts over (onStart, refresh, reload, a location fix, a
 * picked place, Enter in the search box) sets pageIndex to 1 and asks the presenter for that page
 * with the current keyword and location. Load-more asks for the next page instead. The presenter
 * answers through getStoreAroundMerchants or showError, which fold the page into the shared
 * merchants list and rebuild the adapter chain. Location updates come from the AMapLocationUtils
 * singleton, registered in obtainData and released in onDestroy.
 */
package com.belnevio.xs.ui.home.act;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kingja.loadsir.callback.Callback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.main.ShopSelectListContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.utils.AMapLocationUtils;
import com.belnevio.xs.utils.InputKeyUtil;
import com.belnevio.xs.utils.MemberRecordUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through ARouter at this path. The int extra KEY sent with the route is copied into mKey
 * by the matching autowired injector.
 */
@Route(path = "/home/shop_select_list")
public class ShopSelectListActivity extends BaseTopActivity<ShopSelectListContract.View, ShopSelectListContract.Prensenter> implements ShopSelectListContract.View, OnRefreshListener, OnLoadMoreListener, AMapLocationListener {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;

    @BindView(R.id.input_address_et)
    AppCompatEditText inputAddressEt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.address_select_tv)
    AppCompatTextView addressSelectTv;

    /**
     * Rebuilt from scratch by refreshAdapters on every result. It holds the shop item adapter and,
     * after the last page, a footer adapter.
     */
    private DelegateAdapter adapter;
    /**
     * Current search centre, sent with every request. It is replaced by each location fix and by
     * each place received on the bus.
     */
    private LocationModel location;
    /**
     * All rows loaded so far across pages. It is created in setupRecyclerView and handed to the
     * presenter's item adapter, so it must exist before the first result arrives.
     */
    private List<StoreAroundMerchantsBean> merchants;
    /**
     * 1-based page of the latest request. Load-more raises it, and showError lowers it again when
     * a later page fails.
     */
    private int pageIndex;
    /**
     * Search text sent with requests. It is null until the first search and is reset to an empty
     * string when a place is picked.
     */
    private String keyword;

    /**
     * 传入页面区分key
     */
    @Autowired(name = "KEY")
    public int mKey;
    //用于记录进入当前页面的来源
    private int sourceKey;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger down, hides the keyboard when the focused view is an EditText and the touch
        // falls outside it. It then dispatches normally, so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window first and stop there when a view consumed them; otherwise
        // the activity's default dispatch runs.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void getStoreAroundMerchants(List<StoreAroundMerchantsBean> result) {
        // Both indicators are stopped, whichever of refresh or load-more started the request.
        refreshLayout.finishRefresh().finishLoadMore();
        int isfoot = 0;

        // A first page replaces the list, so a refresh or a new search does not append to old
        // rows.
        if (pageIndex == 1) {
            merchants.clear();
        }

        if (result != null && result.size() > 0) {
            showLoadWithConvertor(4);
            // A page shorter than 20 rows is taken as the last one. For 15 rows load-more is
            // switched off and a footer is added, while a full 20 keeps load-more on. An empty
            // result leaves the load-more state as it was.
            if (result.size() < 20) {
                isfoot = 1;
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            merchants.addAll(result);
        }

        // Checked after merging, so an empty later page keeps the rows already shown. Only a list
        // that is empty overall switches the screen to state 2.
        if (merchants == null || merchants.size() == 0) {
            showLoadWithConvertor(2);
        }

        refreshAdapters(isfoot);

        // After the first answer, a source key of 0 becomes 1; any other key is kept.
        if (sourceKey == 0) {
            sourceKey = 1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_select_list;
    }

    @Override
    protected void initEvent() {
        // Enter in the search box is consumed: the keyboard is hidden and the typed text, even
        // when empty, becomes the new keyword.
        inputAddressEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils.hideSoftInput(ShopSelectListActivity.this);
                    searchStores(inputAddressEt.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        pageIndex = 1;
        // The injected key is copied so that sourceKey can change later without altering mKey.
        sourceKey = mKey;

        titleBar.getCenterTextView().setText(StringUtils.getString(R.string.choose_a_store));
        setTitleBar(titleBar);
        setRefreshLayout(refreshLayout);
        setRefreshListener(this);
        setLoadMoreListener(this);

        // Retry from the load-state view restarts at page 1 with the current keyword and location.
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                pageIndex = 1;
                getPresenter().getStoreAroundMerchants(pageIndex, keyword, location);
            }
        }, XSApp.getInstance().getLoadConverter());

        getPresenter().initKey(mKey);

        showLoading(true);
        loadData(true);
    }

    @Override
    public void loadData(boolean isLoadMore) {
    }

    @Override
    public void showContent(boolean isLoadMore, Object result) {

    }

    /**
     * Returns true only when v is an EditText and the touch lies strictly outside its window
     * rectangle. For a field at left 40, top 200, 600 wide and 100 high, a touch at (50, 350) lies
     * below bottom 300, so the keyboard is hidden. A touch exactly on an edge also counts as
     * outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void obtainData() {
        // Starts from the fix the home page already holds, so onStart asks for the same place.
        location = AMapLocationUtils.getInstance().getLocation();
        // The listener is registered before location starts, so the first fix reaches
        // onLocationChanged.
        AMapLocationUtils.getInstance().registerListener(this);
        AMapLocationUtils.getInstance().startLocation();

        // Creates merchants and the adapter, which every later result relies on.
        setupRecyclerView();

        inputAddressEt.setHint(getResources().getString(R.string.please_enter_shop_name));
        InputKeyUtil.setEditTextFocusable(inputAddressEt);
    }

    /**
     * Opens the address page, passing the current location, which may still be null, as the
     * serializable DELIVERY_ADDRESS extra.
     */
    @OnClick({R.id.address_select_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_select_tv:
                ARouter.getInstance()
                        .build("/home/select_address_page")
                        .withSerializable("DELIVERY_ADDRESS", location)
                        .navigation();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped and this listener removed before the base teardown, so no
        // later fix reaches this activity's views.
        AMapLocationUtils.getInstance().stopLocation();
        AMapLocationUtils.getInstance().unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last one; if that request fails, showError steps pageIndex
        // back.
        pageIndex++;
        getPresenter().getStoreAroundMerchants(pageIndex, keyword, location);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // The new fix is read back from AMapLocationUtils rather than taken from the argument. The
        // label changes only when the place name is non-blank.
        if (aMapLocation != null) {
            location = AMapLocationUtils.getInstance().getLocation();
            if (location != null) {
                String poiName = location.getPoiName();
                if (poiName != null && poiName.trim().length() > 0) {
                    addressSelectTv.setText(poiName);
                }
            }
        } else {
            // With no fix, the screen shows state 2 and a failure label, and no request is made.
            showLoadWithConvertor(2);
            addressSelectTv.setText("定位失败");
            return;
        }

        // A fix restarts paging and also updates the presenter's own copy of the location, even if
        // the read-back location is null.
        pageIndex = 1;
        getPresenter().setLocation(location);
        getPresenter().getStoreAroundMerchants(pageIndex, keyword, location);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 1;
        getPresenter().getStoreAroundMerchants(pageIndex, keyword, location);
    }

    @Override
    public void showLoading(boolean firstLoad) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the screen reloads page 1 with the current keyword and location.
        pageIndex = 1;
        getPresenter().getStoreAroundMerchants(pageIndex, keyword, location);
    }

    /**
     * Receives a LocationModel posted on RxBus under the SELECT_LOCATION tag, delivered on the
     * main thread; null posts are ignored.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("SELECT_LOCATION")
            }
    )
    public void selectLocation(LocationModel locationModel) {
        if (locationModel != null) {
            location = locationModel;
            String poiName = location.getPoiName();
            if (poiName != null && poiName.trim().length() > 0) {
                addressSelectTv.setText(poiName);
            }
            pageIndex = 1;
            // Picking a place drops the search text, both the keyword and what the box shows, so
            // the new place is listed unfiltered.
            keyword = "";
            inputAddressEt.setText("");
            getPresenter().setLocation(location);
            getPresenter().getStoreAroundMerchants(pageIndex, keyword, location);
        }
    }

    @Override
    public void showError(boolean isLoadMore, int errorCode, String errorMsg) {
        refreshLayout.finishRefresh().finishLoadMore();
        // A failed later page is requested again by the next load-more.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // The error view only replaces an empty list; rows already loaded stay visible.
        if (merchants == null || merchants.size() == 0) {
            showLoadWithConvertor(3);
        }
    }

    @NonNull
    @Override
    public ShopSelectListContract.Prensenter createPresenter() {
        return new ShopSelectListContract.Prensenter();
    }

    private void setupRecyclerView() {
        merchants = new ArrayList<>();

        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_color));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0 in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 40);

        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(adapter);

        // Shows the empty list right away, so later results only have to swap adapters.
        refreshAdapters(0);
    }

    /**
     * Clears the chain and re-adds the shop adapter over merchants, adding the presenter's bottom
     * adapter when isfoot is 1, then redraws everything.
     */
    private void refreshAdapters(int isfoot) {
        adapter.clear();
        adapter.addAdapter(getPresenter().initShopItemAdapter(merchants));
        if (isfoot == 1) {
            adapter.addAdapter(getPresenter().initShopBottomItemAdapter());
        }
        adapter.notifyDataSetChanged();
    }

    private void searchStores(String text) {
        keyword = text;
        pageIndex = 1;
        getPresenter().getStoreAroundMerchants(pageIndex, keyword, location);
        // Every search requests page 1, but only a non-empty keyword is also reported as a member
        // behaviour record.
        if (!StringUtils.isEmpty(keyword)) {
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.CHANGE_SHOP_SELECT_TAB, MemberRecordUtil.getInstance().returnMemberRecordTab("搜索词", keyword));
        }
    }
}
