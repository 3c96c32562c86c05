/*
 * Empty contract: its view adds nothing to BaseLceView, and its presenter adds nothing to
 * BasePresenterNull.
 */
package com.belnevio.xs.contract.mall;

import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.view.base.BaseLceView;

public class OrderMallContract {

    public interface View extends BaseLceView {


    }

    public static class Presenter extends BasePresenterNull<View> {

    }
}
