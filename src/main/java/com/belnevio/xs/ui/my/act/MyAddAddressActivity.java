/*
 * Form screen for adding a new member address, or for editing one passed in the intent extra
 * CHANGE_ADDRESS_INFO. initView chooses the mode: if the extra is present it sets editMode to 1
 * and fills the form through initData, otherwise it preselects the male option. The area code and
 * the location are not typed in; they arrive through the RxBus events PHONE_AREA_CODE and
 * SELECT_LOCATION after the user opens the picker pages from onClick, and they are held in
 * mobileAreaCode and location. saveAddress validates the form, builds a MemberAddressBean and
 * passes it to the presenter's update or add call, depending on editMode.
 */
package com.belnevio.xs.ui.my.act;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.my.MyAddAddressContract;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.model.my.PhoneAreaCodeModel;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.dialog.DialogUtils;

@Route(path = "/my/addAddress")
public class MyAddAddressActivity extends BaseTopActivity<MyAddAddressContract.View, MyAddAddressContract.Presenter> implements MyAddAddressContract.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.et_name)
    AppCompatEditText etName;
    @BindView(R.id.rb_male)
    AppCompatRadioButton rbMale;
    @BindView(R.id.rb_female)
    AppCompatRadioButton rbFemale;
    @BindView(R.id.rb_gender)
    RadioGroup rbGender;
    @BindView(R.id.tv_area_code)
    AppCompatTextView tvAreaCode;
    @BindView(R.id.et_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation;
    @BindView(R.id.et_house_num)
    AppCompatEditText etHouseNum;
    @BindView(R.id.cb_default)
    AppCompatCheckBox cbDefault;
    @BindView(R.id.bt_del)
    AppCompatButton btDel;
    @BindView(R.id.bt_save)
    AppCompatButton btSave;

    /**
     * 编辑地址模式，此时带入地址数据， 1代表带入,0代表不带入
     */
    private int editMode;
    /**
     * Address being edited, read from the intent. It is null in add mode, and then editMode stays
     * 0.
     */
    private MemberAddressBean address;
    /**
     * 1 男士，0 女士
     */
    private int gender;
    /**
     * Area code sent with the saved address. It stays null until initData or a PHONE_AREA_CODE
     * event sets it, and saveAddress then falls back to +86.
     */
    private String mobileAreaCode;
    /**
     * Picked place that supplies the province, city, district, POI name and coordinates.
     * saveAddress refuses to save while it is null, so selectLocation or initData must set it
     * first.
     */
    private LocationModel location;

    /**
     * 添加地址，编辑地址
     */
    private void saveAddress() {
        String name = etName.getText().toString();
        String contactStyle = etPhone.getText().toString();
        String houseNumber = etHouseNum.getText().toString();
        // 是否是默认地址
        int isadDefindAddress = cbDefault.isChecked() ? 1 : 0;
        // Fields are checked in the order name, phone, location, house number, and only the first
        // missing one is reported before returning.
        if (StringUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        if (StringUtils.isEmpty(contactStyle)) {
            showToast("请输入电话");
            return;
        }
        if (location == null) {
            showToast("请选择定位");
            return;
        }
        if (StringUtils.isEmpty(houseNumber)) {
            showToast("请输入门牌号");
            return;
        }
        // A fresh bean is built on every save instead of changing address, so in edit mode only
        // the id is carried over from the original.
        MemberAddressBean memberAddressBean = new MemberAddressBean();
        memberAddressBean.setUserName(name);
        memberAddressBean.setSex(gender);
        // Example: a new address with no picked code is stored with +86, while a picked code
        // arrives here already prefixed, such as +44.
        memberAddressBean.setMobileAreaCode(StringUtils.isEmpty(mobileAreaCode) ? "+86" : mobileAreaCode);
        memberAddressBean.setMobile(contactStyle);
        memberAddressBean.setProvince(location.getProvince());
        memberAddressBean.setCity(location.getCity());
        memberAddressBean.setArea(location.getDistrict());
        memberAddressBean.setDetailed(location.getPoiName());
        memberAddressBean.setDoorplate(houseNumber);
        memberAddressBean.setStatus(isadDefindAddress);
        // Coordinates are stored as strings by concatenation; initData reverses this with
        // URegex.convertDouble.
        memberAddressBean.setLongitude(location.getLongitude() + "");
        memberAddressBean.setLatitude(location.getLatitude() + "");
        // editMode is 1 only after initView has seen a non-null address, so address.getId() is
        // safe to call here, and the id tells the presenter which record to update.
        if (editMode == 1) {
            memberAddressBean.setId(address.getId());
            getPresenter().setAddressMember(memberAddressBean);
        } else {
            getPresenter().addAddressMember(memberAddressBean);
        }
    }

    /**
     * Copies the edited address into the form and rebuilds a LocationModel from its stored fields.
     * Saving without picking a new location therefore passes the location check and keeps the old
     * values. It must run after address is set and the views are bound.
     */
    private void initData() {
        etName.setText(address.getUserName());
        gender = address.getSex();
        // Any sex value other than 1 shows the female option, while gender keeps the raw value.
        rbGender.check(gender == 1 ? R.id.rb_male : R.id.rb_female);
        etPhone.setText(address.getMobile());
        location = new LocationModel();
        location.setCity(address.getCity());
        location.setProvince(address.getProvince());
        location.setDistrict(address.getArea());
        location.setPoiName(address.getDetailed());
        location.setLatitude(URegex.convertDouble(address.getLatitude()));
        location.setLongitude(URegex.convertDouble(address.getLongitude()));
        // Uses the same city + area + POI layout as selectLocation, so the label looks the same
        // before and after a new pick.
        String addressString = address.getCity() + address.getArea() + address.getDetailed();
        tvAddress.setText(addressString);
        etHouseNum.setText(address.getDoorplate());
        cbDefault.setChecked(address.getStatus() == 1);
        String mobileRect = address.getMobileAreaCode();
        // 保留已有的区号，未重新选择时保存不被重置
        mobileAreaCode = mobileRect;
        // The label shows the code followed by the name the presenter returns for it, the same
        // layout that phoneAreaCode writes.
        String areaName = getPresenter().getAddresCodeName(mobileRect);
        tvAreaCode.setText(mobileRect + " " + areaName);
    }

    /**
     * 用户点击键盘外区域隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down, if the focused view is an EditText and the touch falls outside it,
        // the soft keyboard is hidden and the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager im = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
                if (im != null) {
                    // v is non-null here, because isShouldHideInput returns false for a null view.
                    im.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window's view hierarchy first and fall back to the activity's
        // own handling only when the window does not consume them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initEvent() {
        // Keeps gender in step with the radio group: male gives 1, female gives 0, and any other
        // id leaves it unchanged.
        rbGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_male:
                        gender = 1;
                        break;
                    case R.id.rb_female:
                        gender = 0;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        // Whether this extra is present is the only thing that selects edit mode.
        address = (MemberAddressBean) getIntent().getSerializableExtra("CHANGE_ADDRESS_INFO");
        if (address != null) {
            editMode = 1;
            initData();
        } else {
            // Add mode defaults to male, so gender is 1 even if the user never touches the group.
            gender = 1;
            rbGender.check(1 == gender ? R.id.rb_male : R.id.rb_female);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_my_add_address;
    }


    /**
     * 判断是否隐藏键盘
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when v is an EditText and the touch point lies outside the rectangle
        // the view occupies in the window. A point on the edge also counts as outside, because the
        // comparisons are strict.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: a field at (40, 300) sized 600x120 spans x 40..640 and y 300..420, so a
            // touch at (700, 350) is outside and the keyboard is hidden.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * 初始化数据
     */
    @Override
    public void obtainData() {
        // Delete is offered only when editing. This relies on editMode already holding its final
        // value when this method is called.
        btDel.setVisibility(editMode == 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_area_code, R.id.tv_location, R.id.bt_del, R.id.bt_save})
    public void onClick(View view) {
        // Quick repeat taps are dropped, so a picker page is not opened twice and a duplicate save
        // is not sent.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_area_code:
               // Neither navigation asks for a result. The chosen code and place come back through
               // the PHONE_AREA_CODE and SELECT_LOCATION subscribers below.
               ARouterUtils.navigation("/my/phoneAreaCode");
                break;
            case R.id.tv_location:
                ARouter.getInstance().
                        build("/home/select_address_page")
                        .navigation();
                break;
            case R.id.bt_del:
                showDeleteDialog();
                break;
            case R.id.bt_save:
                saveAddress();
                break;
            default:
                break;
        }
    }

    @Subscribe(tags = {@Tag("PHONE_AREA_CODE")}, thread = EventThread.MAIN_THREAD)
    public void phoneAreaCode(PhoneAreaCodeModel model) {
        if (model != null) {
            String name = model.getName();
            mobileAreaCode = model.getTel();
            // The picked tel value gets a leading plus, so 852 becomes +852, and the label shows
            // it followed by the model's name.
            mobileAreaCode = "+" + mobileAreaCode;
            String areaCodeString = mobileAreaCode + " " + name;
            tvAreaCode.setText(areaCodeString);
        }
    }

    @Subscribe(tags = {@Tag("SELECT_LOCATION")}, thread = EventThread.MAIN_THREAD)
    public void selectLocation(LocationModel locationModel) {
        if (locationModel != null) {
            // Replaces the whole location with the picked model, so all the address parts and
            // coordinates that saveAddress uses come from this pick.
            this.location = locationModel;
            String areaString = locationModel.getPoiName();
            String addressStr = location.getCity() + location.getDistrict() + areaString;
            tvAddress.setText(addressStr);
        }
    }

    @NonNull
    @Override
    public MyAddAddressContract.Presenter createPresenter() {
        return new MyAddAddressContract.Presenter();
    }

    /**
     * 用来展示确认按钮和取消按钮的对话框
     */
    private void showDeleteDialog() {
        // Asks for confirmation. The first listener sends the delete for the current address id,
        // and the second does nothing.
        DialogUtils.showSelectDialog(this,
                StringUtils.getString(R.string.reminder_tips),
                StringUtils.getString(R.string.del_address_tips),
                StringUtils.getString(R.string.delete),
                StringUtils.getString(R.string.cancel),
                new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The delete button is shown only in edit mode, but address is still
                        // checked before its id is read.
                        if (address != null) {
                            getPresenter().delMemberAddress(address.getId());
                        }
                        return false;
                    }
                },
                new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                },
                0);
    }

    /**
     * These view callbacks do nothing on this screen.
     */
    @Override
    public void showLoading(boolean userVisible) {

    }

    @Override
    public void showContent(boolean userVisible, Object obj) {

    }

    @Override
    public void showError(boolean userVisible, int showNetErrorCode, String msg) {

    }

    @Override
    public void loadData(boolean isRefresh) {

    }
}
