/*
 * Loads and submits reviews for an order. The presenter fetches the existing reviews for a
 * delivery order number and posts a new review that combines food text, rider satisfaction, labels
 * and comment, a food list and image URLs. Image upload comes from the AliyunOssContract base.
 * This presenter overrides its success and error hooks to close the TipDialog first, then forwards
 * the URLs to the view or toasts the error.
 */
package com.belnevio.xs.contract.main;

import android.support.v4.util.ArrayMap;

import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.contract.other.AliyunOssContract;
import com.belnevio.xs.model.mall.EvalutaeListBean;
import com.belnevio.xs.model.mall.FoodsBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluateContrat {
  public interface View extends BaseLceView {

    void uploadOssSuccess(ArrayList<String> urlList);

    /**
     * Called with no arguments once a review has been saved.
     */
    void getEvalute();

    void getEvaluteList(List<EvalutaeListBean> data);
  }

  public static class Presenter extends AliyunOssContract<EvaluateContrat.View> {

    /**
     * 获取评论列表
     * @param riderOrderNo 配送单号
     */
    public void getEvaluteList(String riderOrderNo){
      Api.getApiManager().subscribe(
              Api.getApiService().getEvaluteList(riderOrderNo),
              this.getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<EvalutaeListBean>>>() {
                        @Override
                        public void start(Disposable disposable) {

                        }

                        @Override
                        public void onNext(BaseModel<List<EvalutaeListBean>> u) {
                          // The view receives either the list or null, so it must treat null as
                          // the no-data case.
                          if (u.getData() != null) {
                            getView().getEvaluteList(u.getData());
                          }else {
                            getView().getEvaluteList(null);
                          }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                          // Load failures go to showError with the server code and message rather
                          // than to a toast.
                          getView().showError(false,e.code,e.message);
                        }
                      });
    }

    public void getEvalute(String orderNo, String foodContent, int riderSatisfaction,
        String riderLabels, String riderContent, List<FoodsBean> foods, ArrayList<String> images) {
      // The request map is a field reused across calls, and each submit overwrites the same seven
      // keys, so a later review replaces every value of an earlier one.
      if (mMap == null) {
        mMap = new HashMap<>();
      }
      mMap.put("orderNo", orderNo);
      mMap.put("content", foodContent);
      // Satisfaction is sent as a string, so 4 becomes "4", while foods and images go in as lists.
      mMap.put("riderSatisfaction", riderSatisfaction + "");
      mMap.put("riderLabels", riderLabels);
      mMap.put("riderContent", riderContent);
      mMap.put("foods", foods);
      mMap.put("images", images);
      Api.getApiManager().subscribe(Api.getApiService().getEvaluteSave(mMap),
          this.getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
            @Override
            public void start(Disposable disposable) {

            }

            @Override
            public void onNext(BaseModel u) {
              // On success the view is notified; on failure the message is only toasted.
              getView().getEvalute();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
              getView().showToast(e.message);
            }
          });
    }

    /**
     * Closes the upload progress dialog before handing the uploaded URLs to this screen's View.
     */
    @Override
    public void uploadOssSuccess(ArrayList<String> url) {
      TipDialog.dismiss();
      ((View) this.getView()).uploadOssSuccess(url);
    }

    /**
     * Upload errors close the dialog and toast the text; the code is not used.
     */
    @Override
    public void showError(int code, String error) {
      TipDialog.dismiss();
      this.getView().showToast(error);
    }

    /**
     * Created lazily by getEvalute and kept for the presenter's lifetime.
     */
    private HashMap<String, Object> mMap;

    /**
     * Wraps each non-empty string in its own one-entry map under the given key; for example, key
     * "url" with ["a", "", "b"] gives [{url=a}, {url=b}], and a null list gives an empty list.
     */
    private List<ArrayMap<String, String>> loadingList(String key, List<String> list) {
      List<ArrayMap<String, String>> mList = new ArrayList<>();
      if (list != null) {
        for (String string : list) {
          if (!StringUtils.isEmpty(string)) {
            ArrayMap<String, String> subMap = new ArrayMap<>();
            subMap.put(key, string);
            mList.add(subMap);
          }
        }
      }
      return mList;
    }
  }
}
