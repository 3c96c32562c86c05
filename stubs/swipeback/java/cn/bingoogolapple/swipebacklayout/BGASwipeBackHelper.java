/* Stand-in for the unserved library bga-swipebacklayout (cn.bingoogolapple:bga-swipebacklayout): closes the activity with the backward slide animations (no edge-drag gesture here, so it never slides). */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.List;

public class BGASwipeBackHelper {

    private final Activity activity;

    /** 没有拖动手势，也就不需要记录 Activity 栈，这里无事可做 */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    /**
     * This stub only stores the activity and ignores the delegate, so its slide callbacks never
     * fire, unlike the library, which reports edge-drag progress to it.
     */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
    }

    /** 没有拖动手势，阴影不会显示 */
    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        return this;
    }

    /**
     * Always false here, because nothing can be dragged.
     */
    public boolean isSliding() {
        return false;
    }

    /** 返回：关闭页面，上一页从左侧回来 */
    public void backward() {
        activity.finish();
        activity.overridePendingTransition(R.anim.bga_sbl_activity_backward_enter, R.anim.bga_sbl_activity_backward_exit);
    }

    /** 滑动返回完成后关闭页面 */
    public void swipeBackward() {
        backward();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
