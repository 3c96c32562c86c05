/*
 * Backs the order review screen. The presenter builds a comment bean from the text, score, order
 * number and picture list, then posts it with a loading dialog. On success it toasts, broadcasts a
 * refresh tag and finishes the activity. Uploaded image strings from the inherited
 * AliyunOssContract flow are forwarded to the view, and any dialog left open is dismissed on both
 * upload success and failure.
 */
package com.belnevio.xs.contract.mall;

import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.contract.other.AliyunOssContract;
import com.belnevio.xs.model.order.GoodsOrderCommentBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MallOrderEvaluateContract {

    public interface View extends BaseLceView {
        void uploadOssSuccess(ArrayList<String> mList);
    }

    public static class Presenter extends AliyunOssContract<View> {


        /**
         * 商品评价
         *
         * @param goodsOrderCommentBean 评价对象实体
         */
        public void goodsOrderComment(GoodsOrderCommentBean goodsOrderCommentBean) {
            // On failure the dialog is dismissed and the message is toasted, and the activity
            // stays open.
            Api.getApiManager().subscribe(Api.getApiService().goodsOrderCommentSave(goodsOrderCommentBean), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable t) {
                    TipDialog.dismiss();
                    getView().showToast(t.message);
                }

                @Override
                public void start(Disposable d) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel data) {
                    // The order on success is: close the dialog, toast, broadcast the tag so
                    // subscribers can refresh, then finish the activity.
                    TipDialog.dismiss();
                    getView().showToast(StringUtils.getString(R.string.post_success));
                    //发送全局刷新订单评价列表
                    RxBus.get().post("COMMENT_POST_SUCCESS", "COMMENT_POST_SUCCESS");
                    getView().getContextActivity().finish();//关闭当前页面
                }

                @Override
                public void onCompleted() {

                }
            });
        }


        /**
         * 提交评价
         *
         * @param content
         * @param pictureList
         * @param orderNo
         * @param num
         */
        public void postGoodsOrderComment(String content, ArrayList<String> pictureList, String orderNo, int num) {
            // The score is sent as its decimal string, so num 4 becomes "4". The picture list is
            // passed as it is, so it may be null or empty.
            GoodsOrderCommentBean bean = new GoodsOrderCommentBean();
            bean.setText(content);
            bean.setOrderNo(orderNo);
            bean.setScore(num + "");
            bean.setImageArray(pictureList);
            goodsOrderComment(bean);
        }


        @Override
        public void showError(int errorCode, String msg) {
            // Inherited failures dismiss the dialog and toast the message, the same as a comment
            // request error.
            TipDialog.dismiss();
            getView().showToast(msg);
        }

        @Override
        public void uploadOssSuccess(ArrayList<String> mList) {
            // The view is notified of the uploaded list before the dialog is dismissed.
            getView().uploadOssSuccess(mList);
            TipDialog.dismiss();
        }
    }
}
