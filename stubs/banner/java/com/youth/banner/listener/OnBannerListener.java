/* Stand-in for the unserved library Banner (com.youth.banner:banner): page tap callback. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
