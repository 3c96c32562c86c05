/*
 * Lazily builds and keeps the HTTP stack for one base URL. getRetrofit builds an OkHttp client on
 * first use, and that client creates the logging, header and cache interceptors and a disk cache.
 * The constructor only stores its arguments, so nothing touches disk or network until getRetrofit
 * or getOkHttpClient is called. Each getter creates its object once and returns that same instance
 * afterwards, so the timeout, token callback and debug flag are fixed at first build. Responses
 * are parsed by a Gson instance with adapters registered for number and string types.
 */
package com.belnevio.core.http;

import com.blankj.utilcode.util.PathUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belnevio.core.http.gsondefault.DoubleDefault0Adapter;
import com.belnevio.core.http.gsondefault.IntegerDefault0Adapter;
import com.belnevio.core.http.gsondefault.LongDefault0Adapter;
import com.belnevio.core.http.gsondefault.StringDefaultAdapter;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private HttpLoggingInterceptor mInterceptor;

    private OkHttpClient mOkHttpClient;

    private Retrofit mRetrofit;

    private HeaderInterceptor mHeaderInterceptor;

    private CacheInterceptor mCacheInterceptor;

    private boolean isDebug = false;

    /**
     * 10 * 1024 * 1024 = 10485760 bytes, the upper bound of the on-disk HTTP cache.
     */
    private int cacheSize = 10 * 1024 * 1024;//10M 的缓存

    private String mBaseUrl;

    public static final int DEFAULT_TIME_OUT = 20;//超时

    /**
     * In seconds, applied alike to connect, read and write timeouts.
     */
    private int mTimeout = DEFAULT_TIME_OUT;

    private ApiTokenCallback mApiTokenCallback;

    public ApiClient(String baseUrl) {
        // Defaults: 20-second timeout, no token callback, body logging off.
        this(baseUrl, DEFAULT_TIME_OUT, null, false);
    }

    public ApiClient(String baseUrl, int timeout, ApiTokenCallback apiTokenCallback, boolean debug) {
        mBaseUrl = baseUrl;
        mTimeout = timeout;
        mApiTokenCallback = apiTokenCallback;
        isDebug = debug;

    }

    /**
     * Http缓存设置
     */
    private CacheInterceptor getCacheInterceptor() {
        if (mCacheInterceptor == null) {
            mCacheInterceptor = new CacheInterceptor();
        }
        return mCacheInterceptor;
    }

    private HeaderInterceptor getHeaderInterceptor() {
        if (mHeaderInterceptor == null) {
            mHeaderInterceptor = new HeaderInterceptor();
            // The token callback reaches the interceptor only here, at first creation, and is
            // whatever the constructor stored.
            mHeaderInterceptor.setApiTokenCallback(mApiTokenCallback);
        }
        return mHeaderInterceptor;
    }

    /**
     * 日志拦截器
     */
    private HttpLoggingInterceptor getHttpLoggingInterceptor() {
        if (mInterceptor == null) {
            mInterceptor = new HttpLoggingInterceptor();
            // Without debug the level stays at the library default, which logs nothing.
            if (isDebug) {
                mInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);//打印所有内容
            }
        }
        return mInterceptor;
    }

    public Gson buildGson() {
        // Gson matches adapters by exact type, so boxed and primitive forms are registered
        // separately to cover fields declared either way; each call builds a new Gson.
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                .registerTypeAdapter(long.class, new LongDefault0Adapter())
                .registerTypeAdapter(String.class, new StringDefaultAdapter())
                .create();
    }
    public ApiTokenCallback getApiTokenCallback() {
        return mApiTokenCallback;
    }

    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            // The cache lives in a HttpCache folder under the app's internal cache directory.
            File mHttpCacheFile = new File(PathUtils.getInternalAppCachePath(), "HttpCache");
            Cache mHttpCache = new Cache(mHttpCacheFile, cacheSize);
            // Application interceptors run in the order added, so logging sees each request before
            // the header and cache interceptors act on it.
            mOkHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(getHttpLoggingInterceptor())
                    .addInterceptor(getHeaderInterceptor())
                    .connectTimeout(mTimeout, TimeUnit.SECONDS)//连接超时
                    .readTimeout(mTimeout, TimeUnit.SECONDS)//读取超时
                    .writeTimeout(mTimeout, TimeUnit.SECONDS)//写入超时
                    .addInterceptor(getCacheInterceptor())
                    .cache(mHttpCache)//设置缓存
                    .build();
        }
        return mOkHttpClient;
    }

    public Retrofit getRetrofit() {
        if (mRetrofit == null) {
            // Retrofit rejects a null base URL or one whose path does not end in '/', at this
            // build.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(mBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(buildGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    //设置使用okhttp网络请求
                    .client(getOkHttpClient())
                    .build();
        }
        return mRetrofit;
    }

}
