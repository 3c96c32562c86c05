/*
 * Builds one centered, 330dp-wide MyCommonDialog from the invitation layout in the constructor and
 * reuses it on every show, routing clicks on its add view to the caller's listener.
 */
package com.belnevio.xs.ui.home.dialog;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.belnevio.xs.R;
import com.belnevio.xs.utils.MyCommonDialog;

public class InvitationMakeDialog {

    private AppCompatActivity activity;
    private MyCommonDialog dialog;
    private View.OnClickListener clickListener;


    /**
     * Both fields are assigned before createDialog runs, because the builder needs the activity
     * and the click wiring needs the listener.
     */
    public InvitationMakeDialog(AppCompatActivity activity, View.OnClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        createDialog();
    }
    private void createDialog() {
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_invitation_make)
                .setWidth(SizeUtils.dp2px(330))
                .setGravity(Gravity.CENTER)
                .bulider();
        dialog.setOnClickListener(R.id.tv_invitation_make_add,clickListener);
    }

    /**
     * Shows the same dialog instance each time, so any state its views hold carries over between
     * shows.
     */
    public void show(){
        dialog.showDialog();
    }
}
