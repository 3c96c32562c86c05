/* Stand-in for the unserved library LoadSir (com.kingja.loadsir): a set of Callbacks that register() applies to a target view. */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private static LoadSir sDefault = new LoadSir(new ArrayList<Callback>());

    private final List<Callback> callbacks;

    private LoadSir(List<Callback> callbacks) {
        this.callbacks = callbacks;
    }

    /** 应用启动时由 beginBuilder()...commit() 配置 */
    public static LoadSir getDefault() {
        return sDefault;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /** 把 target 包进状态布局，放回 target 原来的位置 */
    public LoadService register(View target, Callback.OnReloadListener listener, Convertor convertor) {
        return new LoadService(target, callbacks, listener, convertor);
    }

    public static class Builder {

        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public LoadSir build() {
            return new LoadSir(new ArrayList<>(callbacks));
        }

        /** 设为 getDefault() */
        public void commit() {
            sDefault = build();
        }
    }
}
