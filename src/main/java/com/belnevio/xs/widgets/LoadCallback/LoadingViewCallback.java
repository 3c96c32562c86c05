/*
 * Supplies LoadSir with the loading page. onAttach can raise its content by padding the
 * loadingView container, in the same way as the error page's isTop handling.
 */
package com.belnevio.xs.widgets.LoadCallback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.kingja.loadsir.callback.Callback;
import com.belnevio.xs.R;

public class LoadingViewCallback extends Callback {

    private boolean isTop = false;

    @Override
    protected int onCreateView() {
        return R.layout.layout_loading;
    }

    AnimationDrawable animationDrawable;
    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        LinearLayout iconloading = view.findViewById(R.id.loadingView);

        // With isTop true the bottom padding is a raw 1000 pixels, not scaled by density;
        // otherwise the padding is set back to zero.
        if (isTop) {
            iconloading.setPadding(0, 0, 0, 1000);
        } else {
            iconloading.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public LoadingViewCallback(boolean isTop) {
        this.isTop = isTop;
    }

    /**
     * The no-arg constructor leaves isTop false, so the loading content keeps zero padding.
     */
    public LoadingViewCallback() {

    }
}
