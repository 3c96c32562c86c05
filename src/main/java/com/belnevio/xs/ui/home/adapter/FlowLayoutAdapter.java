/*
 * Supplies an XFlowLayout with small single-line grey tag TextViews built in code, one for each
 * string in items. setContent has to run before the layout asks for views, because it provides
 * both the strings and the Context that getItemViewByPos creates views with. It then calls
 * notifyDataChanged so the layout rebuilds its tags.
 */
package com.belnevio.xs.ui.home.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.belnevio.xs.R;
import com.belnevio.xs.widgets.XFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutAdapter extends XFlowLayout.Adapter {

    private List<String> items = new ArrayList<>();
    
    /**
     * Stays null until setContent is called, and each tag view is created with it.
     */
    Context context;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public View getItemViewByPos(int position) {
        //定义item大小和右底边距
        LinearLayout.LayoutParams itemParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 5dp right and bottom margins space tags along a row and between wrapped rows.
        itemParams.rightMargin = SizeUtils.dp2px(5);
        itemParams.bottomMargin = SizeUtils.dp2px(5);
        //动态创建item并赋值
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
        // The plain setTextSize overload treats 10 as scaled pixels (sp).
        textView.setTextSize(10);
        // One line with an end ellipsis, so a long label is cut off with "…" rather than wrapping
        // inside its tag.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(SizeUtils.dp2px(5), SizeUtils.dp2px(3), SizeUtils.dp2px(5), SizeUtils.dp2px(3));

        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.f4f4f4_2dp_rectangle));
        // position comes from the flow layout and is expected to lie between 0 and getItemCount
        // minus one.
        textView.setText(items.get(position));
        textView.setLayoutParams(itemParams);
        return textView;
    }


    public void setContent(List<String> items, Context context) {
        this.items = items;
        this.context = context;
        // Asks the flow layout to drop its current children and request views again for the new
        // list.
        notifyDataChanged();
    }
}
