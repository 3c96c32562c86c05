/*
 * Confirmation dialog on the project's BaseDialog that inflates a fixed save layout and forwards
 * its confirm and cancel buttons to a caller-supplied listener. Outside taps don't dismiss it, so
 * only the buttons end it through the listener.
 */
package com.belnevio.xs.utils.dialog;

import android.view.View;

import com.belnevio.xs.R;
import com.belnevio.xs.dialog.baseDialog.BaseDialog;
import com.belnevio.xs.dialog.baseDialog.ViewHolder;

public class InvoiceDialog extends BaseDialog  {
    private String titleText;


    InputWaterOrElectricityDialogOnClick clickListener;

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        dialog.setOutCancel(false);
        holder.setOnClickListener(R.id.text_confirm_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener is read at click time, so setInputWaterOrElectricityDialogOnClick
                // has to be called before the dialog is shown.
                clickListener.confirmOnClick( );
            }
        });
        holder.setOnClickListener(R.id.text_view_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.cancelOnClick();
            }
        });
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_input_water_or_electricity_save;
    }

    public void setmTitleText(String titleText) {
        this.titleText = titleText;
    }



    public void setInputWaterOrElectricityDialogOnClick(
            InputWaterOrElectricityDialogOnClick clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * Callbacks for the two buttons; the dialog does not close itself in either handler.
     */
    public interface InputWaterOrElectricityDialogOnClick {
        void cancelOnClick();
        void confirmOnClick( );
    }
}
