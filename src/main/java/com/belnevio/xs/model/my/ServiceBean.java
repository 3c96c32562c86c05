/*
 * Read-only wrapper for one config value string, null until filled.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;

/**
 * 系统配置项的值（如客服电话）。
 */
public class ServiceBean implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
