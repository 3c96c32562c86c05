/*
 * Base Activity that wires each page into shared machinery: a language-aware context, the activity
 * list used for exiting, view binding, route-parameter injection, the two event buses and an
 * RxLifecycle event stream. Setup in onCreate and teardown in onDestroy mirror each other.
 * Subclasses plug in through getLayoutId, initView, initEvent and obtainData. Each lifecycle
 * callback pushes its event into a BehaviorSubject, which backs the binding methods that end Rx
 * requests at the matching moment.
 */
package com.belnevio.core.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorRes;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hwangjr.rxbus.RxBus;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.belnevio.core.utils.EventBusUtils;
import com.belnevio.core.utils.MultiLanguageUtil;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * 所有页面的根基类。onCreate 依次：mosby 创建并绑定 Presenter、设置布局（布局 id 为 0 时不设置）、
 * ButterKnife、ARouter 注入、RxBus/EventBus 注册、initView、initEvent、obtainData。
 * 生命周期事件发给 lifecycleSubject，供 RxLifecycle 在对应时机结束请求。
 */
public abstract class TTBaseActivity<V extends MvpView, P extends MvpPresenter<V>> extends AbstractMvpActivity<V, P>
        implements LifecycleProvider<ActivityEvent> {

    /**
     * BehaviorSubject replays the latest event to each new subscriber, so bindToLifecycle sees the
     * current state even when called mid-lifecycle.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    private Unbinder mUnbinder;

    @Override
    protected void attachBaseContext(Context newBase) {
        // 按保存的语言设置创建 Context（需要先调用 MultiLanguageUtil.init）
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted right after super.onCreate and before any subclass setup, so requests
        // started in initView or obtainData can already bind.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        ActivityStackManager.getInstance().addActivity(this);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            // ButterKnife binds only when a layout was set. With a layout id of 0, mUnbinder stays
            // null, which onDestroy checks for.
            mUnbinder = ButterKnife.bind(this);
        }
        // 注入必须在 initView 之前，initView 会读取注入的参数
        ARouter.getInstance().inject(this);
        // RxBus registration always happens, while EventBus depends on isRegisterEventBus.
        // onDestroy calls that method again, so it must return the same value both times.
        RxBus.get().register(this);
        if (isRegisterEventBus()) {
            EventBusUtils.register(this);
        }
        initView(savedInstanceState);
        initEvent();
        obtainData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // START and RESUME are emitted after super, and PAUSE and STOP before it, so subscribers
        // see each event inside the matching window.
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // 先结束绑定的请求，再注销
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        RxBus.get().unregister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        ActivityStackManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 是否绑定事件总线EventBus，默认不绑定
     */
    @Override
    boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }

    /**
     * 跳转到指定Activity
     */
    @Override
    public void startActivity(@NonNull Class<?> clazz, @Nullable Bundle options) {
        startActivity(newIntent(clazz, options));
    }

    /**
     * 跳转到指定Activity并等待结果
     */
    @Override
    public void startActivityForResult(@NonNull Class<?> clazz, @Nullable Bundle options, @IntRange(from = 1) int requestCode) {
        startActivityForResult(newIntent(clazz, options), requestCode);
    }

    /**
     * Builds an explicit Intent and copies the Bundle into its extras only when the Bundle is not
     * null.
     */
    private Intent newIntent(Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(this, clazz);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    public int getResourceColor(@ColorRes int colorId) {
        return ContextCompat.getColor(this, colorId);
    }

    @CheckResult
    @NonNull
    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes the events without letting callers cast back to the subject and push
        // their own.
        return lifecycleSubject.hide();
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // Ends the stream when the given event arrives: for example, bindUntilEvent(PAUSE) stops
        // at the next onPause.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Picks the end event from the latest one: after CREATE the stream ends at DESTROY, after
        // START at STOP, and after RESUME at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
