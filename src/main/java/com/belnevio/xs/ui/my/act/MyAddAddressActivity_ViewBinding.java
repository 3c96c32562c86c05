/*
 * Connects MyAddAddressActivity's annotated fields to the views in its layout and routes clicks on
 * the area code, location, delete and save views to the activity's onClick. The one-argument
 * constructor looks views up under the activity's decor view. The two-argument constructor finds
 * each view by id, and ButterKnife's Utils throws if a required view is missing or has the wrong
 * type. Clickable views are also kept in fields here so that unbind can detach their listeners,
 * and unbind nulls every reference it set.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class MyAddAddressActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind sets it to null, which makes a second unbind
     * throw.
     */
    private MyAddAddressActivity target;

    /**
     * Clickable views are remembered only so that unbind can remove the listeners set in the
     * constructor.
     */
    private View viewTvAreaCode;
    private View viewTvLocation;
    private View viewBtDel;
    private View viewBtSave;

    @UiThread
    public MyAddAddressActivity_ViewBinding(MyAddAddressActivity target) {
        // Looks views up under the whole window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAddAddressActivity_ViewBinding(final MyAddAddressActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
        target.rbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rbMale'", AppCompatRadioButton.class);
        target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rbFemale'", AppCompatRadioButton.class);
        target.rbGender = Utils.findRequiredViewAsType(source, R.id.rb_gender, "field 'rbGender'", RadioGroup.class);
        // Views that also have a click handler are found once, cast, remembered and then given a
        // listener. The description string names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tvAreaCode' and method 'onClick'");
        target.tvAreaCode = Utils.castView(view, R.id.tv_area_code, "field 'tvAreaCode'", AppCompatTextView.class);
        viewTvAreaCode = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and the main thread has moved on. This works in addition to the activity's own
        // ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain fields that need no click handling are found and cast in a single call.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
        target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
        viewTvLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etHouseNum = Utils.findRequiredViewAsType(source, R.id.et_house_num, "field 'etHouseNum'", AppCompatEditText.class);
        target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'onClick'");
        target.btDel = Utils.castView(view, R.id.bt_del, "field 'btDel'", AppCompatButton.class);
        viewBtDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
        target.btSave = Utils.castView(view, R.id.bt_save, "field 'btSave'", AppCompatButton.class);
        viewBtSave = view;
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
        MyAddAddressActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released even if the activity object lives on.
        target.titleBar = null;
        target.etName = null;
        target.rbMale = null;
        target.rbFemale = null;
        target.rbGender = null;
        target.tvAreaCode = null;
        target.etPhone = null;
        target.tvAddress = null;
        target.tvLocation = null;
        target.etHouseNum = null;
        target.cbDefault = null;
        target.btDel = null;
        target.btSave = null;

        // Removing the listeners means the views no longer hold the anonymous handlers that
        // reference the activity.
        viewTvAreaCode.setOnClickListener(null);
        viewTvAreaCode = null;
        viewTvLocation.setOnClickListener(null);
        viewTvLocation = null;
        viewBtDel.setOnClickListener(null);
        viewBtDel = null;
        viewBtSave.setOnClickListener(null);
        viewBtSave = null;
    }
}
