/*
 * Edits the signed-in user's profile: avatar, nickname, birthday and gender, with the phone shown
 * masked and changed on another screen. obtainData builds the birthday picker, binds the gender
 * listener and asks the presenter for the profile, whose getUserInfo callback fills the form the
 * first time only. Picking an avatar goes through a camera or gallery menu, the picture selector
 * and onActivityResult, then to an upload through the presenter; uploading blocks saving until
 * uploadOssSuccess or showError clears it. Saving sends only the filled-in fields to the
 * presenter, whose setUserInfo callback toasts and closes the screen.
 */
package com.belnevio.xs.ui.my.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.model.login.UserModel;
import com.belnevio.xs.model.my.UserInfoContract;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.dialog.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route(path = "/my/userInfo")
public class UserInfoActivity extends BaseTopActivity<UserInfoContract.View, UserInfoContract.Presenter>
    implements UserInfoContract.View
{

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.user_info_birthday)
    AppCompatTextView userInfoBirthday;
    @BindView(R.id.user_info_name)
    AppCompatEditText userInfoName;
    @BindView(R.id.user_info_iv)
    TTImageView userInfoIv;
    @BindView(R.id.tv_mobile_phone)
    AppCompatTextView tvMobilePhone;
    @BindView(R.id.rb_gender)
    RadioGroup rbGender;
    @BindView(R.id.rb_female)
    AppCompatRadioButton rbFemale;
    @BindView(R.id.rb_male)
    AppCompatRadioButton rbMale;
    @BindView(R.id.bt_save)
    AppCompatButton btSave;

    private String avatarUrl;
    private String birthday;
    private TimePickerView timePicker;
    /**
     * 1 while an avatar upload is in flight; saveUserInfo refuses to send while it is set.
     */
    private int uploading;
    /**
     * 0 for female and 1 for male, as mapped to the radio buttons in getUserInfo and the gender
     * listener.
     */
    private int sex;
    /**
     * 1 once the gender radio group reports a change, and only then is sex sent on save.
     */
    private int genderChanged;

    /**
     * 0 until the first profile has filled the form; after that, later profile responses only
     * refresh the phone number, so unsaved edits are kept.
     */
    public int mNotStatus;

    public static String settingphone(String phone)
    {
        if (phone != null && phone.length() >= 11)
        {
            // Masks the middle four of the first run of 11 digits: "13812345678" becomes
            // "138****5678"; null or shorter input is returned unchanged.
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return phone;
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = { @Tag("CHANGE_MOBILE_NUMBER") })
    public void changeMobile(String changeMobile)
    {
        // Any non-empty payload refetches the profile, and because mNotStatus is already 1 only
        // the phone line changes.
        if (!StringUtils.isEmpty(changeMobile))
        {
            getPresenter().getUserInfo();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // On touch-down the keyboard is hidden when the tap lands outside the focused edit field,
        // and the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev))
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first, and the result is true if it consumed them.
        if (getWindow().superDispatchTouchEvent(ev))
        {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void getUserInfo(UserModel.UserInfoBean userModel)
    {
        if (userModel != null)
        {
            // The form fields are filled only on the first response; later responses skip them and
            // refresh the phone alone.
            if (mNotStatus != 1)
            {
                avatarUrl = userModel.getUrl();
                birthday = userModel.getBirthday();
                String name = userModel.getNickname();
                sex = userModel.getSex();
                userInfoBirthday.setText(StringUtils.isEmpty(birthday) ? "请选择生日日期" : birthday);
                userInfoName.setText(name == null ? "" : name);
                // Because the gender listener is bound before this response arrives, this check
                // also fires it when it changes the selection, which sets genderChanged.
                rbGender.check(sex == 0 ? R.id.rb_female : R.id.rb_male);
                userInfoIv.setRoundCorners(100);
                ImageHelper.obtainImage(this, avatarUrl, userInfoIv);
            }
            String phone = userModel.getMobile();
            tvMobilePhone.setText(phone == null ? "" : settingphone(phone));
            mNotStatus = 1;
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.act_my_user_info;
    }

    @Override
    protected void initEvent()
    {

    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState)
    {
        setTitleBar(titleBar);
    }

    public boolean isShouldHideInput(View v, MotionEvent event)
    {
        if ((v != null) && (v instanceof EditText))
        {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Edges count as outside because the checks are strict: for a field at left 100, top
            // 200, size 300x50, a tap at x 100 or at x 50 returns true, while one at (150, 220)
            // returns false.
            return !(event.getX() > left) || !(event.getX() < right) || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditText上，和用户用轨迹球选择其他的焦点
        return false;
    }

    @Override
    public void loadData(boolean pullToRefresh)
    {

    }

    @Override
    public void obtainData()
    {
        // Both flags are reset before the listener is bound and the profile is requested.
        genderChanged = 0;
        uploading = 0;
        selectAge();
        bindGenderListener();
        loadUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the selector's request code is handled, and only its first
        // item is used.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST)
        {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (localMediaList != null && localMediaList.size() != 0)
            {
                LocalMedia localMedia = localMediaList.get(0);
                // Only compressed images are uploaded; the selector is configured to compress, and
                // an uncompressed result is ignored without setting uploading.
                if (localMedia.isCompressed())
                {
                    String compressPath = localMedia.getCompressPath();
                    ArrayList<String> imagePath = new ArrayList<>();
                    imagePath.add(compressPath);
                    getPresenter().getStsToken(imagePath, false);
                    uploading = 1;
                }
            }
        }
    }

    @OnClick({ R.id.user_info_birthday, R.id.user_info_iv, R.id.tv_mobile_phone, R.id.bt_save })
    public void onClick(View v)
    {
        if (ClickUtils.isFastDoubleClick())
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.user_info_birthday:
                // The picker is built in selectAge during obtainData, so it exists here unless
                // that step failed; a picker that is already showing is left alone.
                if (timePicker != null && !timePicker.isShowing())
                {
                    timePicker.show();
                }
                break;
            case R.id.user_info_iv: // 选择头像
                showPhotoPicker();
                break;
            case R.id.tv_mobile_phone: // 更换手机号码
                ARouterUtils.navigation("/my/changeMobilePhone");
                break;
            case R.id.bt_save: //保存
                saveUserInfo();
                break;

        }
    }

    public void selectAge()
    {
        //时间选择器
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                //选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String sd = formatter.format(date);
                LogUtils.e("dev", "当前输出=" + sd);
                // The selected date is kept as a yyyy-MM-dd string, which saveUserInfo sends as
                // birthday unchanged.
                int year = date.getYear();
                birthday = sd;
                userInfoBirthday.setText(birthday);
            }
        });

        builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener()
        {
            @Override
            public void onTimeSelectChanged(Date date)
            {

            }
        });

        //设置时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range runs from today's month and day in 1920 up to today, and the picker opens on
        // today.
        startDate.set(Calendar.YEAR, 1920);

        builder.setDate(endDate);
        builder.setRangDate(startDate, endDate);


        // The six flags enable year, month and day and hide hour, minute and second.
        boolean[] type = { true, true, true, false, false, false};
        builder.setType(type);
        builder.isDialog(true);
        builder.setSubmitColor(getResources().getColor(R.color.text_orange));
        builder.setCancelColor(getResources().getColor(R.color.color_666666));

        timePicker = builder.build();
        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null)
        {
            // Stretches the picker's container to full width and anchors it to the bottom of the
            // dialog, matching the window gravity set below.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null)
            {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    public void setUserInfo()
    {
        showToast(StringUtils.getString(R.string.set_user_info_success));
        finish();
    }

    @Override
    public void showContent(boolean pullToRefresh, Object data)
    {

    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg)
    {
        // Any error clears the upload flag so saving is no longer blocked.
        uploading = 0;
    }

    @Override
    public void showLoading(boolean pullToRefresh)
    {

    }

    @Override
    public void uploadOssSuccess(final ArrayList<String> aliyunPathList)
    {

        // The new URL and image are applied in a runnable posted to the avatar view, while the
        // upload flag is cleared right away in the calling code.
        userInfoIv.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (aliyunPathList != null && aliyunPathList.size() > 0)
                {
                    avatarUrl = aliyunPathList.get(0);
                    userInfoIv.setRoundCorners(100);
                    ImageHelper.obtainImage(UserInfoActivity.this, avatarUrl, userInfoIv);
                }
            }
        });
        uploading = 0;
    }

    private void choosePictureSource(int pos)
    {
        PictureSelectionModel model = null;
        // Index 0 opens the camera and 1 the gallery, matching the menu order in showPhotoPicker;
        // any other index returns without opening anything.
        if (pos == 0)
        {
            model = PictureSelector.create(this).openCamera(PictureMimeType.ofImage());
        } else if (pos == 1)
        {
            model = PictureSelector.create(this).openGallery(PictureMimeType.ofImage());
        }
        if (model == null)
        {
            return;
        }
        // Configures a single, square, compressed image whose result comes back to
        // onActivityResult under CHOOSE_REQUEST.
        model
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .previewEggs(false)
                .minimumCompressSize(100)
                .previewEggs(false)
                .previewImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void showPhotoPicker()
    {
        // The item order sets the index passed to choosePictureSource: the first item is camera
        // and the second is gallery.
        List<CharSequence> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册");
        OnMenuItemClickListener listener = new OnMenuItemClickListener()
        {
            @Override
            public void onClick(String menuText, int index)
            {
                choosePictureSource(index);
            }
        };
        DialogUtils.showBottomDialog(this, listener, items);
    }

    @NonNull
    @Override
    public UserInfoContract.Presenter createPresenter()
    {
        return new UserInfoContract.Presenter();
    }

    private void bindGenderListener()
    {
        rbGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.rb_male:              //choose male
                        genderChanged = 1;
                        sex = 1;
                        break;
                    case R.id.rb_female:              //choose female
                        genderChanged = 1;
                        sex = 0;
                        break;
                }
            }
        });
    }

    private void loadUserInfo()
    {
        getPresenter().getUserInfo();
    }

    private void saveUserInfo()
    {
        // Saving is refused with a toast while an avatar upload is pending, so the new avatar URL
        // is not left out.
        if (uploading == 0)
        {
            // A birthday is required; without one the save stops here with a prompt.
            if (StringUtils.isEmpty(birthday))
            {
                showToast(getString(R.string.please_set_birthday));
                return;
            }
            boolean isSet = false;
            ArrayMap<String, String> params = new ArrayMap<>();
            String name = null;
            // Each field is added only when present, so the request carries just what is known:
            // for a nickname "Ann", a birthday "1990-05-01", no avatar and an untouched gender, it
            // sends nickname and birthday.
            if (!StringUtils.isEmpty(avatarUrl))
            {
                params.put("url", avatarUrl);
                isSet = true;
            }
            name = userInfoName.getText().toString();
            if (!StringUtils.isEmpty(name))
            {
                params.put("nickname", name);
                isSet = true;
            }
            if (!StringUtils.isEmpty(birthday))
            {
                params.put("birthday", birthday);
                isSet = true;
            }
            if (genderChanged == 1)
            {
                // Sex is sent as text, "0" or "1".
                params.put("sex", sex + "");
                isSet = true;
            }
            if (isSet)
            {
                getPresenter().setUserInfo(params);
            } else
            {
                finish();
            }
        } else
        {
            showToast(StringUtils.getString(R.string.image_push_ing));
        }
    }
}
