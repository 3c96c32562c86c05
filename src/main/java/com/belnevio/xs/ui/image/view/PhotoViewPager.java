/*
 * A ViewPager whose touch interception does not throw: IllegalArgumentException and
 * ArrayIndexOutOfBoundsException raised by the base ViewPager are caught here.
 */
package com.belnevio.xs.ui.image.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        }catch (IllegalArgumentException ex){

        }catch (ArrayIndexOutOfBoundsException ex){

        }
        // After a caught exception the event is not intercepted, so the gesture goes to the child
        // views.
        return false;
    }
}
