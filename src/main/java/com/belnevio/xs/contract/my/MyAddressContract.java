/*
 * Presenter that loads the member's address list. When a store id is given, it is sent as
 * "storeId" and the result is reordered so that addresses within distance 5000 come first, each
 * marked with an exceed-distance flag. Without a store id, the server's list goes to the view
 * unchanged. Failures go to showError rather than a toast.
 */
package com.belnevio.xs.contract.my;

import android.support.v4.util.ArrayMap;

import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.my.MemberAddressBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyAddressContract {
    public interface View extends BaseLceView {
        void getMemberAddressList(List<MemberAddressBean> data);
    }

    public static class Presenter extends BasePresenterNull<View> {
        /**
         * Reused and cleared on each call, so a call without a store id never sends one left over
         * from an earlier call.
         */
        private ArrayMap<String, String> mNetMap;
        public void getMemberAddressList(String from){
            if (null == mNetMap) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();

            if (!StringUtils.isEmpty(from)) {
                mNetMap.put("storeId", from);
            }


            Api.getApiManager().subscribe(Api.getApiService().getMemberAddressList(mNetMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<MemberAddressBean>>>() {
                        @Override
                        public void start(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseModel<List<MemberAddressBean>> baseModel) {
                            // Reordering applies only when a store id was given; otherwise the
                            // data is passed through as returned.
                            if (null != baseModel && !StringUtils.isEmpty(from)) {
                                List<MemberAddressBean> toDataBeanList = baseModel.getData();
                                List<MemberAddressBean> dataBeanList = new ArrayList<>();
                                List<MemberAddressBean> beyondDataBeanList = new ArrayList<>();
                                if (null != toDataBeanList) {
                                    for (MemberAddressBean dataBean:toDataBeanList) {
                                        if (null != dataBean) {
                                            // A distance of exactly 5000 counts as within range.
                                            // Example: distances 7000, 1200, 5000 give [1200,
                                            // 5000, 7000] with flags 0, 0, 1. Within each group
                                            // the server's order is kept, and null entries are
                                            // dropped.
                                            if (dataBean.getDistance() <= 5000) {
                                                dataBean.setExceedDistance(0);
                                                dataBeanList.add(dataBean);
                                            } else {
                                                dataBean.setExceedDistance(1);
                                                beyondDataBeanList.add(dataBean);
                                            }
                                        }
                                    }
                                }

                                dataBeanList.addAll(beyondDataBeanList);

                                // This is always a new list, and it is empty when the server sent
                                // no data.
                                getView().getMemberAddressList(dataBeanList);
                            } else {
                                getView().getMemberAddressList(baseModel.getData());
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
