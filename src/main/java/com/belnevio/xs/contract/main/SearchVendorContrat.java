/*
 * Loads the vendor stalls of a district, filtered by stall name, one page of twenty at a time, and
 * passes each page to the view. The presenter keeps the page number between calls. Results and
 * errors both carry the caller's refresh flag back, so the view can decide whether to replace or
 * append.
 */
package com.belnevio.xs.contract.main;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.mall.VendorListBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVendorContrat {
    public interface View extends BaseLceView {
        void getVendorList(boolean isRefresh, List<VendorListBean> list);
    }

    public static class Presenter extends BasePresenterNull<View> {
        /**
         * Last page requested. It starts at 0, so calling load-more before any refresh requests
         * page 1 (0 + 1).
         */
        private int mPage;

        /**
         * Refresh restarts at page 1; any other call moves to the next page before sending, and
         * a failed load-more steps mPage back so a retry asks for the same page.
         */
        public void getVendorList(boolean isRefresh, String districtId, String stallName) {
            if (isRefresh) {
                this.mPage = 1;
            } else {
                this.mPage++;
            }
            HashMap<String, String> params = new HashMap();
            params.put("stallName", stallName);
            // The page size is fixed at 20 here. The district id goes in as its own argument, and
            // the stall name goes in the query map.
            Api.getApiManager().subscribe(Api.getApiService().getVendorList(districtId, this.mPage, 20, params), getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel3<List<VendorListBean>>>>() {
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    if (!isRefresh) {
                        mPage--;
                    }
                    // Failures are shown as a toast and also passed to showError with the refresh
                    // flag of the failed call.
                    getView().showToast(throwable.message);
                    getView().showError(isRefresh, throwable.code, throwable.message);
                }

                public void onNext(BaseModel<BaseModel3<List<VendorListBean>>> model) {
                    // If the response has no data wrapper, the view still gets a call, with a null
                    // list, so it has to handle null on both refresh and load-more.
                    if (model.getData() != null) {
                        getView().getVendorList(isRefresh, model.getData().getData());
                    } else {
                        getView().getVendorList(isRefresh, null);
                    }
                }

                public void start(Disposable d) {
                }

                public void onCompleted() {
                }
            });
        }
    }
}
