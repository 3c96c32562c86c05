/* Stand-in for the unserved library LoadSir (com.kingja.loadsir): wraps the target in a FrameLayout and swaps it with the chosen Callback's view. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoadService<T> {

    private final View target;
    private final FrameLayout loadLayout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener listener;
    private final Convertor<T> convertor;
    /** 每个回调在本布局里的视图，只生成一次 */
    private final Map<Callback, View> views = new HashMap<>();
    private Callback current;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener listener, Convertor<T> convertor) {
        this.target = target;
        this.callbacks = callbacks;
        this.listener = listener;
        this.convertor = convertor;
        Context context = target.getContext();
        loadLayout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, lp);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** 包着 target 的布局；target 原来没有父布局时它也没有 */
    public View getLoadLayout() {
        return loadLayout;
    }

    /** 显示 Convertor 为 t 选出的状态 */
    public void showWithConvertor(T t) {
        showCallback(convertor.map(t));
    }

    /**
     * The switch runs on the calling thread, unlike LoadSir, whose layout posts it to the main
     * thread when called from any other thread; so showWithConvertor must be called on the main
     * thread here.
     */
    private void showCallback(Class<? extends Callback> type) {
        if (current != null) {
            if (current.getClass() == type) {
                return;
            }
            views.get(current).setVisibility(View.GONE);
            current.onDetach();
            current = null;
        }
        if (type == SuccessCallback.class) {
            target.setVisibility(View.VISIBLE);
            return;
        }
        Callback callback = find(type);
        View view = views.get(callback);
        if (view == null) {
            view = callback.obtainView(loadLayout.getContext(), loadLayout, listener);
            views.put(callback, view);
            loadLayout.addView(view);
        }
        target.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        current = callback;
        callback.onAttach(loadLayout.getContext(), view);
    }

    private Callback find(Class<? extends Callback> type) {
        for (Callback callback : callbacks) {
            if (callback.getClass() == type) {
                return callback;
            }
        }
        throw new IllegalArgumentException("Callback " + type + " was not added to this LoadSir");
    }
}
