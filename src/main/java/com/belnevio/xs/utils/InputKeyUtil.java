/*
 * Lets an EditText take focus again, both from keys and from touch, so a tap can bring up the
 * keyboard.
 */
package com.belnevio.xs.utils;

import android.widget.EditText;

/**
 * 输入框相关
 */
public class InputKeyUtil {

    /**
     * 开启编辑框输入：可获得焦点，点击后弹出键盘输入
     */
    public static void setEditTextFocusable(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }
}
