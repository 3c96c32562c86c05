/* Stand-in for the unserved library SmartRefreshLayout (com.scwang.smartrefresh): called when the content reaches its end to load more. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
