/*
 * Presenter and view contract for a food item's detail page. getFoodData loads the item once and
 * hands it to the view. loadTopAdapter then wraps that cached item in a header adapter, so it
 * returns null until the load has succeeded. setProductEvaluate supplies the review records and
 * total, and the adapter from loadEvaluateAdapter reads them each time it binds. judgeDetailIsOk
 * checks the taste selections on a food item and toasts the first problem, while the table-ware,
 * store and cart-count requests pass server data on to the view. getFoodData and
 * getProductEvaluate share one request map and refill it on each call.
 */
package com.belnevio.xs.contract.main;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.adapter.VBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.contract.other.SharePresenter;
import com.belnevio.xs.model.login.UserModel;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.mall.RecordsBean;
import com.belnevio.xs.model.mall.VendorEvaluateBean;
import com.belnevio.xs.model.order.CartNumBean;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.model.order.TablewareAndRriceBean;
import com.belnevio.xs.ui.home.adapter.MealDetailTopHolder;
import com.belnevio.xs.ui.order.adp.ProductCommonAdapter;
import com.belnevio.xs.utils.UserUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MealDetailContract {

    /**
     * Callbacks the presenter uses to deliver each loaded result; getVendorEvaluate also receives
     * whether the page came from a refresh, so the view can replace or append.
     */
    public interface V extends BaseLceView {
        void getFoodData(MealFoodStoreBean.FoodListBean foodData);
        void getMemberStore(StoreAroundMerchantsBean  memberStore);
        void getTablewareInfo(List<TablewareAndRriceBean> tablewareList);
        void getCartGoodsNum(CartNumBean cartNum);
        void getVendorEvaluate(boolean isRefresh,VendorEvaluateBean mData);

    }

    /**
     * Holds the loaded food item, the cached adapters and the review paging state between calls;
     * the three share callbacks do nothing.
     */
    public static class P extends SharePresenter<V>{
        /**
         * Request parameters reused by getFoodData and getProductEvaluate; each call clears the
         * map before filling it, so one request's keys never carry into the other's.
         */
        private ArrayMap<String,String> mMap;
        private static final int DEFAULT_VIEW_TYPE = 1;
        private static final int MALL_EVALUATE_CODE = 3;
        /**
         * Food item from the first successful getFoodData; once set, later getFoodData calls
         * return at once and loadTopAdapter can build its adapter.
         */
        private MealFoodStoreBean.FoodListBean mData;
        private VBaseAdapter    mTopAdapter;
        private BaseDelegateAdapter     mMallEvaluateAdapter;
        private String  mStoreId;
        private LocationModel   mModel;
        /**
         * Last review page requested: 1 after a refresh, raised by one per load-more and lowered
         * again when that load-more fails.
         */
        private int mPage;
        /**
         * Review records and total from setProductEvaluate, read by the evaluate adapter every
         * time its row is bound.
         */
        private List<RecordsBean>   mRecordsBean;
        private int mTotal;

        @Override
        public void onShareResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onShareCancel(SHARE_MEDIA share_media) {

        }

        @Override
        public void onShareError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        public void getFoodData(String foodId) {
            // The loaded item is kept for the presenter's lifetime, so a second call neither
            // fetches again nor shows the loading dialog again.
            if (mData != null) {
                return;
            }
            if (mMap == null) {
                mMap = new ArrayMap<>();
            }
            // memberId stays 0 for a guest or a user without info and is sent only when positive;
            // for example, id 57 is sent as "57", while 0 leaves the map empty.
            int memberId = 0;
            UserModel user = UserUtil.getUser();
            if (user != null && user.getUserInfo() != null) {
                memberId = user.getUserInfo().getId();
            }
            mMap.clear();
            if (memberId > 0) {
                mMap.put("memberId", memberId + "");
            }

            Api.getApiManager().subscribe(Api.getApiService().getFoodData(foodId, mMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<MealFoodStoreBean.FoodListBean>>() {

                @Override
                public void onNext(BaseModel<MealFoodStoreBean.FoodListBean> o) {
                    // Checked again because two calls made before the first response both pass the
                    // early guard; only the first response to arrive is stored and shown.
                    if (mData == null) {
                        mData = o.getData();
                        getView().getFoodData(mData);
                    }
                    TipDialog.dismiss();
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {
                    // On failure mData stays null, so a later getFoodData call will send the
                    // request again.
                    getView().showError(false, exception.code, exception.message);
                    TipDialog.dismiss();
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {
                    // Runs when the request starts; the view's activity is cast to
                    // AppCompatActivity, so it must be one.
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), getView().getContextActivity().getString(R.string.loading));
                }
            });
        }

        public DelegateAdapter.Adapter loadTopAdapter() {
            // Built only once the item has loaded; before that this returns null, and afterwards
            // the same adapter is returned each time.
            if (mTopAdapter == null && mData != null) {
                List<MealFoodStoreBean.FoodListBean>  banData = new ArrayList<>();
                if (mData != null) {
                    banData.add(mData);
                }
                LinearLayoutHelper helper = new LinearLayoutHelper();
                // Rows are bound by MealDetailTopHolder from the one-element list set below.
                mTopAdapter = new VBaseAdapter<MealFoodStoreBean.FoodListBean>(getView().getContextActivity(), 1).setLayout(R.layout.adapter_meal_detail_top).setLayoutHelper(helper).setHolder(MealDetailTopHolder.class);
                mTopAdapter.setData(banData);
            }
            return mTopAdapter;
        }

        public BaseDelegateAdapter loadEvaluateAdapter() {
            // Created once; the anonymous adapter reads mRecordsBean and mTotal at bind time, so
            // new reviews appear only after setProductEvaluate is called and the row is bound
            // again.
            if(mMallEvaluateAdapter == null){
                mMallEvaluateAdapter= new BaseDelegateAdapter(getView().getContextActivity(),new LinearLayoutHelper(),R.layout.adapter_home_top_evaluate,DEFAULT_VIEW_TYPE,MALL_EVALUATE_CODE) {

                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TextView tvEvaluate = (TextView) holder.getView(R.id.tv_evaluate);
                        TextView tvGood = (TextView) holder.getView(R.id.tv_good);
                        RecyclerView rvList = (RecyclerView) holder.getView(R.id.rv_list);

                        // With records, the empty-state text is hidden and the title shows the
                        // total, e.g. mTotal 12 gives "评价  (12)"; a total of 0 leaves the title as
                        // laid out.
                        if (mRecordsBean != null && mRecordsBean.size() > 0) {
                            tvGood.setVisibility(View.GONE);
                            if(mTotal>0){
                                tvEvaluate.setText("评价  ("+mTotal+")");
                            }
                            // A new list adapter and layout manager are set on each bind, so the
                            // nested list always shows the current record list.
                            ProductCommonAdapter adapter = new ProductCommonAdapter(R.layout.layout_product_vendor_evaluate,mRecordsBean);
                            rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                            rvList.setAdapter(adapter);
                            adapter.setLastData(mRecordsBean.size());
                        } else {
                            // No records (null or empty): the no-evaluation text is shown and the
                            // nested list is left as it was.
                            tvGood.setVisibility(View.VISIBLE);
                            tvGood.setText(StringUtils.getString(R.string.no_evaluation));
                        }
                    }
                };
            }
            return mMallEvaluateAdapter;
        }

        /**
         * 检测商品详情是否成功填写完毕
         * @param food      商品数据
         * @return          true表示成功，false表示有问题
         */
        public boolean judgeDetailIsOk(MealFoodStoreBean.FoodListBean food) {
            String error = "";
            boolean isOk = true;
            // food must not be null; a null or empty taste list passes. Null tastes are skipped,
            // and types other than 1 and 2 are not checked.
            List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> tastes = food.getFoodTasteList();
            if (tastes != null && tastes.size() > 0) {
                for (MealFoodStoreBean.FoodListBean.FoodTasteListBean taste: tastes) {
                    if (taste != null) {
                        String title = taste.getName();
                        int type = taste.getType();
                        int maxCount = taste.getMaxNum();
                        int minCount = taste.getMinNum();
                        int must = taste.getMustPayNum();
                        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> selectDetails = taste.getSelectDetail();
                        // Type 1 is checked against minCount..maxCount only when a minimum exists
                        // or a selection list is present; it fails on a null selection or a count
                        // outside that range. For example, min 1 and max 3 with 4 picks fails with
                        // the "1-3" message, while min 0 with an empty list passes.
                        if (type == 1) {
                            if (minCount > 0 || selectDetails != null) {
                                if (selectDetails == null || maxCount < selectDetails.size() || minCount > selectDetails.size()) {
                                    if (maxCount == minCount) {
                                        error = "请选择" + maxCount + "个" + title;
                                    } else {
                                        error = "请选择" + minCount + "-" + maxCount + "个" + title;
                                    }
                                    isOk = false;
                                    // Scanning stops at the first failing taste, so only that
                                    // taste's message is toasted.
                                    break;
                                }
                            }
                        } else if (type == 2) {
                            // Type 2 needs exactly mustPayNum selections, and a null selection
                            // fails even when that number is 0; for example, must 2 with 1 pick
                            // fails.
                            if (selectDetails == null || must != selectDetails.size()) {
                                isOk = false;
                                error = "请选择" + must + "个" + title;
                                break;
                            }
                        }
                    }
                }
            }

            // Both failing branches set error before clearing isOk, so every failure shows one
            // short toast with the count and the taste name.
            if (!isOk && !StringUtils.isEmpty(error)) {
                //验证不通过
                ToastUtils.showShort(error);
            }
            return isOk;
        }

        /**
         * The parameter hides the mStoreId field, so the id stored by setData is not used here;
         * the list goes to the view as returned, and a failure goes to showError.
         */
        public void getTablewareInfo(String mStoreId) {
            Api.getApiManager().subscribe(Api.getApiService().getTablewareInfo(mStoreId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<TablewareAndRriceBean>>>() {
                @Override
                public void onNext(BaseModel<List<TablewareAndRriceBean>> baseModel) {
                    getView().getTablewareInfo(baseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {
                    getView().showError(false,exception.code,exception.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        public void getMemberStore(String storeId){
            Api.getApiManager().subscribe(Api.getApiService().getMemberStore(storeId),getView().getLifecycleProvider(), new ApiCallback<BaseModel<StoreAroundMerchantsBean>>() {
                @Override
                public void onNext(BaseModel<StoreAroundMerchantsBean> baseModel) {
                    getView().getMemberStore(baseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {
                    // A failure is both toasted and passed to showError.
                    getView().showToast(exception.message);
                    getView().showError(false,exception.code,exception.message);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void start(Disposable disposable) {

                }
            });

        }

        public void getCartGoodsNum(String storeId) {
            Api.getApiManager().subscribe(Api.getApiService().getCartGoodsNum(storeId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<CartNumBean>>() {
                @Override
                public void onNext(BaseModel<CartNumBean> baseModel) {
                    getView().getCartGoodsNum(baseModel.getData());
                }

                // Failures are ignored, so the view keeps its previous cart count.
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

        public void setData(String storeId,LocationModel model) {
            this.mStoreId = storeId;
            this.mModel = model;
        }

        /**
         * Keeps the caller's list reference, not a copy, so later changes to that list show on the
         * next bind.
         */
        public void setProductEvaluate(List<RecordsBean> mData,int mTotal) {
            this.mRecordsBean = mData;
            this.mTotal = mTotal;
        }
        /**
         * Refresh resets to page 1; otherwise the page advances by one. mPage moves when the
         * request is made and steps back if a load-more request fails. Pages hold 20 items.
         * isRefresh is passed back so the view can tell a replace from an append.
         */
        public void getProductEvaluate(boolean isRefresh, String status,String foodId,String storeId) {
            // For example, a refresh asks for page 1 and two load-mores ask for pages 2 and 3; if
            // page 3 fails, mPage goes back to 2 and the next load-more asks for 3 again.
            if (isRefresh) {
                mPage = 1;
            } else {
                mPage += 1;
            }
            if(mMap ==null){
                mMap = new ArrayMap<>();
            }
            // The map is shared with getFoodData, and clearing it drops any memberId that call
            // left.
            mMap.clear();
            mMap.put("page", mPage + "");
            mMap.put("pageSize", "20");
            mMap.put("status", status);
            mMap.put("foodId",foodId);
            mMap.put("storeId",storeId);

            Api.getApiManager().subscribe(Api.getApiService().getVendorEvaluate(mMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<VendorEvaluateBean>>() {
                @Override
                public void onNext(BaseModel<VendorEvaluateBean> mProductEvaluate) {
                    getView().getVendorEvaluate(isRefresh, mProductEvaluate.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {
                    if (!isRefresh) {
                        mPage -= 1;
                    }
                    getView().showError(isRefresh, exception.code, exception.message);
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
