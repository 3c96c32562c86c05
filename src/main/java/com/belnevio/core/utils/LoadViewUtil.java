/*
 * Integer tags for a loading view's four states: loading, empty, error and success.
 */
package com.belnevio.core.utils;

/**
 * 加载视图的状态常量
 */
public class LoadViewUtil {
    public static final int TAG_LOADING = 1;
    public static final int TAG_EMPTY = 2;
    public static final int TAG_ERROR = 3;
    public static final int TAG_SUCCESS = 4;

}
