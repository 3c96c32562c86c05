/*
 * Dialog built on the app's BaseDialog with the dialog_dishes_details layout. Its bt_sure button
 * forwards taps to a ServicePhoneOnClick callback. convertView calls that callback without a null
 * check, so setServicePhoneOnClick must be called before the button can be tapped.
 */
package com.belnevio.xs.ui.my.act;

import android.view.View;

import com.belnevio.xs.R;
import com.belnevio.xs.dialog.baseDialog.BaseDialog;
import com.belnevio.xs.dialog.baseDialog.ViewHolder;

public class DishesDialog extends BaseDialog {

    ServicePhoneOnClick confirmListener;
    private String titleText;

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        holder.setOnClickListener(R.id.bt_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmListener.confirmOnClick();
            }
        });
    }


    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_dishes_details;
    }

    public void setServicePhoneOnClick(ServicePhoneOnClick confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Single-method callback, so a caller can pass a lambda.
     */
    public interface ServicePhoneOnClick {
        void confirmOnClick();
    }

    public void setmTitleText(String titleText) {
        this.titleText = titleText;
    }
}
