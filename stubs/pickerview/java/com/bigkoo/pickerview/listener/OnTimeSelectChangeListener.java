/* Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): the date as the user turns the picker. */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
