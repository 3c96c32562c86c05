/* Stand-in for the unserved library LoadSir (com.kingja.loadsir): maps an app value to the Callback class to show. */
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;

public interface Convertor<T> {

    Class<? extends Callback> map(T t);
}
