/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): a WeChat mini program to share (url is the web page for old clients). */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    public String path;
    public String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
