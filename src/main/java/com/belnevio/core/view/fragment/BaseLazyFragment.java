/*
 * Adds visibility-driven lazy loading and an RxLifecycle event stream to an MVP fragment.
 * Visibility arrives from three places: setUserVisibleHint for pager pages, onHiddenChanged for
 * show and hide transactions, and onActivityCreated for the first state. All three feed
 * dispatchUserVisibleHint, which keeps currentVisibleState, runs onFirstVisible once per view and
 * then onVisible or onInvisible, and forwards the change to nested BaseLazyFragment children. The
 * root view is inflated once and kept across view recreation, while ButterKnife and the buses are
 * bound on each view creation and released in onDestroyView. Each lifecycle callback pushes a
 * FragmentEvent into lifecycleSubject so Rx chains can end at a matching event.
 */
package com.belnevio.core.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CheckResult;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hwangjr.rxbus.RxBus;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.belnevio.core.utils.EventBusUtils;
import com.belnevio.core.view.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

public abstract class BaseLazyFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseMvpFragment<V, P> implements BaseView, LifecycleProvider<FragmentEvent> {
    /**
     * A BehaviorSubject replays the latest event to new subscribers, so bindToLifecycle can pick
     * the matching end event even when it subscribes after, say, CREATE_VIEW.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    private Handler mHandler;
    private Unbinder mUnbinder;
    private boolean mIsFirstVisible = true;
    private boolean isViewCreated = false;
    /**
     * Last visibility dispatched. dispatchUserVisibleHint compares against it so repeated signals
     * with the same value do nothing, and child fragments read it through isSupportVisible.
     */
    private boolean currentVisibleState = false;
    /**
     * Kept after onDestroyView, so a later onCreateView reuses this view instead of inflating
     * again.
     */
    protected View mRootView;
    /**
     * Set from initView's return. Once it is true, initView is not called again, including for a
     * view recreated from the kept mRootView.
     */
    private boolean hasBindChildView = false;

    /**
     * A child gets the state only if it is a BaseLazyFragment, added, not hidden and has a true
     * user visible hint, so an off-screen pager page stays invisible when its parent becomes
     * visible.
     */
    private void dispatchChildVisibleState(boolean visible){
        if (!isAdded()) {
            return;
        }
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                if (child instanceof BaseLazyFragment
                        && child.isAdded() && !child.isHidden()
                        && child.getUserVisibleHint()) {
                    ((BaseLazyFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    private void dispatchUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible is dropped while the parent BaseLazyFragment reports invisible.
        // Becoming invisible is not blocked here, so hiding a parent can cascade down.
        if (isVisibleToUser && isParentInvisible()){//父Fragment不可见时不分发可见状态
            return;
        }
        // Example: setUserVisibleHint(true) followed by onHiddenChanged(false) on the same page
        // runs onVisible only once.
        if (this.currentVisibleState == isVisibleToUser) return;
        this.currentVisibleState = isVisibleToUser;
        if (isVisibleToUser) {
            if (!isAdded()) {
                return;
            }
            // onFirstVisible runs before onVisible and the flag is cleared after it, so obtainData
            // and initEvent run once per view.
            if (mIsFirstVisible) {
                onFirstVisible();
                mIsFirstVisible = false;
            }
            onVisible();
            // Children are told after the current main-thread message rather than inside this
            // call, and only after this fragment has marked itself visible, so their
            // isParentInvisible check passes.
            enqueueDispatchVisible();
        } else {
            // Children go invisible before this fragment's own onInvisible runs.
            dispatchChildVisibleState(false);
            onInvisible();
        }
    }

    private void enqueueDispatchVisible() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                dispatchChildVisibleState(true);
            }
        });
    }

    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    protected void initOnCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                    @Nullable Bundle savedInstanceState) {
        // The first creation inflates getLayoutId() and sets up ButterKnife, ARouter injection,
        // RxBus and optionally EventBus. A layout id of 0 leaves mRootView null, so onCreateView
        // returns null and nothing is registered.
        if (mRootView == null) {
            int layoutId = getLayoutId();
            if (layoutId != 0) {
                //获取根view
                mRootView = inflater.inflate(layoutId, container, false);
                //初始化butterknife
                mUnbinder = ButterKnife.bind(this, mRootView);
                //初始化ARouter
                ARouter.getInstance().inject(this);
                //初始化RxBus
                RxBus.get().register(this);
                //初始化EventBus
                if (isRegisterEventBus()) {
                    EventBusUtils.register(this);
                }
            }
        } else {
            // A view can have only one parent, so the kept root view is detached from its previous
            // container before it is returned again.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);      //把根view从原Parent移除
            }
            // mUnbinder is null only after onDestroyView released it, so bindings and bus
            // registrations are restored here. ARouter injection is not repeated.
            if (mUnbinder == null) {
                mUnbinder = ButterKnife.bind(this, mRootView);
                RxBus.get().register(this);
                if (isRegisterEventBus()) {
                    EventBusUtils.register(this);
                }
            }
        }
    }

    /**
     * 是否绑定事件总线EventBus，绑定返回true
     */
    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Visibility is first dispatched here, once the view exists. Calls to setUserVisibleHint
        // before this point only store the hint.
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initOnCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Teardown events are emitted before super, as in onPause and onDetach, so Rx chains bound
        // to them end while the fragment is still intact.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in initOnCreateView, which registers again on the next view
        // creation.
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        RxBus.get().unregister(this); //取消注册RxBus绑定的事件
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        isViewCreated = false;
        // Resetting these flags makes the next view creation behave like a first display:
        // onFirstVisible runs again and the duplicate check starts from invisible.
        mIsFirstVisible = true;
        currentVisibleState = false;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        // Only a BaseLazyFragment parent can block visibility. A plain parent or no parent counts
        // as visible.
        if (parentFragment instanceof BaseLazyFragment){
            BaseLazyFragment fragment = (BaseLazyFragment) parentFragment;
            return !fragment.isSupportVisible();
        }
        return false;
    }

    public boolean isSupportVisible(){
        return currentVisibleState;
    }

    /**
     * 对用户第一次可见时加载数据
     */
    protected void onFirstVisible() {
        LogUtils.e(getClass().getSimpleName() + "  对用户第一次可见");
        obtainData();
        initEvent();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden true dispatches invisible and false dispatches visible, and both still pass
        // through the parent and duplicate checks.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    protected void onInvisible() {
        LogUtils.e(getClass().getSimpleName() + "  对用户不可见");
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onViewCreated(  View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        isViewCreated = true;
        if (!hasBindChildView) {
            hasBindChildView = initView(savedInstanceState);
        }
    }

    protected void onVisible() {
        LogUtils.e(getClass().getSimpleName() + "  对用户可见");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only recorded by super. onActivityCreated reads it
        // later through getUserVisibleHint.
        if (isViewCreated) {
            if (isVisibleToUser && !this.currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && this.currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @CheckResult
    @Override
    @NonNull
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events without letting callers push into the subject.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends the stream at the event paired with the latest one, for example
        // DESTROY_VIEW after CREATE_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public Activity getContextActivity() {
        return getActivity();
    }

    /**
     * 跳转到指定Activity
     *
     * @param target 目标Activity
     * @param bundle 传递信息
     */
    @Override
    public void startActivity(@NonNull Class<?> target, @Nullable Bundle bundle) {
        // Returns without effect when not attached, because there is no host activity to build the
        // Intent with.
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(getActivity(), target);
        startActivity(intent);
    }

    /**
     * 跳转到指定Activity
     *
     * @param target      目标Activity
     * @param bundle      传递信息
     * @param requestCode 请求码
     */
    @Override
    public void startActivityForResult(@NonNull Class<?> target, @Nullable Bundle bundle, @IntRange(from = 1) int requestCode) {
        // Same attachment guard as startActivity. requestCode is annotated to start at 1.
        if (!isAdded()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示短时间吐司
     */
    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return this;
    }

    /**
     * True once onFirstVisible has run for the current view.
     */
    public boolean hasFirstVisible(){
        return !mIsFirstVisible;
    }

}
