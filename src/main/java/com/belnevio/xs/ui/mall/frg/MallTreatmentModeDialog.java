/*
 * Shows a bottom dialog listing treatment-mode choices from three string resources. The caller
 * picks one, and the choice is reported by position to a listener. loadData finds the list view,
 * initRv sets its layout and adapter for a given type, and showDialog refreshes the rows before
 * showing, so initRv must run between loadData and showDialog. The last chosen text is kept in
 * selectedTip and drawn in the highlight color on later showings.
 */
package com.belnevio.xs.ui.mall.frg;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseDialogView;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.MyRecyclerView;

public class MallTreatmentModeDialog extends BaseDialogView {

    private BaseDelegateAdapter adapter;
    private OnClickItemListener itemClickListener;
    private MyRecyclerView recyclerView;

    public MallTreatmentModeDialog(AppCompatActivity context, boolean isOutsideTouch, int dialogStyle) {
        super(context, isOutsideTouch, dialogStyle);
    }


    /**
     * Type 1 limits the list to the first mode only, and any other type shows all three.
     */
    public void initRv(int type) {
        treatmentType = type;
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        setOnClickListener(R.id.dialog_finish);
        // recyclerView is only assigned here, so initRv fails if called before this method.
        recyclerView = (MyRecyclerView) mDialog.findView(R.id.dialog_rv);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.dialog_finish: {
                mDialog.dismiss();
                break;
            }
        }
    }

    public void setOnClickItemListener(OnClickItemListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void showDialog() {
        // Rebinding each time the dialog opens lets the highlight follow the last selection.
        adapter.notifyDataSetChanged();
        super.showDialog();
    }

    private String selectedTip;
    private int treatmentType;
    public String[] mTreatmentModeTips = {
            StringUtils.getString(R.string.treatment_mode_1),
            StringUtils.getString(R.string.treatment_mode_2),
            StringUtils.getString(R.string.treatment_mode_3)
    };

    private BaseDelegateAdapter createAdapter() {
        return new BaseDelegateAdapter(mActivity, new LinearLayoutHelper(), R.layout.adapter_reason_refund_item, treatmentType == 1 ? 1 : mTreatmentModeTips.length, 1) {
            @Override
            public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                final AppCompatTextView reasonTv = (AppCompatTextView) holder.getView(R.id.reason_refund_item_tv);
                final String modeTip = mTreatmentModeTips[position];
                // A row is highlighted only when selectedTip is non-empty and equals its text, so
                // nothing is highlighted before the first pick.
                reasonTv.setTextColor(ContextCompat.getColor(MallTreatmentModeDialog.this.mActivity, (!StringUtils.isEmpty(selectedTip) && selectedTip.equals(modeTip)) ? R.color.color_e2470e : R.color.color_333333));
                reasonTv.setText(modeTip);
                reasonTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener, a tap neither records the choice nor closes the
                        // dialog.
                        if (itemClickListener != null) {
                            selectedTip = modeTip;
                            itemClickListener.onItemClick(position);
                            mDialog.dismiss();
                        }
                    }
                });
            }
        };
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.dialog_treatment_mode;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getHeight() {
        return 0;
    }

    @Override
    protected int setAnimation() {
        return 0;
    }

    public interface OnClickItemListener {
        void onItemClick(int position);
    }
}
