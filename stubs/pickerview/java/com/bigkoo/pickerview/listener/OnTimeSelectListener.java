/* Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): the date confirmed by the user. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
