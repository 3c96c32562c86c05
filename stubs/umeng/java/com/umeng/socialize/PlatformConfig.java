/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): keeps the WeChat app id the share platforms are configured with. */
package com.umeng.socialize;

public final class PlatformConfig {

    public static String weixinAppId;

    /** The secret is only used by WeChat's servers, which this host has not. */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }
}
