/*
 * Wraps the Kongzue dialog library in static helpers for bottom menus, a full-screen custom
 * layout, one- and two-button message dialogs and a full-screen web page. init sets the library's
 * global look (iOS style, light theme, floating-window notifications) once at startup, and the
 * show helpers then rely on those settings. Menu text styles are built fresh from app colours on
 * each call, and both message dialogs replace a null title with a default prompt.
 */
package com.belnevio.xs.utils.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.FullScreenDialog;
import com.kongzue.dialog.v3.Notification;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;

import java.util.List;

public class DialogUtils {

    /**
     * Only static helpers; no instances are made.
     */
    private DialogUtils() {
    }

    /**
     * 创建MenuTextInfo
     *
     * @return
     */
    private static TextInfo createMenuTextInfo() {
        // Menu item and cancel button style: plain 14 size text in the e2470e accent colour,
        // centred; a new TextInfo is returned each time, so callers never share one object.
        TextInfo textInfo = new TextInfo();
        textInfo.setBold(false);    //字体是否加粗
        textInfo.setFontSize(14);
        textInfo.setFontColor(ContextCompat.getColor(XSApp.getInstance(), R.color.color_e2470e));   //字体颜色
        textInfo.setGravity(Gravity.CENTER);
        return textInfo;
    }

    /**
     * 创建MenuTileTextInfo
     *
     * @return
     */
    private static TextInfo createMenuTitleTextInfo() {
        // Same as the menu style but in the 333333 dark colour, used for the menu title.
        TextInfo textInfo = new TextInfo();
        textInfo.setBold(false);    //字体是否加粗
        textInfo.setFontSize(14);
        textInfo.setFontColor(ContextCompat.getColor(XSApp.getInstance(), R.color.color_333333));   //字体颜色
        textInfo.setGravity(Gravity.CENTER);
        return textInfo;
    }

    //全局弹窗样式初始化
    public static void init() {
        DialogSettings.init();   //调用全局api，需在app启动时调用一次
        Notification.mode = Notification.Mode.FLOATING_WINDOW;  //通知模式切换
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;  //切换主题风格
        DialogSettings.theme = DialogSettings.THEME.LIGHT;      //切换日夜间
    }

    /**
     * 显示底部Dialog
     *
     * @param context
     * @param onMenuItemClickListener
     */
    public static void showBottomDialog(AppCompatActivity context, OnMenuItemClickListener onMenuItemClickListener, List<CharSequence> menuString) {
        // This overload takes CharSequence items, sets no title and keeps the library's default
        // text styles.
        BottomMenu.build(context)
                .setMenuTextList(menuString)
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .show();
    }

    /**
     * 显示底部Dialog
     *
     * @param context
     * @param onMenuItemClickListener
     */
    public static void showBottomDialog(AppCompatActivity context, String title, List<String> list, OnMenuItemClickListener onMenuItemClickListener) {
        // This overload takes String items and a title; items and the cancel button get the accent
        // style, while the title gets the dark style.
        BottomMenu bottomMenu = BottomMenu.build(context)
                .setMenuTextStringList(list)
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .setTitle(title);
        bottomMenu.setMenuTextInfo(createMenuTextInfo()); //底部文字 大小 颜色
        bottomMenu.setMenuTitleTextInfo(createMenuTitleTextInfo());//头部文字设置
        bottomMenu.setCancelButtonTextInfo(createMenuTextInfo());//取消按钮文字设置
        bottomMenu.show();
    }

    /**
     * 显示自定义Dialog
     *
     * @param context
     * @param layoutRes
     * @param onBindView
     */
    public static void showCustomDialog(AppCompatActivity context, int layoutRes, CustomDialog.OnBindView onBindView) {
        // The custom layout is shown full screen; onBindView receives the inflated view to fill
        // it.
        CustomDialog.build(context, layoutRes, onBindView)
                .setFullScreen(true)
                .show();
    }

    /**
     * 显示选择Dialog
     *
     * @param context
     * @param title
     * @param okText
     * @param cancelText
     * @param onOkClickListener
     * @param onCancelClickListener
     */
    public static void showSelectDialog(AppCompatActivity context, String title, String content, String okText, String cancelText, OnDialogButtonClickListener onOkClickListener
    , OnDialogButtonClickListener onCancelClickListener, int buttonOrientation) {
        // Only a null title is replaced; an empty string is passed on as it is. buttonOrientation
        // goes straight to the library, such as BaseDialog.BUTTON_ORIENTATION_VERTICAL for stacked
        // buttons.
        com.kongzue.dialog.v3.MessageDialog.show(context, title == null ? "温馨提示" : title, content, okText, cancelText)
                .setOnOkButtonClickListener(onOkClickListener)
                .setOnCancelButtonClickListener(onCancelClickListener)
                //设置确定和取消的排列方向，竖直排列：BaseDialog.BUTTON_ORIENTATION_VERTICAL
                .setButtonOrientation(buttonOrientation);
    }

    /**
     * 显示单按钮提示Dialog
     *
     * @param context
     * @param title
     * @param content
     * @param okText
     * @param onOkClickListener
     */
    public static void showSignDialog(AppCompatActivity context, String title, String content, String okText, OnDialogButtonClickListener onOkClickListener) {
        // Single OK button; null title gets the same default prompt as showSelectDialog.
        com.kongzue.dialog.v3.MessageDialog.show(context, title == null ? "温馨提示" : title, content, okText)
                .setOnOkButtonClickListener(onOkClickListener);
    }

    /**
     * 网页全屏
     *
     * @param context
     * @param title   标题
     * @param webUrl  网址
     */
    public static void webFullScreenDialog(AppCompatActivity context, final String webUrl, String title) {
        // The web view only exists once the library inflates layout_full_webview, so all setup
        // happens inside onBind.
        FullScreenDialog.show(context, R.layout.layout_full_webview, new FullScreenDialog.OnBindView() {
            @Override
            public void onBind(final FullScreenDialog dialog, final View v) {
                WebView webView = v.findViewById(R.id.webView);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Wide viewport together with overview mode makes the page fit the screen width,
                // and zoom is off so it stays that way.
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setSupportZoom(false);
                //设置允许访问文件数据
                webSettings.setAllowFileAccess(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setLoadsImagesAutomatically(true);
                webSettings.setDefaultTextEncodingName("utf-8");

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        //页面内跳转交由外部应用打开
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            v.getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                // Loading through loadUrl does not go through shouldOverrideUrlLoading, so the
                // first page opens inside the dialog.
                webView.loadUrl(webUrl);
            }
        }).setOkButton("关闭", new OnDialogButtonClickListener() {
            // Returning false leaves the close button to its normal behaviour of dismissing the
            // dialog.
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                return false;
            }
        }).setTitle(title);
    }
}
