/*
 * Loads the member card list: getMemberCardList shows a wait dialog when the request starts,
 * dismisses a dialog on either outcome, and passes the returned list to the view or shows the
 * error message as a toast.
 */
package com.belnevio.xs.contract.membershipCard;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.my.MemberCardListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MembersInterestsContract {
    public interface View extends BaseLceView {
        //获取会员卡列表
        void getMemberCardList(List<MemberCardListBean> data);
    }

    public static class Presenter extends BasePresenterNull<View> {

        public Presenter() {
        }

        /**
         *获取会员卡列表
         */
        @SuppressLint("CheckResult")
        public void getMemberCardList() {
            Api.getApiManager().subscribe(Api.getApiService().getMemberCardList(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<MemberCardListBean>>>() {
                @Override
                public void start(Disposable d) {
                    // The view's context activity is cast to AppCompatActivity, so a view backed
                    // by any other activity type makes this cast throw.
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<List<MemberCardListBean>> baseModel) {
                    TipDialog.dismiss();
                    // getData is passed on without a null check, so the view must handle a missing
                    // list.
                    getView().getMemberCardList(baseModel.getData());
                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    TipDialog.dismiss();
                    getView().showToast(e.message);
                }

                @Override
                public void onCompleted() {

                }
            });
        }
    }
}
