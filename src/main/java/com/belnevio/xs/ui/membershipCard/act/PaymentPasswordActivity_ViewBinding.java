/*
 * Binds the password screen's title bar, three password fields, modify button, forgot-password
 * text, password-free checkbox, limit field and limit row into the activity. Both clickable views
 * send clicks to the activity's single onClick, which tells them apart by id, through debouncing
 * listeners. Every lookup is required, so a missing or wrongly typed view throws while binding.
 * unbind nulls all nine fields, detaches both listeners and throws if called a second time.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class PaymentPasswordActivity_ViewBinding implements Unbinder {

    private PaymentPasswordActivity target;

     /**
      * This field and the next keep the two clickable views so that unbind can detach their
      * listeners after the activity fields are nulled.
      */
     private View modifyThePasswordView;

     private View forgetThePasswordView;

    @UiThread
     public PaymentPasswordActivity_ViewBinding(PaymentPasswordActivity target) {
         // Searches from the decor view, so the activity's layout must already be set.
         this( target, target.getWindow().getDecorView());
     }

     @UiThread
     public PaymentPasswordActivity_ViewBinding(final PaymentPasswordActivity target, View source) {
         this.target = target;

         target.titleBar= Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
         target.inputOldPassword= Utils.findRequiredViewAsType(source, R.id.input_old_password, "field 'inputOldPassword'", AppCompatEditText.class);
         target.inputNewPassword= Utils.findRequiredViewAsType(source, R.id.input_new_password, "field 'inputNewPassword'", AppCompatEditText.class);
         target.reconfirmPassword= Utils.findRequiredViewAsType(source, R.id.reconfirm_password, "field 'reconfirmPassword'", AppCompatEditText.class);
         // Fetched as a plain View once and reused for the typed field, the stored reference and
         // the listener.
         View modifyThePasswordViewButton = Utils.findRequiredView(source, R.id.modify_the_password, "field 'modifyThePassword' and method 'onClick'");
         target.modifyThePassword = Utils.castView(modifyThePasswordViewButton, R.id.modify_the_password, "field 'modifyThePassword'", AppCompatButton.class);
         modifyThePasswordView = modifyThePasswordViewButton;
         modifyThePasswordViewButton.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View clicked) {
                 target.onClick(clicked);
             }
         });
         // Wired the same way as the modify button; onClick's id switch sends this one to the
         // forgot-password route.
         View forgetThePasswordViewView = Utils.findRequiredView(source, R.id.forget_the_password, "field 'forgetThePassword' and method 'onClick'");
         target.forgetThePassword = Utils.castView(forgetThePasswordViewView, R.id.forget_the_password, "field 'forgetThePassword'", AppCompatTextView.class);
         forgetThePasswordView = forgetThePasswordViewView;
         forgetThePasswordViewView.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View clicked) {
                 target.onClick(clicked);
             }
         });
         // These three are bound after the listeners but still inside the constructor, so they are
         // set before any click can be delivered.
         target.cbDefault =Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", AppCompatCheckBox.class);
         target.secretFreeAmountEt =Utils.findRequiredViewAsType(source, R.id.secret_free_amount_et, "field 'secretFreeAmountEt'", AppCompatEditText.class);
         target.secretFreeAmountLl =Utils.findRequiredViewAsType(source, R.id.secret_free_amount_ll, "field 'secretFreeAmountLl'", LinearLayout.class);
     }

         @Override
         @CallSuper
         public void unbind() {
             PaymentPasswordActivity target = this.target;
             // The first unbind nulls target, so a repeat call fails here.
             if (target == null) throw new IllegalStateException("Bindings already cleared.");
             this.target = null;

             target.titleBar= null;
             target.inputOldPassword= null;
             target.inputNewPassword= null;
             target.reconfirmPassword= null;
             target.modifyThePassword = null;
             target.forgetThePassword = null;
             target.cbDefault =null;
             target.secretFreeAmountEt =null;
             target.secretFreeAmountLl =null;

             // Listeners are removed through the stored views because the activity's fields were
             // nulled above.
             modifyThePasswordView.setOnClickListener(null);
        modifyThePasswordView = null;
        forgetThePasswordView.setOnClickListener(null);
     forgetThePasswordView = null;
   }
 }
