/* Stand-in for the unserved library kongzue DialogV3 (com.kongzue.dialog_v3:dialog): bottom list menu with optional title and a cancel row; a tap reports (text, index). */
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

import java.util.ArrayList;
import java.util.List;

public class BottomMenu extends BaseDialog {
    private final List<String> menuTexts = new ArrayList<>();
    private String title;
    private OnMenuItemClickListener listener;
    private TextInfo menuTextInfo;
    private TextInfo titleTextInfo;
    private TextInfo cancelTextInfo;

    private BottomMenu(AppCompatActivity context) {
        super(context);
    }

    public static BottomMenu build(AppCompatActivity context) {
        return new BottomMenu(context);
    }

    public BottomMenu setMenuTextList(List<CharSequence> list) {
        menuTexts.clear();
        for (CharSequence s : list) {
            menuTexts.add(String.valueOf(s));
        }
        return this;
    }

    public BottomMenu setMenuTextStringList(List<String> list) {
        menuTexts.clear();
        menuTexts.addAll(list);
        return this;
    }

    public BottomMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public BottomMenu setTitle(String title) {
        this.title = title;
        return this;
    }

    public BottomMenu setMenuTextInfo(TextInfo textInfo) {
        menuTextInfo = textInfo;
        return this;
    }

    public BottomMenu setMenuTitleTextInfo(TextInfo textInfo) {
        titleTextInfo = textInfo;
        return this;
    }

    public BottomMenu setCancelButtonTextInfo(TextInfo textInfo) {
        cancelTextInfo = textInfo;
        return this;
    }

    public BottomMenu show() {
        if (!activityAlive()) {
            return this;
        }
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xFFFFFFFF);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(title, 13, 0xFF999999);
            style(tvTitle, titleTextInfo);
            panel.addView(tvTitle);
            addDivider(panel);
        }
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < menuTexts.size(); i++) {
            final String s = menuTexts.get(i);
            final int index = i;
            TextView item = text(s, 16, 0xFF000000);
            style(item, menuTextInfo);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDismiss();
                    if (listener != null) {
                        listener.onClick(s, index);
                    }
                }
            });
            if (i > 0) {
                addDivider(items);
            }
            items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(items);
        panel.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panel.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(8)));
        // The cancel row always shows, with this fixed text. The library lets that button be
        // relabelled or hidden.
        TextView cancel = text("取消", 16, 0xFF000000);
        style(cancel, cancelTextInfo);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDismiss();
            }
        });
        panel.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        showDialog(newDialog(panel, Gravity.BOTTOM,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private void addDivider(LinearLayout parent) {
        parent.addView(divider(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    private static void style(TextView tv, TextInfo info) {
        if (info != null) {
            info.applyTo(tv);
        }
    }
}
