/*
 * Builds a bottom-sheet dialog whose content is a RecyclerView with a linear vlayout adapter.
 * After layout it stretches that list to the screen height minus the navigation and status bars.
 * All setup happens in the constructor through initView.
 */
package com.belnevio.xs.ui.home.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;

public class ShopDetailDialog {

    private BottomSheetDialog dialog;

    private RecyclerView recyclerView;

    private Activity activity;

    public ShopDetailDialog(Activity activity) {
        this.activity = activity;
        initView();

    }

    /**
     * Linear-layout vlayout adapter over the adapter_shop_dialog_item layout, bound to this
     * activity.
     */
    private BaseDelegateAdapter createAdapter() {
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(),
                R.layout.adapter_shop_dialog_item, 1, 1) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.shop_dialog_item);

            }
        };
    }

    private void initView() {
        dialog = new BottomSheetDialog(activity);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_shop_detail_item, null);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.shop_detail_item_rv);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(createAdapter());
        dialog.setContentView(inflate);
        // Posted so it runs after the RecyclerView has been attached and laid out, when its parent
        // has assigned layout params; read earlier, the params could still be null.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                int screenHeight = ScreenUtils.getScreenHeight();
                int navBarHeight = BarUtils.getNavBarHeight();
                int statusBarHeight = BarUtils.getStatusBarHeight();

                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                if (null != params) {

                    // Example: a 2340 px screen with a 126 px navigation bar and a 63 px status
                    // bar gives a list height of 2151 px.
                    params.height = screenHeight - navBarHeight - statusBarHeight;

                    recyclerView.setLayoutParams(params);
                }
            }
        });
    }
}
