/*
 * Supplies LoadSir with the error page. When built with isTop true, onAttach lifts its content by
 * giving the errorView container 1000 pixels of bottom padding.
 */
package com.belnevio.xs.widgets.LoadCallback;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.kingja.loadsir.callback.Callback;
import com.belnevio.xs.R;

public class ErrorViewCallback extends Callback {

    private boolean isTop = false;

    @Override
    protected int onCreateView() {
        return R.layout.layout_error;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        LinearLayout linearLayout = view.findViewById(R.id.errorView);
        // setPadding takes pixels, so the 1000 is not scaled by screen density; false explicitly
        // resets the padding to zero.
        if (isTop) {
            linearLayout.setPadding(0, 0, 0, 1000);
        } else {
           linearLayout.setPadding(0, 0, 0, 0);
        }
    }


    public ErrorViewCallback(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * The no-arg constructor keeps isTop false, so no padding is added.
     */
    public ErrorViewCallback() {

    }
}
