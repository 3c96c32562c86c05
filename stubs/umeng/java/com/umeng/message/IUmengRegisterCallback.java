/* Stand-in for the unserved library UMeng push (com.umeng.umsdk:push): answer of a push registration. */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
