/*
 * Keeps presenters from ever getting a null view. On the first attach it builds a dynamic proxy
 * that implements the view's MvpView interfaces, and getView falls back to that proxy whenever the
 * real view is gone. Every proxy method does nothing and returns a zero-like default, so late
 * callbacks are dropped. If the proxy cannot be built, the fallback is null.
 */
package com.belnevio.core.base;

import com.belnevio.core.view.base.BaseView;
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 空对象 Presenter：View 解绑后 getView() 返回一个什么都不做的代理，而不是 null，
 * 这样页面关闭后才回来的网络回调不会空指针。代理的方法返回 null / false / 0。
 */
public class BasePresenterNull<V extends BaseView> extends MvpBasePresenter<V> {

    private V mNullView;

    @Override
    public void attachView(V view) {
        super.attachView(view);
        // Built only once, from the first attached view. A later view of another class still gets
        // the first proxy.
        if (mNullView == null) {
            mNullView = createNullView(view);
        }
    }

    @Override
    public V getView() {
        V view = super.getView();
        return view != null ? view : mNullView;
    }

    @SuppressWarnings("unchecked")
    private V createNullView(V view) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        // Walks the class and all its superclasses because getInterfaces returns only the
        // interfaces declared directly on each class. For example, a page that implements
        // DefaultContract.View through its base class is still covered.
        for (Class<?> c = view.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (MvpView.class.isAssignableFrom(i)) {
                    interfaces.add(i);
                }
            }
        }
        try {
            return (V) Proxy.newProxyInstance(view.getClass().getClassLoader(),
                    interfaces.toArray(new Class<?>[0]), new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            return defaultValue(method.getReturnType());
                        }
                    });
        } catch (IllegalArgumentException e) {
            // 接口不可代理（如不同包的非 public 接口）时退回到 mosby 的行为：解绑后返回 null
            return null;
        }
    }

    /**
     * 基本类型必须返回对应的包装类型，否则代理会抛 ClassCastException
     */
    private static Object defaultValue(Class<?> type) {
        // Reference types and void get null, because the proxy may return null for them.
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return '\0';
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        if (type == double.class) {
            return 0d;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        // Only int is left at this point, so the boxed Integer 0 is returned.
        return 0;
    }
}
