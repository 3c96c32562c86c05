/*
 * Routes a tap on a banner or home-page entry to the matching screen, to a web page, or to an
 * RxBus tab switch. startBannerPage takes a banner bean and reports the view to the server through
 * setViewBanner. It then either opens an in-app route chosen by the bean's item key, or opens the
 * item text as a URL in the in-app browser with the member's id and UUID appended. homeJump does
 * the same routing from loose parameters and adds keys for vendor, category and activity pages.
 * Both drop taps that ClickUtils flags as fast double clicks. Several routes run only when
 * UserUtil.judgeStartLogin returns true or a location is known.
 */
package com.belnevio.xs.ui.home;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.login.UserModel;
import com.belnevio.xs.model.main.BannerFindDetailBean;
import com.belnevio.xs.utils.AMapLocationUtils;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BannerStartPageUtil {


    /**
     * Sends a banner-view report without waiting for it. Every callback is empty, so success and
     * errors alike are ignored and the caller carries on at once.
     */
    public static void setViewBanner(int id){
        Api.getApiManager().subscribe(Api.getApiService().setViewBanner(id + ""), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void start(Disposable disposable) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {

            }

            @Override
            public void onNext(BaseModel<Object> baseModel) {
            }
        });
    }

    /**
     * @param oListBean 内容
     * @param from      调用此种方法的地址 0位首页 1位其他 原因：有可能是由首页home进入的其他页，
     *                  需要往首页发消息更改顶部tab设置设置position，从而达到跳转的要求
     */
    public static void startBannerPage(int from, BannerFindDetailBean oListBean) {
        // A null bean is ignored. Otherwise it is wrapped in a one-item list and shown at position
        // 0, so the list overload does all the checks and routing.
        if (oListBean != null) {
            List<BannerFindDetailBean> oL = new ArrayList<>();
            oL.add(oListBean);
            startBannerPage(from, 0, oL);
        }
    }

    /**
     * @param position 显示第几个
     * @param oList    内容
     * @param from     调用此种方法的地址 0位首页 1位其他 原因：有可能是由首页home进入的其他页，
     *                 需要往首页发消息更改顶部tab设置设置position，从而达到跳转的要求
     */
    public static void startBannerPage(int from, int position, List<BannerFindDetailBean> oList) {
        // Stops a second tap that comes too soon after the first from opening the page twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (oList == null) {
            return;
        }
        // Guards against indexes past the end; for a list of 3, position 3 returns here.
        if (oList.size() <= position) {
            return;
        }
        BannerFindDetailBean bean = oList.get(position);
        if (bean == null) {
            return;
        }
        String itemKey = bean.getItemKey();
         Integer type = bean.getType();
        bean.getStoreId();
        String itemText = bean.getItemText();
        String title = bean.getTitle();

        // The view is reported before the type is checked, so it is sent even when the type below
        // leads to no navigation.
        setViewBanner(bean.getId()); //banner点击后调用
        // A type of null or 0 goes to the browser branch and type 1 routes by item key. Any other
        // type, for example 2, returns after the view report.
        if (type != null && type != 0) { //固定跳转
            if (type != 1) { //0自定义链接 1 APP内部跳转
                return;
            }
            if (itemKey == null) {
                return;
            }
            // Keys are compared after trim, so spaces around the server value still match.
            if (itemKey.trim().equals("USER_RECHARGE_MONEY")) {  //会员充值
                if (UserUtil.judgeStartLogin())
                    ARouterUtils.navigation("/membership/online_stored_value");
            } else if (itemKey.trim().equals("USER_INFO_INDEX")) {  //个人中心
                //这里说一下 多个页面跳转到我的都使用此方法，因为我的可能是在首页home 也可能在礼品卡等
                //这里的处理方法是，一经跳转到首页 就往首页传消息，让他自动跳转，这时候父m页面不用跳转了，跳转到首页即达到要求
                if (UserUtil.judgeStartLogin()) { //如果存在且是第一个 就是首页了
                    // A from value of 0 means the caller is the home screen itself, so it only
                    // tells the home screen over RxBus to switch to tab 3. Any other caller opens
                    // the main screen with index 3 instead.
                    if (from == 0) {
                        RxBus.get().post("CHANGE_CUR_NAVIGATION", "3");
                    } else { //不是第一个 说明是其他页面跳转的
                        ARouter.getInstance().build("/home/main")
                                .withInt("index", 3)
                                .navigation();
                    }
                }
            } else if (itemKey.trim().equals("USER_COUPON")) {  //优惠券 todo
                if (UserUtil.judgeStartLogin())
                    ARouterUtils.navigation("/my/coupon");
            } else if (itemKey.trim().equals("MALL_HOME")) { //商超首页
                ARouter.getInstance().build("/home/main")
                        .withInt("index", 1)
                        .navigation();
            } else if (itemKey.trim().equals("MALL_GOODS")) {  //商品详情 需调用详情页接口
                ARouter.getInstance().build("/mall/mall_detail")
                        .withInt("KEY", URegex.convertInt(itemText))
                        .navigation();
            } else if (itemKey.trim().equals("FOOD_SHOP_HOME")) { // 外卖首页
                // Without a current location this key does nothing.
                if(AMapLocationUtils.getInstance().getLocation()!=null){
                    RxBus.get().post("CHANGE_CUR_NAVIGATION", "0");
                }
            } else if (itemKey.trim().equals("FOOD_LABEL") || itemKey.trim().equals("FOOD")) {//美食详情 需调用详情页接口
                // Both FOOD_LABEL and FOOD open the detail page only when a location is known,
                // with itemText turned by URegex.convertInt into the KEY extra.
                if(AMapLocationUtils.getInstance().getLocation()!=null){
                    ARouter.getInstance().build("/home/meal_detail_path")
                            .withInt("KEY", URegex.convertInt(itemText))
                            .navigation();
                }
            } else if (itemKey.trim().equals("GIFT_CARD")) {  //礼品卡首页 todo
                ToastUtils.showShort(StringUtils.getString(R.string.no_page_being));
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.no_page_being));
            }
        } else { //浏览器打开地址
            // Null or empty text and title become empty strings, so the concatenation below and
            // the title extra never start from null.
            if(StringUtils.isEmpty(itemText)){
                itemText = "";
            }
            if(StringUtils.isEmpty(title)){
                title = "";
            }

            // Member id and UUID stay empty strings when there is no user, no user info, an empty
            // UUID or an id of zero or less. The query parameters are then still appended, just
            // with empty values.
            UserModel userModel = UserUtil.getUser();
            UserModel.UserInfoBean userInfoBean;
            String memberUUID = "";
            String memberId = "";
            if (userModel != null){
                userInfoBean = userModel.getUserInfo();
                if (userInfoBean != null){
                    if(!StringUtils.isEmpty(userInfoBean.getUuid())){
                        memberUUID = userInfoBean.getUuid();
                    }
                    if(userInfoBean.getId() > 0){
                        memberId = userInfoBean.getId() + "";
                    }
                }
            }
            // The separator depends on whether the URL already has a query. For page?a=1 with
            // member 12 and UUID ab the result is page?a=1&memberId=12&memberUUID=ab; for plain
            // page it is page?memberId=12&memberUUID=ab.
            if(itemText.contains("?")){
                itemText +=  "&memberId=" + memberId + "&memberUUID=" + memberUUID;
            }else {
                itemText +=  "?memberId=" + memberId + "&memberUUID=" + memberUUID;
            }
            ARouter
                    .getInstance()
                    .build("/home/home_brower")
                    .withString("url",itemText)
                    .withString("title",title)
                    .navigation();
        }
    }

    /**
     * 同上首页有一样的功能
     */
    public static void homeJump(int from, String itemKey, Integer type,
                                String itemText, String title, String STALL_ID, String STALL_KEY, String store_name,int goodId,int urlType) {

        // Same double-click guard as in startBannerPage, but homeJump sends no view report.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        // Member values are gathered before the key is checked, with the same empty-string
        // defaults as in startBannerPage.
        UserModel userModel = UserUtil.getUser();
        UserModel.UserInfoBean userInfoBean;
        String memberUUID = "";
        String memberId = "";
        if (userModel != null){
            userInfoBean = userModel.getUserInfo();
            if (userInfoBean != null){
                if(!StringUtils.isEmpty(userInfoBean.getUuid())){
                    memberUUID = userInfoBean.getUuid();
                }
                if(userInfoBean.getId() > 0){
                    memberId = userInfoBean.getId() + "";
                }
            }
        }

        // A null or empty key does nothing.
        if (StringUtils.isEmpty(itemKey))
            return;
        // custom plays the role of type 0 in startBannerPage: the item text is opened as a URL
        // with the member parameters appended.
        if (itemKey.trim().equals("custom")) {
            if(StringUtils.isEmpty(itemText)){
                itemText = "";
            }
            if(StringUtils.isEmpty(title)){
                title = "";
            }

            if(itemText.contains("?")){
                itemText +=  "&memberId=" + memberId + "&memberUUID=" + memberUUID;
            }else {
                itemText +=  "?memberId=" + memberId + "&memberUUID=" + memberUUID;
            }

            ARouter
                    .getInstance()
                    .build("/home/home_brower")
                    .withString("url",itemText)
                    .withString("title",title)
                    .navigation();
        } else if (itemKey.trim().equals("USER_RECHARGE_MONEY")) {  //会员充值
            if (UserUtil.judgeStartLogin())
                ARouterUtils.navigation("/membership/online_stored_value");
        } else if (itemKey.trim().equals("USER_INFO_INDEX")) {  //个人中心
            //这里说一下 多个页面跳转到我的都使用此方法，因为我的可能是在首页home 也可能在礼品卡等
            //这里的处理方法是，一经跳转到首页 就往首页传消息，让他自动跳转，这时候父m页面不用跳转了，跳转到首页即达到要求
            if (UserUtil.judgeStartLogin())
                if (from == 0) { //如果存在且是第一个 就是首页了
                    RxBus.get().post("CHANGE_CUR_NAVIGATION", "3");
                } else { //不是第一个 说明是其他页面跳转的
                    ARouter.getInstance().build("/home/main")
                            .withInt("index", 3)
                            .navigation();
                }
        } else if (itemKey.trim().equals("USER_COUPON")) {  //优惠券 todo
            if (UserUtil.judgeStartLogin())
                ARouterUtils.navigation("/my/coupon");
        } else if (itemKey.trim().equals("MALL_HOME")) { //商超首页
            ARouter.getInstance().build("/home/main")
                    .withInt("index", 1)
                    .navigation();
        } else if (itemKey.trim().equals("MALL_GOODS")) {  //商品详情 需调用详情页接口
            // Here the goods id comes straight from goodId instead of being parsed from itemText.
            ARouter.getInstance().build("/mall/mall_detail")
                    .withInt("KEY", goodId)
                    .navigation();
        } else if (itemKey.trim().equals("FOOD_SHOP_HOME")) { // 外卖首页
            if(AMapLocationUtils.getInstance().getLocation()!=null){
                RxBus.get().post("CHANGE_CUR_NAVIGATION", "0");
            }
        }else if (itemKey.trim().equals("FOOD")) {//美食详情 需调用详情页接口
            // Unlike in startBannerPage, this route has no location check. STALL_KEY must hold a
            // decimal integer, or Integer.parseInt throws NumberFormatException, which nothing in
            // this method catches.
            ARouter.getInstance().build("/home/meal_detail_path")
                    .withInt("KEY", Integer.parseInt(STALL_KEY))  //内容
                    .navigation();
        }  else if (itemKey.trim().equals("GIFT_CARD")) {  //礼品卡首页
            ToastUtils.showShort(StringUtils.getString(R.string.no_page_being));

        } else if (itemKey.trim().equals("STALL_OWNER_PAGE")) // 商家主页
        {
            ARouter.getInstance().build("/home/vendor_personal")
                    .withString("STALL_ID", STALL_KEY)
                    .withString("KEY_ID", STALL_ID)
                    .navigation();
        } else if (itemKey.trim().equals("FOOD_CLASSIFY_NAVIGATION")) //分类页面
        {
            // The category page gets the stall key, stall id and store name as string extras.
            ARouter.getInstance().build("/home/meal_category_path")
                    .withString("KEY", STALL_KEY)
                    .withString("STALL_ID", STALL_ID)
                    .withString("STORE_NAME", store_name)  //商铺名字
                    .navigation();
        } else if (itemKey.equals("ACTIVITY_WEB_INDEX")) {
            // urlType: 0 自带链接 1 外部链接 2 APP内部链接，只有自带链接需拼接会员信息
            if(urlType == 0){
                // Only urlType 0 gets the member parameters; other URLs go to the browser
                // unchanged. The key for this branch is compared without trim, unlike the others,
                // so it must match exactly.
                if(itemText.contains("?")){
                    itemText +=  "&memberId=" + memberId + "&memberUUID=" + memberUUID;
                }else {
                    itemText +=  "?memberId=" + memberId + "&memberUUID=" + memberUUID;
                }
            }
            ARouter
                    .getInstance()
                    .build("/home/home_brower")
                    .withString("url",itemText)
                    .withString("title",title)
                    .navigation();
        } else { //其他类型 目前不做跳转
            // Any key with no matching branch only shows the no-page toast.
            ToastUtils.showShort(StringUtils.getString(R.string.no_page_being));
        }
    }

}
