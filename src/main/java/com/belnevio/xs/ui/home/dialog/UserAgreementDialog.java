/*
 * Shows a first-launch agreement dialog that cannot be cancelled, whose text holds two highlighted
 * links opening the user agreement and the privacy policy through an ARouter browser route. The
 * constructor builds the dialog and its text; show displays it only while the
 * ONE_START_SHOW_DIALOG value in SPUtils is not 1. Declining exits the app through
 * ActivityStackManager. Accepting stores the value, initialises the app SDKs, posts an RxBus event
 * under the same tag and closes the dialog, so later show calls do nothing.
 */
package com.belnevio.xs.ui.home.dialog;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.view.activity.ActivityStackManager;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.utils.MyCommonDialog;

public class UserAgreementDialog implements View.OnClickListener {

    private MyCommonDialog dialog;

    private AppCompatActivity activity;

    private AppCompatTextView contentText;

    private AppCompatTextView agreementTv1;

    private AppCompatTextView agreementTv2;

    public UserAgreementDialog(AppCompatActivity activity) {
        this.activity = activity;
        initDialog();
    }


    /**
     * Assembles the text in the order content_1, link content_2, content_5, link content_4,
     * content_3; each link span covers its whole string before it is appended, so its range stays
     * correct inside the builder.
     */
    private void buildAgreementText() {

        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        SpannableString span1 = new SpannableString(StringUtils.getString(R.string.user_agreement_dialog_content_1));
        textBuilder.append(span1);
        SpannableString span2 = new SpannableString(activity.getString(R.string.user_agreement_dialog_content_2));
        DiyClickableSpan mySpan = new DiyClickableSpan(1);
        // Colour and click spans share one range, and SPAN_INCLUSIVE_EXCLUSIVE means text inserted
        // at the start of the span would also take the colour and the link.
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#E2470E")), 0, span2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span2.setSpan(mySpan, 0, span2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textBuilder.append(span2);

        SpannableString span5 = new SpannableString(StringUtils.getString(R.string.user_agreement_dialog_content_5));
        textBuilder.append(span5);
        SpannableString span4 = new SpannableString(activity.getString(R.string.user_agreement_dialog_content_4));
        DiyClickableSpan mySpan1 = new DiyClickableSpan(2);
        span4.setSpan(new ForegroundColorSpan(Color.parseColor("#E2470E")), 0, span4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span4.setSpan(mySpan1, 0, span4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textBuilder.append(span4);

        SpannableString span3 = new SpannableString(activity.getString(R.string.user_agreement_dialog_content_3));
        textBuilder.append(span3);


        //设置可以点击,否则点击无效
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        contentText.setText(textBuilder);
    }

    /**
     * The dialog is centred and 290 dp wide; the findView lookups rely on
     * dialog_start_user_agreement containing these ids.
     */
    private void initDialog() {
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_start_user_agreement)
                .setGravity(Gravity.CENTER)
                .setWidth(SizeUtils.dp2px(290))
                .bulider();
        contentText = (AppCompatTextView) dialog.findView(R.id.user_agreement_content);
        agreementTv1 = (AppCompatTextView) dialog.findView(R.id.user_agreement_tv_1);
        agreementTv2 = (AppCompatTextView) dialog.findView(R.id.user_agreement_tv_2);
        dialog.setOnClickListener(R.id.user_agreement_tv_1, this);
        dialog.setOnClickListener(R.id.user_agreement_tv_2, this);
        // Back press and outside touch cannot close it, so the user can leave only through one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        buildAgreementText();
    }


    @Override
    public void onClick(View v) {

        // Ignores a repeated click on the same view id within the ClickUtils fast double click
        // window.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_agreement_tv_1:
                ActivityStackManager.getInstance().exitApplication();
                break;
            case R.id.user_agreement_tv_2:
                if (dialog != null) {
                    // The value is written before SDK initialisation, so show will not display the
                    // dialog again even if initSdk throws.
                    SPUtils.getInstance().put("ONE_START_SHOW_DIALOG", 1);
                    XSApp.getInstance().initSdk();

                    // Tag and payload are the same string; subscribers registered for this tag
                    // learn that the user accepted.
                    RxBus.get().post("ONE_START_SHOW_DIALOG", "ONE_START_SHOW_DIALOG");
                    dialog.dismiss();
                }
                break;
        }

    }

    public void show() {

        // SPUtils getInt returns -1 for a missing key, so a first launch shows the dialog; once
        // accepting has stored 1, it stays hidden.
        if (SPUtils.getInstance().getInt("ONE_START_SHOW_DIALOG") != 1 && dialog != null) {
            dialog.showDialog();
        }
    }


    /**
     * Link span whose type picks the page: 1 opens the user agreement, any other value the privacy
     * policy, both through the same browser route with a url and a title extra.
     */
    public static class DiyClickableSpan extends ClickableSpan {

        private int type;

        public DiyClickableSpan(int type) {
            super();
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            if (1 == type) {
                // 用户协议
                ARouter.getInstance()
                        .build("/home/home_brower")
                        .withString("url", "https://h5.mealshop.example/web-pages/info-page?id=1")
                        .withString("title", "用户协议")
                        .navigation();
            } else {
                // 隐私政策
                ARouter.getInstance()
                        .build("/home/home_brower")
                        .withString("url", "https://h5.mealshop.example/web-pages/info-page?id=2")
                        .withString("title", "隐私政策")
                        .navigation();
            }
        }

        /**
         * super is not called, so the default link colour is not applied either; the visible
         * colour comes from the separate ForegroundColorSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            // 不显示下划线
            ds.setUnderlineText(false);
        }
    }
}
