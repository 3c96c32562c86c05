/*
 * Fetches one page of recommended foods for a store and hands the unwrapped list to the view,
 * staying silent on errors or missing data.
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
import com.belnevio.xs.model.order.MealFoodStoreBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GuessYouLikeContrat {

  public interface View extends BaseLceView {
    void getGuessYouLikeCallBack(List<MealFoodStoreBean.FoodListBean> data);
  }

  public static class Presenter extends BasePresenterNull<View> {

    /**
     * storeId is sent as a string and an empty ArrayMap as the extra parameters; page and pageSize
     * pass through unchanged.
     */
    public void getGuessYouLikeData(int storeId, int page, int pageSize) {
      Api.getApiManager().subscribe(Api.getApiService()
              .getFoodRecommended(storeId + "", page, pageSize, new ArrayMap<String, String>()),
          this.getView().getLifecycleProvider(),
          new ApiCallback<BaseModel<BaseModel3<List<MealFoodStoreBean.FoodListBean>>>>() {
            @Override
            public void start(Disposable disposable) {
            }

            @Override
            public void onNext(BaseModel<BaseModel3<List<MealFoodStoreBean.FoodListBean>>> u) {
              // The foods sit two wrappers deep; if either data object is missing, the view is not
              // called at all, so it never receives null.
              BaseModel3<List<MealFoodStoreBean.FoodListBean>> outer = u.getData();
              List<MealFoodStoreBean.FoodListBean> data = outer == null ? null : outer.getData();
              if (data != null) {
                getView().getGuessYouLikeCallBack(data);
              }
            }

            @Override
            public void onCompleted() {
            }

            // Errors are swallowed, so a failed page load leaves the view unchanged with no toast
            // or error state.
            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
            }
          });
    }
  }
}
