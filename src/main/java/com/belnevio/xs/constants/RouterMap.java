/*
 * Holds the route strings that name the app's pages, each built as a private group prefix plus one
 * segment, so HOME_TAB is "/home" + "/main" = "/home/main". The prefixes are private, so only the
 * composed constants are visible outside. INTERCEPTOR_LOGIN and INTERCEPTOR_PATH are the two
 * public members that do not follow this pattern. Every public field is a compile-time constant,
 * so its value is copied into each class that uses it, and a change takes effect only once those
 * classes are recompiled.
 */
package com.belnevio.xs.constants;

/**
 * 路由常量类
 */
public class RouterMap {

    /**
     * The first segment of every composed route comes from one of these eight prefixes. Which
     * prefix a route gets is fixed per constant, not by the comment block it sits in. For example,
     * MEAL_DETAIL_PATH under "其他模块" still resolves to "/home/meal_detail_path".
     */
    private static final String homePath = "/home";
    private static final String loginPath = "/login";
    private static final String myPath = "/my";
    private static final String membershipPath = "/membership";
    private static final String orderPath = "/order";
    private static final String mallPath = "/mall";
    private static final String invoicePath = "/invoice";
    private static final String imagePath = "/image";

    /**
     * 主模块
     */
    //主页面
    public static final String HOME_TAB = homePath + "/main";
    /**
     * Search and its result page are separate routes in the same "/home" group: "/home/search" and
     * "/home/search_result".
     */
    public static final String HOME_SEARCH = homePath + "/search";
    public static final String HOME_SEARCH_RESULT = homePath + "/search_result";
    public static final String HOME_PRODUCT_EVALUATE = homePath + "/product_evaluate";
    public static final String HOME_BROWER = homePath + "/home_brower";


    //其他模块
    public static final String LOGIN_PATH = loginPath + "/login_path";
    public static final String MEAL_DETAIL_PATH = homePath + "/meal_detail_path";
    public static final String HOME_VENDOR_PERSONAL = homePath + "/vendor_personal";
    public static final String MEAL_CATEGORY_PATH = homePath + "/meal_category_path";
    public static final String MEAL_MAKE_ORDER_PATH = homePath + "/meal_make_order_path";
    public static final String SHOP_SELECT_LIST = homePath + "/shop_select_list";
    /**
     * Order-flow pages use the "/order" prefix, so CONFIRM_ORDER_PATH is
     * "/order/confirm_order_path", while the mall's own confirm page below is
     * "/mall/confirm_mall_page".
     */
    public static final String CONFIRM_ORDER_PATH = orderPath + "/confirm_order_path";
    public static final String APPLY_AFTERSALE_PATH = orderPath + "/apply_aftersale_path";
    public static final String MEMBERS_INTERESTS = membershipPath + "/members_interests";
    public static final String MEMBERSHIP_CARD_PATH = membershipPath + "/membership_card_path";
    public static final String GIFT_CARD_PATH = myPath + "/gift_card_path";
    public static final String REMARKS_TIPS_PATH = orderPath + "/remarks_tips_path";
    public static final String INVOICE_PROGRESS = invoicePath + "/progress";
    /**
     * Resolves to "/invoice/fillinvoiceinformation"; the segment is one lowercase word, so any
     * code matching on the string must use exactly this form.
     */
    public static final String INVOICE_FILLINFORMATION = invoicePath+"/fillinvoiceinformation";
    /**
     * Logistics information sits in the "/mall" group next to LOGISTICS_DETAIL
     * ("/mall/logistics_detail"); the two are different strings and therefore different routes.
     */
    public static final String LOGISTICS_INFORMATION_PATH = mallPath + "/logistics_information_path";
    public static final String AFTER_SALE_PROGRESS = orderPath + "/after_sale_progress";
    public static final String ORDER_DETAIL_PATH = orderPath + "/order_detail_path";
    public static final String SHOP_DETAILS_PATH = homePath + "/shop_details_path";


    public static final String SELECT_ADDRESS_PAGE = homePath + "/select_address_page";
    /**
     * An int flag rather than a route, and as a constant int it is also inlined into callers.
     */
    public static final int INTERCEPTOR_LOGIN = 2;
    /**
     * Has no leading slash and no prefix, so it is the bare text "interceptor_path" rather than a
     * route of the "/group/page" form.
     */
    public static final String INTERCEPTOR_PATH = "interceptor_path";
    public static final String SUITABLE_FOR_SHOPS = membershipPath + "/suitable_for_shops";
    public static final String RECORDS_CONSUMPTION = myPath + "/records_consumption";
    public static final String BAND_GIFT_CARD = myPath + "/band_gift_card";
    public static final String ONLINE_STORED_VALUE = membershipPath + "/online_stored_value";
    public static final String TRANSACTION_RECORD = membershipPath + "/transaction_record";
    public static final String PAY_ORDER = orderPath + "/pay_order";
    public static final String PAYMENT_PASSWORD = membershipPath + "/payment_password";
    public static final String MEMBER_FORGET_PASSWORD = membershipPath + "/member_forget_password";
    public static final String MEMBER_DESCRIPTION = membershipPath + "/member_description";
    public static final String MEMBERSHIP_CARD_BUY_RECORD = membershipPath + "/membership_card_bug_record";
    public static final String ORDER_EVALUATE_PATH = orderPath + "/order_evaluate_path";

    /**
     * 商城确认页
     */
    public static final String CONFIRM_MALL_PAGE = mallPath + "/confirm_mall_page";

    /**
     * 物流详情页
     */
    public static final String LOGISTICS_DETAIL = mallPath + "/logistics_detail";

    /**
     * 商城订单列表
     */
    public static final String ORDER_LIST = orderPath + "/ORDER_LIST";

    /**
     * 商城首页
     */
    public static final String MALL_HOME = mallPath + "/mall_home";


    /**
     * 商城商品详情
     */
    public static final String MALL_DETAIL = mallPath + "/mall_detail";

    /**
     * 商城订单详情
     */
    public static final String MALL_ORDER_DETAIL = mallPath + "/mall_order_detail";

    /**
     * 商城申请售后
     */
    public static final String MALL_APPLY_AFTERSALE_PATH = mallPath + "/mall_apply_aftersale_path";

    /**
     * 商城订单评价
     */
    public static final String MALL_ORDER_EVALUATE = mallPath + "/mall_order_evaluate";

    /**
     * 活动界面 使用协议
     */
    public static final String ACTIVITY_AGREEMENT = loginPath + "/activity_agreement";

    /**
     * 用户信息
     */
    public static final String MY_USER_INFO = myPath + "/userInfo";


    /**
     * 设置
     */
    public static final String MY_SETTING = myPath + "/my_setting";

    /**
     * 注销账号
     */
    public static final String CANCEL_ACCOUNT = myPath + "/cancel_account";

    /**
     * 地址
     */
    public static final String MY_ADDRESS = myPath + "/address";

    /**
     * 添加地址
     */
    public static final String MY_ADD_ADDRESS = myPath + "/addAddress";

    /**
     * 更换手机号
     */
    public static final String MY_CHANGE_MOBILEPHONE = myPath + "/changeMobilePhone";

    /**
     * 区号选择页面
     */
    public static final String MY_PHONE_AREACODE = myPath + "/phoneAreaCode";

    /**
     * 优惠券
     */
    public static final String MY_COUPON = myPath + "/coupon";

    /**
     * 优惠券详情
     */
    public static final String MY_COUPON_DETAILS = myPath + "/couponDetails";


    /**
     * 网页地址输入页
     */
    public static final String INPUT_WEB_URL = myPath + "/input_web_url";

    /**
     * 餐饮商家
     */
    public static final String DISHES_SHOP = myPath + "/dishes_shop";

    /**
     * Both resolve under "/my": "/my/super_will_eat_path" and "/my/about_us_path".
     */
    public static final String SUPER_WILL_EAT_PATH = myPath + "/super_will_eat_path";
    public static final String ABOUT_US_PATH = myPath + "/about_us_path";

    /**
     * The only route in the "/image" group: "/image/activity_image".
     */
    public static final String ACTIVITY_IMAGE = imagePath + "/activity_image";

}
