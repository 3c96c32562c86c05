package com.belnevio.xs.my;

import static com.belnevio.xs.my.UserCentreTest.login;
import static com.belnevio.xs.my.UserCentreTest.meTab;
import static com.belnevio.xs.my.UserCentreTest.tap;
import static com.belnevio.xs.my.UserCentreTest.tapRow;
import static com.belnevio.xs.my.UserCentreTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.membershipCard.MembershipCardActivity;
import com.belnevio.xs.ui.membershipCard.act.ForgetPasswordActivity;
import com.belnevio.xs.ui.membershipCard.act.MemberDescriptionActivity;
import com.belnevio.xs.ui.membershipCard.act.MembersInterestsActivity;
import com.belnevio.xs.ui.membershipCard.act.OnlineStoredValueActivity;
import com.belnevio.xs.ui.membershipCard.act.PaymentPasswordActivity;
import com.belnevio.xs.ui.membershipCard.act.SuitableShopsActivity;
import com.belnevio.xs.ui.order.act.PayOrderActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Db;

/** The member centre: balance, levels, top-up, records, payment password. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    /** Logs in from the me tab and opens the member centre. */
    private static MembershipCardActivity centre(String phone, Db.User[] user) {
        MainActivity main = meTab();
        user[0] = login(main, phone);
        tap(main, R.id.ll_membership_card);
        return Ui.follow(MembershipCardActivity.class);
    }

    @Test
    public void centreShowsWalletAndLevels() {
        MainActivity main = meTab();
        Db.User u = login(main, "13900001301");
        u.balance = 88.5;
        u.integral = 120;
        u.consumeMoney = 600;
        tap(main, R.id.linear_layout_me_integral);
        MembershipCardActivity centre = Ui.follow(MembershipCardActivity.class);
        Ui.waitFor("the wallet", () -> Ui.shows(centre, "88.5") && Ui.shows(centre, "120"));
        assertTrue(Ui.texts(centre).containsAll(java.util.Arrays.asList("线上储值", "会员权益", "交易记录", "支付密码", "会员说明")));
        tapRow(centre.getWindow().getDecorView(), "会员权益");
        MembersInterestsActivity levels = Ui.follow(MembersInterestsActivity.class);
        Ui.waitFor("my level", () -> Ui.shows(levels, "当前等级：白银会员"));
        assertTrue(Ui.texts(levels).toString(), Ui.shows(levels, "累计消费金额（元）") && Ui.shows(levels, "600元")
                && Ui.shows(levels, "500元") && Ui.shows(levels, "全部9.8折") && Ui.shows(levels, "积分赠送:1元=1.2积分"));
    }

    @Test
    public void topUpThroughThePaymentPageStaysUnpaid() {
        Db.User[] u = new Db.User[1];
        MembershipCardActivity centre = centre("13900001302", u);
        tapRow(centre.getWindow().getDecorView(), "线上储值");
        OnlineStoredValueActivity topUp = Ui.follow(OnlineStoredValueActivity.class);
        Ui.waitFor("the packages", () -> Ui.shows(topUp, "赠10元") && Ui.shows(topUp, "赠50元"));
        tap(topUp, R.id.pay_immediately);
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        tapRow(topUp.getWindow().getDecorView(), "100");
        tap(topUp, R.id.pay_immediately);
        PayOrderActivity pay = Ui.follow(PayOrderActivity.class);
        tap(pay, R.id.pay_order_icon_iv_4);
        tap(pay, R.id.pay_order_ok);
        Ui.waitFor("the payment's answer", () -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject r = TestApp.SERVER.db().payRecords.get(TestApp.SERVER.db().payRecords.size() - 1);
        assertEquals(u[0].id, r.get("memberId").getAsInt());
        assertEquals(100, r.get("payPrice").getAsDouble(), 0);
        assertEquals(1, r.get("packageId").getAsInt());
        assertEquals(0, r.get("status").getAsInt());
        assertEquals(0, u[0].balance, 0);
    }

    @Test
    public void transactionRecords() {
        Db.User[] u = new Db.User[1];
        MembershipCardActivity centre = centre("13800138000", u);
        tapRow(centre.getWindow().getDecorView(), "交易记录");
        SuitableShopsActivity records = Ui.follow(SuitableShopsActivity.class);
        Ui.waitFor("the records", () -> Ui.shows(records, "余额充值"));
        assertTrue(Ui.texts(records).toString(), Ui.shows(records, "+200.0"));
    }

    @Test
    public void changePaymentPasswordAndPasswordFree() {
        Db.User[] u = new Db.User[1];
        MembershipCardActivity centre = centre("13900001304", u);
        u[0].payPassword = Db.payPasswordHash("123456");
        tapRow(centre.getWindow().getDecorView(), "支付密码");
        PaymentPasswordActivity page = Ui.follow(PaymentPasswordActivity.class);
        type(page, R.id.input_old_password, "111111");
        type(page, R.id.input_new_password, "65432");
        type(page, R.id.reconfirm_password, "65432");
        tap(page, R.id.modify_the_password);
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.input_new_password, "654321");
        type(page, R.id.reconfirm_password, "654321");
        tap(page, R.id.modify_the_password);
        Ui.waitFor("the refusal", () -> "原支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(page, R.id.input_old_password, "123456");
        page.<CheckBox>findViewById(R.id.cb_default).setChecked(true);
        type(page, R.id.secret_free_amount_et, "50");
        tap(page, R.id.modify_the_password);
        Ui.waitFor("the change", page::isFinishing);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Db.payPasswordHash("654321"), u[0].payPassword);
        assertEquals(1, u[0].isNotPassword);
        assertEquals(50, u[0].notPasswordMoney, 0);
        tapRow(centre.getWindow().getDecorView(), "支付密码");
        PaymentPasswordActivity again = Ui.follow(PaymentPasswordActivity.class);
        Ui.waitFor("the password-free setting", () -> again.<CheckBox>findViewById(R.id.cb_default).isChecked() && Ui.shows(again, "50"));
    }

    @Test
    public void resetForgottenPaymentPasswordWithSmsCode() {
        Db.User[] u = new Db.User[1];
        MembershipCardActivity centre = centre("13900001305", u);
        assertNull(u[0].payPassword);
        tapRow(centre.getWindow().getDecorView(), "支付密码");
        tap(Ui.follow(PaymentPasswordActivity.class), R.id.forget_the_password);
        ForgetPasswordActivity forgot = Ui.follow(ForgetPasswordActivity.class);
        assertTrue(Ui.texts(forgot).toString(), Ui.shows(forgot, "139****1305"));
        tap(forgot, R.id.modify_the_password);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        tap(forgot, R.id.verification_code_tv);
        Ui.waitFor("the SMS code and its countdown", () -> TestApp.SERVER.lastCode("13900001305") != null && Ui.texts(forgot).toString().contains("秒后重新获取"));
        type(forgot, R.id.input_verification_code, TestApp.SERVER.lastCode("13900001305"));
        type(forgot, R.id.input_new_password, "1234567");
        type(forgot, R.id.reconfirm_password, "1234567");
        tap(forgot, R.id.modify_the_password);
        assertEquals("请输入6位支付密码", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.input_new_password, "246810");
        type(forgot, R.id.reconfirm_password, "246810");
        tap(forgot, R.id.modify_the_password);
        Ui.waitFor("the reset", forgot::isFinishing);
        assertEquals(Db.payPasswordHash("246810"), u[0].payPassword);
    }

    @Test
    public void memberDescription() {
        Db.User[] u = new Db.User[1];
        MembershipCardActivity centre = centre("13900001306", u);
        tapRow(centre.getWindow().getDecorView(), "会员说明");
        MemberDescriptionActivity terms = Ui.follow(MemberDescriptionActivity.class);
        assertTrue(Ui.texts(terms).toString(), Ui.shows(terms, "3.本卡可储值"));
    }
}
