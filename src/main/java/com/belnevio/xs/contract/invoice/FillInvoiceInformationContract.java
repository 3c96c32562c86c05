/*
 * Sends the invoice application form to the server and hands back the saved invoice record. The
 * view calls invoiceSaveOrUpdate with the form values, and the Presenter copies them into the
 * string map mNetMap. toInvoiceSaveOrUpdate then submits that map through Api and either reports
 * the result to View.invoiceSaveOrUpdate or shows the error as a toast. A loading dialog is shown
 * when the request starts and dismissed on success or on error.
 */
package com.belnevio.xs.contract.invoice;

import android.support.v4.util.ArrayMap;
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
import com.belnevio.xs.model.my.InvoiceInfoBean;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 申请发票-填写信息
 */
public class FillInvoiceInformationContract {

    public interface View extends BaseLceView {

        void invoiceSaveOrUpdate(InvoiceInfoBean invoiceInfoBean);
    }

    public static class Presenter extends BasePresenterNull<View> {

        private HashMap<String, Object> mMap;
        /**
         * Request parameters, rebuilt from scratch on every invoiceSaveOrUpdate call so that no
         * field from an earlier submission carries over.
         */
        private ArrayMap<String, String> mNetMap;

        public void invoiceSaveOrUpdate(String orderNo, String invoiceTitle, double applyMoney, String applyAccount,
                                        String recipientsEmail, int type,
                                        String identifyNumber, String address, String openBank, String bankNo, String telephone, String projectName) {
            mNetMap = new ArrayMap<>();
            mNetMap.put("orderNo", orderNo);
            mNetMap.put("invoiceTitle", invoiceTitle);//发票抬头
            // Numbers are sent as text through string concatenation: applyMoney 12.5 becomes
            // "12.5", 100 becomes "100.0", and type 1 becomes "1".
            mNetMap.put("applyMoney", applyMoney+"");//申请金额
            mNetMap.put("applyAccount", applyAccount);//联系人手机号
            // The contact phone is sent twice, under applyAccount and under recipientsTelephone.
            // The separate telephone argument only fills the optional "telephone" key.
            mNetMap.put("recipientsTelephone", applyAccount);//收件人联系电话
            mNetMap.put("recipientsEmail", recipientsEmail);//收件人邮箱
            mNetMap.put("type", type + "");//发票类型
            // Each optional field is left out of the map when it is null or empty, so the server
            // receives no key at all rather than an empty value.
            if (!StringUtils.isEmpty(telephone)) {
                mNetMap.put("telephone", telephone);//电话
            }
            if (!StringUtils.isEmpty(address)) {
                mNetMap.put("address", address);//地址
            }

            if (!StringUtils.isEmpty(openBank)) {
                mNetMap.put("openBank", openBank);//开户银行
            }

            if (!StringUtils.isEmpty(bankNo)) {
                mNetMap.put("bankNo", bankNo);//银行账户
            }
            if (!StringUtils.isEmpty(identifyNumber)) {
                mNetMap.put("identifyNumber", identifyNumber);//识别号
            }
            if (!StringUtils.isEmpty(projectName)) {
                mNetMap.put("projectName", projectName);//项目名称
            }
            // Must run after the map is filled, because the request reads mNetMap.
            toInvoiceSaveOrUpdate();
        }


        private void toInvoiceSaveOrUpdate() {
            Api.getApiManager().subscribe(Api.
                            getApiService().invoiceSaveOrUpdate(mNetMap)
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<InvoiceInfoBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            TipDialog.dismiss();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable d) {
                            // The view's context activity is cast to AppCompatActivity for the
                            // dialog, so a view backed by any other kind of context would throw
                            // ClassCastException here.
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel<InvoiceInfoBean> invoiceInfoBeanBaseModel) {
                            TipDialog.dismiss();
                            // Passes the response data through unchecked, so a null data field
                            // reaches the view as null.
                            getView().invoiceSaveOrUpdate(invoiceInfoBeanBaseModel.getData());
                        }
                    }
            );
        }
    }
}
