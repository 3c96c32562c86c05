package com.belnevio.core.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hwangjr.rxbus.RxBus;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.belnevio.core.base.BaseViewInit;
import com.belnevio.core.utils.EventBusUtils;
import com.belnevio.core.view.base.BaseView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Dialg的封装
 * 当前类注释:Dialg的封装 当前类的根基类有  {@link MvpDialogFragment}
 */
public abstract class BaseDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpDialogFragment<V, P>
        implements LifecycleProvider<FragmentEvent>, BaseView, BaseViewInit {

    protected  View mRootView;//布局
    private  Unbinder mUnbinder;//黄油注解.
    /**
     * A BehaviorSubject replays the latest event to late subscribers, so bindToLifecycle can still
     * pick the matching end event.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();//订阅发射行为
    private Context mContext;
    //是否强制全屏,用于显示虚拟按键.
    private boolean isNotFullScreen = false;
    //Dialg的透明度 有效值 0.0-1.0
    private float mDimAmount = 0.5f;
    /**
     * Needs at least two elements: index 0 is x and index 1 is y.
     */
    private int[] mLocation;//记录左上角的 x y 坐标可自定义
    private int mWidth;//Dialg的宽
    private int mHeight;//Dialg的高
    //左右边距
    private int mMargin = 0;                                                          //左右边距
    //进入退出动画
    private int mAnimStyle = 0;
    //是否点击外部取消 默认为true
    private boolean mOutCancel = true;
    private OnDismissListener onDismissListener;//取消的监听.
    private String toastMsg = "";                                                            //提示信息`


    /**
     * 参数初始化
     */
    private void initParams() {
        // Runs on every onStart, so setter changes made before a restart take effect then.
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            //设置Dialog的透明度 有效值 0.0-1.0
            lp.dimAmount = mDimAmount;
            //设置是否底部显示
            if (mShowBottomEnable) {
                //显示位置.
                lp.gravity = Gravity.BOTTOM;
            }
            //判断当前是否全屏
            if (isNotFullScreen) {
                // This is a plain assignment, so it replaces every other flag already in lp.
                lp.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
            }
            //判断是否为自定义位置,例如PopWindow的显示位置.
            if (mLocation != null) {
                // Checked after the bottom branch, so a custom location overrides setShowBottom
                // and the gravity becomes TOP.
                lp.x = mLocation[0];//记录显示的坐标
                lp.y = mLocation[1];//对应的Y坐标
                lp.gravity = Gravity.TOP;
            }
            //如果当前宽等于0,则使用屏幕宽减去左右边距
            if (mWidth == 0) {
                // The margin is in dp per side and is doubled here. For example, a 1080px screen
                // with 16dp at density 3 gives 1080 - 2*48 = 984px.
                lp.width = ScreenUtils.getScreenWidth()
                        - (2 * (SizeUtils.dp2px(mMargin)));
            } else {
                lp.width = mWidth;
            }
            //判断当前对应的高
            if (mHeight == 0) {
                // A height of 0 means wrap the content.
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                lp.height = mHeight;
            }
            //判断是否有对应的动画
            if (mAnimStyle != 0) {
                //获取对应动画
                dialogWindow.setWindowAnimations(mAnimStyle);
            }
            // The edited params apply only once they are written back to the window.
            dialogWindow.setAttributes(lp);
        }
        // setCancelable also blocks the back key when false, not only taps outside the dialog.
        setCancelable(mOutCancel);
    }


    /**
     * 是否登记EventBus
     * 默认false
     *
     * @return
     */
    @Override
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 设置对用数据
     * 默认有宽度跟高度
     *
     * @param width  宽
     * @param height 高
     * @return
     */
    public BaseDialogFragment setSize(int width, int height) {
        // Values are in pixels and go straight into the window params. A value of 0 selects the
        // defaults applied in initParams.
        this.mWidth = width;
        this.mHeight = height;
        return this;
    }

    /**
     * 设置是否底部显示
     *
     * @param bottomEnable
     * @return
     */
    public BaseDialogFragment setShowBottom(boolean bottomEnable) {
        this.mShowBottomEnable = bottomEnable;
        return this;
    }

    /**
     * Defaults to false, which leaves the window gravity unchanged.
     */
    private boolean mShowBottomEnable;//是否是底部显示

    /**
     * 设置透明度
     *
     * @param dimAmount
     * @return
     */
    public BaseDialogFragment setDimAmout(@FloatRange(from = 0.0, to = 1.0) float dimAmount) {
        // The value is not clamped, so callers must keep it within 0.0 to 1.0.
        this.mDimAmount = dimAmount;
        return this;
    }

    /**
     * 是否强制全屏 用于显示虚拟键盘..
     *
     * @param notFullScreen
     * @return
     */
    public BaseDialogFragment setNotFullScreen(boolean notFullScreen) {
        isNotFullScreen = notFullScreen;
        return this;
    }

    /**
     * left + right 边距加起来
     *
     * @param margin
     * @return
     */
    public BaseDialogFragment setMargin(int margin) {
        // Unlike the note above, this is the margin for each side in dp. initParams doubles it.
        this.mMargin = margin;
        return this;
    }

    /**
     * 自定义动画
     *
     * @param animStyle
     * @return
     */
    public BaseDialogFragment setAnimStyle(@StyleRes int animStyle) {
        // A value of 0 keeps the window's default animation.
        this.mAnimStyle = animStyle;
        return this;
    }

    /**
     * 自定义位置 记录的是左上角的位置,默认为居中.
     *
     * @param location
     * @return
     */
    public BaseDialogFragment setLocation(int[] location) {
        // The array is stored by reference, so changes made to it before onStart are still used.
        this.mLocation = location;
        return this;
    }

    /**
     * 点击外部是否屏幕
     * 默认true
     *
     * @param mOutCancel
     * @return
     */
    public BaseDialogFragment setOutCancel(boolean mOutCancel) {
        this.mOutCancel = mOutCancel;
        return this;
    }

    /**
     * 自定义样式
     * 若为0则没有该样式
     * 必须在创建是加载,否则onCreateView样式无效果
     *
     * @return
     */
    public @StyleRes
    int getDialogStyle() {
        // Read in onCreate, before the dialog is built. A value of 0 keeps the default style,
        // including the title.
        return 0;
    }

    /**
     * 使用黄油注解及EventBus
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    protected void initOnCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the layout id is 0, mRootView stays null and nothing is bound, so onCreateView
        // returns null.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            mRootView = inflater.inflate(layoutId, container, false);
            mUnbinder = ButterKnife.bind(this, mRootView);
        }
//        RxBus的注册
        RxBus.get().register(this);
//        阿里路由
        ARouter.getInstance().inject(this);
        // initView runs after inflation, binding, RxBus registration and ARouter injection.
        initView(savedInstanceState);
        if (isRegisterEventBus()) {
//            eventBus注册
            EventBusUtils.register(this);
        }
    }


    /**
     * 获取生命周期事件的订阅发射响应
     *
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public final Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events read-only, so callers cannot push fake events into the
        // subject.
        return lifecycleSubject.hide();
    }

    /**
     * 响应{@link #lifecycleSubject}生命周期发射
     * 绑定至指定生命周期后解绑
     *
     * @param event
     * @param <T>   any {@link LifecycleTransformer}
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * 根据当前{@link FragmentEvent}自动选择何时解绑
     *
     * @param <T> any {@link LifecycleTransformer}
     * @return
     */
    @CheckResult
    @NonNull
    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Each stream ends at the teardown event that matches the latest event seen.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    /**
     * Called when the fragment is first attached to its context.
     * {@link #onCreate(Bundle)}
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Creation-side events are emitted after super. Teardown events are emitted before super,
        // so bound streams end while the state is still valid.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    /**
     * Called to do initial creation of a fragment.  This is called after
     * {@link #onAttach(Activity)} and before
     * {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取对应的样式
        int dialogStyle = getDialogStyle();
        if (dialogStyle != 0) {
            // Applied only when non-zero, and always together with STYLE_NO_TITLE. It must run
            // here, before the dialog is created.
            setStyle(STYLE_NO_TITLE, getDialogStyle());
        }
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
//        填充布局
        initOnCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    /**
     * Called immediately after {@link #onCreateView} has returned, but before any saved state
     * has been restored in to the view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs after CREATE_VIEW has been emitted, so bindToLifecycle there ends at
        // DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initData(savedInstanceState);
    }

    /**
     * Called when the Fragment is visible to the user.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Placed after super.onStart, when the dialog and its window exist.
        initParams();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    /**
     * Called when the Fragment is ready to display content to the user.
     */
    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    /**
     * Called when the Fragment loses focus.
     */
    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    /**
     * Called when the Fragment is no longer started.
     */
    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        // Mirrors the registration in initOnCreateView, so isRegisterEventBus must return the same
        // value at both points.
        if (isRegisterEventBus()) {
            EventBusUtils.unregister(this);
        }
        RxBus.get().unregister(this);
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
        // Views are unbound only after super.onDestroyView has run.
        if (mUnbinder != null) {
            //解除绑定 Unbinder实现了Activity Fragment ViewHolder等解绑.解除绑定我们所使用的视图和点击事件.
            mUnbinder.unbind();
        }
    }

    /**
     * Called when the fragment is no longer in use.  This is called
     * after {@link #onStop()} and before {@link #onDetach()}.
     */
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Called when the fragment is no longer attached to its context.
     */
    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }


    /**
     * Called when the dialog is canceled.
     *
     * @param dialog
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling by back key or outside tap does not go through dismiss(), so the listener is
        // told here with null data.
        super.onCancel(dialog);
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss(null);
        }
    }

    /**
     * Display the dialog, adding the fragment to the given FragmentManager.  This
     * is a convenience for explicitly creating a transaction, adding the
     * fragment to it with the given tag, and committing it.  This does
     * <em>not</em> add the transaction to the back stack.  When the fragment
     * is dismissed, a new transaction will be executed to remove it from
     * the activity.
     *
     * @param manager
     * @return
     */
    public BaseDialogFragment show(FragmentManager manager) {
        // The tag is the current time, so each show gets its own tag. Two shows in the same
        // millisecond would share one.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }

    @Override
    public void dismiss() {
        // The listener receives null data here.
        super.dismiss();
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss(null);
        }
    }

    /**
     * Dismiss the fragment and its dialog.  If the fragment was added to the
     * back stack, all back stack state up to and including this entry is
     * popped, and the fragment is removed from the given activity. Otherwise, a new transaction is committed to remove the fragment.
     *
     * @param data 返回的数据
     */
    public void dismiss(Bundle data) {
        // Calls super.dismiss() and not this.dismiss(), so the listener fires once, with data
        // rather than null.
        super.dismiss();
        if (this.onDismissListener != null) {
            this.onDismissListener.onDismiss(data);
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public OnDismissListener getOnDismissListener() {
        return this.onDismissListener;
    }

    /**
     * The data is null for a cancel or a plain dismiss().
     */
    public interface OnDismissListener {

        public void onDismiss(Bundle data);
    }


    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * get activity
     *
     * @return
     */
    @Override
    public Activity getContextActivity() {
        return this.getActivity();
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        // Returns this fragment itself, which emits FragmentEvent values.
        return this;
    }

    /**
     * Return a localized string from the application's package's default string table.
     *
     * @param resId Resource id for the string
     * @return The string data associated with the resource, stripped of styled text information.
     */
    public String getResourceString(int resId) {
        return StringUtils.getString(resId);
    }


}
