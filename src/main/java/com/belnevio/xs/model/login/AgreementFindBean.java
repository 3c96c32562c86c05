/*
 * Read-only wrapper for one content string, null until a deserializer fills it.
 */
package com.belnevio.xs.model.login;

import java.io.Serializable;

/**
 * 协议内容，content 为 HTML 文本。
 */
public class AgreementFindBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
