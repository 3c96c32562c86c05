/*
 * Presenter and view contract for the home screen. Each public method sends one request through
 * Api. Most pass their result to the view: advertisements, navigation entries, the sec-kill block
 * and nearby stores. The push-bind and view-update requests ignore their outcome. Nearby stores
 * fall back to fixed coordinates when no location is given. The first advertisement can also open
 * a marketing dialog. That dialog is built once, reused, and shown only for an id not already
 * stored in SPUtils under MARKETING_BANNER_KEY.
 */
package com.belnevio.xs.contract.main;

import android.support.v4.util.ArrayMap;
import android.view.Gravity;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.main.AdvertisementListBean;
import com.belnevio.xs.model.main.NavigationBarListBean;
import com.belnevio.xs.model.mall.HomeSecKillBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.ui.home.BannerStartPageUtil;
import com.belnevio.xs.utils.MyCommonDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class NewHomeContrat {

    /**
     * Callbacks for each home section; the store list has its own error callback, which the
     * presenter calls instead of showError.
     */
    public interface View extends BaseLceView {
        void getStoreAroundMerchants(List<StoreAroundMerchantsBean> mData);
        void getStoreAroundMerchantsError();
        void getAdvertisementListCallBack(List<AdvertisementListBean> advertisementList);
        void getNavigationBarListCallBack(List<NavigationBarListBean> navigationBarList);
        void getHomeSecKillDataSuc(HomeSecKillBean mData);
    }

    public static class Presenter extends BasePresenterNull<View>{
        /**
         * Request map for getStoreAroundMerchants, created on first use and cleared on each later
         * call.
         */
        private ArrayMap<String, String> mNetMap;

        public void getAdvertisementList(String storeId) {
            // A fresh map is built for each call and holds only the store id.
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("storeId",storeId );
            Api.getApiManager().subscribe(Api.getApiService().getAdvertisementList(map), new ApiCallback<BaseModel<List<AdvertisementListBean>>>() {
                @Override
                public void onNext(BaseModel<List<AdvertisementListBean>> baseModel) {
                    getView().getAdvertisementListCallBack(baseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {
                    // A failure is both toasted and passed to showError as a non-refresh error.
                    getView().showToast(exception.message);
                    getView().showError(false, exception.code, exception.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        public void getNavigationBarList(String storeId) {
            ArrayMap<String, Object> map = new ArrayMap<>();
            map.put("storeId",storeId );
            Api.getApiManager().subscribe(Api.getApiService().getNavigationBarList(map), new ApiCallback<BaseModel<List<NavigationBarListBean>>>() {
                @Override
                public void onNext(BaseModel<List<NavigationBarListBean>> baseModel) {
                    getView().getNavigationBarListCallBack(baseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {
                    getView().showToast(exception.message);
                    getView().showError(false, exception.code, exception.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }
        public void getHomeSecKillData(String storeId ,int page) {
            Api.getApiManager().subscribe(Api.getApiService().getHomeSecKill(storeId,page), new ApiCallback<BaseModel<HomeSecKillBean>>() {
                @Override
                public void onNext(BaseModel<HomeSecKillBean> baseModel) {
                    getView().getHomeSecKillDataSuc(baseModel.getData());
                }

                // Sec-kill failures are ignored, so the view keeps whatever it already shows.
                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        public void getStoreAroundMerchants(int mIndexPage ,String mSearchContent,AMapLocation location){
            if (mNetMap == null) mNetMap = new ArrayMap<>();
            else mNetMap.clear();
            // Without a location, fixed Shenzhen coordinates and city name are sent so the list
            // can still load; with one, its longitude, latitude and city are sent as strings.
            if(location==null){
                mNetMap.put("longitude","114.126694");
                mNetMap.put("latitude","22.547754");
                mNetMap.put("city","深圳市");
                LogUtils.e("dev", "拒绝了权限");
            }else{
                mNetMap.put("longitude",location.getLongitude()+"");
                mNetMap.put("latitude",location.getLatitude()+"");
                mNetMap.put("city",location.getCity());
                LogUtils.e("dev", "授权权限了..");
            }
            // The caller supplies the page index; 20 per page and type "1" are fixed. storeName is
            // added only for non-empty search text, so an empty search sends no name filter.
            mNetMap.put("page",mIndexPage+"");
            mNetMap.put("pageSize","20");
            mNetMap.put("type","1");
            if(!StringUtils.isEmpty(mSearchContent)){
                mNetMap.put("storeName",mSearchContent);
            }
            Api.getApiManager().subscribe(Api.getApiService().getStoreAroundMerchants(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel3<List<StoreAroundMerchantsBean>>>>() {
                @Override
                public void onNext(BaseModel<BaseModel3<List<StoreAroundMerchantsBean>>> storeAroundMerchantsBeans) {
                    // Loading is hidden on every response; an empty inner payload is reported
                    // through getStoreAroundMerchantsError, the same as a failed request.
                    getView().showLoading(false);
                    BaseModel3<List<StoreAroundMerchantsBean>> mData = storeAroundMerchantsBeans.getData();
                    if (mData != null) {
                        getView().getStoreAroundMerchants(mData.getData());
                    } else {
                        getView().getStoreAroundMerchantsError();
                    }
                }
                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {
                    // Failures go only to the store-list error callback, with no toast or
                    // showError.
                    getView().getStoreAroundMerchantsError();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }


        /**
         * Marketing dialog, built on first use and kept for later shows.
         */
        private MyCommonDialog dialog;

        public void judgeShowBannerDialog(List<AdvertisementListBean> advertisementList) {
            // Only the first advertisement is considered; a null or empty list, or a null first
            // element, shows nothing.
            if (advertisementList != null && advertisementList.size() > 0) {
                AdvertisementListBean bean = advertisementList.get(0);
                if (bean != null) {
                    //只显示一次，选过了记得放sp里
                    String bannerId = "";
                    // If reading the stored id fails, bannerId stays empty and the ad counts as
                    // unseen.
                    try{
                        bannerId = SPUtils.getInstance().getString("MARKETING_BANNER_KEY");
                    }catch (Exception e){
                    }

                    // The id is saved before the dialog shows, and only the last id is kept. For
                    // example, with A stored and B first, B shows and B is stored; if A comes
                    // first again later, it shows again.
                    if (!bannerId.equals(bean.getId())) {
                        SPUtils.getInstance().put("MARKETING_BANNER_KEY",bean.getId());
                        showBannerDialog(bean);
                    }
                }
            }
        }
        /**
         * 显示营销广告
         *
         * @param bean
         */
        private void showBannerDialog(final AdvertisementListBean bean) {
            if (bean != null) {

                // Built once at 300dp wide and centred, with setCancelable(false); the two
                // listeners below are the paths that call dismiss.
                if (dialog == null) {
                    dialog = new MyCommonDialog.Builder(getView().getContextActivity()).setView(R.layout.dialog_marketing_banner)
                            .setWidth(SizeUtils.dp2px(300))
                            .setGravity(Gravity.CENTER)
                            .bulider();

                    dialog.setCancelable(false);
                }
                TTImageView banner = (TTImageView) dialog.findView(R.id.iv_banner);

                // The listeners are set again on every show, so they capture the current bean.
                dialog.setOnClickListener(R.id.iv_dialog_finish, new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        dialog.dismiss();
                    }
                });

                // With no url, the banner keeps whatever image it already held.
                if (!StringUtils.isEmpty(bean.getUrl())) {
                    ImageHelper.obtainImage(getView().getContextActivity(), bean.getUrl(), banner);
                }
                banner.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        String storeId = "";
                        String stallId = "";
                        // Store and stall ids come from the first linked store, or stay empty
                        // strings; they go as strings to BannerStartPageUtil.homeJump along with
                        // the ad's jump fields, and then the dialog closes.
                        if (ObjectUtils.isNotEmpty(bean.getAdvertisementStore())) {
                            storeId = bean.getAdvertisementStore().get(0).getStoreId() + "";
                            stallId = bean.getAdvertisementStore().get(0).getStallId() + "";
                        }
                        BannerStartPageUtil.homeJump(0, bean.getJumpPageKey(), bean.getType(), bean.getJumpUrl(), bean.getJumpPageName(), storeId, stallId, bean.getName(), bean.getGoodsId(), bean.getActivityType());

                        dialog.dismiss();

                    }
                });

                dialog.showDialog();

            }
        }

        public void getUmengBind(String userId){
            // The push device token is read from SP_PUSH_ID; if none is stored, no request is
            // sent.
            String deviceToken = SPUtils.getInstance().getString("SP_PUSH_ID");
            if(ObjectUtils.isEmpty(deviceToken)){
                return;
            }
            HashMap<String,Object> map = new HashMap<>();
            map.put("userId",userId);
            // deviceType is sent as the number 1 along with the user id and token; the response
            // and any error are ignored.
            map.put("deviceType",1);
            map.put("deviceToken",deviceToken);
            Api.getApiManager().subscribe(Api.getApiService().getUmengBind(map), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onNext(BaseModel baseModel) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }
        /**
         * Sends the given type and ignores both the result and any error.
         */
        public void getUpdateViews(String type){
            Api.getApiManager().subscribe(Api.getApiService().getUpdateViews(type), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onNext(BaseModel baseModel) {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }
    }
}
