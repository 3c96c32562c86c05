/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): button callback; returning false lets the dialog close. */
package com.kongzue.dialog.interfaces;

import android.view.View;

import com.kongzue.dialog.util.BaseDialog;

public interface OnDialogButtonClickListener {
    boolean onClick(BaseDialog baseDialog, View v);
}
