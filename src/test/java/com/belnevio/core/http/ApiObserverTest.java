/*
 * Robolectric tests that feed ApiObserver BaseModel envelopes parsed from JSON, plain objects and
 * exceptions, and record what reaches a stub ApiCallback and ApiTokenCallback. JUnit builds a new
 * test instance per method, so the recorded fields start empty in each test. Expected texts are
 * read from the app's string resources rather than written out, so the assertions follow those
 * resources.
 */
package com.belnevio.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.belnevio.core.R;
import com.belnevio.core.base.BaseModel;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.disposables.Disposable;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The envelope rules, and ExceptionHandle's mapping of failures, every request rests on: which answers reach onNext, onError or the login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiObserverTest {

    /**
     * Values seen by the stub callbacks: each later call overwrites next and error, while
     * completed and logins count calls.
     */
    private Object next;
    private ExceptionHandle.ResponeThrowable error;
    private int completed;
    private int logins;

    private final ApiCallback<Object> callback = new ApiCallback<Object>() {
        @Override public void onCompleted() { completed++; }
        @Override public void onError(ExceptionHandle.ResponeThrowable e) { error = e; }
        @Override public void onNext(Object o) { next = o; }
        @Override public void start(Disposable d) { }
    };

    /**
     * addHead returns the request unchanged; only toLogin is observed.
     */
    private final ApiTokenCallback tokenCallback = new ApiTokenCallback() {
        @Override public Request addHead(Request request) { return request; }
        @Override public void toLogin() { logins++; }
    };

    @Before
    public void setUp() {
        // Gives the utility library the Robolectric application before each test.
        Utils.init((Application) RuntimeEnvironment.getApplication());
    }

    private static BaseModel<String> model(String json) {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson fills data as a
        // String.
        return new Gson().fromJson(json, new TypeToken<BaseModel<String>>() { }.getType());
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void successCodesReachOnNext() {
        ApiObserver<Object> observer = new ApiObserver<>(callback, tokenCallback);
        // Both "0" and "success" codes are expected to pass the same envelope instance through
        // unchanged.
        BaseModel<String> zero = model("{\"code\":\"0\",\"msg\":\"ok\",\"data\":\"x\"}");
        observer.onNext(zero);
        assertSame(zero, next);
        BaseModel<String> success = model("{\"code\":\"success\",\"data\":\"y\"}");
        observer.onNext(success);
        assertSame(success, next);
        assertNull(error);
        assertEquals(0, logins);
    }

    @Test
    public void expiredTokenCodesSendToLoginWithTheLoginAgainMessage() {
        ApiObserver<Object> observer = new ApiObserver<>(callback, tokenCallback);
        // Codes 1001 and 1002 are each expected to call toLogin once and replace the server msg
        // with the login_again text, while next stays null.
        observer.onNext(model("{\"code\":\"1001\",\"msg\":\"token invalid\"}"));
        assertEquals(1, logins);
        assertEquals(1001, error.code);
        assertEquals(text(R.string.login_again), error.message);
        observer.onNext(model("{\"code\":\"1002\",\"msg\":\"kicked out\"}"));
        assertEquals(2, logins);
        assertEquals(1002, error.code);
        assertEquals(text(R.string.login_again), error.message);
        assertNull(next);
    }

    @Test
    public void withoutTokenCallbackTheServerMessageStays() {
        // With a null token callback the same 1001 code reaches onError carrying the server's own
        // msg.
        new ApiObserver<>(callback, null).onNext(model("{\"code\":\"1001\",\"msg\":\"token invalid\"}"));
        assertEquals(1001, error.code);
        assertEquals("token invalid", error.message);
    }

    @Test
    public void otherCodesReachOnErrorAndNonNumericCountsAsZero() {
        ApiObserver<Object> observer = new ApiObserver<>(callback, tokenCallback);
        observer.onNext(model("{\"code\":\"500\",\"msg\":\"库存不足\"}"));
        assertEquals(500, error.code);
        assertEquals("库存不足", error.message);
        // A code that is not a number, such as "fail", is expected as code 0 with the server msg
        // kept.
        observer.onNext(model("{\"code\":\"fail\",\"msg\":\"参数错误\"}"));
        assertEquals(0, error.code);
        assertEquals("参数错误", error.message);
        assertNull(next);
        assertEquals(0, logins);
    }

    @Test
    public void aValueThatIsNoBaseModelGives1000() {
        // A String instead of a BaseModel is expected to give code 1000 with the unknown-error
        // text.
        new ApiObserver<>(callback, tokenCallback).onNext("plain");
        assertEquals(1000, error.code);
        assertEquals(text(R.string.http_error_unknow), error.message);
    }

    @Test
    public void anErrorIsHandledAndThenCompletes() {
        // Only the result is checked: onError got a 1000 error and onCompleted ran once.
        new ApiObserver<>(callback, tokenCallback).onError(new RuntimeException("boom"));
        assertEquals(1, completed);
        assertEquals(1000, error.code);
    }

    @Test
    public void failuresMapToCodesAndTexts() {
        // An HTTP 404 keeps its status as the code with the server-error text; parse, timeout and
        // connection failures get the fixed codes 1003, 1005 and 1004.
        ExceptionHandle.ResponeThrowable e = ExceptionHandle.handleException(
                new HttpException(Response.error(404, ResponseBody.create(null, ""))));
        assertEquals(404, e.code);
        assertEquals(text(R.string.http_error_server), e.message);
        e = ExceptionHandle.handleException(new com.google.gson.JsonSyntaxException("bad"));
        assertEquals(1003, e.code);
        assertEquals(text(R.string.http_error_parse), e.message);
        assertEquals(1005, ExceptionHandle.handleException(new SocketTimeoutException()).code);
        assertEquals(1004, ExceptionHandle.handleException(new ConnectException()).code);
        assertEquals(1004, ExceptionHandle.handleException(new UnknownHostException()).code);
        // A ResponeThrowable passed in is expected back as the same instance, not wrapped.
        ExceptionHandle.ResponeThrowable own = new ExceptionHandle.ResponeThrowable(7, "x");
        assertSame(own, ExceptionHandle.handleException(own));
    }
}
