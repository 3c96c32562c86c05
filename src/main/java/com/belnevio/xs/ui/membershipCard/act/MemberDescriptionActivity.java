/*
 * Displays the fixed membership-rules text for the member card on a titled page. The text is a
 * hard-coded six-item string that obtainData sets into contentText. There is no contract and no
 * data loading, so a plain BasePresenter fills the presenter slot.
 */
package com.belnevio.xs.ui.membershipCard.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;

/**
 * 会员说明
 */
@Route(path = "/membership/member_description")
public class MemberDescriptionActivity extends BaseTopActivity {

    /**
     * Items are separated by newline characters, so each rule shows on its own line in the text
     * view.
     */
    private String content = "1.示例商城（一下简称“本卡”）为电子会员卡，永久有效\n" +
            "2.本卡可享受会员折扣和会员相关的权益，线上线下均可使用\n" +
            "3.本卡可储值，卡内余额和积分在该卡适用的店铺下可以通用，如退款则原路返回\n" +
            "4.商家有权不定期修改会员权益规则，如规则发生变动，将更新至会员权益，请注意及时查阅\n" +
            "5.使用本卡请遵守本卡的相关规定或协议，商家有权不定期修改本协议及相关服务规则\n" +
            "6.在法律允许的范围内保留最终解释权";
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.content_text)
    AppCompatTextView contentText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_description;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        titleBar.getCenterTextView().setText(getString(R.string.member_description_title));
        setTitleBar(titleBar);
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        // A plain BasePresenter is enough because nothing here calls the presenter.
        return new BasePresenter<>();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {
        contentText.setText(content);
    }

}
