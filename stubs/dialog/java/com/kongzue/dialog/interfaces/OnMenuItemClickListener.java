/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): bottom-menu item callback (text, index). */
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
