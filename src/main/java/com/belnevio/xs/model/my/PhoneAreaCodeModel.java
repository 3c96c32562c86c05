/*
 * Read-only entry of three strings filled by deserialization; grouping by firstPy relies on plain
 * string equality.
 */
package com.belnevio.xs.model.my;

import java.io.Serializable;

/**
 * 手机区号（assets/areacode.json）：tel 不带 "+"，firstPy 为分组首字母。
 */
public class PhoneAreaCodeModel implements Serializable {
    private String name;
    private String tel;
    private String firstPy;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getFirstPy() {
        return firstPy;
    }
}
