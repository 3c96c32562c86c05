/*
 * Sets up access to the server API: address and paging constants, plus one shared ApiManager and
 * ApiService that init builds from URL_BASE. Until init runs, getApiManager and getApiService
 * return null, and each further init call replaces both instances. The request-body helpers turn
 * parameters into JSON bodies with Gson; the getRequestBody2 versions first wrap the parameter
 * with page and page size in a BaseModelReq.
 */
package com.belnevio.xs.api;

import com.google.gson.Gson;
import com.belnevio.core.base.BaseModelReq;
import com.belnevio.core.http.ApiManager;
import com.belnevio.core.http.ApiTokenCallback;
import com.belnevio.xs.BuildConfig;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * API构建类，靠这个来调用接口
 */

public class Api {
    //----- api参数配置 -------
    public static final String API_SOURCE = "ANDROID";
    public static final String API_PWD_SUFFIX = "cnbbx";
    public static final int API_PAGE_SIZE = 20;
    public static final int API_PAGE_SIZE_3 = 21;

    //----- 服务器地址 -------
    public static String URL_BASE = BuildConfig.URL_BASE; //基础地址，API服务器地址
    public static String URL_BASE_SOCKET_HOST = ""; //socket服务器地址
    public static int URL_BASE_SOCKET_PORT = 9999; //socket端口

    //----- api 调用 ----------
    private static ApiManager apiManager;
    private static ApiService apiService;

    private Api() {}

    public static ApiManager getApiManager(){
        return apiManager;
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static void init() {
        // Initializes without a token callback.
        init(null);
    }

    public static void init(ApiTokenCallback apiTokenCallback) {
        apiManager = ApiManager.getInstance(URL_BASE, apiTokenCallback, false);
        // The service comes from the manager just built, so both always share one base address.
        apiService = apiManager.getApiService(ApiService.class);
    }


    /**
     * 构造请求参数
     */
    public static RequestBody getRequestBody(Object param) {
        // Gson writes the object's fields as JSON; a null param yields the text "null".
        String json = new Gson().toJson(param);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        return body;
    }

    /**
     * 构造请求参数
     */
    public static RequestBody getRequestBody(Map<String, Object> map) {
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        return body;
    }



    /**
     * 构造请求第2版参数
     */
    public static RequestBody getRequestBody2(Object param) {
        // Page and page size both default to 0 here.
        return getRequestBody2(param, 0 ,0);
    }

    /**
     * 构造请求第2版参数
     */
    public static RequestBody getRequestBody2(Object param, int page, int pageSize) {
        // The parameter sits inside the wrapper, so the server receives page, pageSize and param
        // together.
        BaseModelReq body2 = new BaseModelReq<>();
        body2.setPage(page);
        body2.setPageSize(pageSize);
        body2.setParam(param);

        String json = new Gson().toJson(body2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        return body;
    }
}
