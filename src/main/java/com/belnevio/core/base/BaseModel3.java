/*
 * Wraps a page of results that sits as the data field inside BaseModel.
 */
package com.belnevio.core.base;

/**
 * 分页数据，放在 BaseModel.data 里：{"data":[…]}
 */
public class BaseModel3<T> {

    private T data;

    public T getData() {
        return data;
    }
}
