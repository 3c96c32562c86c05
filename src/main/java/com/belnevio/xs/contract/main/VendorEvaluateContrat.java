/*
 * Loads one page of evaluations for a store and stall and hands it to the view, tracking the page
 * number across calls. A pull-to-refresh restarts at page 1, any other call moves to the next
 * page, and a failed next-page load steps the counter back so the same page is asked for again.
 */
package com.belnevio.xs.contract.main;

import android.support.v4.util.ArrayMap;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.mall.VendorEvaluateBean;

import io.reactivex.disposables.Disposable;

public class VendorEvaluateContrat {
    public interface View extends BaseLceView{
        void getVendorEvaluate(boolean pullToRefresh,VendorEvaluateBean vendorEvaluate);
    }

    public static class Presenter extends BasePresenterNull<View>{
        /**
         * Starts at 0, so a first call without refresh also asks for page 1; a refresh gives 1, a
         * load-more 2, and a failure there returns it to 1.
         */
        private int mPage;
        private ArrayMap<String,String> mNetMap;

        public void getVendorEvaluate(final boolean pullToRefresh, String label,String storeId,String pageSize,String stallId){
            if (pullToRefresh){
                mPage = 1;
            }else {
                mPage++;
            }
            if (mNetMap == null)
                mNetMap = new ArrayMap<>();
            // The map is reused between calls, so clearing it keeps keys from an earlier request
            // from leaking into this one.
            mNetMap.clear();

            mNetMap.put("page",mPage+"");
            // The page size sent is always "20", whatever pageSize string the caller passes.
            mNetMap.put("pageSize","20");
            mNetMap.put("status",label);
            mNetMap.put("storeId",storeId);
            mNetMap.put("stallId",stallId);

            // The view's lifecycle provider ties the request to the view so the subscription can
            // end with it.
            Api.getApiManager().subscribe(Api.getApiService().getVendorEvaluate(mNetMap),getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<VendorEvaluateBean>>() {
                        @Override
                        public void onNext(BaseModel<VendorEvaluateBean> vendorEvaluateBeanBaseModel) {
                            // The refresh flag is passed back so the view can tell a replacement
                            // list from an appended page.
                            getView().getVendorEvaluate(pullToRefresh,vendorEvaluateBeanBaseModel.getData());
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Only a next-page load moved the counter forward, so only that case
                            // is undone; a refresh keeps page 1.
                            if (!pullToRefresh){
                                mPage--;
                            }
                            getView().showError(pullToRefresh, e.code, e.message);
                        }
                    });

        }
    
    }
}
