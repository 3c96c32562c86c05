/*
 * Looks up BandGiftCardActivity's title bar, two inputs and code button. It attaches click
 * listeners to the code button and the bind button, and each listener calls the activity's onClick
 * with the clicked view. Both clicked views are kept in fields, so unbind can detach their
 * listeners after nulling the activity's fields.
 */
package com.belnevio.xs.ui.my.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

/**
 * Binds four views of BandGiftCardActivity and sends clicks on the code and bind buttons to its
 * onClick.
 */
public class BandGiftCardActivity_ViewBinding implements Unbinder {
    private BandGiftCardActivity target;

    /**
     * Held only so that unbind can remove the listener from the same view.
     */
    private View viewTvGiftCardGetCode;
    private View viewBtBandGiftCard;

    @UiThread
    public BandGiftCardActivity_ViewBinding(BandGiftCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BandGiftCardActivity_ViewBinding(final BandGiftCardActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.etGiftCardMobile = Utils.findRequiredViewAsType(source, R.id.et_gift_card_mobile, "field 'etGiftCardMobile'", AppCompatEditText.class);
        target.etGiftCardCode = Utils.findRequiredViewAsType(source, R.id.et_gift_card_code, "field 'etGiftCardCode'", AppCompatEditText.class);
        // The description names both the field and the method, so a missing id reports what needed
        // it.
        view = Utils.findRequiredView(source, R.id.tv_gift_card_get_code, "field 'tvGiftCardGetCode' and method 'onClick'");
        target.tvGiftCardGetCode = Utils.castView(view, R.id.tv_gift_card_get_code, "field 'tvGiftCardGetCode'", AppCompatTextView.class);
        viewTvGiftCardGetCode = view;
        // Clicks on any ButterKnife debounced view are ignored until a runnable posted by the
        // previous click re-enables them; this works on top of the activity's own fast-click
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The bind button has no field on the activity; only its click is wired.
        view = Utils.findRequiredView(source, R.id.bt_band_gift_card, "method 'onClick'");
        viewBtBandGiftCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BandGiftCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etGiftCardMobile = null;
        target.etGiftCardCode = null;
        target.tvGiftCardGetCode = null;

        // Removing the listeners drops the anonymous classes that still hold the activity.
        viewTvGiftCardGetCode.setOnClickListener(null);
        viewTvGiftCardGetCode = null;
        viewBtBandGiftCard.setOnClickListener(null);
        viewBtBandGiftCard = null;
    }
}
