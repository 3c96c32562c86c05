package com.belnevio.xs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnevio.xs.R;
import com.belnevio.xs.TestApp;
import com.belnevio.xs.Ui;
import com.belnevio.xs.ui.image.ImageActivity;
import com.belnevio.xs.ui.login.AgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The native agreement page and the full-screen picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /** The privacy policy shows the text the server holds; an unknown agreement is refused with the server's message. */
    @Test
    public void agreementShowsServerText() {
        ARouter.getInstance().build("/login/activity_agreement").withInt("CODE", 2).navigation();
        AgreementActivity page = Ui.follow(AgreementActivity.class);
        Ui.waitFor("the policy text", () -> Ui.shows(page, "我们仅在提供服务所需的范围内使用您的手机号和位置"));
        assertTrue(Ui.shows(page, "隐私政策"));

        ARouter.getInstance().build("/login/activity_agreement").withInt("CODE", 3).navigation();
        Ui.follow(AgreementActivity.class);
        Ui.waitFor("the refusal", () -> "协议不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The viewer opens at the picture it is given, pages through the rest, and a tap closes it. */
    @Test
    public void pictureViewerStartsAtTheGivenPicture() {
        String host = TestApp.SERVER.host();
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(host + "img/r1.png", host + "img/r2.png", host + "img/r3.png"));
        ARouter.getInstance().build("/image/activity_image")
                .withStringArrayList("PICTURE", pictures).withInt("PICTURE_INDEX", 1).navigation();
        ImageActivity viewer = Ui.follow(ImageActivity.class);
        ViewPager pager = viewer.findViewById(R.id.vp_image);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(Ui.shows(viewer, "2/3"));
        pager.setCurrentItem(2); // a swipe to the next picture
        Ui.waitFor("the third picture", () -> Ui.shows(viewer, "3/3"));
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(viewer.isFinishing());
    }
}
