/*
 * Single process-wide entry point for API calls. It holds one ApiClient, hands out Retrofit
 * service proxies from it, and subscribes Rx observables so the work runs on the io scheduler and
 * results arrive on the Android main thread. Every subscribe variant wraps the caller's
 * ApiCallback in a new ApiObserver that carries the client's token callback, so response codes are
 * checked the same way everywhere. The lifecycle-aware variants end the stream at an activity or
 * fragment event, so callbacks stop once that screen goes away.
 */
package com.belnevio.core.http;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.belnevio.core.base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ApiManager {

    private ApiClient mapiClient;
    /**
     * volatile, so the double-checked lock below publishes a fully built instance to other
     * threads.
     */
    private static volatile ApiManager mInstance;

    private ApiManager(String baseUrl, int mTimeout, ApiTokenCallback apiTokenCallback, boolean isDebug) {
        mapiClient = new ApiClient(baseUrl, mTimeout, apiTokenCallback, isDebug);
    }


    public static ApiManager getInstance(String baseUrl) {
        return getInstance(baseUrl, ApiClient.DEFAULT_TIME_OUT, null, false);
    }

    public static ApiManager getInstance(String baseUrl, ApiTokenCallback apiTokenCallback, boolean isDebug) {
        return getInstance(baseUrl, ApiClient.DEFAULT_TIME_OUT, apiTokenCallback, isDebug);
    }

    /**
     * Only the first call's arguments are used; later calls return the existing instance and
     * ignore their baseUrl, timeout, callback and debug flag.
     */
    public static ApiManager getInstance(String baseUrl, int mTimeout, ApiTokenCallback apiTokenCallback, boolean isDebug) {
        if (mInstance == null) {
            synchronized (ApiManager.class) {
                if (mInstance == null) {
                    mInstance = new ApiManager(baseUrl, mTimeout, apiTokenCallback, isDebug);
                }
            }
        }
        return mInstance;
    }


    public ApiClient getApiHttp() {
        return mapiClient;
    }


    public <T> ApiObserver<T> getApiObserver(ApiCallback<T> callback) {
        return new ApiObserver<T>(callback, mapiClient.getApiTokenCallback());
    }

    public <T> T getApiService(Class<T> clazz) {
        // Each call asks Retrofit for a new proxy, while the Retrofit and OkHttp objects behind it
        // are shared.
        return mapiClient.getRetrofit().create(clazz);
    }

    public void setApiHttp(ApiClient apiClient) {
        // Replacing the client affects only later getApiService and getApiObserver calls; services
        // created earlier keep the old Retrofit.
        this.mapiClient = apiClient;
    }

    public <T> void subscribe(Observable<T> observable, ApiCallback<T> callback) {
        // No lifecycle binding: the request runs until it ends or the Disposable passed to start
        // is disposed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getApiObserver(callback));
    }

    public <T> void subscribe(Observable<T> observable, LifecycleProvider lifecycleProvider, ApiCallback<T> callback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindToLifecycle())
                .subscribe(getApiObserver(callback));
    }

    public <T> void subscribeActivity(Observable<T> observable, LifecycleProvider<ActivityEvent> lifecycleProviderActivity, ApiCallback<T> callback) {
        // The stream completes when the activity emits DESTROY.
        observable.compose(lifecycleProviderActivity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getApiObserver(callback));
    }

    public <T> void subscribeFragment(Observable<T> observable, LifecycleProvider<FragmentEvent> lifecycleProviderFragment, ApiCallback<T> callback) {
        // Ends at DESTROY_VIEW, so callbacks stop once the fragment's view is torn down, even if
        // the fragment itself lives on.
        observable.compose(lifecycleProviderFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getApiObserver(callback));
    }

    public <T> void subscribeRepeat(Observable<BaseModel<T>> observable, Function<Observable<Object>, ObservableSource<?>> function, LifecycleProvider lifecycleProvider, ApiCallback<BaseModel<T>> callback) {
        // repeatWhen resubscribes to the source each time the stream built by function emits after
        // a completion. Because it comes after subscribeOn, the repeats also run on io. The
        // provider must emit ActivityEvent values for DESTROY to end the loop.
        observable.subscribeOn(Schedulers.io())
                .repeatWhen(function)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(getApiObserver(callback));
    }
    /**
     * Same polling pattern, ended at the fragment's DESTROY_VIEW.
     */
    public <T> void subscribeRepeatFragment(Observable<T> observable, Function<Observable<Object>, ObservableSource<?>> function, LifecycleProvider<FragmentEvent> lifecycleProviderFragment, ApiCallback<T> callback) {
        observable
                .subscribeOn(Schedulers.io())
                .repeatWhen(function)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProviderFragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(getApiObserver(callback));
    }


}
