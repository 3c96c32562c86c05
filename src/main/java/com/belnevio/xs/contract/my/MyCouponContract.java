/*
 * Presenter for a paged list of the member's meal vouchers. memberMealVoucherPage builds the query
 * from optional filters and a page number, requests 20 items per page and passes the inner list to
 * the view; failures go to showError.
 */
package com.belnevio.xs.contract.my;

import android.support.v4.util.ArrayMap;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.order.MealVoucherDetailsBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MyCouponContract {
    public interface View extends BaseLceView {
        void memberMealVoucherPage(List<MealVoucherDetailsBean> mealVoucherDetailsBeanList);
    }

    public static class Presenter extends BasePresenterNull<View> {
        private ArrayMap<String, String> mNetMap;
        /**
         * staleDated and used are sent only when they are 0 or 1; any other value, such as -1,
         * leaves that filter out. used is sent under the key "employ". Example: (0, -1, 2) sends
         * staleDated=0, page=2 and pageSize=20.
         */
        public void  memberMealVoucherPage(int staleDated,int used,int page){
            if (null == mNetMap) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();

            if (staleDated == 0 || staleDated == 1) {
                mNetMap.put("staleDated", staleDated + "");
            }

            if (used == 0 || used == 1) {
                mNetMap.put("employ", used + "");
            }
            mNetMap.put("page", page + "");
            // The page size is fixed here; callers cannot change it.
            mNetMap.put("pageSize", "20");

            Api.getApiManager().subscribe(Api.getApiService().memberMealVoucherPage(mNetMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<BaseModel3<List<MealVoucherDetailsBean>>>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseModel<BaseModel3<List<MealVoucherDetailsBean>>> o) {
                            // The list sits inside a BaseModel3 wrapper; when the outer data is
                            // null, the view is not called at all.
                            if (o.getData() != null){
                                getView().memberMealVoucherPage(o.getData().getData());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showError(false, e.code, e.message);
                        }
                    });
        }
    }
}
