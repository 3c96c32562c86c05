/* Stand-in for the unserved library LoadSir (com.kingja.loadsir): the "success" state, i.e. the registered content itself. */
package com.kingja.loadsir.callback;

public final class SuccessCallback extends Callback {

    @Override
    protected int onCreateView() {
        return 0;
    }
}
