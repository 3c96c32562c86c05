/*
 * Runs an address picker screen with a text field, a city picker dialog and a list of candidate
 * places. The start point is a location passed in the intent or, if none is passed, a device fix
 * obtained once location permission is granted. Each of these paths sets `searchMode` and starts a
 * search: a nearby POI search around `location` (mode 0) or input tips for the typed keyword in
 * `cityName` (mode 1). The asynchronous search callbacks refill the shared `addressList` in place,
 * and `refreshAddressList` rebuilds the list adapters from it. `searchMode` and `poiQuery` are
 * read in those callbacks so that results from a search the user has already left are not written
 * into the list.
 */
package com.belnevio.xs.ui.home.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.utils.PermissionUtil;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.SelectAddressContract;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.utils.AMapLocationUtils;
import com.belnevio.xs.utils.InputKeyUtil;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 选择地址页面
 */
@Route(path = "/home/select_address_page")
public class SelectAddressActivity extends BaseTopActivity<SelectAddressContract.View, SelectAddressContract.Presenter>
        implements SelectAddressContract.View, OnRefreshListener, OnLoadMoreListener,
        AMapLocationListener, Inputtips.InputtipsListener, PoiSearch.OnPoiSearchListener {

    /** 地址列表适配器 */
    private DelegateAdapter listAdapter;
    /**
     * Starts as the intent extra and is replaced by the location utility's result in
     * `onLocationChanged`. It is the centre and city of the nearby search and is handed to the
     * presenter on every list refresh.
     */
    private LocationModel location;

    /**
     * The binding class fills these fields from layout ids; clicks on `cityTv` are routed to
     * `onClick`.
     */
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.city_tv)
    AppCompatTextView cityTv;
    @BindView(R.id.input_address_et)
    AppCompatEditText inputAddressEt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /** 城市列表 */
    private String[] cities;
    /** 省份列表 */
    private String[] provinces;
    /** 地址列表 */
    private List<LocationModel> addressList;

    /** 城市弹窗 */
    private MyCommonDialog cityDialog;
    /**
     * The city dialog's list and adapter, created in `initCityDialog` and rebuilt by
     * `refreshCityList`.
     */
    private MyRecyclerView cityRecyclerView;
    private DelegateAdapter cityAdapter;

    /** 当前选择的城市 */
    private String cityName;
    /** 当前选择的省份 */
    private String provinceName;

    /** 0: 周边检索地址 ; 1: 输入框文字检索地址 */
    private int searchMode;
    /** 位置搜索 */
    private PoiSearch poiSearch;
    /**
     * The most recent nearby query; `onPoiSearched` compares each result's query with it to drop
     * answers to earlier searches.
     */
    private PoiSearch.Query poiQuery;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Override
    protected void initEvent() {
        InputKeyUtil.setEditTextFocusable(inputAddressEt);
        inputAddressEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input switches back to the nearby list. For example, typing "  " trims to
                // an empty string, so mode 0 is set and the nearby search runs again.
                String str = inputAddressEt.getText().toString().trim();
                if (str != null && str.trim().length() > 0) {
                    // The mode is set before the request so that callbacks from the other search
                    // type fail their mode check and leave the list alone.
                    searchMode = 1;
                    requestInputTips(cityName, str);
                } else {
                    searchMode = 0;
                    searchPoi();
                }
            }
        });
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Parallel province and city arrays, later handed together to the presenter to build the
        // city dialog list.
        provinces = StringUtils.getStringArray(R.array.select_province);
        cities = StringUtils.getStringArray(R.array.select_city);

        // May be null, in which case the device location is used instead.
        location = (LocationModel) getIntent().getSerializableExtra("DELIVERY_ADDRESS");
        // Paired with the unregister call in `onDestroy`, so location callbacks stop reaching this
        // screen once it is destroyed.
        AMapLocationUtils.getInstance().registerListener(this);
        requestLocationPermissions();
        titleBar.getCenterTextView().setText(StringUtils.getString(R.string.select_address));
        setTitleBar(titleBar);

        setRefreshLayout(refreshLayout);
        setRefreshListener(this);
        setLoadMoreListener(this);
        // Pull-to-refresh and load-more are both switched off, matching the empty `onRefresh` and
        // `onLoadMore`.
        setEnableLoadMore(false);
        setEnableRefresh(false);

        // The city list is first built here, possibly before `cityName` is known, which is why
        // `onClick` rebuilds it before each show.
        initCityDialog();
    }


    /**
     * 点击输入法以外区域关闭输入法
     * @param event 点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press, the keyboard is hidden when the touch lands outside the focused `EditText`;
        // the event is still dispatched so the touched view receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) { // ACTION_DOWN点击时隐藏虚拟键盘
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            // Moves and releases are offered to the window first, and `true` is returned as soon
            // as it consumes them.
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Compares the touch point with the view's bounds in window coordinates, with strict edges.
     * Example: a field at left 30, top 200, size 600x100 gives right 630 and bottom 300; a touch
     * at (50, 250) is inside (false), and (50, 350) is outside (true).
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // When nothing is focused, or the focused view is not an `EditText`, the keyboard is left
        // alone.
        return false;
    }


    @Override
    public void showLoading(boolean b) { }

    @Override
    public void showError(boolean b, int i, String s) { }

    @Override
    public void showContent(boolean b, Object o) { }

    @Override
    public void loadData(boolean b) { }

    @Override
    public void obtainData() {
        // Creates `addressList` and `listAdapter`. The search starts at once only when a location
        // is already known; otherwise it waits for `onLocationChanged`.
        initRecyclerView();
        if (location != null) {
            this.searchMode = 0;
            searchPoi();
        }
    }

    @OnClick({ R.id.city_tv })
    public void onClick(View view) {
        if (view.getId() == R.id.city_tv
                && cityDialog != null) {
            // The list is rebuilt so the current city and province are reflected before the dialog
            // opens.
            refreshCityList();
            cityDialog.showDialog();
        }
    }

    @Override
    protected void onDestroy() {
        AMapLocationUtils.getInstance().unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) { }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) { }


    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Results are used only for code 1000 while the screen is still in text mode. When `list`
        // is null, the old entries stay in `addressList` and are redrawn.
        if (i == 1000 && searchMode == 1) {
            if (list != null) {
                addressList.clear();
                int size = list.size();
                for (int j = 0; j < size; j++) {
                    Tip tip = list.get(j);
                    if (tip != null) {
                        String adcode = tip.getAdcode();
                        String address = tip.getAddress();
                        String district = tip.getDistrict();
                        String name = tip.getName();
                        String poiID = tip.getPoiID();
                        LatLonPoint latLonPoint = tip.getPoint();
                        String typeCode = tip.getTypeCode();
                        // Tips without coordinates are skipped. Each kept tip takes the currently
                        // selected city and province rather than its own values.
                        if (latLonPoint != null) {
                            LocationModel locationModel = new LocationModel();
                            locationModel.setCity(cityName);
                            locationModel.setProvince(provinceName);
                            locationModel.setCountry("中国");
                            locationModel.setDistrict(district);
                            locationModel.setLatitude(latLonPoint.getLatitude());
                            locationModel.setLongitude(latLonPoint.getLongitude());
                            locationModel.setPoiName(name);
                            addressList.add(locationModel);
                        }
                    }
                }
            }
            refreshAddressList();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) { }


    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null location only shows a toast; the list and city label keep their current values.
        if (aMapLocation != null) {
            // The model is read from the utility singleton, not built from the callback argument.
            location = AMapLocationUtils.getInstance().getLocation();
            if (location != null) {
                cityName = location.getCity();
                provinceName = location.getProvince();
                String city = location.getCity();
                String address = location.getPoiName();
                cityTv.setText(city);
                searchMode = 0;
                // Each new device fix switches the screen back to nearby mode and searches again
                // around it.
                searchPoi();
            }
        } else {
            showToast("定位失败");
        }
    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Requires code 1000 and an already created `addressList`. The list is replaced only when
        // the result belongs to the latest `poiQuery` and the mode is still 0; otherwise the
        // unchanged list is simply redrawn.
        if (i == 1000) {
            if (addressList != null) {
                if (poiResult != null && poiResult.getQuery() != null) {
                    if (poiResult.getQuery().equals(poiQuery) && searchMode == 0) { // 是否是同一条
                        addressList.clear();
                        ArrayList<PoiItem> poiItems = poiResult.getPois();
                        LogUtils.e(poiItems.toString());
                        // The presenter turns the POI items into the same model type that the
                        // input-tip path builds.
                        List<LocationModel> locationModels = getPresenter().getSearchAddrList(poiItems);
                        addressList.addAll(locationModels);
                    }
                    refreshAddressList();
                }
            }
        }
    }

    /**
     * The annotation makes the permission library call this method again once the permission for
     * this request code is granted.
     */
    @AfterPermissionGranted(17)
    private void requestLocationPermissions() {
        PermissionUtil.requestLocationPermissions(this, new PermissionUtil.ApplyPermissionListener() {
            @Override
            public void success() {
                // A passed-in address takes priority: its city and province are shown and no
                // device fix is requested. The search for it is started in `obtainData`, not here.
                if (location != null) {
                    cityName = location.getCity();
                    provinceName = location.getProvince();
                    cityTv.setText(cityName);
                } else {
                    AMapLocationUtils.getInstance().startLocation();
                }
            }
        });
    }


    /**
     * 接收选择的地址信息
     * EventThread.MAIN_THREAD   在主线程中执行
     */
    @Subscribe(tags = {
            @Tag("SELECT_CITY")
    }, thread = EventThread.MAIN_THREAD)
    public void selectAddress(ArrayMap<String, String> map) {
        // Only the selection and its label change; no search is rerun, but later input-tip
        // requests use the new `cityName`.
        if (map != null) {
            cityName = map.get("SELECT_CITY");
            provinceName = map.get("SELECT_PROVINCE");
            cityTv.setText(cityName);
            if (cityDialog != null) {
                cityDialog.dismiss();
            }
        }
    }

    /**
     * 搜索地点
     */
    private void searchPoi() {
        // Queries use an empty keyword and type, with the city taken from `location` or a fixed
        // fallback.
        if (location != null) {
            poiQuery = new PoiSearch.Query("", "", location.getCity());
        } else {
            poiQuery = new PoiSearch.Query("", "", "深圳市");
        }

        // keyWord表示搜索字符串, ammType表示poi搜索类型, city表示poi搜索区域, 空字符串表示全国
        poiQuery.setPageSize(20);
        // Only the first page of 20 results is requested, since load-more is disabled.
        poiQuery.setPageNum(0);

        // A new search object is created on every call. Replacing `poiQuery` makes results from
        // any earlier pending search fail the equality check in `onPoiSearched`.
        poiSearch = new PoiSearch(this, poiQuery);
        poiSearch.setOnPoiSearchListener(this);
        if (location != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(location.getLatitude(),
                    location.getLongitude()), 1000));
        } else {
            // With no location, the search is bounded by a fixed point with the same radius of
            // 1000.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(22.547754, 114.126694), 1000));
        }
        poiSearch.searchPOIAsyn();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        // This single list object is filled and cleared in place, and the same reference is passed
        // to the presenter on every refresh.
        addressList = new ArrayList<>();

        recyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f4f4f4));
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool(); // 对RecycledView进行优化: 设置缓存复用池
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views for view type 0.
        viewPool.setMaxRecycledViews(0, 40);

        listAdapter = new DelegateAdapter(layoutManager);
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * 初始化城市弹窗
     */
    private void initCityDialog() {
        // 弹窗固定在底部
        cityDialog = new MyCommonDialog.Builder(this)
                .setView(R.layout.dialog_select_address_city)
                .setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .showAnimationFormBottom()
                .bulider();
        // The dialog's close control only dismisses it; the selection is left unchanged.
        cityDialog.setOnClickListener(R.id.select_city_x, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cityDialog.dismiss();
            }
        });

        cityRecyclerView = (MyRecyclerView) cityDialog.findView(R.id.select_city_rv);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        cityRecyclerView.setLayoutManager(layoutManager);
        cityAdapter = new DelegateAdapter(layoutManager);
        cityRecyclerView.setAdapter(cityAdapter);
        // Builds the first version of the city list as soon as the adapter exists.
        refreshCityList();
    }

    @NonNull
    @Override
    public SelectAddressContract.Presenter createPresenter() {
        return new SelectAddressContract.Presenter();
    }

    /**
     * 刷新列表
     */
    private void refreshAddressList() {
        // The rebuild is posted to the view's queue, so `searchMode` and `addressList` are read
        // when it runs, not when it is posted.
        recyclerView.post(new Runnable() {

            @Override
            public void run() {
                if (listAdapter != null) {
                    getPresenter().setLocation(location);
                    listAdapter.clear();
                    // Mode 0 shows a current-position section and a nearby heading; mode 1 shows
                    // only a search heading. Both then list `addressList`.
                    if (searchMode == 0) {
                        listAdapter.addAdapter(getPresenter().initTitleTipsAdapter(StringUtils.getString(R.string.current_positioning), 1));
                        listAdapter.addAdapter(getPresenter().initCurrentPositioningAdapter());
                        listAdapter.addAdapter(getPresenter().initTitleTipsAdapter(StringUtils.getString(R.string.nearby_address), 3));
                    } else {
                        listAdapter.addAdapter(getPresenter().initTitleTipsAdapter(StringUtils.getString(R.string.search_address), 5));
                    }
                    listAdapter.addAdapter(getPresenter().initNearbyAddressAdapter(addressList));
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 刷新城市列表
     */
    private void refreshCityList() {
        // Skipped until `initCityDialog` has created the adapter; the presenter marks the current
        // city and province using the two arrays.
        if (cityAdapter != null) {
            cityAdapter.clear();
            cityAdapter.addAdapter(getPresenter().changeCityAdapter(cityName, provinceName, cities, provinces));
            cityAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 请求输入提示
     */
    private void requestInputTips(String city, String keyword) {
        InputtipsQuery inputtipsQuery = new InputtipsQuery(keyword, city);
        // Tips are limited to the given city, which is `cityName` as selected or located.
        inputtipsQuery.setCityLimit(true);
        Inputtips inputtips = new Inputtips(this, inputtipsQuery);
        inputtips.setInputtipsListener(this);
        inputtips.requestInputtipsAsyn();
    }


    @Override
    public int getLayoutId() {
        // Supplies the layout that contains every id bound by the binding class.
        return R.layout.activity_select_address;
    }
}
