/*
 * Turns any error from a request into a ResponeThrowable that carries a numeric code and a
 * localized message from the app resources. The checks run in a fixed order and the first match
 * wins. Anything that matches no check gets the unknown code, 1000.
 */
package com.belnevio.core.http;

import android.net.ParseException;

import com.blankj.utilcode.util.Utils;
import com.belnevio.core.R;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常转换成错误码和给用户看的提示
 */
public class ExceptionHandle {

    /**
     * 未知错误
     */
    private static final int UNKNOWN = 1000;
    /**
     * 解析错误（不用 1001/1002，它们是服务端的重新登录码）
     */
    private static final int PARSE_ERROR = 1003;
    /**
     * 网络连接错误
     */
    private static final int NETWORK_ERROR = 1004;
    /**
     * 连接超时
     */
    private static final int TIMEOUT_ERROR = 1005;

    private ExceptionHandle() {
    }

    public static ResponeThrowable handleException(Throwable e) {
        // Errors that are already converted pass through unchanged, so converting twice keeps the
        // first code.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        if (e instanceof HttpException) {
            // HTTP 错误直接使用状态码，例如 404、500
            return new ResponeThrowable(((HttpException) e).code(), getString(R.string.http_error_server));
        }
        // Covers Gson, org.json and Android parse failures alike, mapping all of them to 1003.
        if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof MalformedJsonException) {
            return new ResponeThrowable(PARSE_ERROR, getString(R.string.http_error_parse));
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(TIMEOUT_ERROR, getString(R.string.http_error_timeout));
        }
        // A refused connection or a failed host lookup both count as a network error, code 1004. A
        // timeout is matched just before this as 1005.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(NETWORK_ERROR, getString(R.string.http_error_network));
        }
        return new ResponeThrowable(UNKNOWN, getString(R.string.http_error_unknow));
    }

    private static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    /**
     * 回调给界面的错误：code 为错误码，message 为提示文字
     */
    public static class ResponeThrowable extends Exception {
        /**
         * Public fields duplicate the Exception message so callers can read the code and the
         * message directly.
         */
        public int code;
        public String message;

        public ResponeThrowable(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
