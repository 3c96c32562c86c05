package com.belnevio.xs.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 描   述: 九宫格布局间距
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Assumes three columns, with left offsets of 0, spacing and 2 × spacing. Example with
        // spacing 10: 0, 10, 20 px.
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            //第一个
            outRect.left = 0;
        } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
            //中间的
            outRect.left = spacing;
        } else {
            //最后一个
            outRect.left = spacing * 2;
        }
        // Every row after the first gets a 10dp top gap.
        if(parent.getChildAdapterPosition(view)>=3){
            outRect.top= SizeUtils.dp2px(10);
        }else{
            outRect.top = 0;
        }
    }
}
