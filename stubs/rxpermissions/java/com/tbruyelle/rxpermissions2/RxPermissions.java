/* Stand-in for the unserved library RxPermissions (com.github.tbruyelle:rxpermissions): runtime permissions as Observables; already granted ones answer at once, others are asked through Android's request dialog. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Only request and requestEachCombined exist here. The library also offers requestEach, ensure,
 * isGranted, isRevoked and setLogging.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One true when every permission is granted, else one false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(p -> p.granted);
    }

    /** One Permission for the whole set: granted if all are, rationale if any denied one wants it. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final boolean[] granted = new boolean[permissions.length];
                List<String> missing = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    granted[i] = ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED;
                    if (!granted[i]) {
                        missing.add(permissions[i]);
                    }
                }
                RxPermissionsFragment fragment = missing.isEmpty() ? null : fragment();
                if (fragment == null) {
                    emitter.onNext(combine(permissions, granted));
                    emitter.onComplete();
                    return;
                }
                fragment.request(missing.toArray(new String[0]), new RxPermissionsFragment.Callback() {
                    @Override
                    public void onResult(String[] asked, int[] grantResults) {
                        List<String> all = Arrays.asList(permissions);
                        for (int i = 0; i < asked.length && i < grantResults.length; i++) {
                            int index = all.indexOf(asked[i]);
                            if (index >= 0) {
                                granted[index] = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                            }
                        }
                        emitter.onNext(combine(permissions, granted));
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /** The headless fragment of a live FragmentActivity, or null when none can ask. */
    private RxPermissionsFragment fragment() {
        if (!(activity instanceof FragmentActivity) || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        }
        return fragment;
    }

    private Permission combine(String[] permissions, boolean[] granted) {
        boolean allGranted = true;
        boolean rationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if (!granted[i]) {
                allGranted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        return new Permission(TextUtils.join(", ", permissions), allGranted, rationale);
    }
}
