/* Stand-in for the unserved library LoadSir (com.kingja.loadsir): one load state (loading/empty/error...) shown in place of the content. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    public Callback() {
    }

    /** 状态布局 id */
    protected abstract int onCreateView();

    /** 状态布局显示时调用 */
    public void onAttach(Context context, View view) {
    }

    /** 状态布局被换下时调用 */
    public void onDetach() {
    }

    /** 点击状态布局时先调用，返回 true 则不再通知 OnReloadListener */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** 供 LoadService 使用：生成状态布局，点击时走 onReloadEvent，未拦截再回调 listener */
    public final View obtainView(final Context context, ViewGroup parent, final OnReloadListener listener) {
        final View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onReloadEvent(context, view) && listener != null) {
                    listener.onReload(view);
                }
            }
        });
        return view;
    }
}
