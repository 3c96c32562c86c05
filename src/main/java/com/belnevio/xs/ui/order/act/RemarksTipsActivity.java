/*
 * Lets the user edit an order remark, pre-filled from remarksTips, while a counter shows the
 * current length out of 50. The watcher set up in initEvent updates the counter on every edit. On
 * confirm, the keyboard is hidden, the text is posted on the INPUT_REMARKS_TIPS_OK bus tag and the
 * activity finishes. The remark reaches any subscriber on that tag; no activity result is set.
 */
package com.belnevio.xs.ui.order.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.RxBus;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;

/**
 * 订单备注输入
 *
 */
@Route(path = "/order/remarks_tips_path")
public class RemarksTipsActivity extends BaseTopActivity {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.remarks_tips_et)
    AppCompatEditText remarksTipsEt;
    @BindView(R.id.remarks_tips_ok)
    AppCompatButton remarksTipsOk;
    @BindView(R.id.remarks_tips_tv)
    AppCompatTextView remarksTipsTv;
    /**
     * Package-private, which is enough for the injector in this package to write it directly.
     */
    @Autowired(name = "ORDER_REMARKS_TIPS")
    String remarksTips;

    @Override
    protected void initEvent() {
        remarksTipsEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, and String.length counts UTF-16 units. For
                // example, twelve letters show 12/50, and a character outside the Basic
                // Multilingual Plane counts as two.
                String news = remarksTipsEt.getText().toString();
                if (news != null) {
                    int num = news.length();
                    remarksTipsTv.setText(num + "/50");
                } else {
                    remarksTipsTv.setText("0/50");
                }
            }
        });

    }

    @Override
    public void obtainData() {
        // The counter is reset first, so a null or empty remark shows 0/50.
        remarksTipsTv.setText("0/50");
        if (remarksTips != null && remarksTips.length() > 0) {
            remarksTipsEt.setText(remarksTips);
            // The counter for a pre-filled remark uses the same length rule as the watcher.
            remarksTipsTv.setText(remarksTips.length() + "/50");
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(getString(R.string.add_remarks));
        setTitleBar(titleBar);
    }


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remarks_tips;
    }

    @OnClick({R.id.remarks_tips_ok})
    public void onClick(View view) {
        // Repeated taps on the same id in quick succession return early, so the remark is not
        // posted twice from one burst of taps.
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.remarks_tips_ok:
                submitRemarks();
                break;
        }
    }

    private void submitRemarks() {
        KeyboardUtils.hideSoftInput(this);
        String remark = remarksTipsEt.getText().toString();
        // Ensures the payload is a non-null String. An empty remark is still posted.
        if (StringUtils.isEmpty(remark)) {
            remark = "";
        }
        // Delivery depends on the subscriber using the same tag and accepting a String parameter.
        RxBus.get().post("INPUT_REMARKS_TIPS_OK", remark);
        finish();
    }
}
