/* Stand-in for the unserved library UMeng push (com.umeng.umsdk:push): answer of enabling or disabling push. */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
