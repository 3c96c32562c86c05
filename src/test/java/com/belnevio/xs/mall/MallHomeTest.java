package com.belnevio.xs.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.ui.mall.MallHomeActivity;
import com.belnevio.xs.ui.mall.act.MallDetailActivity;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Db;

/** The mall home, a banner tap, the MallHomeActivity container. */
@RunWith(RobolectricTestRunner.class)
public class MallHomeTest {

    @After
    public void settle() {
        Mall.settle();
    }

    @Test
    public void mallTabShowsBannerAndGoodsRefreshesAndLoadsMore() {
        MainActivity main = Mall.tab(R.id.navigation_order);
        Ui.waitFor("the goods grid", () -> Ui.shows(main, "手工牛肉酱") && Ui.shows(main, "秒杀土蜂蜜"));
        Banner banner = Mall.shown(main, R.id.banner);
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // the seckill goods shows its activity price, the others their own price
        assertTrue(Ui.texts(main).toString(), Ui.texts(main).contains("30") && Ui.texts(main).contains("39.9"));

        // the shop lists more goods than a page holds: a pull reloads page 1, the end of the list loads page 2
        synchronized (TestApp.SERVER.db()) {
            for (int i = 0; i < 20; i++) {
                JsonObject g = Db.byId(TestApp.SERVER.db().goods, "2").deepCopy();
                g.addProperty("id", 900 + i);
                g.addProperty("goodsName", "杂粮" + i);
                TestApp.SERVER.db().goods.add(g);
            }
        }
        RecyclerView list = Mall.shown(main, R.id.recyclerView);
        pull(Mall.shown(main, R.id.refreshLayout));
        Ui.waitFor("the reloaded grid: a full page", () -> list.getAdapter().getItemCount() - 1 == 20);
        Mall.scrollToEnd(list);
        Ui.waitFor("page 2", () -> list.getAdapter().getItemCount() - 1 == 23);
        Mall.scrollToEnd(list);
        assertTrue(Ui.shows(main, "杂粮19"));
    }

    @Test
    public void bannerOpensItsGoods() {
        MainActivity main = Mall.tab(R.id.navigation_order);
        Ui.waitFor("the banner", () -> Mall.shown(main, R.id.banner) != null);
        ViewPager pager = (ViewPager) ((Banner) Mall.shown(main, R.id.banner)).getChildAt(0);
        Ui.waitFor("its picture", () -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        MallDetailActivity detail = Ui.follow(MallDetailActivity.class);
        Ui.waitFor("goods 1", () -> Ui.shows(detail, "手工牛肉酱"));
    }

    @Test
    public void mallHomeSwitchesTabsAndBadgesTheCart() {
        Db.User u = Mall.login("13700001001");
        Mall.cartLine(u, 1, 111, 2);
        ARouter.getInstance().build("/mall/mall_home").withInt("KEY", 0).navigation();
        MallHomeActivity home = Ui.follow(MallHomeActivity.class);
        Ui.waitFor("the mall grid", () -> Ui.shows(home, "秒杀土蜂蜜"));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_shopping_cart);
        Ui.waitFor("the mall cart with its line and badge", () -> Ui.shows(home, "原味,200g") && Ui.texts(home).contains("1"));
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_order);
        Ui.waitFor("my mall orders", () -> Ui.shows(home, "全部") && Ui.shows(home, "售后"));
    }

    /** A finger dragging the list down from its top and letting go. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {100, 130, 300, 500};
        for (int i = 0; i < ys.length + 1; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, 200, ys[Math.min(i, ys.length - 1)], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        Ui.idleFor(50);
    }
}
