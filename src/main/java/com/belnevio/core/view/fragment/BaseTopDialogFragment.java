/*
 * Gives a dialog fragment optional LoadSir state layouts, a SmartRefresh pull-to-refresh layout
 * and a CommonTitleBar. Each is handed over through a setter, and every helper null-checks its
 * widget, so helpers do nothing until the widget is supplied. setRefreshLayout and setTitleBar
 * install default listeners, so narrower setters called after them replace those defaults, while
 * calls made before them have no effect. onCreateView returns the LoadSir wrapper only when
 * isMultiFragment is overridden to true and mLoadService is already registered. Title bar action
 * codes 1 and 2 dismiss the dialog, and 3 and 4 go to onTitleBarRightClick.
 */
package com.belnevio.core.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public abstract class BaseTopDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseDialogFragment<V, P> {

    /**
     * Null until a setLoadService overload runs. showLoadWithConvertor and onCreateView both check
     * it.
     */
    protected LoadService mLoadService;
    //头部对象
    CommonTitleBar mTitleBar;
    //下拉刷新控件
    RefreshLayout mRefreshLayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        initOnCreateView(inflater, container, savedInstanceState);

        // isMultiFragment returns false unless overridden, so the bare root view is the default
        // result.
        if (!isMultiFragment()) {
            return mRootView;
        }

        if (mLoadService == null) {
            return mRootView;
        }
        // LoadSir register wraps the target view in its own layout, so that layout, not mRootView,
        // has to be attached for state switching to show.
        return mLoadService.getLoadLayout();
    }

    /**
     * 设置新增加载（上拉）数据监听器
     *
     * @param listener
     */
    protected void setLoadMoreListener(OnLoadMoreListener listener) {
        // Replaces the default finishLoadMore listener from setRefreshLayout. Called before
        // setRefreshLayout, this returns without effect.
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setOnLoadMoreListener(listener);
    }
    /**
     * 设置是否启用加载更多（上拉）
     *
     * @param enable
     */
    protected void setEnableLoadMore(boolean enable) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableLoadMore(enable);
    }
    /**
     * 设置是否启用下拉刷新
     *
     * @param enable
     */
    protected void setEnableRefresh(boolean enable) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setEnableRefresh(enable);
    }
    /**
     * 设置下拉刷新监听器
     *
     * @param listener
     */
    protected void setRefreshListener(OnRefreshListener listener) {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 设置下拉刷新视图(默认不允许内容不满一页时开启加载更多)
     *
     * @param refreshLayout
     */
    protected void setRefreshLayout(RefreshLayout refreshLayout) {
        // Assigned even when null, which turns every refresh helper into a no-op afterwards.
        mRefreshLayout = refreshLayout;
        if (mRefreshLayout == null) {
            return;
        }
        //下拉完成调用刷新完成 ,实际操作在子类进行重写
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The default ends the refresh at once, so the indicator does not stay open until
                // a subclass installs its own listener through setRefreshListener.
                refreshLayout.finishRefresh();
            }
        });
        //加载更多调用加载完成 ,实际操作在子类进行重写
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        });
        //关闭内容不满一页时开启上拉加载功能
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    /**
     * 显示加载视图界面
     *
     * @param type 加载视图类型
     */
    protected void showLoadWithConvertor(int type) {
        if (mLoadService == null) {
            return;
        }
        // type is handed to the Convertor given at registration, which maps it to the callback
        // layout to show.
        mLoadService.showWithConvertor(type);
    }


    /**
     * 是否多布局，活动使用LoadSir来管理布局状态，或者对话框使用{@link #setLoadService(Callback.OnReloadListener, Convertor)} or {@link #setLoadService(View, Callback.OnReloadListener, Convertor)}
     */
    protected boolean isMultiFragment() {
        return false;
    }

    /**
     * 设置加载视图
     *
     * @param reloadListener 重新加载的监听事件
     * @param convertor      结果转换器
     */
    protected void setLoadService(Callback.OnReloadListener reloadListener, Convertor convertor) {
        // Wraps mRootView, so it only has a view to wrap after initOnCreateView has set it.
        setLoadService(mRootView, reloadListener, convertor);
    }


    /**
     * 设置加载视图
     *
     * @param layout         视图对象
     * @param reloadListener 重新加载的监听事件
     * @param convertor      结果转换器
     */
    protected void setLoadService(View layout, Callback.OnReloadListener reloadListener, Convertor convertor) {
        setLoadService(layout, reloadListener, convertor, null, null, null);
    }

    /**
     * 设置加载视图
     *
     * @param layout               视图对象
     * @param reloadListener       重新加载的监听事件
     * @param convertor            结果转换器
     * @param networkErrorCallback 自定义布局
     * @param dataErrorCallback    自定义布局
     * @param firstLoadingCallback 自定义布局
     */
    protected void setLoadService(View layout, Callback.OnReloadListener reloadListener, Convertor convertor,
                                  Callback networkErrorCallback, Callback dataErrorCallback, Callback firstLoadingCallback) {
        // The custom builder is used only when all three callbacks are given. Passing two plus a
        // null falls back to LoadSir.getDefault() and ignores the other two.
        if (networkErrorCallback != null && dataErrorCallback != null && firstLoadingCallback != null) {
            LoadSir.Builder builder = new LoadSir.Builder();
            mLoadService = builder.addCallback(networkErrorCallback)
                    .addCallback(dataErrorCallback)
                    .addCallback(firstLoadingCallback)
                    .build()
                    .register(layout, reloadListener, convertor);
        } else {
            // Each call registers again and overwrites mLoadService.
            mLoadService = LoadSir.getDefault().register(layout, reloadListener, convertor);
        }

    }

    /**
     * 设置头部返回键点击事件
     *
     * @param listener
     */
    protected void setTitleBarLeftClick(View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getLeftCustomView().setOnClickListener(listener);
    }

    /**
     * 设置头部返回键箭头点击事件
     *
     * @param listener
     */
    protected void setTitleBarLeftCustomClick(int id, View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        // findViewById searches only inside the left custom view.
        mTitleBar.getLeftCustomView().findViewById(id).setOnClickListener(listener);
    }

    /**
     * 设置头部右键点击事件
     *
     * @param listener
     */
    protected void setTitleBarRightClick(View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getRightCustomView().setOnClickListener(listener);

    }


    /**
     * 设置头部右侧自定义视图中指定id控件的点击事件
     *
     * @param listener
     */
    protected void setTitleBarRightCustomClick(int id, View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getRightCustomView().findViewById(id).setOnClickListener(listener);

    }

    /**
     * 设置头部中间自定义视图点击事件
     */
    protected void setTitleBarCenterClick(View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getCenterCustomView().setOnClickListener(listener);
    }

    /**
     * 用去需要中间自定义图标点击布局的操作
     * @param id
     * @param listener
     */
    protected void setTitleBarCenterClick(int id, View.OnClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.getCenterCustomView().findViewById(id).setOnClickListener(listener);
    }

    /**
     * 如果需要自己实现头部点击事件使用
     *
     * @param listener
     */
    protected void setTitleBarClick(CommonTitleBar.OnTitleBarListener listener) {
        if (mTitleBar == null) {
            return;
        }
        // Replaces the listener set by setTitleBar, so actions 1 to 4 no longer dismiss the dialog
        // or reach onTitleBarRightClick unless the new listener handles them.
        mTitleBar.setListener(listener);
    }

    /**
     * 如果需要自己实现头部点击事件使用
     *
     * @param listener
     */
    protected void setTitleBarDoubleClick(CommonTitleBar.OnTitleBarDoubleClickListener listener) {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setDoubleClickListener(listener);
    }

    /**
     * 设置头部样式
     *
     * @param titleBar
     */
    protected void setTitleBar(CommonTitleBar titleBar) {
        // Assigned even when null, which makes every title bar helper a no-op.
        mTitleBar = titleBar;
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Action values other than 1 to 4 are ignored.
                if (action == 1 || action == 2) {
                    dismiss();
                }

                if (action == 3 || action == 4) {
                    onTitleBarRightClick(v, action, extra);
                }

            }
        });
    }

    /**
     * 重写该方法去实现头部右键点击
     */
    protected void onTitleBarRightClick(View v, int action, String extra) {

    }
}
