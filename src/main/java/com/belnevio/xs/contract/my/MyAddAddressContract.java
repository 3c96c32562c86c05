/*
 * Presenter behind the add/edit-address screen. addAddressMember, setAddressMember and
 * delMemberAddress each send one address request and share the mNotDoubleClick flag, so while any
 * of them waits for a reply all three refuse new submissions with a toast. A success that carries
 * data shows a toast, posts "CREATE_NEWS_ADDRESS" on RxBus and finishes the view's activity;
 * adding also posts the new address under "USER_RECEIPT_ADDRESS_1". getAddresCodeName works on its
 * own and maps a dialing code to a name from a bundled JSON asset.
 */
package com.belnevio.xs.contract.my;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.model.my.PhoneAreaCodeModel;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

public class MyAddAddressContract {

    public interface View extends BaseLceView {
    }

    public static class Presenter extends BasePresenter<View> {
        /**
         * True while an address request is in flight: it is set before subscribing and cleared in
         * onNext and onError, so each request must reach one of those before submissions are
         * accepted again.
         */
        private boolean mNotDoubleClick;

        /**
         * A null bean returns without a toast and without touching the flag.
         */
        public void addAddressMember(MemberAddressBean bean) {
            if (bean == null) {
                return;
            }
            if (!mNotDoubleClick) {
                mNotDoubleClick = true;
                Api.getApiManager().subscribe(Api.getApiService().addAddressMember(bean), getView().getLifecycleProvider(), new ApiCallback<BaseModel<MemberAddressBean>>() {
                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel<MemberAddressBean> o) {
                        mNotDoubleClick = false;
                        // With null data the flag is already cleared, but no toast, event or
                        // finish follows, so the user stays on the screen.
                        if (o.getData() != null) {
                            getView().showToast("添加地址成功");
                            RxBus.get().post("CREATE_NEWS_ADDRESS", "OK");
                            // Carries the address as the server returned it, so subscribers get
                            // the server's copy rather than the submitted bean.
                            RxBus.get().post("USER_RECEIPT_ADDRESS_1", o.getData());
                            getView().getContextActivity().finish();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        mNotDoubleClick = false;
                        getView().showToast(e.message);
                    }
                });
            } else {
                getView().showToast("请勿重复提交");
            }
        }

        public void delMemberAddress(int id) {
            if (!mNotDoubleClick) {
                mNotDoubleClick = true;
                // The int id is sent as its decimal string, for example 42 becomes "42".
                Api.getApiManager().subscribe(Api.getApiService().delMemberAddress(id + ""), getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel<String> o) {
                        mNotDoubleClick = false;
                        if (o.getData() != null) {
                            getView().showToast("删除地址成功");
                            RxBus.get().post("CREATE_NEWS_ADDRESS", "OK");
                            getView().getContextActivity().finish();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        mNotDoubleClick = false;
                        getView().showToast(e.message);
                    }
                });
            } else {
                getView().showToast("请勿重复提交");
            }

        }

        public void setAddressMember(MemberAddressBean bean) {
            if (bean == null) {
                return;
            }
            // Uses the same guard and flag handling as addAddressMember; on success only the
            // shared "CREATE_NEWS_ADDRESS" event is posted.
            if (!mNotDoubleClick) {
                mNotDoubleClick = true;
                Api.getApiManager().subscribe(Api.getApiService().setAddressMember(bean), getView().getLifecycleProvider(), new ApiCallback<BaseModel<MemberAddressBean>>() {
                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel<MemberAddressBean> o) {
                        mNotDoubleClick = false;
                        if (o.getData() != null) {
                            getView().showToast("修改地址成功");
                            RxBus.get().post("CREATE_NEWS_ADDRESS", "OK");
                            getView().getContextActivity().finish();
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        mNotDoubleClick = false;
                        getView().showToast(e.message);
                    }
                });
            } else {
                getView().showToast("请勿重复提交");
            }

        }

        /**
         * Looks up a name by dialing code, reading and parsing the asset again on every call. The
         * input must include the plus sign: an entry with tel 44 matches "+44" but not "44". Empty
         * input or no match yields "".
         */
        public String getAddresCodeName(String addressCode) {
            if (StringUtils.isEmpty(addressCode)) {
                return "";
            }

            String strJson = ResourceUtils.readAssets2String("areacode.json");
            Type type = new TypeToken<List<PhoneAreaCodeModel>>() {}.getType();
            List<PhoneAreaCodeModel> list = GsonUtils.fromJson(strJson, type);
            for (PhoneAreaCodeModel etBean:list) {
                // Null entries in the parsed list are skipped, and the first match wins.
                if (etBean != null && addressCode.equals("+" + etBean.getTel())) {
                    return etBean.getName();
                }
            }

            return "";
        }
    }
}
