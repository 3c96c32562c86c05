/*
 * Builds the vlayout sections of an address picker and turns map search results into LocationModel
 * entries. The presenter creates a city grid, title rows, a current-position row and a
 * nearby-address list, each tied to the view's activity. Taps publish the choice on RxBus:
 * "SELECT_CITY" for a city and "SELECT_LOCATION" for an address, and address taps also finish the
 * activity. The current-position and nearby adapters are built once and kept in fields, while the
 * city grid and title rows are built anew on each call. mLocation, set from outside through
 * setLocation, is read only when the current-position row binds or is tapped.
 */
package com.belnevio.xs.contract.main;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.AppCompatTextView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.utils.AMapLocationUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressContract {

    /**
     * The int constants below are the codes handed to the adapters as their last constructor
     * argument. The city grid uses 10, so every section's code is distinct.
     */
    public static class Presenter extends BasePresenter<View> {
        /**
         * 标题和提示语
         */
        public static final int TITLE_TIPS_CODE = 1;
        /**
         * 当前定位
         */
        public static final int CURRENT_POSITIONING_CODE = 2;
        /**
         * 附近地址
         */
        public static final int NEARBY_ADDRESS_CODE = 3;

        /**
         * A further code value for callers of initTitleTipsAdapter, distinct from the other four
         * codes.
         */
        public static final int SELECT_ADDRESS_TITLE = 5;
        /**
         * 附近地址列表
         */
        public static final int NEARBY_ADDRESS_LIST_CODE = 4;

        /**
         * Replaced on every changeCityAdapter call, so it holds only the grid built last.
         */
        private BaseDelegateAdapter mChangeCityAdapter;

        /**
         * Created on the first initCurrentPositioningAdapter call and returned as the same
         * instance afterwards.
         */
        private BaseDelegateAdapter mCurrentPositioningAdapter;

        /**
         * Created on the first initNearbyAddressAdapter call, so the list given to that call stays
         * its data.
         */
        private BaseDelegateAdapter mNearbyAddressAdapter;

        /**
         * Location shown in the current-position row. While it is null, the row reads "定位中..." and
         * tapping it does nothing.
         */
        private LocationModel mLocation;

        /**
         * Builds a three-column grid with 12dp gaps and one cell per entry of selectCity.
         * selectProvince is read at the same index, so it must be at least as long. The cell whose
         * name equals city is highlighted, and a tap posts both names under "SELECT_CITY". The
         * province argument is not read by the grid.
         */
        public DelegateAdapter.Adapter changeCityAdapter(String city, String province, String[] selectCity, String[] selectProvince) {
            GridLayoutHelper staggeredGridLayoutHelper = new GridLayoutHelper(3);
            staggeredGridLayoutHelper.setVGap(SizeUtils.dp2px(12));
            staggeredGridLayoutHelper.setHGap(SizeUtils.dp2px(12));
            staggeredGridLayoutHelper.setAutoExpand(false);
            staggeredGridLayoutHelper.setSpanCount(3);
            mChangeCityAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                    staggeredGridLayoutHelper,
                    R.layout.adapter_change_city_item,
                    selectCity.length, 10) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    TextView title = (AppCompatTextView) holder.getView(R.id.change_city_name);
                    final String text = selectCity[position];
                    final String province = selectProvince[position];
                    title.setText(text);
                    // The default color and background are set on every bind before the match
                    // check. A recycled holder may still carry the highlighted style of another
                    // city, and this clears it.
                    title.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_333333));
                    title.setBackground(ContextCompat.getDrawable(getView().getContextActivity(), R.drawable.bg_color_4dp));
                    // equals is called on the array entry, so a null city just leaves every cell
                    // unhighlighted. A null entry in selectCity would throw here.
                    if (text.equals(city)) {
                        title.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_ffffff));
                        title.setBackground(ContextCompat.getDrawable(getView().getContextActivity(), R.drawable.e2470e_color_4dp));
                    }

                    title.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            // The map keys "SELECT_CITY" and "SELECT_PROVINCE" are what a
                            // subscriber of the "SELECT_CITY" event reads.
                            SimpleArrayMap<String, String> map = new ArrayMap<String, String>();
                            map.put("SELECT_CITY", selectCity[position]);
                            map.put("SELECT_PROVINCE", selectProvince[position]);
                            RxBus.get().post("SELECT_CITY", map);
                        }
                    });
                }
            };
            return mChangeCityAdapter;
        }

        /**
         * Converts POI search results to LocationModel, in order, skipping null items. For
         * example, three items with a null in the middle yield two models. The list itself must be
         * non-null. Each kept item must have a LatLonPoint, since it is dereferenced for the log
         * line and for the coordinates.
         */
        public List<LocationModel> getSearchAddrList(List<PoiItem> poiItems) {
            List<LocationModel> mPoiItems = new ArrayList<>();
            LocationModel locationModel;
            for (PoiItem poiItem : poiItems) {
                if (poiItem != null) {
                    String adCode = poiItem.getAdCode();
                    String adName = poiItem.getAdName();
                    String businessArea = poiItem.getBusinessArea();
                    String cityCode = poiItem.getCityCode();
                    String cityName = poiItem.getCityName();
                    String direction = poiItem.getDirection();
                    int distance = poiItem.getDistance();
                    String email = poiItem.getEmail();
                    poiItem.getEnter();
                    poiItem.getExit();
                    poiItem.getIndoorData();
                    LatLonPoint latLonPoint = poiItem.getLatLonPoint();
                    poiItem.getParkingType();
                    String provinceName = poiItem.getProvinceName();
                    String title = poiItem.getTitle();
                    poiItem.getTypeCode();
                    String typeDes = poiItem.getTypeDes();
                    poiItem.getWebsite();
                    LogUtils.e("adCode = " + adCode + " ; adName = " + adName + " ;" +
                            " businessArea = " + businessArea + " ;" +
                            " cityCode = " + cityCode + " ;" +
                            " cityName = " + cityName + " ;" +
                            " direction = " + direction + " ;" +
                            " distance = " + distance + " ;" +
                            " email = " + email + " ;" +
                            " latLonPoint = " + latLonPoint.toString() + " ;" +
                            " provinceName = " + provinceName + " ;" +
                            " title = " + title + " ;" +
                            " typeDes = " + typeDes);
                    // The POI title becomes the place name, adName becomes the district, and the
                    // country is always set to "中国".
                    locationModel = new LocationModel();
                    locationModel.setPoiName(title);
                    locationModel.setLongitude(latLonPoint.getLongitude());
                    locationModel.setLatitude(latLonPoint.getLatitude());
                    locationModel.setDistrict(adName);
                    locationModel.setCountry("中国");
                    locationModel.setProvince(provinceName);
                    locationModel.setCity(cityName);
                    mPoiItems.add(locationModel);
                }
            }
            return mPoiItems;
        }

        /**
         * 初始化当前位置适配器
         */
        public BaseDelegateAdapter initCurrentPositioningAdapter() {
            // A single row, created only on the first call. Later calls return the same adapter,
            // which reads mLocation at bind time.
            if (mCurrentPositioningAdapter == null) {
                mCurrentPositioningAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(),
                        R.layout.adapter_current_positiong,
                        1, CURRENT_POSITIONING_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TextView locationTitleTv = (AppCompatTextView) holder.getView(R.id.location_address_tv);
                        TextView reposition = (AppCompatTextView) holder.getView(R.id.reposition_positioning);

                        // Falls back to "定位中..." both when no location is set and when the
                        // location has no POI name.
                        if (mLocation != null) {
                            String city = mLocation.getPoiName();
                            locationTitleTv.setText(city != null ? city : "定位中...");
                        } else {
                            locationTitleTv.setText("定位中...");
                        }

                        reposition.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Starts a new location request. This row reads mLocation only
                                // when it binds, so a new fix appears only after setLocation is
                                // called and the row is bound again.
                                AMapLocationUtils.getInstance().startLocation();
                            }
                        });
                        locationTitleTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Posting the location and finishing the activity happen only once
                                // a location has been set.
                                if (mLocation != null) {
                                    RxBus.get().post("SELECT_LOCATION", mLocation);
                                    getView().getContextActivity().finish();
                                }
                            }
                        });
                    }
                };
            }
            return mCurrentPositioningAdapter;
        }

        /**
         * 附近地址适配器
         */
        public BaseDelegateAdapter initNearbyAddressAdapter(final List<LocationModel> locationModels) {
            // Only the first call creates the adapter. Later calls return it and ignore their list
            // argument.
            if (mNearbyAddressAdapter == null) {
                mNearbyAddressAdapter = new BaseDelegateAdapter<LocationModel>(getView().getContextActivity(),
                        new LinearLayoutHelper(),
                        R.layout.adapter_nearby_address,
                        locationModels, NEARBY_ADDRESS_LIST_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TextView title = (AppCompatTextView) holder.getView(R.id.nearby_address_name);
                        // A null entry skips setting the text, but the tap handler is still
                        // attached and posts that entry as it is.
                        final LocationModel model = mList.get(position);
                        if (model != null) {
                            String poiName = model.getPoiName();
                            title.setText(poiName != null ? poiName : "");
                        }
                        title.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                RxBus.get().post("SELECT_LOCATION", model);
                                getView().getContextActivity().finish();
                            }
                        });
                    }
                };
            }
            return mNearbyAddressAdapter;
        }

        /**
         * 标题和提示语
         */
        public BaseDelegateAdapter initTitleTipsAdapter(final String title,final int code) {
            // Creates a new one-row adapter on every call, with no caching. The caller picks the
            // code, such as TITLE_TIPS_CODE or SELECT_ADDRESS_TITLE, and a null title shows as
            // empty text.
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_address_title_tips,
                    1, code) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TextView titleView = (AppCompatTextView) holder.getView(R.id.address_title_tips_tv);
                    titleView.setText(title != null ? title : "");
                }
            };
        }


        /**
         * Only stores the value. The current-position row shows it the next time that row is bound
         * or tapped.
         */
        public void setLocation(LocationModel mLocation) {
            this.mLocation = mLocation;
        }
    }


    /**
     * Adds no methods of its own. The presenter calls only getContextActivity on it, for
     * resources, adapter creation and finish.
     */
    public interface View extends BaseLceView {

    }
}
