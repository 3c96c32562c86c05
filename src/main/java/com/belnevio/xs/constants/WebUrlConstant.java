/*
 * Collects fixed web addresses, a user-agent label, H5 bridge method names and tags. It also has
 * four helpers that build mini-program share paths and share titles by plain string concatenation.
 */
package com.belnevio.xs.constants;

public class WebUrlConstant {

    /**
     * The host of the app's own H5 pages, the only pages that the web bridge gives the member's token and info (a setting).
     */
    public static String H5_HOST = "h5.shop.example";

    /**
     * 红包膨胀页面
     */
    public static final String INFLATION_RED_PACKET = "https://h5.shop.example/activity-pages/red-packet?id=1";

    /**
     * 登录协议
     */
    public static final String LOGIN_AGREEMENT= "https://h5.shop.example/web-pages/info-page?id=1";


    /**
     * 隐私政策
     */
    public static final String LOGIN_PRIVACY_AGREEMENT = "https://h5.shop.example/web-pages/info-page?id=2";

    /**
     * 常见问题
     */
    public static final String COMMON_PROBLEM = "https://h5.shop.example/web-pages/problem-com";

    /**
     * 秒杀页面
     */
    public static final String HOME_SEC_KILL = "https://h5.shop.example/activity-pages/second-kill?storeId=";

    /**
     * 用户自定义UA标识
     */
    public static final String USER_AGENT = "tsxs Android v1.0";

    /**
     * 由H5回调的方法  分享小程序
     */
    public static final String METHOD_SHARE_FORM_WEB = "webShareMiniProgram";
    /**
     * 标签
     */
    public static final String TAG_FOOD = "FOOD";
    public static final String TAG_GOODS = "GOODS";

    /**
     * 获取用户信息
     */
    public static final String METHOD_GET_NEW_USER_INFO = "startUserLogin";

    //商户餐品分享图
    public static final String SELL_SHARE_IMAGE_PATH = "https://assets.shop.example/mini-program/shop-pages/pindan-banner.png";

    /**
     * These are bare method-name strings rather than URLs, like METHOD_SHARE_FORM_WEB. Note that
     * METHOD_GET_NEW_USER_INFO holds "startUserLogin", a different name from H5_GET_USERINFO's
     * "getUserInfo".
     */
    public static final String H5_GET_USERINFO = "getUserInfo";
    public static final String H5_GO_GOODS_DETAILS = "goGoodsDetails";
    public static final String H5_GET_USER_TOKEN = "getUserToken";
    public static final String H5_GET_STORE_ID = "getStoreId";
    public static final String H5_FOOD_DETAIL = "foodDetail";
    /**
     * 商事拼单小程序页面地址
     */
    public static final String getSellShareMinAppPath(String shopId, String spellOrderNo) {
        // Arguments are inserted without URL encoding, and a null becomes the text "null". For
        // example, shopId "12" and spellOrderNo "A9" give
        // "/subpacks/food-pages/spell-index/index?shopId=12&from=share&spellOrderNo=A9".
        return "/subpacks/food-pages/spell-index/index?shopId=" + shopId + "&from=share&spellOrderNo=" + spellOrderNo;
    }

    /**
     * 商事拼单分享标题
     */
    public static final String getSellNameTitle(String shopName) {
        // Appends a fixed suffix to the shop name; a null name yields "null喊你一起拼单啦".
        return shopName + "喊你一起拼单啦";
    }


    /**
     * 餐品分享页面小程序路径
     */
    public static final String getMealShareMinAppPath(String shopId, String foodId) {
        // Same shape as the group-order path but targets the food-detail page with foodId. For
        // example, shopId "12" and foodId "7" give
        // "…/food-detail/index?shopId=12&from=share&foodId=7".
        return "/subpacks/food-pages/food-detail/index?shopId=" + shopId + "&from=share&foodId=" + foodId;
    }

    /**
     * 餐品分享标题
     */
    public static final String getMealShareTitle(String shopName) {
        // Works like getSellNameTitle; only the fixed suffix differs.
        return shopName + "挺不错的，推荐你来看看.";
    }


}
