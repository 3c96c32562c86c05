package com.belnevio.xs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.model.mall.SkuItemBean;
import com.belnevio.xs.ui.mall.act.ConfirmMallActivity;
import com.belnevio.xs.ui.order.act.PayOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.server.Db;

/** The rules the mall jobs rest on: what pays and what does not, points, the seckill limit, the expiry of unpaid orders. */
@RunWith(RobolectricTestRunner.class)
public class MallRulesTest {

    @After
    public void settle() {
        Mall.settle();
    }

    static ConfirmMallActivity confirm(Db.User u, String skuId, int num) {
        ArrayList<SkuItemBean> list = new ArrayList<>();
        list.add(new SkuItemBean(skuId, num));
        ARouter.getInstance().build("/mall/confirm_mall_page").withSerializable("LIST", list).navigation();
        return Mall.follow(ConfirmMallActivity.class);
    }

    static void toast(String text) {
        Ui.waitFor("the toast " + text, () -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void shortWalletOrAlipayLeaveTheOrderUnpaid() {
        Db.User u = Mall.member("13700006001");
        u.balance = 20;
        String no = Mall.ordered(u, 111, 1, 0);
        ARouter.getInstance().build("/order/pay_order").withInt("CODE", 1).withString("ORDER_ID", no).navigation();
        PayOrderActivity pay = Mall.follow(PayOrderActivity.class);
        Mall.expect(pay, "39.9", "余额：¥20");
        Ui.tap(pay, R.id.pay_order_icon_iv_1);
        Ui.idleFor(1000);
        Ui.tap(pay, R.id.pay_order_ok);
        toast("钱包余额不足");
        Ui.idleFor(1000);
        Ui.tap(pay, R.id.pay_order_icon_iv_4);
        Ui.idleFor(1000);
        Ui.tap(pay, R.id.pay_order_ok);
        toast("支付已取消");
        assertEquals(0, Mall.order(no).get("status").getAsInt());
        assertEquals(20, u.balance, 0);
    }

    @Test
    public void pointsGoodsNeedTheMembersPoints() {
        Db.User u = Mall.member("13700006002");
        u.integral = 150;
        ConfirmMallActivity c = confirm(u, "211", 2);
        Mall.expect(c, "积分不足");
        assertFalse(c.findViewById(R.id.pay_immediately).isEnabled());
        int address = TestApp.SERVER.db().addresses.stream().filter(a -> a.get("memberId").getAsInt() == u.id).findFirst().get().get("id").getAsInt();
        assertEquals("积分不足", Mall.refusal("goodsOrder/generate/goods/order", "{\"addressId\":" + address + ",\"skuList\":[{\"id\":\"211\",\"num\":2}]}"));
        // one bag is within the points: the button pays again
        Mall.row(c, "五常大米 5kg").findViewById(R.id.mall_less).performClick();
        Mall.expect(c, "立即支付");
        assertTrue(c.findViewById(R.id.pay_immediately).isEnabled());
    }

    @Test
    public void seckillPriceHoldsUpToTheLimit() {
        Db.User u = Mall.member("13700006003");
        ConfirmMallActivity c = confirm(u, "311", 3);
        Mall.expect(c, "150");
        Mall.row(c, "秒杀土蜂蜜").findViewById(R.id.mall_less).performClick();
        Mall.expect(c, "60");
    }

    @Test
    public void unpaidOrderClosesWhenItExpires() {
        Db.User u = Mall.member("13700006004");
        String no = Mall.ordered(u, 111, 1, 0);
        Mall.order(no).addProperty("expiredTime", Db.format(System.currentTimeMillis() - 1000));
        Mall.orderPage(no, "订单已取消");
        assertEquals(1, Mall.order(no).get("cancelStatus").getAsInt());
    }
}
