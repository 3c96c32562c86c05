/* Stand-in for the unserved library XUpdate (com.github.xuexiangjys:XUpdate): told when a check finds nothing or fails. */
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
