/*
 * Collects invoice details for an order, for either a person or a company, checks them, asks for
 * confirmation in a dialog and hands them to the presenter. Fields arrive from the Intent through
 * ARouter injection. initView sets the price and the layout, obtainData prefills the phone, the
 * content and any earlier invoice data, and invoiceSaveOrUpdate acts on the presenter's result by
 * opening the progress screen. invoiceType, recipientPhone and isRecords are shared across these
 * steps. The submit path reads recipientPhone, not the phone field's displayed text.
 */
package com.belnevio.xs.ui.invoice.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.invoice.FillInvoiceInformationContract;
import com.belnevio.xs.model.my.InvoiceInfoBean;
import com.belnevio.xs.model.my.IssueInvoiceDetailBean;
import com.belnevio.xs.ui.order.act.OrderDetailActivity;
import com.belnevio.xs.utils.PhoneUtil;
import com.belnevio.xs.utils.StringUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.utils.dialog.InvoiceDialog;

@Route(path = "/invoice/fillinvoiceinformation")
public class FillInvoiceInformationActivity extends BaseTopActivity<FillInvoiceInformationContract.View,FillInvoiceInformationContract.Presenter> implements FillInvoiceInformationContract.View {
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.ll_companytaxNumber)
    LinearLayout ll_companytaxNumber;
    @BindView(R.id.ll_companyInfo)
    LinearLayout ll_companyInfo;
    @BindView(R.id.ll_personal)
    LinearLayout ll_personal;
    @BindView(R.id.ll_company)
    LinearLayout ll_company;
    @BindView(R.id.iv_personal)
    ImageView iv_personal;
    @BindView(R.id.iv_company)
    ImageView iv_company;
    @BindView(R.id.et_content)
    TextView etContent;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_companytaxNumber)
    EditText et_companytaxNumber;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.et_email)
    EditText et_email;
    @BindView(R.id.et_registerAddress)
    EditText et_registerAddress;
    @BindView(R.id.et_registerPhone)
    EditText et_registerPhone;
    @BindView(R.id.et_registerBank)
    EditText et_registerBank;
    @BindView(R.id.et_bankCard)
    EditText et_bankCard;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    /**
     * Order number sent to the presenter; initView replaces an empty value.
     */
    @Autowired(name = "KEY")
    public String orderNo;
    /**
     * Amount sent with the invoice request and shown as the price until fillFromDetail replaces
     * it.
     */
    @Autowired(name = "CODE")
    public  double mPayPrice;
    /**
     * When it is 1, obtainData sets the invoice content text; the value is also passed on to the
     * progress screen.
     */
    @Autowired(name = "FORM_MALL")
    public int mMall;
    @Autowired(name = "INVOICE_DATA")
    public IssueInvoiceDetailBean issueInvoiceDetailBean;

    /**
     * Records how the phone field was filled: for -1 or 0 the field shows the number passed
     * through PhoneUtil.getCallMobile, and for 2 it shows the number as stored. Any edit after
     * setup sets it to 2, and the default -1 stays when the extra is absent.
     */
    @Autowired(name="MALL_IS")
    public  int isRecords=-1;
    @Autowired(name="isIssued")
    public int  issued;
    /**
     * widgetOnclick and fillFromDetail change this value and then call initViewState, so the
     * layout matches it.
     */
    int   invoiceType  =1;/*1个人2单位*/
    private String   userMobile;/**用户手机号*/
    /**
     * The number that is actually checked and submitted; it can differ from the phone field's
     * text, which may show a converted form.
     */
    private String  recipientPhone;/**收票人电话号码*/
    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_invoiceinformation;
    }
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
     // StringUtils.isEmpty covers both a missing extra (null) and an empty string.
     if( StringUtils.isEmpty(orderNo)){
         orderNo = OrderDetailActivity.getFillOrderNo();
     }
        setTitleBar(titleBar);
        // When detail data exists, fillFromDetail overwrites this text with applyMoney.
        tvOrderPrice.setText(getString(R.string.rmb) +URegex.resultIntegerForDouble(mPayPrice));
        initViewState();
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Type 1 hides the tax number and company info blocks, and type 2 shows them; the selected
     * icon and the name hint follow the type. Any other value leaves the views unchanged.
     */
    public  void initViewState(){
        if(invoiceType == 1){/**个人*/
            ll_companytaxNumber.setVisibility(View.GONE);
            ll_companyInfo.setVisibility(View.GONE);
            et_name.setHint("请输入个人或姓名");
            iv_personal.setBackgroundResource(R.mipmap.invoice_select);
            iv_company.setBackgroundResource(R.mipmap.invoice_select_not);
        }else if(invoiceType==2){/**单位*/
            ll_companytaxNumber.setVisibility(View.VISIBLE);
            ll_companyInfo.setVisibility(View.VISIBLE);
            et_name.setHint("请输入单位名称");
            iv_personal.setBackgroundResource(R.mipmap.invoice_select_not);
            iv_company.setBackgroundResource(R.mipmap.invoice_select);
        }
    }
    /**
     * Statuses 2 and 0 both post to RxBus, open the progress screen and close this one; status 0
     * also passes the whole result as IS_INVOICE_SUCCESS. Any other status, or null data, leaves
     * the user on the form.
     */
    @Override
    public void invoiceSaveOrUpdate(InvoiceInfoBean data) {
        if(data != null){
            int status = data.getStatus();
            // This local shadows the field, so the progress screen receives the order number from
            // the result.
            String orderNo = data.getOrderNo();
            // Snapshot of isRecords, which is 2 once the user has edited the phone field.
            int  mIs=isRecords;//是使用默认预留的手机号开票还是修改了
            if(status ==2) {
                RxBus.get().post("COMMENT_POST_SUCCESS", "COMMENT_POST_SUCCESS");
                ARouter.getInstance()
                        .build("/invoice/progress")
                        .withInt("FORM_MALL",mMall)
                        .withString("CODE",orderNo)
                        .withInt("MALL_IS",mIs)
                        .withInt("isIssued",issued)
                        .navigation();
                FillInvoiceInformationActivity.this.finish();
            }else if(status == 0){
                RxBus.get().post("COMMENT_POST_SUCCESS", "COMMENT_POST_SUCCESS");
                ARouter.getInstance()
                        .build("/invoice/progress")
                        .withInt("FORM_MALL",mMall)
                        .withString("CODE",orderNo)
                        .withInt("MALL_IS",mIs)
                        .withSerializable("IS_INVOICE_SUCCESS",data)
                        .withInt("isIssued",issued)
                        .navigation();
                finish();
            }
        }
    }


    /**
     * With no earlier invoice data, the user's own mobile number is used. Otherwise the recipient
     * number from the data is shown according to isRecords, and fillFromDetail then overwrites
     * fields from that data.
     */
    @Override
    public void obtainData() {
      // Both branches below reassign recipientPhone, so this first value never survives.
      recipientPhone= et_phone_number.getText().toString().trim();/**默认手机号*/
      if(mMall ==1) etContent.setText("餐饮服务");
      if(issueInvoiceDetailBean ==null){
          userMobile=UserUtil.getUserMobile();/**默认手机号*/
          recipientPhone=userMobile;
          if(!TextUtils.isEmpty(userMobile)){
             String call= PhoneUtil.getCallMobile(userMobile);
              et_phone_number.setText(call);
          }
      }else{
          recipientPhone=issueInvoiceDetailBean.getRecipientsTelephone();/**默认手机号*/
          if(!TextUtils.isEmpty(recipientPhone)){

              if(isRecords==-1 || isRecords==0){/**0未修改过，默认加密的手机号*/
                  et_phone_number.setText(PhoneUtil.getCallMobile(recipientPhone));
              }else if(isRecords==2){/**2没加密的，修改后的内容*/
                  et_phone_number.setText(recipientPhone);
              }

          }
      }
        // These length watchers are attached before fillFromDetail runs, so prefilled titles and
        // tax numbers are also cut to the limits.
        limitInputLength(et_name, 50); //限制名称输入50个字符
        limitInputLength(et_companytaxNumber, 20); //限制20个字符
        fillFromDetail(issueInvoiceDetailBean);
      // This watcher is attached after all the setText calls above, so prefilling does not count
      // as a user edit. Any later change sets isRecords to 2.
      et_phone_number.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }

          @Override
          public void afterTextChanged(Editable editable) {
              // The update runs after the current change finishes and reads the Editable at that
              // point, so recipientPhone gets its final content.
              et_phone_number.post(new Runnable() {
                  @Override
                  public void run() {
                      recipientPhone = editable.toString();
                      isRecords=2;
                  }
              });

          }
      });
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showError(boolean pullToRefresh, int errorType, String message) {
        showLoadWithConvertor(3);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        showLoadWithConvertor(1);
    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {
    }

   /**
    * Checks run in order and the first failure stops with a toast. Only when every check passes is
    * the confirmation dialog shown, and only its confirm button submits.
    */
   public  void  verification(){/**检验*/
       String tt= et_name.getText().toString().trim();
       if(tt.equals("")){
           ToastUtils.showShort("请填写抬头名称");
           return;
       }
       if(invoiceType ==2){/***单位的时候需要纳税人识别号**/
           String nu= et_companytaxNumber.getText().toString().trim();
           if(nu.equals("")){
               ToastUtils.showShort("请填写纳税人识别号");
               return;
           }
       }
       // The check uses recipientPhone, so an untouched field is judged by the stored raw number.
       if(TextUtils.isEmpty(recipientPhone)){
           showToast("请填写手机号");
           return;
       }
        /**校验收件人手机号*/
       boolean isphone =StringUtil.isMobileNum(recipientPhone);
       if(!isphone){
           ToastUtils.showShort("手机号不正确");
           return;
       }
       String email= et_email.getText().toString().trim();/**邮箱*/
           if(!TextUtils.isEmpty(email)){
           boolean ymail =URegex.matchEmail(email);
           if(!ymail){
               ToastUtils.showShort("邮箱格式不正确");
               return;
           }
       }
        if(StringUtils.isEmpty(etContent.getText().toString())){
           showToast("请输入发票内容");
           return;
       }
        if(invoiceType ==2){
            String bankCard= et_bankCard.getText().toString().trim();
            // An empty account passes; otherwise 15 to 19 characters are accepted, so 14 or 20
            // characters are rejected.
            if(!TextUtils.isEmpty(bankCard) && (bankCard.length() < 15 || bankCard.length() > 19)){
                ToastUtils.showShort("银行账号格式错误");
                return;
            }
        }

      showInvoiceDialog();
   }

    /**
     * For type 1 the company fields are sent as empty strings, even if they still hold text
     * entered while type 2 was selected.
     */
    private  void submitInvoice(){
        String companytaxNumber="";
        String registerAddress="";
        String  registerPhone="";
        String  registerBank="";
        String   bankCard="";
        if(invoiceType ==2){
            companytaxNumber= et_companytaxNumber.getText().toString().trim();
            registerAddress=  et_registerAddress.getText().toString().trim();
            registerBank=  et_registerBank.getText().toString().trim();
            bankCard=  et_bankCard.getText().toString().trim();
            registerPhone=  et_registerPhone.getText().toString().trim();
        }
        String  name=  et_name.getText().toString().trim();
        String  email=  et_email.getText().toString().trim();
        String  content = etContent.getText().toString().trim();
        // The phone comes from recipientPhone, so the raw number is sent even when the field shows
        // a converted form.
        getPresenter().invoiceSaveOrUpdate(orderNo,name,mPayPrice,recipientPhone,email,invoiceType,companytaxNumber,registerAddress,registerBank,bankCard,registerPhone,content);
    }

    @Override
    @NonNull
    public FillInvoiceInformationContract.Presenter createPresenter() {
        return  new FillInvoiceInformationContract.Presenter();
    }
    /**
     * Switching type changes only invoiceType and the layout; text already typed in the company
     * fields stays where it is.
     */
    @OnClick({R.id.btn_submit,R.id.ll_personal,R.id.ll_company})
    public  void widgetOnclick(View v){
        switch (v.getId()){
            case R.id.btn_submit:/***提交发票*/
                verification();
                break;
            case R.id.ll_personal:
                invoiceType=1;
                initViewState();
                break;
            case  R.id.ll_company:
                invoiceType=2;
                initViewState();
                break;
        }
    }
    /**
     * 弹框
     */
    private void showInvoiceDialog() {
        // A new dialog is built on every submit that passes the checks.
        InvoiceDialog invoiceDialog = new InvoiceDialog();
        invoiceDialog.setInputWaterOrElectricityDialogOnClick(new InvoiceDialog.InputWaterOrElectricityDialogOnClick() {
            @Override

            public void cancelOnClick() {
                invoiceDialog.dismiss();
            }

            @Override
            public void confirmOnClick() {
               submitInvoice();
                invoiceDialog.dismiss();
            }
        });
        invoiceDialog.show(getSupportFragmentManager());
    }

    /**
     * Does nothing when issueInvoiceDetailBean is null. Otherwise it takes the type from the data
     * and refreshes the layout, fills only the non-empty company fields for type 2, and replaces
     * the price with applyMoney, along with the title, phone and email.
     */
    private  void fillFromDetail(IssueInvoiceDetailBean data){
        if(issueInvoiceDetailBean != null){
          int  type =issueInvoiceDetailBean.getType();
          invoiceType =type;
          initViewState();
          if(type ==1){//THis space intentionally left blank
          }else if(type ==2){
              IssueInvoiceDetailBean bean = data;
              String tcompanytaxNumber = bean.getIdentifyNumber();
              String tregisterAddress=  bean.getAddress();
              String  tregisterPhone=  bean.getTelephone();
              String tregisterBank=  bean.getOpenBank();
              String tbankCard=  bean.getBankNo();
              if (!TextUtils.isEmpty(tcompanytaxNumber)){
                  et_companytaxNumber.setText(tcompanytaxNumber);
              }
              if (!TextUtils.isEmpty(tregisterAddress)){
                  et_registerAddress.setText(tregisterAddress);
              }
              if (!TextUtils.isEmpty(tregisterPhone)){
                  et_registerPhone.setText(tregisterPhone);
              }
              if (!TextUtils.isEmpty(tregisterBank)){
                  et_registerBank.setText(tregisterBank);
              }
              if (!TextUtils.isEmpty(tbankCard)){
                  et_bankCard.setText(tbankCard);
              }
          }
          double money=data.getApplyMoney();
          tvOrderPrice.setText(getString(R.string.rmb) +URegex.resultIntegerForDouble(money));
          String title=data.getInvoiceTitle();
          et_name.setText(StringUtils.isEmpty(title)?"":title);
          String sPhone = data.getRecipientsTelephone();
          // For -1 the phone is shown through PhoneUtil.getCallMobile and for 2 as stored; for 0
          // the field keeps what obtainData put there. In every case recipientPhone becomes the
          // stored number.
          if(isRecords==-1){
              et_phone_number.setText(PhoneUtil.getCallMobile(sPhone));
          }else if(isRecords==2){
              et_phone_number.setText(sPhone);
          }
          recipientPhone=sPhone;
          String   mEmail=data.getRecipientsEmail();/**邮箱*/
          et_email.setText(StringUtils.isEmpty(mEmail) ? "" : mEmail);
      }
    }
    //限制输入字符长度
    private void limitInputLength(final EditText editText, final int maxLength) {
        // The limit is enforced on the resulting text after every change, so pasted text and
        // setText are covered too.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                truncateToMaxLength(editText, editable, maxLength);
            }
        });
    }
    //实现具体的截断逻辑
    private void truncateToMaxLength(EditText editText, Editable editable, int maxLength) {
        // With maxLength 50, pasting 3 characters into 50 gives 53, so excess is 3; with the
        // cursor at 53, the range 50..53 is removed. If the cursor sits before the excess, for
        // example at 2, the last 3 characters are removed instead.
        int selectionEnd = editText.getSelectionEnd();

        // 判断当前输入是否超出最大长度
        if (editText.length() > maxLength) {
            // 删除多余的字符
            int excess = editText.length() - maxLength;
            int end = selectionEnd >= excess ? selectionEnd : editable.length();
            editable.delete(end - excess, end);
            // setText fires the watchers again, but the length is now within the limit, so the
            // nested call does nothing. The cursor is then moved to the end.
            editText.setText(editable);
            editText.setSelection(editable.length());
        }
    }

}
