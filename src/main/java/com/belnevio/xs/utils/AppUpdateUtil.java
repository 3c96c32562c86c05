/*
 * Checks a server for a newer app build and walks the user through downloading and installing it.
 * initXUpdate sets up XUpdate's shared request parameters and HTTP service. update then posts to
 * the version endpoint, turns the JSON reply into an UpdateEntity and hands it to
 * CustomUpdatePrompter. The prompter shows a non-cancelable dialog, mirrors download progress in
 * both the dialog and a notification, and launches the package installer on success. Two static
 * fields carry state across these steps: versionTitle, set by the parser and read by the dialog,
 * and downloadState, which the close button checks before exiting on a forced update.
 */
package com.belnevio.xs.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.belnevio.core.view.activity.ActivityStackManager;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.model.main.VersionModel;
import com.belnevio.xs.widgets.ProgressBarView;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xupdate.utils.UpdateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUpdateUtil {
    /**
     * Written by the JSON parser on each check and read when the dialog is built, so it holds the
     * title from the latest response that had data.
     */
    private static String versionTitle;
    /**
     * Set to 1 while progress callbacks are arriving and reset to 0 on completion or error; it
     * starts at 0.
     */
    private static int downloadState;

    /**
     * Returns false as soon as one permission is not granted. Below Android 6.0 runtime
     * permissions do not apply, so it returns true there, and it also returns true for an empty
     * list.
     */
    public static boolean checkPermission(Activity activity, String... permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String s : permission) {
                if (ContextCompat.checkSelfPermission(activity, s) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 初始化XUpdate
     */
    public static void initXUpdate() {
        // Sets defaults that later update calls share: POST requests, manual mode, and the
        // installed version code plus a type of 1 sent with every check. Failures reach an empty
        // listener, so they have no visible effect.
        XUpdate.get()
                .isWifiOnly(false)                            //不限只在wifi下检查版本更新
                .isGet(false)                                  //检查版本不使用get请求
                .isAutoMode(false)                             //非自动模式
                .param("versionNumber", AppUtils.getAppVersionCode() + "")//设置默认公共请求参数
                .param("type", 1)//设置默认公共请求参数
                .setOnUpdateFailureListener(new OnUpdateFailureListener() { //设置版本更新出错的监听
                    @Override
                    public void onFailure(UpdateError error) {

                    }
                })
                .supportSilentInstall(true)                     //支持静默安装
                .setIUpdateHttpService(new OKHttpUpdateHttpService())           //实现网络请求功能
                .init(XSApp.getInstance());
    }


    /**
     * 检测版本更新
     */
    public static void update(Activity activity) {
        // The check runs only when the stored ONE_START_SHOW_DIALOG flag equals 1 and storage
        // write permission is already granted; otherwise the method returns without contacting the
        // server or asking for permission.
        if (SPUtils.getInstance().getInt("ONE_START_SHOW_DIALOG") == 1 && checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            XUpdate.newBuild(activity)
                    .updateUrl("issuance/appIssuance")
                    .isGet(false)
                    .updateChecker(new DefaultUpdateChecker())//版本检查器，默认
                    .updateParser(new IUpdateParser() {
                        @Override
                        public UpdateEntity parseJson(String json) throws Exception {
                            LogUtils.e("json = " + json);
                            VersionModel versionModel = new Gson().fromJson(json, VersionModel.class);
                            VersionModel.DataBean data = versionModel.getData();
                            if (data != null) {
                                // An update exists only when the server's serial number is greater
                                // than the installed version code; e.g. installed 12 with server
                                // 13 gives true, and 13 with 13 gives false.
                                boolean hasUpdate = UpdateUtils.getVersionCode(XSApp.getInstance()) < data.getSerialNumber();

                                if (!StringUtils.isEmpty(data.getText())) {
                                    // Turns literal backslash-n pairs from the server into real
                                    // line breaks before the text becomes the update content.
                                    String text = data.getText().replace("\\n", "\n");
                                    data.setText(text);
                                }
                                versionTitle = data.getVersionTitle();
                                return new UpdateEntity()
                                        .setHasUpdate(hasUpdate)
                                        .setForce(data.isForceUpdate())
                                        .setVersionCode(data.getSerialNumber())
                                        .setVersionName(data.getVersionNumber())
                                        .setUpdateContent(data.getText())
                                        .setDownloadUrl(data.getApkPath())
                                        .setSize(0);
                            }
                            // A response without a data object yields null instead of an entity.
                            return null;
                        }
                    })
                    .updatePrompter(new CustomUpdatePrompter(activity))
                    .supportBackgroundUpdate(true)
                    .update();
        }
    }

    /**
     * Implements XUpdate's prompt hook with a custom dialog. Each instance serves one update call
     * and keeps its dialog and notification builder for the download callbacks that follow.
     */
    private static class CustomUpdatePrompter implements IUpdatePrompter {

        private MyCommonDialog upadataDialog;
        private Context mContext;
        /**
         * Static, so it collects the update dialogs from every prompter instance; a new prompt
         * uses it to dismiss the older ones.
         */
        private static List<MyCommonDialog> mList = new ArrayList<>();
        private NotificationCompat.Builder builder;
        /**
         * Notification id used both to post and to cancel the download notification, so every call
         * must use this same value.
         */
        private static final int NO_3 = 3;

        public CustomUpdatePrompter(@NonNull Context context) {
            mContext = context;
        }

        /**
         * 显示更新弹框
         */
        private void showUpdatePrompt(final @NonNull UpdateEntity updateEntity, @NonNull final IUpdateProxy updateProxy) {

            //获取对应的数据
            UpdateUtils.getDisplayUpdateInfo(mContext, updateEntity);
            String updateInfo = updateEntity.getUpdateContent();
            updateEntity.getDownloadUrl();
            final boolean force = updateEntity.isForce();

            //创建对话框
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_updata_tips, null);

            upadataDialog = new MyCommonDialog.Builder(mContext)
                    .setView(view)
                    .setGravity(Gravity.CENTER)
                    .setWidth(SizeUtils.dp2px(280))
                    .bulider();
            if (mList != null) {
                mList.add(upadataDialog);
            }

            // Neither the back key nor an outside tap closes the dialog, so only its two buttons
            // can dismiss it.
            upadataDialog.setCanceledOnTouchOutside(false);
            upadataDialog.setCancelable(false);
            //设置内容
            AppCompatTextView content = (AppCompatTextView) upadataDialog.findView(R.id.update_tips_content);
            AppCompatTextView textViewTitle = (AppCompatTextView) upadataDialog.findView(R.id.tv_update_title);
            if (!TextUtils.isEmpty(versionTitle)) {
                textViewTitle.setText(versionTitle);
            }
            if (updateInfo != null) {
                // Content starting with "<" is rendered as HTML and anything else as plain text;
                // null content leaves the layout's default text in place.
                if (updateInfo.startsWith("<")) {
                    CharSequence charSequence = Html.fromHtml(updateInfo);
                    content.setText(charSequence == null ? "" : charSequence);
                } else {
                    content.setText(updateInfo);
                }
            }
            upadataDialog.setOnClickListener(R.id.updata_tips_start, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startDownload(updateEntity, updateProxy);
                }
            });
            upadataDialog.setOnClickListener(R.id.updata_tips_close, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On a forced update, closing exits the whole app unless a download is in
                    // progress (downloadState 1); a non-forced update just closes the dialog.
                    if (force && downloadState != 1) {
                        ActivityStackManager.getInstance().exitApplication();
                    }
                    upadataDialog.dismiss();
                }

            });

            // Dismisses every dialog in mList, including the one just added; that one is then no
            // longer showing, so the check below shows it again and only the newest prompt stays
            // visible.
            cancelList();
            if (upadataDialog != null) {
                if (!upadataDialog.isShowing()) {
                    upadataDialog.show();
                }
            }

        }

        private void cancelList() {
            if (mList != null) {
                for (Dialog dialog : mList) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        }

        /**
         * 开始下载APK
         */
        private void startDownload(UpdateEntity updateEntity, IUpdateProxy updateProxy) {
            // 下载地址为空时不下载
            String url = updateEntity.getDownloadUrl();
            // With no download URL the tap is ignored and the dialog stays open.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            //系统通知
            builder = new NotificationCompat.Builder(mContext);
            builder.setSmallIcon(R.mipmap.share_icon);   //消息的图标
            builder.setContentTitle(StringUtils.getString(R.string.app_name));// 消息的标题
            builder.setContentText("下载中...");
            final NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);//获取通知服务
            // The first notification is posted without a progress bar; the progress set on the
            // next line appears only when onProgress posts again under the same id.
            manager.notify(NO_3, builder.build());
            builder.setProgress(100, 0, false);
            ((ProgressBarView) upadataDialog.findView(R.id.updata_progress)).setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_e5e5e5));
            ((ProgressBarView) upadataDialog.findView(R.id.updata_progress)).setProgressColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
            // The callbacks below update both the dialog's progress bar and the notification
            // through upadataDialog, so that field must keep pointing at this dialog while the
            // download runs.
            updateProxy.startDownload(updateEntity, new OnFileDownloadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public boolean onCompleted(File file) {
                    // On success the notification is removed, the dialog is dismissed and the
                    // downloaded file goes straight to the installer.
                    downloadState = 0;
                    upadataDialog.findView(R.id.updata_tips_start).setVisibility(View.VISIBLE);
                    upadataDialog.findView(R.id.updata_progress).setVisibility(View.INVISIBLE);
                    manager.cancel(NO_3);
                    ToastUtils.showShort(StringUtils.getString(R.string.load_success));
                    if (upadataDialog != null) {
                        upadataDialog.dismiss();
                    }
                    installApk(file);
                    return false;
                }

                @Override
                public void onError(Throwable throwable) {
                    // On error a toast is shown, the dialog is dismissed and downloadState returns
                    // to 0.
                    downloadState = 0;
                    ToastUtils.showShort(StringUtils.getString(R.string.down_load_app_error));
                    if (upadataDialog != null) {
                        upadataDialog.dismiss();
                    }
                }

                @Override
                public void onProgress(float progress, long total) {
                    downloadState = 1;
                    // The notification bar uses total as its maximum and progress as its current
                    // value, both cast to int.
                    builder.setProgress((int) total, (int) progress, false);
                    manager.notify(NO_3, builder.build());
                    // The dialog is updated only once total is positive, which avoids a NaN or
                    // infinite percentage; e.g. progress 256 of total 1024 sets the bar to 25 and
                    // hides the start button.
                    if (total > 0) {
                        upadataDialog.findView(R.id.updata_tips_start).setVisibility(View.INVISIBLE);
                        LogUtils.e("progress = " + (progress / total * 100));
                        ((ProgressBarView) upadataDialog.findView(R.id.updata_progress)).setProgress(progress / total * 100);
                    }
                }
            });
        }

        @Override
        public void showPrompt(@NonNull UpdateEntity updateEntity, @NonNull IUpdateProxy updateProxy, @NonNull PromptEntity promptEntity) {
            // The PromptEntity is ignored, so XUpdate's prompt options have no effect on this
            // dialog.
            showUpdatePrompt(updateEntity, updateProxy);
        }

        private void installApk(File file) {

            // From API 24 a file URI cannot be shared with another app, so the APK goes through a
            // FileProvider content URI with read permission granted, and the authority string must
            // match a provider declared for the app; older versions use a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets the installer start from any context, not only from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(mContext, "com.belnevio.xs", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            }


        }

    }
}
