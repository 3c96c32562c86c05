/*
 * Adds shared view-layer behaviour on top of TTBaseActivity. The soft keyboard is hidden when the
 * activity finishes or when a tap reaches the bare content root. Runtime-permission results go
 * through EasyPermissions and PermissionUtil, and page states are shown through a LoadSir
 * LoadService. setLoadService must be called with the view to wrap before any showLoad* call has
 * an effect; until then those calls do nothing.
 */
package com.belnevio.core.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.belnevio.core.R;
import com.belnevio.core.base.ActivityInterceptor;
import com.belnevio.core.utils.PermissionUtil;
import com.belnevio.core.view.base.BaseView;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends TTBaseActivity<V, P> implements BaseView, EasyPermissions.PermissionCallbacks {


    /**
     * Stays null until setLoadService registers a view, and showLoadWithConvertor checks for that
     * null.
     */
    protected LoadService mLoadService;

    /**
     * The keyboard is closed through the focused view's window token, so when no view has focus
     * nothing happens, and a missing InputMethodManager is skipped as well.
     */
    private void hideSoftKeyboard() {
        // 当前聚集的View
        View view = getCurrentFocus();
        if (view != null) {
            // 隐藏软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void finish() {
        hideSoftKeyboard();
        // The keyboard is hidden first, while the activity and its focused view are still in
        // place, and then the normal finish runs.
        super.finish();
    }

    public ViewGroup getContentView() {
        // android.R.id.content is the frame that holds the layout set with setContentView, so the
        // cast to ViewGroup holds for a normal activity window.
        return (ViewGroup) findViewById(android.R.id.content);
    }

    /**
     * 设置软键盘失去焦点事件
     */
    protected void initSoftKeyboard() {
        // 点击空白位置 隐藏软键盘
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener sits on the content root, so it only fires for taps that no child
                // view consumes, which are taps on blank space.
                hideSoftKeyboard();
            }
        });
    }

    @Override
    boolean isRegisterEventBus() {
        // This only defers to the superclass, and the override keeps the method package-private.
        return super.isRegisterEventBus();
    }


    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is attached after the superclass setup has run. Because of @CallSuper, a
        // subclass that overrides onCreate without calling it loses tap-to-hide on the content
        // root.
        initSoftKeyboard();
    }


    /* ------------------------------权限设置开始------------------------------------------------------- */

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(
            int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when at least one denied permission was permanently
        // refused, because the system will not ask again in that case. Ordinary denials produce no
        // UI here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            PermissionUtil.showAppSettingsDialog(this, getString(R.string.get_permission_tip));
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw result is handed to PermissionUtil together with this activity, which implements
        // EasyPermissions.PermissionCallbacks to receive the granted or denied outcome.
        PermissionUtil.onRequestPermissionsResult(requestCode,permissions, grantResults, this);
    }

    /* ------------------------------权限设置结束------------------------------------------------------- */

    @Override
    public Activity getContextActivity() {
        // The activity returns itself, so BaseView users get this instance as their Activity.
        return this;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 设置加载动画
     *
     * @param view     加载的view
     * @param listener 重新加载监听
     */
    protected void setLoadService(View view, Callback.OnReloadListener listener, Convertor convertor) {
        // Passing null for all three callbacks makes the full overload fall back to the default
        // LoadSir.
        setLoadService(view, listener, convertor, null, null, null);
    }

    /**
     * 设置加载动画
     *
     * @param view     加载的view
     * @param listener 重新加载监听
     */
    protected void setLoadService(View view, Callback.OnReloadListener listener, Convertor convertor, Callback loadCallback, Callback errorCallback, Callback emptyCallback) {
        // A custom LoadSir is built only when all three callbacks are non-null. For example, a
        // load and an error callback with a null empty callback still use LoadSir.getDefault(),
        // and the two given callbacks are ignored.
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

    /**
     * 展示加载状态
     */
    protected void showLoadLoading() {
        // The state codes used here are 1 for loading, 2 for empty, 3 for error and 4 for success.
        // showWithConvertor hands the code to the Convertor given at registration, which must map
        // each of these four values to a callback.
        showLoadWithConvertor(1);
    }

    /**
     * 展示加载成功状态
     */
    protected void showLoadSuccess() {
        showLoadWithConvertor(4);
    }

    /**
     * 展示加载空状态
     */
    protected void showLoadEmpty() {
        showLoadWithConvertor(2);
    }

    /**
     * 展示加载错误状态
     */
    protected void showLoadError() {
        showLoadWithConvertor(3);
    }

    /**
     * 展示请求数据状态
     */
    protected void showLoadWithConvertor(int type) {
        if (mLoadService == null) {
            // Calls made before setLoadService, or after a failed registration, are silently
            // ignored.
            return;
        }
        mLoadService.showWithConvertor(type);
    }


    @Override
    public LifecycleProvider getLifecycleProvider() {
        // The activity itself is returned, so anything binding to this LifecycleProvider follows
        // this activity's lifecycle.
        return this;
    }

    public void startActivityInterceptor(String path, Bundle bundle, Class clazz, boolean isLogin) {
        // Passes the path, bundle, target class and login flag straight to ActivityInterceptor,
        // with this activity as the context.
        ActivityInterceptor.interceptor(getContextActivity(),path, bundle, clazz, isLogin);
    }

}
