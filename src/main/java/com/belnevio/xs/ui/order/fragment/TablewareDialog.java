/*
 * Builds a bottom-sheet dialog that lists tableware choices and reports the chosen row to a
 * listener. The constructor creates the dialog once and attaches a DelegateAdapter, backed by a
 * VirtualLayoutManager, to its list. Each show call then rebuilds the single row adapter for the
 * given count, resizes the scroll container and opens the dialog. A row tap passes its position to
 * the listener and closes the dialog, so position 0 means the first, highlighted option and
 * position n means n portions.
 */
package com.belnevio.xs.ui.order.fragment;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.widgets.MyRecyclerView;

public class TablewareDialog {
    private final AppCompatActivity activity;
    MyRecyclerView recyclerView;
    NestedScrollView scrollView;
    private MyCommonDialog dialog;
    private OnClickItemPositionListener onItemClickListener;
    private DelegateAdapter delegateAdapter;
    /**
     * Number of rows to show, one more than the count passed to show because row 0 is the extra
     * first option; both createAdapter and the deferred resize read it.
     */
    private int tablewareCount;
    AppCompatImageView closeButton;

    public TablewareDialog(AppCompatActivity activity) {
        this.activity = activity;
        initViews();
    }

    public void setOnClickItemPositionListener(OnClickItemPositionListener listener) {
        this.onItemClickListener = listener;
    }

    public void show(int count) {
        // Example: show(3) gives 4 rows, at positions 0 to 3.
        tablewareCount = count + 1;
        // Posting defers the resize to the view's message queue instead of running it inside show.
        // More than 7 rows caps the container at 350dp so the list scrolls inside it, otherwise it
        // wraps its content; e.g. show(6) gives 7 rows and wraps, while show(7) gives 8 rows and
        // is capped.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
                if (tablewareCount > 7) {
                    layoutParams.height = SizeUtils.dp2px(350);

                } else {
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                }
                scrollView.setLayoutParams(layoutParams);
            }
        });
        // Clearing first keeps repeated show calls from stacking one adapter per call; the new
        // adapter reads tablewareCount, so that field must be set before this line.
        delegateAdapter.clear();
        delegateAdapter.addAdapter(createAdapter());
        dialog.showDialog();
    }

    private void initViews() {
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_tableware_select)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showAnimationFormBottom()
                .bulider();
        // These views come from the dialog's own layout, so they exist once the builder has run;
        // initRecyclerView needs recyclerView assigned before it is called.
        closeButton = (AppCompatImageView) dialog.findView(R.id.tableware_select_x);
        recyclerView = (MyRecyclerView) dialog.findView(R.id.tableware_select_rv);
        scrollView = (NestedScrollView) dialog.findView(R.id.tableware_select_nsv);
        initRecyclerView();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private BaseDelegateAdapter createAdapter() {
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(),
                R.layout.dialog_adapter_tableware, tablewareCount, 1) {

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
                AppCompatTextView textView = (AppCompatTextView) helper.getView(R.id.tableware_tv);
                // Row 0 gets the accent colour and a fixed label, while every other row shows its
                // position followed by the unit suffix.
                textView.setTextColor(ContextCompat.getColor(mContext, position == 0
                        ? R.color.color_e2470e
                        : R.color.color_333333));

                textView.setText(position == 0 ? "无需餐具" : position + "份");
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a tap does nothing and the dialog stays open; with
                        // one, the listener runs before the dialog is dismissed.
                        if (onItemClickListener != null && dialog != null) {
                            onItemClickListener.onClick(position);
                            dialog.dismiss();

                        }
                    }
                });
            }
        };
    }

    private void initRecyclerView() {
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(activity);
        recyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Lets the pool keep up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        recyclerView.setAdapter(delegateAdapter);

    }

    public interface OnClickItemPositionListener {
        void onClick(int position);
    }
}
