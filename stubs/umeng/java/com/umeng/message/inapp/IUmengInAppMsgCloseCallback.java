/* Stand-in for the unserved library UMeng push (com.umeng.umsdk:push): told when an in-app card closes. */
package com.umeng.message.inapp;

public interface IUmengInAppMsgCloseCallback {
    void onClose();
}
