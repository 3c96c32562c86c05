/* Stand-in for the unserved library RxPermissions (com.github.tbruyelle:rxpermissions): headless fragment that asks Android for permissions and hands back the answer. */
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

/**
 * Each request takes a code cycling from 1 to 255 with its own callback, where the library sends
 * one fixed code. Unlike the library's fragment, this one is not retained.
 */
public class RxPermissionsFragment extends Fragment {
    interface Callback {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final SparseArray<Callback> callbacks = new SparseArray<>();
    private final SparseArray<String[]> pending = new SparseArray<>();
    private int nextCode = 1;

    void request(String[] permissions, Callback callback) {
        int code = nextCode;
        nextCode = nextCode % 0xff + 1;
        callbacks.put(code, callback);
        if (isAdded()) {
            requestPermissions(permissions, code);
        } else {
            pending.put(code, permissions);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < pending.size(); i++) {
            requestPermissions(pending.valueAt(i), pending.keyAt(i));
        }
        pending.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Callback callback = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (callback != null) {
            callback.onResult(permissions, grantResults);
        }
    }
}
