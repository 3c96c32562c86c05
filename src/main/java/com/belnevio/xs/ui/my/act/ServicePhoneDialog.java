/*
 * Shows a two-button dialog built from the service-phone layout, with a call button and a cancel
 * button. The call button hands control to a caller-supplied ServicePhoneOnClick, while the cancel
 * button simply closes the dialog.
 */
package com.belnevio.xs.ui.my.act;

import android.view.View;

import com.belnevio.xs.R;
import com.belnevio.xs.dialog.baseDialog.BaseDialog;
import com.belnevio.xs.dialog.baseDialog.ViewHolder;

public class ServicePhoneDialog extends BaseDialog
{
    private String titleText;

    /**
     * Must be set through setServicePhoneOnClick before the call button is tapped, because the
     * click handler dereferences it without a null check.
     */
    ServicePhoneOnClick servicePhoneOnClick;

    public interface ServicePhoneOnClick
    {
        void confirmOnClick();
        void cancelOnClick();
    }

    @Override
    public int setUpLayoutId()
    {
        return R.layout.dialog_service_phone;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog)
    {
        holder.setOnClickListener(R.id.tv_call_phone, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open here; closing it after confirming is left to the listener.
                servicePhoneOnClick.confirmOnClick();
            }
        });
        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses, and cancelOnClick on the listener is not invoked from
                // this class.
                dismiss();
            }
        });
    }

    public void setServicePhoneOnClick(ServicePhoneOnClick servicePhoneOnClick)
    {
        this.servicePhoneOnClick = servicePhoneOnClick;
    }

    public void setmTitleText(String mtitleText)
    {
        this.titleText = mtitleText;
    }
}
