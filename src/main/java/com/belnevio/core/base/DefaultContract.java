/*
 * Empty view and presenter pair for pages that have no contract of their own.
 */
package com.belnevio.core.base;

import com.belnevio.core.view.base.BaseView;

/**
 * 没有自己契约的页面使用的空契约
 */
public class DefaultContract {

    public interface View extends BaseView {
    }

    public static class Presenter extends BasePresenterNull<View> {
    }
}
