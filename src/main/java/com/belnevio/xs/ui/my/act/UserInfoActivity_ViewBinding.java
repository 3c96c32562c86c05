/*
 * Connects the views of a UserInfoActivity's layout to the activity's fields, and routes clicks on
 * the avatar, birthday, phone and save views to the activity's onClick. The constructor looks up
 * each view by id under a source view and casts it to the field's type. It keeps the four
 * clickable views in its own fields so that unbind can detach their listeners later. Call unbind
 * once after construction: it clears the activity's fields and the kept views, and a second call
 * throws.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Kept only so that unbind can remove its click listener. The other three View fields serve the
   * same purpose for their views.
   */
  private View userInfoIvView;

  private View userInfoBirthdayView;

  private View tvMobilePhoneView;

  private View btSaveView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // findRequiredView fails with the quoted description when the id is absent, rather than
    // returning null. castView then checks the type separately, so the same view can both fill a
    // field and receive a listener.
    view = Utils.findRequiredView(source, R.id.user_info_iv, "field 'userInfoIv' and method 'onClick'");
    target.userInfoIv = Utils.castView(view, R.id.user_info_iv, "field 'userInfoIv'", TTImageView.class);
    userInfoIvView = view;
    // The debouncing listener filters out rapid repeated clicks. doClick passes the clicked view
    // along, so onClick can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userInfoName = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'userInfoName'", AppCompatEditText.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", AppCompatRadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", AppCompatRadioButton.class);
    target.rbGender = Utils.findRequiredViewAsType(source, R.id.rb_gender, "field 'rbGender'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.user_info_birthday, "field 'userInfoBirthday' and method 'onClick'");
    target.userInfoBirthday = Utils.castView(view, R.id.user_info_birthday, "field 'userInfoBirthday'", AppCompatTextView.class);
    userInfoBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobile_phone, "field 'tvMobilePhone' and method 'onClick'");
    target.tvMobilePhone = Utils.castView(view, R.id.tv_mobile_phone, "field 'tvMobilePhone'", AppCompatTextView.class);
    tvMobilePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", AppCompatButton.class);
    btSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A repeated unbind fails here before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.userInfoIv = null;
    target.userInfoName = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rbGender = null;
    target.userInfoBirthday = null;
    target.tvMobilePhone = null;
    target.btSave = null;

    // Removing the listeners means these views no longer hold anonymous listeners that reference
    // the activity.
    userInfoIvView.setOnClickListener(null);
    userInfoIvView = null;
    userInfoBirthdayView.setOnClickListener(null);
    userInfoBirthdayView = null;
    tvMobilePhoneView.setOnClickListener(null);
    tvMobilePhoneView = null;
    btSaveView.setOnClickListener(null);
    btSaveView = null;
  }
}
