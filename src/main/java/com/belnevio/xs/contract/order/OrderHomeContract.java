/*
 * Empty contract: a view extending BaseLceView and a presenter bound to it, with no added members.
 */
package com.belnevio.xs.contract.order;

import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.core.view.base.BasePresenter;

public class OrderHomeContract {
    public interface View extends BaseLceView{

    }

    public static class Presener extends BasePresenter<View>{

    }
}
