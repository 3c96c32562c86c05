/*
 * Requests a page of recommended entries for a store and passes the inner list to the view. Unlike
 * the paged presenters, it keeps no page counter: the caller supplies page and page size on each
 * call and must track them itself.
 */
package com.belnevio.xs.contract.main;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.main.VendorToRecommendBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class VendorToRecommendContrat {
    public interface View extends BaseLceView{
        void getVendorToRecommendCallBack(List<VendorToRecommendBean.DataBean> dataBeanList);
    }
    public static class Presenter extends BasePresenterNull<View>{
        /**
         * The int store id is turned into a string by concatenation, so store 42 is sent as "42".
         */
        public void getVendorToRecommendData(int storeId,int page,int pageSize){

            Api.getApiManager().subscribe(Api.getApiService().getVendorRecommended(storeId+"",page,pageSize), getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<VendorToRecommendBean>>() {
                        @Override
                        public void onNext(BaseModel<VendorToRecommendBean> baseModel) {
                            // When the outer data is null the view is not called at all, so it
                            // gets no signal for an empty response.
                            if (baseModel.getData()!=null){
                                getView().getVendorToRecommendCallBack(baseModel.getData().getData());
                            }
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        // Errors are dropped, so a failed request leaves the view without any
                        // callback or error state.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {

                        }
                    });
        }
    }
}
