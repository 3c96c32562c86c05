/*
 * Copies the pager and the index text from the activity's view tree into the activity's fields,
 * and clears those fields on unbind. The one-argument constructor searches from the window's decor
 * view, so the content view must already be set.
 */
package com.belnevio.xs.ui.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnevio.xs.R;
import com.belnevio.xs.ui.image.view.PhotoViewPager;

/**
 * Binds the pager and the index text of ImageActivity.
 */
public class ImageActivity_ViewBinding implements Unbinder {
    private ImageActivity target;

    @UiThread
    public ImageActivity_ViewBinding(ImageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another class.
        target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", PhotoViewPager.class);
        target.tvImageIndex = Utils.findRequiredViewAsType(source, R.id.tv_image_index, "field 'tvImageIndex'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageActivity target = this.target;
        // target is cleared before the fields so that a second unbind throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpImage = null;
        target.tvImageIndex = null;
    }
}
