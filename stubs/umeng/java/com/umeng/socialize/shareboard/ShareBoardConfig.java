/* Stand-in for the unserved library UMeng share (com.umeng.umsdk:share-core): look of the share board. */
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public int backgroundColor;

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }
}
