/*
 * Non-cancelable prompt with a title, body text and one button; the setters fill the fields before
 * showing, convertView copies them into the views, and tapping the button calls lookOtherOnClick
 * on the listener.
 */
package com.belnevio.xs.dialog;

import android.view.View;

import com.belnevio.xs.R;
import com.belnevio.xs.dialog.baseDialog.BaseDialog;
import com.belnevio.xs.dialog.baseDialog.ViewHolder;

public class WarmPromptDialog extends BaseDialog {

    private String title;
    private String content;
    private String btnText;
    private WarmPromptDialogOnClick clickListener;

    @Override
    public int setUpLayoutId() {
        return R.layout.dialog_warm_prompt;
    }

    public void setmTitleText(String title) {
        this.title = title;
    }

    public void setmContentText(String content) {
        this.content = content;
    }

    public void setmBtnText(String btnText) {
        this.btnText = btnText;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        dialog.setOutCancel(false);
        // Dims the content behind the dialog to 45 percent.
        dialog.setDimAmout(0.45f);
        holder.setText(R.id.tv_title, title);
        holder.setText(R.id.tv_content, content);
        holder.setText(R.id.tv_look_other, btnText);

        // The tap target is the layout around the button text, not the text view itself; the
        // listener must be set before the tap.
        holder.setOnClickListener(R.id.round_relative_layout_look_other,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.lookOtherOnClick();
            }
        });

    }

    public interface WarmPromptDialogOnClick {
        void lookOtherOnClick();
    }

    public void setWarmPromptDialogOnClick(WarmPromptDialogOnClick clickListener) {
        this.clickListener = clickListener;
    }
}
