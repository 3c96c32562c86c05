/*
 * Extends BaseActivity with swipe-back closing, a CommonTitleBar and a SmartRefresh RefreshLayout.
 * A BGASwipeBackHelper is created before the superclass onCreate and then drives both the back
 * button and completed swipes. Subclasses hand in their title bar and refresh layout through
 * setTitleBar and setRefreshLayout. Each later title-bar or refresh helper does nothing while the
 * stored reference is null. Load states use this class's own LoadService field through overrides
 * of setLoadService and showLoadWithConvertor.
 */
package com.belnevio.core.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.R;
import com.belnevio.core.utils.PermissionUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description V层 标题栏 滑动退出
 */
public abstract class BaseTopActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity<V, P> implements BGASwipeBackHelper.Delegate, EasyPermissions.PermissionCallbacks {


    /**
     * Created in onCreate before anything else runs; onBackPressed and onSwipeBackLayoutExecuted
     * dereference it without a null check.
     */
    protected BGASwipeBackHelper mSwipeBackHelper;

    /**
     * This field hides BaseActivity's field of the same name. The overrides below read and write
     * only this one, so BaseActivity's copy stays null for these activities.
     */
    protected LoadService mLoadService;

    /**
     * Set by setRefreshLayout; while it is null, every refresh helper below returns without doing
     * anything.
     */
    protected RefreshLayout mRefreshLayout;
    /**
     * Set by setTitleBar; while it is null, every title-bar helper below returns without doing
     * anything.
     */
    protected CommonTitleBar mTitleBar;
    protected int refreshFlag;

    private void initSwipeBackFinish() {
        // The activity serves as both the host and the swipe-back delegate, so the helper asks
        // isSupportSwipeBack and reports slides to the callbacks below.
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);
        // 设置阴影资源 id
        mSwipeBackHelper.setShadowResId(R.drawable.bga_sbl_shadow);
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper.setIsShadowAlphaGradient(false);
        // 设置是否与导航栏重叠
        mSwipeBackHelper.setIsNavigationBarOverlap(true);

    }


    @Override
    public void onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper.isSliding()) {
            // A back press during an active swipe is dropped, so the activity is not finished
            // twice.
            return;
        }
        // super.onBackPressed is not called; the helper closes the activity with its backward
        // transition instead.
        mSwipeBackHelper.backward();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The helper is built before super.onCreate, so it exists before BaseActivity and the
        // superclass run their setup and before any back press can reach onBackPressed.
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
    }

    @Override
    public void onSwipeBackLayoutCancel() {
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // This runs when a swipe finishes, and closing through the helper applies its swipe
        // transition.
        mSwipeBackHelper.swipeBackward();
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is enabled for every subclass unless a subclass overrides this to return
        // false.
        return true;
    }

    protected void setTitleBar(CommonTitleBar titleBar) {
        // The reference is stored even when null, so passing null turns every title-bar helper
        // into a no-op.
        mTitleBar = titleBar;
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 左侧按钮：关闭页面
                if (action == 1 || action == 2) {
                    // Action codes 1 and 2 are the left-side actions. They finish the activity
                    // with the same backward animations that the swipe-back library uses.
                    ActivityUtils.finishActivity(getContextActivity(),
                            cn.bingoogolapple.swipebacklayout.R.anim.bga_sbl_activity_backward_enter,
                            cn.bingoogolapple.swipebacklayout.R.anim.bga_sbl_activity_backward_exit);
                }
                // 右侧按钮
                if (action == 3 || action == 4) {
                    // Action codes 3 and 4 are forwarded to onTitleBarRightClick, and any other
                    // action code is ignored.
                    onTitleBarRightClick(v, action, extra);
                }
            }
        });
    }

    protected void setTitleBarClick(CommonTitleBar.OnTitleBarListener listener) {
        if (mTitleBar == null) {
            return;
        }
        // This replaces the listener installed by setTitleBar, so the default left-side close and
        // the onTitleBarRightClick hook stop firing.
        mTitleBar.setListener(listener);
    }

    protected void setTitleBarLeftClick(View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getLeftCustomView().setOnClickListener(listener);
    }

    protected void setTitleBarLeftCustomClick(int id, View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        // If the id is not inside the left custom view, findViewById returns null and setting the
        // listener throws a NullPointerException; the same holds for the center and right variants
        // that look up an id.
        mTitleBar.getLeftCustomView().findViewById(id).setOnClickListener(listener);
    }

    protected void setTitleBarCenterClick(int id, View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getCenterCustomView().findViewById(id).setOnClickListener(listener);
    }

    protected void setTitleBarCenterClick(View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getCenterCustomView().setOnClickListener(listener);
    }

    protected void setTitleBarRightClick(View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getRightCustomView().setOnClickListener(listener);
    }

    protected void setTitleBarRightCustomClick(int id, View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getRightCustomView().findViewById(id).setOnClickListener(listener);
    }

    protected void setTitleBarDoubleClick(CommonTitleBar.OnTitleBarDoubleClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setDoubleClickListener(listener);
    }

    /**
     * This hook is empty by default; it is called only from the listener installed by setTitleBar,
     * for actions 3 and 4.
     */
    protected void onTitleBarRightClick(View v, int action, String extra) {

    }


    @Override
    protected void showLoadWithConvertor(int type) {
        if (mLoadService == null) {
            return;
        }
        // Because BaseActivity's showLoadLoading, showLoadEmpty, showLoadError and showLoadSuccess
        // call this method virtually, they reach this override and read this class's LoadService
        // field.
        mLoadService.showWithConvertor(type);
    }


    @Override
    protected void setLoadService(View view, Callback.OnReloadListener listener, Convertor convertor) {
        // This override routes through the six-argument version below, so registration lands in
        // this class's field.
        setLoadService(view, listener, convertor, null, null, null);
    }

    /**
     * 设置加载动画
     *
     * @param view     加载的view
     * @param listener 重新加载监听
     */
    @Override
    protected void setLoadService(View view, Callback.OnReloadListener listener, Convertor convertor, Callback loadCallback, Callback errorCallback, Callback emptyCallback) {
        // As in BaseActivity, all three callbacks must be non-null to build a custom LoadSir;
        // otherwise the default instance is used.
        if (loadCallback == null || errorCallback == null || emptyCallback == null) {
            mLoadService = LoadSir.getDefault().register(view, listener, convertor);
        } else {
            mLoadService =
                    new LoadSir.Builder()//
                            .addCallback(loadCallback)
                            .addCallback(errorCallback)
                            .addCallback(emptyCallback)
                            .build()//
                            .register(view, listener, convertor);
        }

    }


    protected void setRefreshLayout(RefreshLayout refreshLayout) {
        // The reference is stored before the null check, so passing null disables the refresh
        // helpers.
        mRefreshLayout=refreshLayout;
        if (mRefreshLayout == null) {
            return;
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The default listeners end a pull-to-refresh or load-more at once without loading
                // anything; setRefreshListener and setLoadMoreListener replace them.
                refreshlayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }
        });
    }



    protected void setEnableLoadMore(boolean enableLoadMore) {
        if (mRefreshLayout == null) {
            return;
        }
        // This does nothing unless setRefreshLayout was called earlier with a non-null layout; the
        // same holds for the three setters below.
        mRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    protected void setEnableRefresh(boolean enableRefresh) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableRefresh(enableRefresh);
    }

    protected void setLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setOnLoadMoreListener(onLoadMoreListener);
    }

    protected void setRefreshListener(OnRefreshListener onRefreshListener) {
        if (mRefreshLayout == null) {
            return;
        }

        mRefreshLayout.setOnRefreshListener(onRefreshListener);
    }

    /* ------------------------------权限设置开始------------------------------------------------------- */

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(
            int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // This mirrors BaseActivity: only a permanent refusal of some permission leads to the
            // app-settings dialog with the permission tip text.
            PermissionUtil.showAppSettingsDialog(this, getString(R.string.get_permission_tip));
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super here is BaseActivity's onRequestPermissionsResult, and after it the result is
        // passed to PermissionUtil with this activity as the callback target.
        PermissionUtil.onRequestPermissionsResult(requestCode,permissions, grantResults, this);
    }

    /* ------------------------------权限设置结束------------------------------------------------------- */



}
