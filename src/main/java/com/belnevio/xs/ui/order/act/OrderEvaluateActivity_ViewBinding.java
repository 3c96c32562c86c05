/*
 * Binds OrderEvaluateActivity's view fields by resource id under a root view, and sends clicks
 * from the two rider radio buttons, the fast-time check box and the submit button to the
 * activity's onClick through debouncing listeners. The layout must already be set, since each
 * required lookup throws if an id is missing or has the wrong type. unbind nulls every bound field
 * and detaches the four listeners; it works once, and a second call throws IllegalStateException.
 */
package com.belnevio.xs.ui.order.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  private View viewRbDissatisfied;

  private View viewRbSatisfied;

  private View viewCbFasttime;

  private View viewBtSubmit;

  @UiThread
  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, which is also kept in its own field so unbind can detach its
    // listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etShopEvaluate = Utils.findRequiredViewAsType(source, R.id.et_shop_evaluate, "field 'etShopEvaluate'", AppCompatEditText.class);
    // Found as a plain View and then cast, so one lookup serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.rb_dissatisfied, "field 'rbDissatisfied' and method 'onClick'");
    target.rbDissatisfied = Utils.castView(view, R.id.rb_dissatisfied, "field 'rbDissatisfied'", AppCompatRadioButton.class);
    viewRbDissatisfied = view;
    // Butter Knife's debouncing listener ignores clicks on any debounced view until the main
    // thread runs the reset it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_satisfied, "field 'rbSatisfied' and method 'onClick'");
    target.rbSatisfied = Utils.castView(view, R.id.rb_satisfied, "field 'rbSatisfied'", AppCompatRadioButton.class);
    viewRbSatisfied = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rgSatisfied = Utils.findRequiredViewAsType(source, R.id.rg_satisfied, "field 'rgSatisfied'", RadioGroup.class);
    // Clicks on this box reach onClick, which has no case for its id.
    view = Utils.findRequiredView(source, R.id.cb_fasttime, "field 'cbFasttime' and method 'onClick'");
    target.cbFasttime = Utils.castView(view, R.id.cb_fasttime, "field 'cbFasttime'", AppCompatCheckBox.class);
    viewCbFasttime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cb_courtesy view is stored in the field named cbClean.
    target.cbClean = Utils.findRequiredViewAsType(source, R.id.cb_courtesy, "field 'cbClean'", AppCompatCheckBox.class);
    target.etRiderEvaluate = Utils.findRequiredViewAsType(source, R.id.et_rider_evaluate, "field 'etRiderEvaluate'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_order_evaluation_submit, "field 'bt_order_evaluation_submit' and method 'onClick'");
    target.bt_order_evaluation_submit = Utils.castView(view, R.id.bt_order_evaluation_submit, "field 'bt_order_evaluation_submit'", Button.class);
    viewBtSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvShopInputnum = Utils.findRequiredViewAsType(source, R.id.tv_shop_inputnum, "field 'tvShopInputnum'", AppCompatTextView.class);
    target.tvRiderInputnum = Utils.findRequiredViewAsType(source, R.id.tv_rider_inputnum, "field 'tvRiderInputnum'", AppCompatTextView.class);
    target.rl_satisfaction = Utils.findRequiredViewAsType(source, R.id.rl_satisfaction, "field 'rl_satisfaction'", RelativeLayout.class);
    target.rl_discount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rl_discount'", RelativeLayout.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.cb_without_notice = Utils.findRequiredViewAsType(source, R.id.cb_without_notice, "field 'cb_without_notice'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // Clearing the target first makes a second unbind fail here, before any field is touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.etShopEvaluate = null;
    target.rbDissatisfied = null;
    target.rbSatisfied = null;
    target.rgSatisfied = null;
    target.cbFasttime = null;
    target.cbClean = null;
    target.etRiderEvaluate = null;
    target.bt_order_evaluation_submit = null;
    target.tvShopInputnum = null;
    target.tvRiderInputnum = null;
    target.rl_satisfaction = null;
    target.rl_discount = null;
    target.rvPic = null;
    target.cb_without_notice = null;

    // Listeners are removed through the kept View references, because the matching activity fields
    // were already nulled above.
    viewRbDissatisfied.setOnClickListener(null);
    viewRbDissatisfied = null;
    viewRbSatisfied.setOnClickListener(null);
    viewRbSatisfied = null;
    viewCbFasttime.setOnClickListener(null);
    viewCbFasttime = null;
    viewBtSubmit.setOnClickListener(null);
    viewBtSubmit = null;
  }
}
