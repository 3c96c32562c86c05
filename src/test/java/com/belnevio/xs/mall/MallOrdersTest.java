package com.belnevio.xs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.mall.act.LogisticsDetailActivity;
import com.belnevio.xs.ui.mall.act.MallOrderDetailActivity;
import com.belnevio.xs.ui.order.act.OrderListActivity;
import com.belnevio.xs.ui.order.act.PayOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Db;

/** My mall orders by tab, pay, cancel, detail, logistics, tracking, receipt, extend. */
@RunWith(RobolectricTestRunner.class)
public class MallOrdersTest {

    @After
    public void settle() {
        Mall.settle();
    }

    static OrderListActivity orders() {
        ARouter.getInstance().build("/order/ORDER_LIST").withInt("KEY", 1).navigation();
        return Mall.follow(OrderListActivity.class);
    }

    /** The texts of the shown tab's page. */
    static String page(OrderListActivity list, int tab) {
        ViewPager pager = list.findViewById(R.id.order_vp);
        pager.setCurrentItem(tab);
        Ui.idleFor(100);
        View page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return Ui.texts(page).toString();
    }

    @Test
    public void ordersListedByTabAndAnUnpaidOnePaidFromTheList() {
        Db.User u = Mall.member("13700004001");
        Mall.ordered(u, 112, 1, 2);
        Mall.ordered(u, 113, 2, 10);
        String unpaid = Mall.ordered(u, 111, 1, 0);
        OrderListActivity list = orders();
        Mall.expect(list, "待付款", "¥39.9", "立即付款", "订单已完成", "¥79.8");
        Ui.waitFor("the tabs' pages", () -> page(list, 1).contains("手工牛肉酱") && page(list, 2).contains("手工牛肉酱"));
        assertTrue(page(list, 1).contains("x1") && !page(list, 1).contains("x2"));
        assertTrue(page(list, 2).contains("x2") && !page(list, 2).contains("x1"));
        page(list, 0);
        Mall.tapText(list, "立即付款");
        PayOrderActivity pay = Mall.follow(PayOrderActivity.class);
        Mall.expect(pay, "39.9", "余额：¥");
        Ui.tap(pay, R.id.pay_order_ok);
        Mall.follow(MallOrderDetailActivity.class);
        assertEquals(1, Mall.order(unpaid).get("status").getAsInt());
        assertEquals(500 - 69.9 - 79.8 - 39.9, u.balance, 0.001);
    }

    @Test
    public void unpaidOrderCancelled() {
        Db.User u = Mall.member("13700004002");
        int stock = Db.byId(Db.byId(com.belnevio.xs.TestApp.SERVER.db().goods, "1").getAsJsonArray("skuList"), "111").get("stockTotal").getAsInt();
        String no = Mall.ordered(u, 111, 3, 0);
        MallOrderDetailActivity d = Mall.orderPage(no, "等待付款", "取消订单");
        Mall.tapText(d, "取消订单");
        Mall.answer("确定");
        Mall.expect(d, "订单已取消", "删除订单");
        assertEquals(3, Mall.order(no).get("status").getAsInt());
        assertEquals(stock, Db.byId(Db.byId(com.belnevio.xs.TestApp.SERVER.db().goods, "1").getAsJsonArray("skuList"), "111").get("stockTotal").getAsInt());
    }

    @Test
    public void paidOrderShowsItsDetail() {
        Db.User u = Mall.member("13700004003");
        String no = Mall.ordered(u, 111, 2, 1);
        Mall.orderPage(no, "待发货", "地址：上海市上海市黄浦区人民大道100号", "手工牛肉酱", "原味,200g", "79.8", no, "余额", "申请售后");
    }

    @Test
    public void shippedOrderShowsItsLogistics() {
        Db.User u = Mall.member("13700004004");
        String no = Mall.ordered(u, 111, 1, 2);
        MallOrderDetailActivity d = Mall.orderPage(no, "待收货", "查看物流");
        Mall.tapText(d, "查看物流");
        LogisticsDetailActivity l = Mall.follow(LogisticsDetailActivity.class);
        Mall.expect(l, Mall.order(no).get("logisticsNo").getAsString(), "快件已发往上海市", "快件已由小食商城仓库揽收");
    }

    @Test
    public void trackingHistoryOfAnOrder() {
        Db.User u = Mall.member("13700004005");
        String no = Mall.ordered(u, 111, 1, 2);
        MallOrderDetailActivity d = Mall.orderPage(no, "待收货");
        Ui.tap(d, R.id.order_track_ll);
        Mall.expect(Mall.dialogWith(R.id.rv_order_track), "商家已发货", "订单已支付，等待商家发货", "订单已提交，等待付款");
    }

    @Test
    public void receiptConfirmed() {
        Db.User u = Mall.member("13700004006");
        String no = Mall.ordered(u, 111, 1, 2);
        MallOrderDetailActivity d = Mall.orderPage(no, "确认收货");
        Mall.tapText(d, "确认收货");
        Mall.answer("确定");
        Mall.expect(d, "订单已完成", "评价");
        assertEquals(10, Mall.order(no).get("status").getAsInt());
    }

    @Test
    public void receiptDeadlineExtendedOnce() {
        Db.User u = Mall.member("13700004007");
        String no = Mall.ordered(u, 111, 1, 2);
        long before = Db.parse(Mall.order(no).get("receiptEndTime").getAsString());
        MallOrderDetailActivity d = Mall.orderPage(no, "延长收货");
        Mall.tapText(d, "延长收货");
        Mall.answer("确定");
        Ui.waitFor("the toast", () -> "已延长收货时间".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 3 * 86400000L, Db.parse(Mall.order(no).get("receiptEndTime").getAsString()));
        Ui.idleFor(1000);
        Mall.tapText(d, "延长收货");
        Mall.answer("确定");
        Ui.waitFor("refused a second time", () -> "已延长过收货时间".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
