package com.belnevio.core.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.core.view.base.BaseView;

/**
 * P must extend the deprecated BasePresenter.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseLazyFragment<V, P> {

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initOnCreateView(inflater, container, savedInstanceState);
        // Only in multi mode is the LoadSir wrapper returned. Otherwise mRootView is returned even
        // if a service is registered.
        if (isMultiFragment()) {
            //判断LoadService是否为空
            return mLoadService == null ? mRootView : mLoadService.getLoadLayout();
        } else {
            return mRootView;
        }
    }


    protected LoadService mLoadService;


    /**
     * 设置加载页面
     *
     * @param listener  监听事件
     * @param convertor 初始化加载页面
     */
    protected void setLoadService(Callback.OnReloadListener listener, Convertor convertor) {
        // Needs mRootView to be inflated already. To be the view returned by onCreateView, it must
        // run before onCreateView returns.
        setLoadService(mRootView, listener, convertor);
    }

    /**
     * 显示加载动画
     *
     * @param code
     */
    protected void showLoadWithConvertor(int code) {
        // Does nothing until a load service has been registered.
        if (mLoadService == null) return;
        mLoadService.showWithConvertor(code);
    }

    /**
     * 设置加载页面
     *
     * @param listener      监听事件
     * @param convertor     convertor初始页面
     * @param callback1     加载页面3个状态
     * @param callback2
     * @param callback3
     */
    protected void setLoadService(Callback.OnReloadListener listener, Convertor convertor, Callback callback1
            , Callback callback2
            , Callback callback3) {
        setLoadService(mRootView, listener, convertor, callback1, callback2, callback3);
    }

    /**
     * 设置加载页面
     *
     * @param view      注册的视图
     * @param listener  监听事件
     * @param convertor 初始页面
     */
    protected void setLoadService(View view, Callback.OnReloadListener listener, Convertor convertor) {
        setLoadService(view, listener, convertor, null, null, null);
    }


    /**
     * 设置加载页面
     *
     * @param view          注册的视图
     * @param listener      监听
     * @param convertor     初始化
     * @param successCallback  请求成功
     * @param errorCallback
     * @param loadingCallback   加载动画
     */
    protected void setLoadService(View view, Callback.OnReloadListener listener, Convertor convertor
            , Callback successCallback
            , Callback errorCallback
            , Callback loadingCallback) {
        // All three callbacks are needed for the custom setup. If any one is null, it silently
        // falls back to LoadSir's default.
        if (successCallback == null || errorCallback == null || loadingCallback == null) {
            //使用默认配置
            mLoadService = LoadSir.getDefault().register(view, listener, convertor);
        } else {
            //自行配置
            mLoadService = new LoadSir.Builder()
                    .addCallback(successCallback)
                    .addCallback(errorCallback)
                    .addCallback(loadingCallback)
                    .build()
                    .register(view, listener, convertor);
        }

    }

    /**
     * 是否为多贴
     *
     * @return
     */
    protected boolean isMultiFragment() {
        return false;
    }

}
