/* Stand-in for the unserved library Android-PickerView (com.contrarywind:Android-PickerView): collects the picker settings and builds a TimePickerView. */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener timeSelectListener;
    private OnTimeSelectChangeListener timeSelectChangeListener;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;
    private int submitColor = 0xFF057DFF;
    private int cancelColor = 0xFF057DFF;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.timeSelectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** Wheels {year, month, day, hour, minute, second}; this picker always shows year, month and day only. */
    public TimePickerBuilder setType(boolean[] type) {
        // The flags are ignored here, unlike Android-PickerView, where each true entry shows that
        // wheel.
        return this;
    }

    /** The picker here always shows in its own dialog. */
    public TimePickerBuilder isDialog(boolean isDialog) {
        // The flag is ignored here; in Android-PickerView, false shows the picker at the bottom of
        // the activity instead of in a dialog.
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, timeSelectListener, timeSelectChangeListener,
                date, startDate, endDate, submitColor, cancelColor);
    }
}
