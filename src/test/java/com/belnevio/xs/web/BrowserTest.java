package com.belnevio.xs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.shell.LoginJobsTest;
import com.belnevio.xs.ui.home.act.BrowserActivity;
import com.belnevio.xs.ui.home.act.MealDetailActivity;
import com.belnevio.xs.ui.login.LoginActivity;
import com.belnevio.xs.ui.mall.act.MallDetailActivity;
import com.belnevio.xs.ui.my.act.InputWebUrlAct;
import com.blankj.utilcode.util.SPUtils;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hwangjr.rxbus.RxBus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The in-app web page (/home/home_brower) and what its page can ask of the app through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    private static final String PAGE = TestApp.SERVER.host() + "page.html";

    /** The page shows with its title; Back walks the page history, then closes; even_close_page closes it. */
    @Test
    public void pageLoadsWithTitleAndBackWalksHistory() {
        BrowserActivity browser = open(PAGE, "活动");
        BridgeWebView web = webView(browser);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getUserAgentString().endsWith("tsxs Android v1.0"));
        // the page has no <title> of its own: the title it was opened with shows
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        assertTrue(Ui.shows(browser, "活动"));
        // the user follows a link on the page; the engine keeps both pages in its history
        shadowOf(web).pushEntryToHistory(PAGE);
        web.loadUrl(PAGE + "?p=2");
        shadowOf(web).pushEntryToHistory(PAGE + "?p=2");
        back(browser);
        assertEquals(PAGE, web.getUrl());
        assertFalse(browser.isFinishing());
        back(browser);
        assertTrue(browser.isFinishing());

        BrowserActivity second = open(PAGE, "活动");
        RxBus.get().post("even_close_page", "close"); // as the goods page opened from it does
        Ui.waitFor("the page closed", second::isFinishing);
    }

    /** The bridge answers the token and the member to the app's own pages only, the store to any, and opens a dish or a goods page (also by goGoodsDetails). */
    @Test
    public void bridgeHandlersAnswerThePage() {
        BrowserActivity loggedOut = open(PAGE, "");
        assertEquals("", call(loggedOut, "getUserToken", null));
        assertEquals(null, call(loggedOut, "getUserInfo", null)); // logged out: the page gets no member
        loggedOut.finish();

        LoginJobsTest.logIn("13900090001");
        SPUtils.getInstance().put("STORE_ID", "1"); // the store the home tab chose
        BrowserActivity browser = open(PAGE, "");
        JsonObject member = new JsonParser().parse(call(browser, "getUserInfo", null)).getAsJsonObject();
        assertEquals("13900090001", member.get("mobile").getAsString());
        assertEquals(TestApp.SERVER.db().userByMobile("13900090001").uuid, member.get("uuid").getAsString());
        assertEquals(TestApp.SERVER.db().userByMobile("13900090001"), TestApp.SERVER.db().userByToken(call(browser, "getUserToken", null)));
        assertEquals("1", call(browser, "getStoreId", null));
        // a page from another host is given neither the token nor the member
        BrowserActivity outside = open(PAGE.replace("127.0.0.1", "localhost"), "");
        assertEquals(null, call(outside, "getUserToken", null));
        assertEquals(null, call(outside, "getUserInfo", null));
        outside.finish();

        call(browser, "foodDetail", "{\"itemType\":\"FOOD\",\"id\":101}");
        assertEquals(101, started(MealDetailActivity.class).getIntExtra("KEY", 0));
        call(browser, "foodDetail", "{\"itemType\":\"GOODS\",\"id\":1}");
        Intent goods = started(MallDetailActivity.class);
        assertEquals(1, goods.getIntExtra("KEY", 0));
        assertEquals("close", goods.getStringExtra("close_page"));
        call(browser, "goGoodsDetails", "{\"id\":2}");
        assertEquals(2, started(MallDetailActivity.class).getIntExtra("KEY", 0));
    }

    /** The page asks for a login; after it the page opens again with the member's id and uuid appended. */
    @Test
    public void loginFromThePageComesBackWithMember() {
        BrowserActivity browser = open(PAGE + "?from=h5", "");
        call(browser, "startUserLogin", null);
        assertTrue(browser.isFinishing());
        LoginActivity login = Ui.follow(LoginActivity.class);
        LoginJobsTest.logIn(login, "13900090002");
        BrowserActivity again = Ui.follow(BrowserActivity.class);
        standin.server.Db.User u = TestApp.SERVER.db().userByMobile("13900090002");
        assertEquals(PAGE + "?from=h5&memberId=" + u.id + "&memberUUID=" + u.uuid, shadowOf(webView(again)).getLastLoadedUrl());
    }

    /** The page is shared to the WeChat mini program; the user is told it was shared. */
    @Test
    public void pageSharesToMiniProgram() {
        BrowserActivity browser = open(PAGE, "");
        int before = ShareAction.SHARED.size();
        String answer = call(browser, "webShareMiniProgram",
                "{\"imagePath\":\"\",\"title\":\"一起来吃\",\"webpageUrl\":\"" + PAGE + "?share=1\"}");
        assertEquals("", answer);
        Ui.waitFor("the share answered", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        ShareAction share = ShareAction.SHARED.get(before);
        assertEquals(SHARE_MEDIA.WEIXIN, share.platform);
        UMMin min = (UMMin) share.medias.get(0);
        assertEquals("一起来吃", min.title);
        assertEquals(PAGE + "?share=1", min.path);
        assertEquals(R.mipmap.share_icon, min.thumb.image); // no picture given: the app's share icon
    }

    /** A typed address opens in the web page; an empty field opens nothing. */
    @Test
    public void typedAddressOpensThePage() {
        ARouter.getInstance().build("/my/input_web_url").navigation();
        InputWebUrlAct input = Ui.follow(InputWebUrlAct.class);
        Ui.tap(input, R.id.tv_input_web);
        Ui.idleFor(200);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ((EditText) input.findViewById(R.id.et_input_web_url)).setText(PAGE + "?typed=1");
        Ui.tap(input, R.id.tv_input_web);
        assertEquals(PAGE + "?typed=1", shadowOf(webView(Ui.follow(BrowserActivity.class))).getLastLoadedUrl());
    }

    static BrowserActivity open(String url, String title) {
        ARouter.getInstance().build("/home/home_brower").withString("url", url).withString("title", title).navigation();
        return Ui.follow(BrowserActivity.class);
    }

    static BridgeWebView webView(Activity activity) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), found);
        return (BridgeWebView) found.get(0);
    }

    private static void find(View view, List<View> out) {
        if (view instanceof BridgeWebView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Calls a bridge handler as the page does; returns its answer (null when it gave none). */
    static String call(Activity browser, String handler, String data) {
        String[] answer = new String[1];
        assertTrue(handler, webView(browser).dispatchHandler(handler, data, a -> answer[0] = a));
        return answer[0];
    }

    private static Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        Ui.waitFor(type.getSimpleName(), () ->
                (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private static void back(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Ui.idleFor(100);
    }
}
