/*
 * Holds one server response envelope. Gson fills the fields by name, so the only setter is for
 * msg, which callers may replace.
 */
package com.belnevio.core.base;

/**
 * 服务端返回的统一结构 {"code":"0","msg":"…","data":…}
 */
public class BaseModel<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
