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

        // Assumes three columns; left and right offsets are split so every column loses the same
        // width and adjacent columns are separated by spacing.
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            //第一个
            outRect.left = 0;
            outRect.right = spacing - spacing / 3;
        } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
            //中间的
            outRect.left = spacing / 3;
            outRect.right = spacing - spacing * 2 / 3;
        } else {
            //最后一个
            outRect.left = spacing * 2 / 3;
            outRect.right = 0;
        }
        // Every row after the first gets a 10dp top gap.
        if(parent.getChildAdapterPosition(view)>=3){
            outRect.top= SizeUtils.dp2px(10);
        }else{
            outRect.top = 0;
        }
    }
}
