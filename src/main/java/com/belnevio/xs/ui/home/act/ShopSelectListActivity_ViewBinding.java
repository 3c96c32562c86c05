/*
 * Connects ShopSelectListActivity to its layout. Five required views are looked up and stored in
 * the activity's fields, and address_select_tv also gets a debouncing listener that calls the
 * activity's onClick. unbind, allowed once, clears those fields and removes that listener.
 */
package com.belnevio.xs.ui.home.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.xs.R;

public class ShopSelectListActivity_ViewBinding implements Unbinder {
    private ShopSelectListActivity target;

    /**
     * Kept only so unbind can detach the click listener, which captures the activity.
     */
    private View addressSelectTvView;

    @UiThread
    public ShopSelectListActivity_ViewBinding(ShopSelectListActivity target) {
        // Searches the whole window's decor view, so the content view must already be set or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSelectListActivity_ViewBinding(final ShopSelectListActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        // Fetched once as a plain View, then cast for the field and kept for unbind. The
        // debouncing listener lets a fast double tap open the address page only once.
        view = Utils.findRequiredView(source, R.id.address_select_tv, "field 'addressSelectTv' and method 'onClick'");
        target.addressSelectTv = Utils.castView(view, R.id.address_select_tv, "field 'addressSelectTv'", AppCompatTextView.class);
        addressSelectTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.inputAddressEt = Utils.findRequiredViewAsType(source, R.id.input_address_et, "field 'inputAddressEt'", AppCompatEditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopSelectListActivity target = this.target;
        // A second call throws rather than repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.addressSelectTv = null;
        target.inputAddressEt = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        addressSelectTvView.setOnClickListener(null);
        addressSelectTvView = null;
    }
}
