/*
 * Fetches one page of dish entries for a stall filtered by status and delivers the list to the
 * view. Paging works as in the evaluation presenter: refresh resets to page 1, load-more
 * increments, and a failed load-more decrements so the page can be retried. Page and size travel
 * as separate call arguments, and only the stall id goes in the reused map.
 */
package com.belnevio.xs.contract.main;

import android.support.v4.util.ArrayMap;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.mall.DishesListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VendorOrderContrat {
    public interface View extends BaseLceView{
        void getVendorPersonalList(boolean pullToRefresh, List<DishesListBean> dataList);
    }

    public static class Presenter extends BasePresenterNull<View>{
        /**
         * Defaults to 0, so the first non-refresh call requests page 1.
         */
        private int mPage;
        private ArrayMap<String,String> mNetMap;

        public void getVendorPersonalList(final boolean pullToRefresh,String status,String stallId){
            if (pullToRefresh){
                mPage = 1;
            }else {
                mPage++;
            }

            if (mNetMap == null)
                mNetMap = new ArrayMap<>();
            // Cleared before filling because the same map instance serves every call.
            mNetMap.clear();

            mNetMap.put("stallId",stallId);

            // The page size is fixed at 20 here, matching the evaluation presenter.
            Api.getApiManager().subscribe(Api.getApiService().getVendorPersonalList(status,mPage,20,mNetMap)
            ,getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<BaseModel3<List<DishesListBean>>>>() {
                        @Override
                        public void onNext(BaseModel<BaseModel3<List<DishesListBean>>> listBaseModel) {
                            // The response wraps the list twice; when the outer data is null the
                            // view still gets a callback, with a null list, so it can end its
                            // loading state.
                            if (listBaseModel.getData()!=null)
                                getView().getVendorPersonalList(pullToRefresh,listBaseModel.getData().getData());
                            else
                                getView().getVendorPersonalList(pullToRefresh,null);
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Rolling back only on load-more keeps the counter on the last page
                            // that actually loaded.
                            if (!pullToRefresh)
                                mPage--;
                            // A failure both shows a toast and reports the error state, with the
                            // refresh flag telling the view which kind of load failed.
                            getView().showToast(e.message);
                            getView().showError(pullToRefresh,e.code,e.message);
                        }
                    });

        }
    }
}
