/*
 * Read-only holder for a key id, key secret and security token; with no setters or constructor,
 * each field stays null until a deserializer fills it.
 */
package com.belnevio.xs.model;

import java.io.Serializable;

/**
 * OSS 临时授权（STS）：上传图片前从服务端取得的临时密钥。
 */
public class StsTokenModel implements Serializable {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
