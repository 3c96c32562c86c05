/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): share platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QZONE, SINA
}
