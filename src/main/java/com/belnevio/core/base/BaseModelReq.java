/*
 * Request body for paged calls. It is filled through setters and turned into JSON by field name.
 */
package com.belnevio.core.base;

/**
 * 第2版请求参数：{"page":1,"pageSize":10,"param":{…}}
 */
public class BaseModelReq<T> {

    private int page;
    private int pageSize;
    private T param;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParam(T param) {
        this.param = param;
    }
}
