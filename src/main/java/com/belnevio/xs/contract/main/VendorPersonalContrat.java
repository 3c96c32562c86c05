/*
 * Issues two independent requests for a stall screen: one for a stall's details and one for a
 * member-card notice. The presenter keeps no state, so the calls can be made in any order or
 * repeated, and each result goes straight to its own view callback. The two differ on failure: a
 * details error is shown to the user as a toast, while a notice error produces no view call at
 * all.
 */
package com.belnevio.xs.contract.main;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.mall.VendorPersonalDetailsBean;
import com.belnevio.xs.model.order.MemberCardNoticeBean;

import io.reactivex.disposables.Disposable;

public class VendorPersonalContrat {
    public interface View extends BaseLceView{
        /**
         * Receives the details payload exactly as unwrapped from the response, which may be null
         * if the server sent no data.
         */
        void getVendorPersonalDetails(VendorPersonalDetailsBean vendorPersonalDetail);
        void noticeMemberCardPackage(MemberCardNoticeBean memberCardNotice);
    }

    public static class Presenter extends BasePresenterNull<View>{
        /**
         * The stall id is passed through to the service without validation.
         */
        public void getVendorPersonalDetails(String stallId){
            Api.getApiManager().subscribe(Api.getApiService().getVendorPersonalDetails(stallId),getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<VendorPersonalDetailsBean>>() {
                        @Override
                        public void onNext(BaseModel<VendorPersonalDetailsBean> vendorPersonalDetailsBeanBaseModel) {
                            getView().getVendorPersonalDetails(vendorPersonalDetailsBeanBaseModel.getData());
                        }
                        @Override
                        public void start(Disposable d) {
                        }
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            // Only a toast is shown; showError is not called, so the view's error
                            // state is not set by this request.
                            getView().showToast(e.message);
                        }
                    });
        }

        /**
         * Takes no arguments; what notice is returned is decided entirely by the service call.
         */
        public void noticeMemberCardPackage(){
            Api.getApiManager().subscribe(Api.getApiService().noticeMemberCardPackage(),getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<MemberCardNoticeBean>>() {
                        @Override
                        public void onNext(BaseModel<MemberCardNoticeBean> baseModel) {
                            // The data is passed on without a null check, so the view must handle
                            // a null notice.
                            getView().noticeMemberCardPackage(baseModel.getData());
                        }

                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onCompleted() {

                        }

                        // Failures are dropped here, so on error the view receives nothing for
                        // this request.
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {

                        }
                    });

        }
    }




}
