/*
 * Presenter and view contract for a product's review list. getProductEvaluate requests one page of
 * reviews for a goods id and hands it to the view. It keeps the page number across calls, so each
 * load-more continues from the last page that loaded.
 */
package com.belnevio.xs.contract.main;

import android.support.v4.util.ArrayMap;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.mall.ProductEvaluateBean;

import io.reactivex.disposables.Disposable;

public class ProductEvaluateContrat {

    public interface View extends BaseLceView {
        void getProductEvaluate(boolean isRefresh, ProductEvaluateBean mProductEvaluate);
    }

    public static class Presenter extends BasePresenterNull<View> {
        /**
         * Request map created on first use and reused by every call.
         */
        private ArrayMap<String, String> mNetMap;
        private int mPage;

        /**
         * Refresh resets to page 1; otherwise the page advances by one, and steps back if the
         * request fails. The map is cleared and reused for 20 items per page. isRefresh is passed back
         * so the view can replace or append. Failures are reported to the view.
         */
        public void getProductEvaluate(boolean isRefresh,String goodsId){
            if (isRefresh) {
                mPage = 1;
            } else {
                mPage += 1;
            }
            if(mNetMap==null){
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();
            mNetMap.put("page",mPage+"");
            mNetMap.put("pageSize","20");
            mNetMap.put("goodsId",goodsId);
            // Status "11" and score "0" are sent unchanged with every request; only the page and
            // goodsId vary.
            mNetMap.put("status","11");
            mNetMap.put("score","0");
            Api.getApiManager().subscribe(Api.getApiService().getProductEvaluate(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ProductEvaluateBean>>() {
                @Override
                public void onNext(BaseModel<ProductEvaluateBean> productEvaluateBeanBaseModel) {
                    getView().getProductEvaluate(isRefresh,productEvaluateBeanBaseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable exception) {
                    // For example, after a refresh (page 1) a load-more asks for page 2; if it
                    // fails, mPage returns to 1, so the next load-more asks for page 2 again.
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
