/*
 * Lets the user pick a refund reason from a full-width dialog that slides in from the bottom. The
 * constructor builds the dialog, the close button and the list once. showDialog fills the shared
 * reasons list and opens the dialog. Tapping a row records selectedReason, passes it to the
 * listener set by setOnItemClickListener and closes the dialog. The recorded reason is highlighted
 * whenever its row is drawn again.
 */
package com.belnevio.xs.ui.order.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ReasonRefundDialog implements View.OnClickListener {
    private BaseTopActivity activity;
    private MyRecyclerView recyclerView;
    private MyCommonDialog dialog;
    private ReasonRefundAdapter adapter;
    private AppCompatImageView closeButton;
    private List<String> reasons;
    private OnItemClickListener itemClickListener;
    /**
     * Kept across showDialog calls, so the last chosen reason stays highlighted the next time the
     * dialog opens.
     */
    private String selectedReason;

    public ReasonRefundDialog(BaseTopActivity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        // Created before the adapter below, which reads this same list.
        reasons = new ArrayList<>();
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_reason_for_refund)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showAnimationFormBottom()
                .bulider();

        recyclerView = (MyRecyclerView) dialog.findView(R.id.reason_refund_rv);
        closeButton = (AppCompatImageView) dialog.findView(R.id.reason_refund_iv);
        closeButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ReasonRefundAdapter(activity, reasons);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reason_refund_iv) {
            dialog.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String reason);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void showDialog(String[] reasons) {
        // A null or empty array leaves the dialog closed. Empty strings are dropped, so {"A", "",
        // "B"} shows two rows. An array of only empty strings still opens the dialog, with no
        // rows.
        if (reasons != null && reasons.length > 0) {
            this.reasons.clear();
            for (String reason : reasons) {
                if (!StringUtils.isEmpty(reason)) {
                    this.reasons.add(reason);
                }
            }
            adapter.notifyDataSetChanged();
            dialog.showDialog();
        }
    }

    public class ReasonRefundAdapter extends RecyclerBaseAdapter<String> {

        /**
         * Instantiates a new refund reason adapter.
         *
         * @param context the context
         * @param mDatas  the refund reasons
         */
        protected ReasonRefundAdapter(@NonNull Context context, @NonNull List<String> mDatas) {
            super(context, mDatas);
        }

        @Override
        protected void bindDataForView(BaseHolder holder, String reason, int position) {
            AppCompatTextView tv = (AppCompatTextView) holder.getView(R.id.reason_refund_item_tv);
            if (!StringUtils.isEmpty(reason)) {
                // The comparison ignores surrounding whitespace, so " A" and "A" count as the same
                // reason.
                if (!StringUtils.isEmpty(selectedReason) && selectedReason.trim().equals(reason.trim())) {
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.color_e2470e));
                } else {
                    tv.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                }
                tv.setText(reason);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Recorded before the callback so the highlight follows this choice. The
                        // dialog closes only when a listener is set.
                        selectedReason = reason;
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(selectedReason);
                            dialog.dismiss();
                        }
                    }
                });
            }
        }

        @NonNull
        @Override
        public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the activity as context; the RecyclerView attaches it to parent later.
            View view = LayoutInflater.from(activity).inflate(R.layout.adapter_reason_refund_item, parent, false);
            return new BaseHolder(view);
        }
    }
}
