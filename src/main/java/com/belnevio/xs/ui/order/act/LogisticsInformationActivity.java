/*
 * Screen where the user enters the return shipment for a refund: a courier chosen from a bottom
 * dialog, a tracking number, a phone number and up to three proof images. initView builds the
 * image grid, asks the presenter for the courier list, builds the dialog and then prefills the
 * form from the bean passed in the route. The presenter answers through callbacks for the courier
 * list, the chosen courier, upload success and submit success. On submit, local images are
 * uploaded first and the upload callback then submits. With no local images, the form is submitted
 * at once with the remote paths. The submit button stays disabled until every field and at least
 * one image are present.
 */
package com.belnevio.xs.ui.order.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.order.LogisticsInformationContract;
import com.belnevio.xs.model.order.LogisticsFindBean;
import com.belnevio.xs.model.order.RefundOrderDetailBean;
import com.belnevio.xs.ui.order.adp.GridImageAdapter;
import com.belnevio.xs.utils.InputKeyUtil;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：物流信息
 */
@Route(path = "/mall/logistics_information_path")
public class LogisticsInformationActivity extends BaseTopActivity<LogisticsInformationContract.View,
  LogisticsInformationContract.Presenter>
  implements LogisticsInformationContract.View, View.OnClickListener, LogisticsInformationContract.OnSelectExpressListener {

  @BindView(R.id.title_bar)
  CommonTitleBar titleBar;
  @BindView(R.id.tv_select)
  AppCompatTextView tvSelect;
  @BindView(R.id.et_number)
  AppCompatEditText etNumber;
  @BindView(R.id.et_phone)
  AppCompatEditText etPhone;
  @BindView(R.id.rv_pic)
  MyRecyclerView rvPic;
  @BindView(R.id.submit)
  AppCompatTextView submit;

  @Autowired(name = "KEY")
  public String orderNo;
  @Autowired(name = "CODE")
  public String refundOrderNo; // 退款单号

  @Autowired(name = "LIST")
  public RefundOrderDetailBean.RefundOrderUserLogisticsBean mRefundOrderUserLogistics;

  /**
   * Upper bound shared by the grid's add slots and the picker's selection count.
   */
  private int maxPicCount = 3; // 最多上传图片数量
  private GridImageAdapter picAdapter;

  /**
   * Holds remote images prefilled from the route bean or local picks. onActivityResult swaps in a
   * new list rather than adding to this one.
   */
  private List<LocalMedia> selectedMedia = new ArrayList<>(); // 选中得需要上传得图片
  /**
   * Courier sent with the submission. It is set from the route bean in disposeLogisticsInformation
   * or from a user pick in setLogisticsFindBean.
   */
  private LogisticsFindBean logisticsFindBean; // 已选择得快递公司

  /**
   * 弹出得选择快递框
   */
  private MyCommonDialog expressDialog;

  /**
   * Backing list for the dialog adapter. logisticsFindBean results refill it in place (clear, then
   * addAll) instead of replacing it.
   */
  private List<LogisticsFindBean> expressList;
  private RecyclerView expressRecyclerView;

  private RecyclerBaseAdapter<LogisticsFindBean> expressAdapter;

  /**
   * 点击上传图片监听
   */
  private GridImageAdapter.onAddPicClickListener addPicClickListener = new GridImageAdapter.onAddPicClickListener() {
    @Override
    public void onAddPicClick() {
      openPictureSelector(PictureMimeType.ofImage());
    }
  };

  private void initPicRecycleView() {
    picAdapter = new GridImageAdapter(this, addPicClickListener);
    picAdapter.setList(selectedMedia);
    picAdapter.setSelectMax(maxPicCount);
    // Three columns, vertical orientation (1), not reversed.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3, 1, false);
    rvPic.setLayoutManager(layoutManager);
    rvPic.setAdapter(picAdapter);
  }

  /**
   * Prefills the form when a logistics bean was passed in the route. It uses picAdapter and the
   * dialog state, so initView calls it last.
   */
  private void disposeLogisticsInformation() {
    if (this.mRefundOrderUserLogistics != null) {
      String logisticsCompany = mRefundOrderUserLogistics.getLogisticsCompany(); // 物流公司名字
      String logisticsCompanyNumber = mRefundOrderUserLogistics.getLogisticsCompanyNumber(); // 公司编号
      tvSelect.setText(StringUtils.isEmpty(logisticsCompany) ? "" : logisticsCompany);
      String logisticsNo = mRefundOrderUserLogistics.getLogisticsNo(); // 物流单号
      String memberPhone = mRefundOrderUserLogistics.getMemberPhone(); // 电话
      List<RefundOrderDetailBean.RefundOrderCertificateListBean> refundOrderUserLogisticsImagesList = mRefundOrderUserLogistics.getRefundOrderUserLogisticsImagesList();
      if (refundOrderUserLogisticsImagesList != null) {
        for (RefundOrderDetailBean.RefundOrderCertificateListBean refundOrderCertificateListBean : refundOrderUserLogisticsImagesList) {
          if (refundOrderCertificateListBean != null) {
            LocalMedia localMedia = new LocalMedia();
            // Stored image addresses become paths here. submitLogisticsInfo later separates them
            // from local picks by their http prefix.
            localMedia.setPath(refundOrderCertificateListBean.getImages());
            selectedMedia.add(localMedia);
          }
        }
      }
      logisticsFindBean = new LogisticsFindBean();
      logisticsFindBean.setCompanyName(logisticsCompany);
      logisticsFindBean.setNumber(logisticsCompanyNumber);
      // The presenter also receives the prefilled courier, alongside the copy kept in
      // logisticsFindBean for submission.
      getPresenter().setLogisticsFindBean(logisticsFindBean);
      etNumber.setText(StringUtils.isEmpty(logisticsNo) ? "" : logisticsNo);
      etPhone.setText(StringUtils.isEmpty(memberPhone) ? "" : memberPhone);
      picAdapter.notifyDataSetChanged();
      // Re-checks the submit button, because the fields and images may all be filled now.
      updateSubBtnStatus();
    }
  }

  //选择快递得弹框
  private void initSelectExpressDialog() {
    // Must exist before logisticsFindByAll delivers its results, because that callback clears this
    // list and refreshes expressAdapter.
    expressList = new ArrayList<>();
    expressDialog = new MyCommonDialog.Builder(this)
      .setView(R.layout.dialog_select_express)
      .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
      .showAnimationFormBottom()
      .bulider();
    // The close icon inside the dialog reaches this activity's onClick under select_express_iv.
    expressDialog.setOnClickListener(R.id.select_express_iv, this);
    expressRecyclerView = (RecyclerView) expressDialog.findView(R.id.select_express_rv);
    expressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    expressAdapter = getPresenter().loadSelectExpressAdapter(expressList);
    expressRecyclerView.setAdapter(expressAdapter);
    // A courier picked in the dialog comes back to this activity through the listener interface it
    // implements.
    getPresenter().setOnSelectExpressListener(this);
  }

  /**
   * 提交申请
   */
  private void submitLogisticsInfo() {
    // The loading dialog stays up across the optional upload and the submit request.
    WaitDialog.show(this, StringUtils.getString(R.string.loading));
    ArrayList<String> localFilePath = new ArrayList<>();
    ArrayList<String> netFilePath = new ArrayList<>();
    // Splits the images by path. For example, a prefilled path starting with http goes to
    // netFilePath, while a new pick goes to localFilePath, using its compressed file when
    // compression ran.
    for (LocalMedia localMedia : selectedMedia) {
      if (localMedia != null) {
        String path = localMedia.getPath();
        if (path.startsWith("http")) { //网络图片
          netFilePath.add(path);
        } else {
          localFilePath.add(localMedia.isCompressed() ? localMedia.getCompressPath() : path);
        }
      }
    }
    //本地图片上传OSS
    if (localFilePath.size() > 0) {
      // Uploads first, and uploadOssSuccess then submits with the paths the presenter returns.
      // netFilePath is not passed on in this branch.
      getPresenter().getStsToken(localFilePath, false);
    } else {
      String company = tvSelect.getText().toString();
      String number = etNumber.getText().toString();
      String phone = etPhone.getText().toString();
      // With no local files, submits right away with the remote paths only. The courier comes from
      // logisticsFindBean, not from tvSelect's text.
      getPresenter().submit(refundOrderNo, number, phone, logisticsFindBean, netFilePath);
    }
  }

  @Override
  protected void initEvent() {
    // Both watchers only re-check the submit button after each edit.
    etNumber.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        updateSubBtnStatus();
      }
    });

    etPhone.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        updateSubBtnStatus();
      }
    });
  }

  @Override
  protected void initView(@Nullable Bundle savedInstanceState) {
    titleBar.getCenterTextView().setText(getString(R.string.logistics_information));
    setTitleBar(titleBar);
    initPicRecycleView();
    InputKeyUtil.setEditTextFocusable(etNumber);
    InputKeyUtil.setEditTextFocusable(etPhone);
    // Requests the courier list before the next line creates the list and adapter its callback
    // fills, so the result must arrive after initSelectExpressDialog has run.
    getPresenter().logisticsFindByAll();
    initSelectExpressDialog();
    //初始化数据 物流信息
    disposeLogisticsInformation();
  }

  @Override
  public int getLayoutId() {
    return R.layout.act_logistics_information;
  }

  /**
   * These base-class hooks are left empty; this screen's data arrives through the presenter
   * callbacks below.
   */
  @Override
  public void loadData(boolean pullToRefresh) {
  }

  @Override
  public void obtainData() {
  }

  @Override
  public void showLoading(boolean pullToRefresh) {
  }

  @Override
  public void showError(boolean pullToRefresh, int type, String msg) {
  }

  @Override
  public void showContent(boolean pullToRefresh, Object data) {
  }

  @Override
  public void logisticsFindByAll(List<LogisticsFindBean> logisticsFindBeans) {
    // Clearing first makes a repeated delivery replace the list rather than append to it. A null
    // input leaves the dialog list empty.
    expressList.clear();
    if (logisticsFindBeans != null) {
      expressList.addAll(logisticsFindBeans);
    }
    expressAdapter.notifyDataSetChanged();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only successful results for CHOOSE_REQUEST are handled; a cancelled pick keeps the current
    // images.
    if (resultCode == RESULT_OK) {
      if (requestCode == PictureConfig.CHOOSE_REQUEST) {
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        // Replaces the whole list, so images prefilled from the route bean are gone once the user
        // picks again.
        selectedMedia = selectList;
        picAdapter.setList(selectedMedia);
        picAdapter.notifyDataSetChanged();
        updateSubBtnStatus();
      }
    }
  }

  @OnClick({R.id.tv_select, R.id.submit})
  @Override
  public void onClick(View v) {
    // Fast repeated taps on the same view id are ignored before any branch runs.
    if (ClickUtils.isFastDoubleClick(v.getId())) {
      return;
    }
    switch (v.getId()) {
      case R.id.tv_select:
        if (expressDialog != null) {
          expressDialog.showDialog();
          if (expressAdapter != null) {
            // Refreshes the dialog list in case the courier data arrived after the list was last
            // drawn.
            expressAdapter.notifyDataSetChanged();
          }
        }
        break;
      case R.id.select_express_iv:
        if (expressDialog != null && expressDialog.isShowing()) {
          expressDialog.dismiss();
        }
        break;
      case R.id.submit:
        submitLogisticsInfo();
        break;
    }
  }

  @Override
  public void setLogisticsFindBean(LogisticsFindBean logisticsFindBean) {
    // Receives a chosen courier, stores it for submission, shows its name, closes the dialog and
    // re-checks the button. A null pick changes nothing.
    if (logisticsFindBean != null) {
      this.logisticsFindBean = logisticsFindBean;
      String companyName = logisticsFindBean.getCompanyName();
      tvSelect.setText(StringUtils.isEmpty(companyName) ? "" : companyName);
      if (expressDialog != null) {
        expressDialog.dismiss();
      }
      updateSubBtnStatus();
    }
  }

  @Override
  public void setRefundOrderUserLogistics() {
    // Success callback of the presenter's submit: shows a toast and closes the screen.
    showToast(StringUtils.getString(R.string.submit_success));
    finish();
  }

  @Override
  public void uploadOssSuccess(ArrayList<String> netPaths) {
    // Called after getStsToken with the uploaded files' remote paths, which become the submitted
    // image list.
    TipDialog.dismiss();
    String company = tvSelect.getText().toString();
    String number = etNumber.getText().toString();
    String phone = etPhone.getText().toString();
    getPresenter().submit(refundOrderNo, number, phone, logisticsFindBean, netPaths);
  }

  @Override
  @NonNull
  public LogisticsInformationContract.Presenter createPresenter() {
    return new LogisticsInformationContract.Presenter();
  }

  /**
   * 调用第三方图片选择器
   *
   * @param ofImage 0 拍照，1 从相册选择
   */
  private void openPictureSelector(int ofImage) {
    PictureSelectionModel pictureSelectionModel = null;
    // Only PictureMimeType.ofImage() is passed here (from addPicClickListener), which opens the
    // gallery. ofAll() would open the camera, and any other value returns without opening a
    // picker.
    if (ofImage == PictureMimeType.ofAll()) {
      pictureSelectionModel = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
    } else if (ofImage == PictureMimeType.ofImage()) { //选择图片
      pictureSelectionModel = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
    }
    if (pictureSelectionModel == null) {
      return;
    }
    // Allows up to maxPicCount images with multiple selection, compression and a 1:1 aspect ratio.
    // The result comes back to onActivityResult under CHOOSE_REQUEST.
    pictureSelectionModel.maxSelectNum(maxPicCount)
      .selectionMode(PictureConfig.MULTIPLE)
      .previewEggs(false)
      .minimumCompressSize(100)
      .previewImage(false)
      .previewEggs(false)
      .compress(true)
      .glideOverride(160, 160)
      .withAspectRatio(1, 1)
      .openClickSound(false)
      .forResult(PictureConfig.CHOOSE_REQUEST);
  }

  /**
   * Enables submit only when company, tracking number and phone are non-empty and at least one
   * image exists. For example, all three texts filled but no image leaves the button disabled with
   * grey text; when enabled, the text is white.
   */
  private void updateSubBtnStatus() {
    boolean enable;
    String company = tvSelect.getText().toString();
    String number = etNumber.getText().toString();
    String phone = etPhone.getText().toString();
    if (!StringUtils.isEmpty(company) && !StringUtils.isEmpty(number)
      && !StringUtils.isEmpty(phone) && selectedMedia.size() > 0) {
      enable = true;
    } else {
      enable = false;
    }
    submit.setTextColor(ContextCompat.getColor(this, enable ? R.color.color_ffffff : R.color.color_999999));
    submit.setEnabled(enable);
  }
}
