/*
 * Defines the view contract and presenter for a store picker list. The presenter builds request
 * parameters from a location, a page number and an optional name filter, requests nearby stores,
 * and hands the list to the view, which then gets an adapter from initShopItemAdapter to render
 * it. Each bound row shows a distance, an address, opening hours, and an open or closed badge
 * worked out against the current clock. Tapping a row records a member event, navigates to the
 * home route and posts the chosen store on the event bus. A location set through setLocation
 * resets the distance cache and is forwarded when store details are opened.
 */
package com.belnevio.xs.contract.main;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatTextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DistanceResult;
import com.amap.api.services.route.DistanceSearch;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Groups the view callbacks and the presenter so both sides of the store list screen share one
 * contract.
 */
public class ShopSelectListContract {
    /**
     * Extends the load, content and error view, so the presenter can call showLoading, showError
     * and showToast and pass the stores through the single callback below.
     */
    public interface View extends BaseLceView {

        /**
         * Receives the inner list of a successful response; it is called only when the outer data
         * wrapper is present.
         */
        void getStoreAroundMerchants(List<StoreAroundMerchantsBean> lists);

    }

    /**
     * Keeps the request map, the adapter, the key, the last location and a distance cache as
     * instance state between calls, so one presenter serves one list.
     */
    public static class Prensenter extends BasePresenter<View> {

        /**
         * Reused for every request and cleared rather than reallocated, so a storeName from an
         * earlier search does not carry over into a request made without a name.
         */
        private ArrayMap<String, String> mNetMap;
        /**
         * Created on the first call to initShopItemAdapter and returned as is on later calls.
         */
        private BaseDelegateAdapter mShopItemAdapter;
        /**
         * Item type codes given to the delegate adapters, keeping store rows and the footer row as
         * separate view types.
         */
        private static final int SHOP_ITEM_CODE = 1;
        private static final int SHOP_ITEM_BOTTOM_CODE = 2;
        /**
         * Stored by initKey and read in the row click handler.
         */
        private int mKey;
        /**
         * Set through setLocation and passed as a serializable extra when store details are
         * opened.
         */
        private LocationModel mLocation;
        /**
         * Caches route distances in metres, keyed by the shop id as text. It is created with the
         * item adapter and emptied whenever the location changes, because the cached values depend
         * on the origin.
         */
        private ArrayMap<String, String> mDistanceMap;

        /**
         * Builds the query for one page and sends it; results arrive asynchronously through the
         * view. The location argument shadows the field of the same name, so the stored location
         * is not read here.
         */
        public void getStoreAroundMerchants(int mCurrentPage, String mName, LocationModel mLocation) {
            // Created on the first request and cleared on later ones.
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            } else {
                mNetMap.clear();
            }
            // With no location, the request falls back to fixed default coordinates with 深圳市 as
            // the city, and an error line is logged under the dev tag.
            if (mLocation == null) {
                mNetMap.put("longitude", "114.126694");
                mNetMap.put("latitude", "22.547754");
                mNetMap.put("city", "深圳市");
                LogUtils.e("dev", "拒绝了权限");
            } else {
                // A location is sent as is only when its city equals 深圳市; any other city is
                // replaced by the same defaults and the user sees a short toast. getCity must not
                // return null here, or equals throws.
                if (mLocation.getCity().equals("深圳市")) {
                    mNetMap.put("longitude", mLocation.getLongitude() + "");
                    mNetMap.put("latitude", mLocation.getLatitude() + "");
                    mNetMap.put("city", mLocation.getCity());
                } else {
                    mNetMap.put("longitude", "114.126694");
                    mNetMap.put("latitude", "22.547754");
                    mNetMap.put("city", "深圳市");
                    ToastUtils.showShort(getView().getContextActivity().getText(R.string.string_hint_there_is_no_store_in_your_city_the_default_is_shenzhen));
                }
            }
            // Every request carries page, pageSize fixed at 20 and type fixed at 0; storeName is
            // added only when a non-empty name was given.
            mNetMap.put("page", mCurrentPage + "");
            mNetMap.put("pageSize", "20");
            mNetMap.put("type", "0");
            if (!StringUtils.isEmpty(mName)) {
                mNetMap.put("storeName", mName);
            }
            // Subscribes through the shared API manager, tied to the view's lifecycle provider;
            // the response nests the store list inside two data wrappers.
            Api.getApiManager().subscribe(Api.getApiService().getStoreAroundMerchants(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel3<List<StoreAroundMerchantsBean>>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    // A failure shows the error state and also a toast with the same message.
                    getView().showError(false, responeThrowable.code, responeThrowable.message);
                    getView().showToast(responeThrowable.message);
                }

                @Override
                public void onNext(BaseModel<BaseModel3<List<StoreAroundMerchantsBean>>> model) {
                    // Loading is hidden first; a missing inner wrapper is shown as an error with
                    // code 0 and an empty message.
                    getView().showLoading(false);
                    BaseModel3<List<StoreAroundMerchantsBean>> data = model.getData();
                    if (data != null) {
                        getView().getStoreAroundMerchants(data.getData());
                    } else {
                        getView().showError(false, 0, "");
                    }
                }

                // Completion and subscription start need no action here.
                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }


        /**
         * Returns the single store-row adapter, building it with the given list on the first call.
         * Later calls return the existing adapter and do not pass their argument into it.
         */
        public BaseDelegateAdapter initShopItemAdapter(List<StoreAroundMerchantsBean> storeAroundMerchantsBean) {
            if (mShopItemAdapter == null) {
                // The distance cache is created together with the adapter, so before this first
                // call setLocation has no cache to clear.
                mDistanceMap = new ArrayMap<>();
                mShopItemAdapter = new BaseDelegateAdapter<StoreAroundMerchantsBean>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_select_shop_item, storeAroundMerchantsBean, SHOP_ITEM_CODE) {
                    /**
                     * Calculates the route distance to a shop with AMap and caches it by shop id.
                     */
                    private void onDistanceSearched(int shopId, String latitude, String longitude, LocationModel location, AppCompatTextView distanceTv) {
                        // Every input must be present and the shop id non-zero; otherwise the text
                        // view is left unchanged.
                        if (shopId != 0 && !StringUtils.isEmpty(latitude) && !StringUtils.isEmpty(longitude) && location != null && distanceTv != null) {
                            String cachedDistance = Prensenter.this.mDistanceMap.get("" + shopId);
                            // On a cache miss, one origin-to-destination route query is built; on
                            // a hit, the cached metres are formatted straight away.
                            if (StringUtils.isEmpty(cachedDistance)) {
                                DistanceSearch.DistanceQuery query = new DistanceSearch.DistanceQuery();
                                DistanceSearch search = new DistanceSearch(getView().getContextActivity());
                                LatLonPoint origin = new LatLonPoint(location.getLatitude(), location.getLongitude());
                                // Double.valueOf throws if the shop coordinates are not numeric
                                // text.
                                LatLonPoint destination = new LatLonPoint(Double.valueOf(latitude), Double.valueOf(longitude));
                                List<LatLonPoint> origins = new ArrayList<>();
                                origins.add(origin);
                                query.setOrigins(origins);
                                query.setDestination(destination);
                                query.setType(1);
                                search.calculateRouteDistanceAsyn(query);
                                search.setDistanceSearchListener(new DistanceSearch.OnDistanceSearchListener() {
                                    @Override
                                    public void onDistanceSearched(DistanceResult result, int resultCode) {
                                        // Only AMap's success code 1000 is handled; any other code
                                        // leaves the text view as it was.
                                        if (resultCode == 1000) {
                                            // Takes the first distance result, which belongs to
                                            // the single origin, truncated to whole metres.
                                            Integer distanceInt = (int) result.getDistanceResults().get(0).getDistance();
                                            if (distanceInt != null && distanceInt.intValue() > 0) {
                                                // A zero distance is not cached, so that shop is
                                                // queried again on its next bind.
                                                Prensenter.this.mDistanceMap.put("" + shopId, "" + distanceInt);
                                                // The text is set through post on the view, so the
                                                // update runs on the view's UI thread whatever
                                                // thread the listener runs on.
                                                distanceTv.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (distanceInt.intValue() <= 500) {
                                                            distanceTv.setText("距您<500m");
                                                        } else {
                                                            // Above 500 m the value is shown in kilometres
                                                            // without rounding; for example, 1234 m becomes
                                                            // 1.234km.
                                                            double valueKm = distanceInt.intValue() / 1000.0;
                                                            distanceTv.setText("距您" + valueKm + "km");
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            } else if (URegex.convertDouble(cachedDistance) <= 500.0) {
                                distanceTv.setText("距您<500m");
                            } else {
                                distanceTv.setText("距您" + URegex.convertDouble(cachedDistance) / 1000.0 + "km");
                            }
                        }
                    }

                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        AppCompatTextView mDistanceTv = holder.getView(R.id.distance_tv);
                        AppCompatTextView shopItemName = holder.getView(R.id.shop_item_name);
                        AppCompatTextView shopItemTime = holder.getView(R.id.shop_item_time);
                        AppCompatTextView shopItemAddress = holder.getView(R.id.shop_item_address);
                        AppCompatTextView shopItemStatus = holder.getView(R.id.shop_item_status);
                        // mList is the list the base adapter holds, the one given at construction.
                        StoreAroundMerchantsBean shopDetailBean = mList.get(position);
                        if (shopDetailBean != null) {
                            String shopName = shopDetailBean.getName();
                            shopDetailBean.getLatitude();
                            shopDetailBean.getLongitude();
                            shopDetailBean.getId();
                            String openHours = shopDetailBean.getOpenHours();
                            // Three ranges pick the text: 500 or less shows <500m, values between
                            // 500 and 1000 show whole metres through resultIntegerForDouble, and
                            // 1000 or more shows kilometres with one decimal, so 1260 shows 1.3km.
                            double distance = shopDetailBean.getDistance();
                            // Province, city and street are joined with no separator.
                            StringBuilder sbAddress = new StringBuilder();
                            sbAddress.append(shopDetailBean.getProvince())
                                    .append(shopDetailBean.getCity())
                                    .append(shopDetailBean.getAddress());
                            String address = sbAddress.toString();
                            if (distance <= 500) {
                                mDistanceTv.setText("距您" + "<500m");
                            } else if (distance > 500 && distance < 1000) {
                                mDistanceTv.setText("距您" + URegex.resultIntegerForDouble(distance) + "m");
                            } else {
                                double valueF = distance / 1000;
                                DecimalFormat formater = new DecimalFormat("0.0");
                                String formatStr = formater.format(valueF);
                                mDistanceTv.setText("距您" + formatStr + "km");
                            }
                            shopItemName.setText(StringUtils.isEmpty(shopName) ? "" : shopName);
                            shopItemTime.setText(StringUtils.isEmpty(openHours) ? "" : openHours);
                            shopItemAddress.setText(StringUtils.isEmpty(address) ? "" : address);
                            // Opening hours are split on a hyphen. Each part gets :00 added and is
                            // placed on today's date, so 09:00-21:00 gives "<today> 09:00:00" and
                            // "<today> 21:00:00". With fewer than two parts, the status view is
                            // left as it was.
                            if (!StringUtils.isEmpty(openHours)) {
                                String[] split = openHours.split("\\-");
                                if (split != null && split.length > 1) {
                                    long currentTimeMillis = System.currentTimeMillis();

                                    String format = TimeUtils.millis2String(currentTimeMillis,
                                            new SimpleDateFormat("yyyy-MM-dd",
                                                    Locale.getDefault()));
                                    StringBuilder s = new StringBuilder();
                                    s.append(format)
                                            .append(" ")
                                            .append(split[0])
                                            .append(":00");
                                    StringBuilder s1 = new StringBuilder();
                                    s1.append(format)
                                            .append(" ")
                                            .append(split[1])
                                            .append(":00");
                                    // The built strings follow yyyy-MM-dd HH:mm:ss, which
                                    // TimeUtils.string2Millis uses as its default pattern.
                                    long string2MillisStart = TimeUtils.string2Millis(s.toString());
                                    long string2MillisEnd = TimeUtils.string2Millis(s1.toString());
                                    // Both bounds are inclusive, so the exact start and end
                                    // minutes count as open.
                                    // An end earlier than the start means the hours run past
                                    // midnight, so either side of midnight counts as open.
                                    boolean isOpen = string2MillisEnd >= string2MillisStart
                                            ? string2MillisStart <= currentTimeMillis && string2MillisEnd >= currentTimeMillis
                                            : string2MillisStart <= currentTimeMillis || string2MillisEnd >= currentTimeMillis;
                                    // Open rows get white text on one drawable; closed rows get
                                    // grey text on another.
                                    if (isOpen) {
                                        shopItemStatus.setText("营业中");
                                        shopItemStatus.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_ffffff));
                                        shopItemStatus.setBackground(ContextCompat.getDrawable(getView().getContextActivity(), R.drawable.color_e2470e_3dp));
                                    } else {
                                        shopItemStatus.setText("暂停营业");
                                        shopItemStatus.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));
                                        shopItemStatus.setBackground(ContextCompat.getDrawable(getView().getContextActivity(), R.drawable.color_bg_3dp));
                                    }
                                }
                            }

                            // A new click listener is set on each bind, so it captures this row's
                            // bean.
                            holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View view) {
                                    // Repeated taps on the same view id within ClickUtils'
                                    // interval are ignored.
                                    if (ClickUtils.isFastDoubleClick(view.getId())) {
                                        return;
                                    }
                                    int mKey = Prensenter.this.mKey;
                                    // Records the change-shop event, with the store name as its
                                    // tab value, before navigating.
                                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.CHANGE_SHOP_SELECT, MemberRecordUtil.getInstance().returnMemberRecordTab("门店名称",shopDetailBean.getName()));
                                    /**
                                     * 直接回首页传值
                                     */
                                    ARouterUtils.navigation("/home/main");
                                    // After navigating to the home route, the chosen bean is
                                    // posted under the TO_HOME_UPDATE_STORE tag for its
                                    // subscribers.
                                    RxBus.get().post("TO_HOME_UPDATE_STORE", shopDetailBean);
                                }
                            });
                        }
                    }
                };
            }
            return mShopItemAdapter;
        }

        /**
         * Creates a new footer adapter on every call, with a count of 1 and its own type code;
         * binding does nothing, so the row shows its layout as inflated.
         */
        public BaseDelegateAdapter initShopBottomItemAdapter() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_shop_bottom_item, 1, SHOP_ITEM_BOTTOM_CODE) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {

                }
            };
        }

        /**
         * Stores the key that the row click handler reads later.
         */
        public void initKey(int key) {
            this.mKey = key;
        }


        /**
         * Replacing the location empties the distance cache, because the cached distances were
         * measured from the old origin; before the item adapter exists, the cache is null and
         * nothing is cleared.
         */
        public void setLocation(LocationModel location) {
            this.mLocation = location;
            if (mDistanceMap != null) {
                mDistanceMap.clear();
            }
        }

        /**
         * Opens the details of the first non-null store in the list. It returns without navigating
         * when the list is null, holds no non-null entry, or that entry's id is not positive.
         */
        public void startShopDetail(List<StoreAroundMerchantsBean> data) {
            if (data == null) {
                return;
            }
            StoreAroundMerchantsBean mItemData = null;
            for (StoreAroundMerchantsBean storeAroundMerchantsBean : data) {
                if (storeAroundMerchantsBean != null) {
                    mItemData = storeAroundMerchantsBean;
                    break;
                }
            }
            if (mItemData == null) return;
            int id = mItemData.getId();
            if (id <= 0) {
                return;
            }
            // The id goes as text under KEY, and the stored location, which may be null, goes
            // under SP_LOCATION.
            ARouter.getInstance().build("/home/shop_details_path")
                    .withString("KEY", id + "")
                    .withSerializable("SP_LOCATION", mLocation)
                    .navigation();
        }
    }
}
