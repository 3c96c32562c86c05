/*
 * Declares the app's client side of its HTTP backend as a Retrofit interface, with one method per
 * endpoint for login, user profile, addresses, banners, goods and food carts, orders, refunds,
 * payment records, meal cards, invoices and reviews. Every method returns an RxJava Observable of
 * BaseModel, whose type parameter is the payload bean Retrofit's converter parses out of the
 * response. Paged lookups take page and size as path segments, and their payload is nested one
 * level deeper in BaseModel3 around a List. Request data travels as path values, as a Map or
 * ArrayList body, or as a model bean body. With Retrofit's RxJava call adapter, no request goes
 * out until the returned Observable is subscribed, and each new subscription sends the request
 * again.
 */
package com.belnevio.xs.api;

import android.support.v4.util.ArrayMap;

import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BaseModel3;
import com.belnevio.xs.model.StsTokenModel;
import com.belnevio.xs.model.login.AgreementFindBean;
import com.belnevio.xs.model.login.UserModel;
import com.belnevio.xs.model.main.AdvertisementListBean;
import com.belnevio.xs.model.main.BannerFindDetailBean;
import com.belnevio.xs.model.main.MealCategoryModel;
import com.belnevio.xs.model.main.NavigationBarListBean;
import com.belnevio.xs.model.main.ShoppingCartSpellGenerateBean;
import com.belnevio.xs.model.main.VendorToRecommendBean;
import com.belnevio.xs.model.main.VersionModel;
import com.belnevio.xs.model.mall.ConfirmGoodsOrderBean;
import com.belnevio.xs.model.mall.DishesListBean;
import com.belnevio.xs.model.mall.EvalutaeListBean;
import com.belnevio.xs.model.mall.GoodsOrderLogisticsBean;
import com.belnevio.xs.model.mall.GoodsShoppingCartBean;
import com.belnevio.xs.model.mall.HomeSecKillBean;
import com.belnevio.xs.model.mall.MallGoodsDetailBean;
import com.belnevio.xs.model.mall.MallGoodsListBean;
import com.belnevio.xs.model.mall.ProductEvaluateBean;
import com.belnevio.xs.model.mall.VendorEvaluateBean;
import com.belnevio.xs.model.mall.VendorListBean;
import com.belnevio.xs.model.mall.VendorPersonalDetailsBean;
import com.belnevio.xs.model.membershipCard.BuyMembershipCardRecondBean;
import com.belnevio.xs.model.my.InvoiceInfoBean;
import com.belnevio.xs.model.my.IssueInvoiceDetailBean;
import com.belnevio.xs.model.my.MealCardBuyLogBean;
import com.belnevio.xs.model.my.MealCardListAllBean;
import com.belnevio.xs.model.my.MealCardStatisticsBean;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.model.my.MemberCardListBean;
import com.belnevio.xs.model.my.ServiceBean;
import com.belnevio.xs.model.my.UserMemberMerryCardBean;
import com.belnevio.xs.model.order.CartNumBean;
import com.belnevio.xs.model.order.GoodsOrderCommentBean;
import com.belnevio.xs.model.order.GoodsOrderHistoryTrackBean;
import com.belnevio.xs.model.order.LogisticsFindBean;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.MealVoucherDetailsBean;
import com.belnevio.xs.model.order.MemberCardNoticeBean;
import com.belnevio.xs.model.order.MemberCardPackageBean;
import com.belnevio.xs.model.order.OrderGoodsDeliveryInfoBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.PayRecordAliEntity;
import com.belnevio.xs.model.order.PayRecordEntity;
import com.belnevio.xs.model.order.PayRecordFindByBean;
import com.belnevio.xs.model.order.PayRecordGenerateBean;
import com.belnevio.xs.model.order.RefundOrderDetailBean;
import com.belnevio.xs.model.order.RefundOrderUserLogisticsPostBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.model.order.TablewareAndRriceBean;
import com.belnevio.xs.model.order.UserWalletInfoBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiService {

    /**
     * 获取验证码
     * @param mobile
     * @param type
     * @return
     */
    @POST("user/get/code/{mobile}/{type}") // type : 0-注册 1-忘记密码 2-设置手机号 3-设置支付密码 4-验证手机是否已注册
    Observable<BaseModel> getCode(@Path("mobile") String mobile, @Path("type") String type);

    /**
     *  登录
     *
     * @param params 手机号 + 密码 + 手机型号
     * @return
     */
    @POST("user/app/login")
    Observable<BaseModel<UserModel>>  login(@Body ArrayMap<String, String> params);

    /**
     * 获取轮播图数据
     * @param type
     * @return
     */
    @GET("banner/get/type/list/{type}")
    Observable<BaseModel<List<BannerFindDetailBean>>> getBannerDataList(@Path("type") int type);

    /**
     * 获取版本发布信息
     * @return
     */
    @POST("issuance/appIssuance")
    Observable<BaseModel<VersionModel.DataBean>> issuanceAppIssuance(@Body Map<String, Object> params);


    /**
     * 获取用户信息（余额、优惠券数量等,是否数字人民币领取，是否有美签）
     *
     * @return
     */
    @POST("user/get/wallet")
    Observable<BaseModel<UserWalletInfoBean>> getUserWallet();


    /**
     * 修改密码
     *
     * @param params 密码  code  手机号
     * @return
     */
    @POST("user/reset/payPassword")
    Observable<BaseModel> modifyPassword(@Body ArrayMap<String, String> params);

    /**
     * 设置支付密码
     *
     * @return code  password(加密)
     */
    @POST("user/set/payPassword")
    Observable<BaseModel> setUserPayPassword(@Body ArrayMap<String, String> params);


    /**
     * 设置手机号
     *
     * @param params
     * @return
     */
    @POST("user/set/mobile")
    Observable<BaseModel<Object>> setUserMobile(@Body ArrayMap<String, String> params);

    /**
     * 设置用户信息
     *
     * @return()
     */
    @POST("user/set")
    Observable<BaseModel<Object>> setUserInfo(@Body ArrayMap<String, String> params);

    /**
     * 查询美签订单
     *
     * @return()
     */
    @POST("user/set/memberMerryCard")
    Observable<BaseModel<UserMemberMerryCardBean>> setUserMemberMerryCard(@Body ArrayMap<String, String> params);

    /**
     * 获取用户信息
     *
     * @return ()
     */
    @POST("user/get")
    Observable<BaseModel<UserModel.UserInfoBean>> getUserInfo();

    /**
     * 获取地址簿列表
     * page 和 size 传空
     *
     * @return
     */
    @POST("member/address/getList")
    Observable<BaseModel<List<MemberAddressBean>>> getMemberAddressList(@Body ArrayMap<String, String> params);


    /**
     * 获取协议
     * type类型：register-注册协议  privacy-隐私权  mall-美贸城规则
     *
     * @return
     */
    @POST("agreement/findById")
    Observable<BaseModel<AgreementFindBean>> agreementFindById(@Body ArrayMap<String, String> params);

    /**
     * 获取广告位数据
     *
     * @return
     */
    @POST("advertisement/findByList")
    Observable<BaseModel<List<AdvertisementListBean>>> getAdvertisementList(@Body ArrayMap<String, Object> params);


    /**
     * 添加地址
     *
     * @return
     */
    @POST("member/address/add")
    Observable<BaseModel<MemberAddressBean>> addAddressMember(@Body MemberAddressBean body);

    /**
     * 设置地址
     *
     * @return
     */
    @POST("member/address/set")
    Observable<BaseModel<MemberAddressBean>> setAddressMember(@Body MemberAddressBean body);


    /**
     * 删除地址
     *
     * @return
     */
    @POST("member/address/del/{id}")
    Observable<BaseModel<String>> delMemberAddress(@Path("id") String id);


    /**
     * 生成支付流水号ali
     *
     * @return
     */
    @POST("payRecord/generate/payRecord")
    Observable<BaseModel<PayRecordGenerateBean>> payRecordGenerate(@Body ArrayMap<String, String> params);

    /**
     * 生成餐卡支付流水号
     *
     * @return
     */
    @POST("payRecord/generate/mealCard/payRecord")
    Observable<BaseModel<PayRecordGenerateBean>> payRecordGenerateMealCard(@Body ArrayMap<String, String> params);


    /**
     * 查询支付记录是否需付款
     *
     * @return
     */
    @POST("payRecord/findByPage/{page}/{size}")
    Observable<BaseModel<BaseModel3<List<PayRecordFindByBean>>>> payRecordFindByPage(@Path("page") int page, @Path("size") int size, @Body ArrayMap<String, String> params);


    /**
     * 微信支付
     *
     * @return
     */
    @POST("payRecord/pay/getWXPay/{payRecordNo}")
    Observable<BaseModel<PayRecordEntity>> getWeChatPayRecord(@Path("payRecordNo") String payRecordNo);

    /**
     * 阿里支付
     *
     * @return PayRecordAliEntity
     */
    @POST("payRecord/pay/getAlipay/{payRecordNo}")
    Observable<BaseModel<PayRecordAliEntity>> getAliPayRecord(@Path("payRecordNo") String payRecordNo, @Body ArrayMap<String, String> params);

    /**
     * 生成订单
     *
     * @return
     */
    @POST("goodsOrder/generate/goods/order")
    Observable<BaseModel<OrderGoodsDetailBean>> generateGoodsOrder(@Body HashMap<String, Object> body);

    /**
     * 生成订单
     *
     * @return
     */
    @POST("goodsOrder/generate/dishes/order")
    Observable<BaseModel<OrderGoodsDetailBean>> goodsOrderGenerateDishes(@Body HashMap<String, Object> body);


    /**
     * 确认订单
     *
     * @return
     */
    @POST("goodsOrder/confirm/goods/order")
    Observable<BaseModel<ConfirmGoodsOrderBean>> confirmGoodsOrder(@Body HashMap<String, Object> body);


    /**
     * 检索订单列表
     *
     * @return
     */
    @POST("goodsOrder/get/order/list/{page}/{size}")
    Observable<BaseModel<BaseModel3<List<OrderGoodsDetailBean>>>> getOrderGoodsList(@Path("page") int page, @Path("size") int size, @Body ArrayMap<String, String> params);


    /**
     * 检索订单详情
     *
     * @return
     */
    @POST("goodsOrder/get/order/{orderNo}")
    Observable<BaseModel<OrderGoodsDetailBean>> getGoodsOrder(@Path("orderNo") String orderNo);


    /**
     * 取消订单
     *
     * @return
     */
    @POST("goodsOrder/cancel/order/{orderNo}")
    Observable<BaseModel> cancelOrderGoods(@Path("orderNo") String orderNo);

    /**
     * 删除订单
     *
     * @return
     */
    @POST("goodsOrder/del/order/{orderNo}")
    Observable<BaseModel> delOrderGoods(@Path("orderNo") String orderNo);

    /**
     * 获取物流数据
     * code （物流公司 声通用名称）
     *
     * @return
     */
    @POST("goodsOrder/get/order/logistics/{orderNo}")
    Observable<BaseModel<GoodsOrderLogisticsBean>> getGoodsOrderLogisticsList(@Path("orderNo") String orderNo);

    /**
     * 获取快递公司数据
     *
     * @return
     */
    @GET("logistics/findByAll")
    Observable<BaseModel<List<LogisticsFindBean>>> logisticsFindByAll();

    /**
     * 商品订单评价
     *
     * @return
     */
    @POST("goodsOrder/goodsOrderComment")
    Observable<BaseModel> goodsOrderComment(@Body GoodsOrderCommentBean body);

    /**
     * 商品B端订单评价
     * 请求数据 复用这个 GoodsOrderCommentBean 类
     * @return
     */
    @POST("order/comment/save")
    Observable<BaseModel> goodsOrderCommentSave(@Body GoodsOrderCommentBean body);

    /**
     * 商品订单发货信息详情
     *
     * @return
     */
    @POST("goodsOrder/get/deliveryInfo/{orderNo}")
    Observable<BaseModel<OrderGoodsDeliveryInfoBean>> getGoodsOrderDeliveryInfo(@Path("orderNo") String orderNo);


    /**
     * 商品订单确认收货
     *
     * @return
     */
    @GET("goodsOrder/set/receipt/{orderNo}")
    Observable<BaseModel> setGoodsOrderReceipt(@Path("orderNo") String orderNo);


    /**
     * 商品订单确认收货时间
     *
     * @return
     */
    @GET("goodsOrder/set/receiptEndTime/{orderNo}")
    Observable<BaseModel> setGoodsOrderReceiptEndTime(@Path("orderNo") String orderNo);

    /**
     * 消息通知
     *
     * @return
     */
    @POST("memberBehaviorRecord/send")
    Observable<BaseModel> sendMemberBehaviorRecord(@Body HashMap<String, Object> body);

    /**
     * 生成退款订单
     *
     * @return
     */
    @POST("refundOrder/generate/refundOrder")
    Observable<BaseModel<RefundOrderDetailBean>> refundOrderGenerate(@Body HashMap<String, Object> body);


    /**
     * 检索退款订单
     *
     * @return
     */
    @POST("refundOrder/get/refundOrder/{orderNo}")
    Observable<BaseModel<RefundOrderDetailBean>> getRefundOrder(@Path("orderNo") String orderNo);

    /**
     * 商品退款订单取消
     *
     * @return
     */
    @POST("refundOrder/cancel/refundOrder/{refundOrderNo}")
    Observable<BaseModel> cancelRefundOrder(@Path("refundOrderNo") String refundOrderNo);

    /**
     * 商品退款物流更新
     *
     * @return
     */
    @POST("refundOrder/set/refundOrderUserLogistics")
    Observable<BaseModel> setRefundOrderUserLogistics(@Body RefundOrderUserLogisticsPostBean body);

    /**
     * 根据商品ID获取商品详情
     *
     * @return
     */
    @GET("goods/get/goods/{id}")
    Observable<BaseModel<MallGoodsDetailBean>> getGoodsDetail(@Path("id") int id);

    /**
     * 获取商品列表
     *
     * @return
     */
    @POST("goods/get/list/{page}/{size}")
    Observable<BaseModel<BaseModel3<List<MallGoodsListBean>>>> getGoodsList(@Path("page") int page, @Path("size") int size, @Body ArrayMap<String, String> body);

    /**
     * 根据活动ID获取秒杀活动商品
     *
     * @return
     */
    @GET("seckill/get/index/list/{storeId}/{size}")
    Observable<BaseModel<HomeSecKillBean>> getHomeSecKill(@Path("storeId") String storeId, @Path("size") int size);


    /**
     * 获取商品订单物流数据
     *
     * @return
     */
    @POST("goodsOrder/get/goodsOrderHistoryTrack/list/{orderNo}")
    Observable<BaseModel<List<GoodsOrderHistoryTrackBean>>> getGoodsOrderHistoryTrack(@Path("orderNo") String orderNo);

    /**
     * 获取快递费用
     * code （物流公司 声通用名称）
     *
     * @return
     */
    @POST("goods/get/freight/price")
    Observable<BaseModel<String>> getGoodsFreightPrice(@Body ArrayMap<String, String> params);


    /**
     * 查看一键代付信息
     *
     * @return
     */
    @POST("shoppingCartSpell/get/spell/{spellOrderNo}")
    Observable<BaseModel<ShoppingCartStoreBean.ShoppingCartSpellBean>> getShoppingCartSpellSpell(@Path("spellOrderNo") String spellNo, @Body ArrayMap<String, String> body);


    /**
     * 修改余额充值
     *
     * @return
     */
    @POST("payRecord/generate/balance/recharge")
    Observable<BaseModel<PayRecordGenerateBean>> balanceRechargePayRecord(@Body ArrayMap<String, String> params);


    /**
     * 余额支付
     *
     * @return Observable<BaseModel<?>>
     */
    @POST("payRecord/pay/balance/{payRecordNo}")
    Observable<BaseModel<Object>> payRecordBalance(@Path("payRecordNo") String payRecordNo, @Body ArrayMap<String, String> params);


    /**
     * 检索商品购物车信息
     *
     * @return
     */
    @POST("goods/shoppingCart/get/goods/shoppingCart")
    Observable<BaseModel<GoodsShoppingCartBean>> getGoodsShoppingCart(@Body ArrayMap<String, String> body);

    /**
     * 添加商品到购物车
     *
     * @return
     */
    @POST("goods/shoppingCart/add/goods/shoppingCart")
    Observable<BaseModel> addGoodsShoppingCart(@Body ArrayMap<String, String> body);

    /**
     * 设置商品购物车
     *
     * @return
     */
    @POST("goods/shoppingCart/set/goods/shoppingCart")
    Observable<BaseModel> setGoodsShoppingCart(@Body ArrayMap<String, String> body);

    /**
     * 删除商品购物车
     *
     * @return
     */
    @GET("goods/shoppingCart/del/shoppingCart/{shoppingCartId}")
    Observable<BaseModel<String>> delGoodsShoppingCart(@Path("shoppingCartId") String shoppingCartId);

    /**
     * 删除美贸城购物车
     * shoppingCartIds
     *
     * @return
     */
    @POST("goods/shoppingCart//del/goods/list")
    Observable<BaseModel> delShoppingGoodsList(@Body ArrayList<Integer> shoppingCartIds);

    /**
     * 商城设置 获取服务电话
     *
     * @return
     */
    @POST("member/sysconfig/get")
    Observable<BaseModel<ServiceBean>> getServicePhone(@Body ArrayMap<String, String> params);

    /**
     * 设置banner浏览
     *
     * @return
     */
    @GET("banner/set/view/{id}")
    Observable<BaseModel<Object>> setViewBanner(@Path("id") String id);


    /**
     * 获取banner
     *
     * @return
     */
    @GET("banner/get/{id}")
    Observable<BaseModel<List<BannerFindDetailBean>>> getBannerMemberShore(@Path("id") String id);

    /**
     * 获取商铺信息
     *
     * @return
     */
    @GET("member/store/get/{id}")
    Observable<BaseModel<StoreAroundMerchantsBean>> getMemberStore(@Path("id") String id);

    /**
     * 获取所有菜品分类(美贸城首页)
     *
     * @return
     */
    @POST("food/get/recommended/{storeId}/{page}/{size}")
    Observable<BaseModel<BaseModel3<List<DishesListBean>>>> getDishesList(@Path("storeId") String storeId, @Path("page") int page, @Path("size") int size,@Body HashMap<String, String> body);


    /**
     * 获取商品分类
     *
     * @return
     */
    @POST("foodLabel/findByList")
    Observable<BaseModel<List<MealCategoryModel>>> foodLabelFindByList(@Body ArrayMap<String, String> params);


    /**
     * 搜索商家信息 美贸城
     *
     * @return
     */
    @POST("member/store/get/around/merchants")
    Observable<BaseModel<BaseModel3< List<StoreAroundMerchantsBean>>>> getStoreAroundMerchants(@Body ArrayMap<String, String> params);

    /**
     * 获取购物车信息，美贸城购物车
     *
     * @return
     */
    @POST("shoppingCart/get/store/shoppingCart")
    Observable<BaseModel<ShoppingCartStoreBean>> getStoreShoppingCart(@Body HashMap<String, Object> body);


    /**
     * 删除美贸城购物车
     *
     * @return
     */
    @GET("shoppingCart/del/shoppingCart/{id}")
    Observable<BaseModel<Object>> delFoodShoppingCart(@Path("id") String id);

    /**
     * 删除美贸城购物车
     *
     * @return
     */
    @GET("shoppingCart/del/food/spec/{foodId}/{specId}")
    Observable<BaseModel<Object>> delFoodShoppingCart(@Path("foodId") String foodId, @Path("specId") String specId);

    /**
     * 获取外卖所有商品
     * storeId
     *
     * @return
     */
    @POST("food/get/store/food/{id}")
    Observable<BaseModel<MealFoodStoreBean>> getStoreFood(@Path("id") String storeId, @Body ArrayMap<String, String> body);

    /**
     * 设置美贸城购物车数量
     *
     * @return
     */
    @POST("shoppingCart/set/shoppingCart/num/{num}")
    Observable<BaseModel<Object>> setShoppingCartNum(@Path("num") int num, @Body HashMap<String, Object> params);

    /**
     * 清空用户当前商家购物车信息
     *
     * @return
     */
    @GET("shoppingCart/del/all/{storeId}")
    Observable<BaseModel<Object>> delAllShoppingCart(@Path("storeId") String storeId);

    /**
     * 设置美贸城购物车选中状态
     * POST
     *
     * @return
     */
    @POST("shoppingCart/set/store/shoppingCart/selected")
    Observable<BaseModel> setStoreShoppingCartSel(@Body HashMap<String, Object> shoppingCartSel);

    /**
     * 获取在售菜品分页列表 推荐菜
     *
     * @return
     */
    @POST("food/get/recommended/{storeId}/{page}/{size}")
    Observable<BaseModel<BaseModel3<List<MealFoodStoreBean.FoodListBean>>>> getFoodRecommended(@Path("storeId") String storeId, @Path("page") int page, @Path("size") int size, @Body ArrayMap<String, String> map);


    /**
     * 获取菜品详情
     *
     * @return
     */
    @POST("food/get/{id}")
    Observable<BaseModel<MealFoodStoreBean.FoodListBean>> getFoodData(@Path("id") String foodId, @Body ArrayMap<String, String> map);

    /**
     * 购物车设置米饭
     * @return
     */
    @POST("shoppingCart/set/rice/{num}")
    Observable<BaseModel> setShoppingCartRice(@Path("num") int num, @Body ArrayMap<String, String> params);

    /**
     * 购物车设置餐具
     *
     * @return
     */
    @POST("shoppingCart/set/tableware/{num}")
    Observable<BaseModel> setShoppingCartTableware(@Path("num") int num, @Body ArrayMap<String, String> params);

    /**
     * 检索售卖类别餐具价格
     * @return
     */
    @GET("shoppingCart/riceTableware/{types}")
    Observable<BaseModel<List<TablewareAndRriceBean>>> getTablewareInfo(@Path("types")String types);

    /**
     * 合单支付 获取阿里支付Sign
     * @return
     */
     @POST("payRecord/pay/merry/card/{payRecordNo}")
     Observable<BaseModel<String>> payRecordMerryCard(@Path("payRecordNo")String payNoReacord, @Body ArrayMap<String, String> params);

    /**
     * 生成一键代付
     * @return
     */
     @POST("shoppingCartSpell/generate")
     Observable<BaseModel<ShoppingCartSpellGenerateBean>> shoppingCartSpellGenerate(@Body ArrayMap<String, String> params);


    /**
     * 获取当前用户一键代付信息
     * @return
     */
    @POST("shoppingCartSpell/get/user/spell")
    Observable<BaseModel<ShoppingCartSpellGenerateBean>> shoppingCartSpellGetUserSpell(@Body ArrayMap<String, String> params);


    /**
     * 一键代付支付取消
     * 与设置是否设为已代付合并
     * spellOrderNo              status是否代付:0-取消代付 1-设为已代付
     * @return
     */
    @POST("shoppingCartSpell/del/spell/{spellOrderNo}/{status}")
    Observable<BaseModel> shoppingCartSpellSelSpell(@Path("spellOrderNo")String spellOrderNo,@Path("status") int status, @Body ArrayMap<String, String> params);

    /**
     *  一键代付 取消订单
     * @param spellNo
     * @param params spellIsPay是否付款0-未付款 1-已付款
     * @return
     */
    @POST("shoppingCartSpell/cancelSpell/{spellOrderNo}")
    Observable<BaseModel> shoppingCartSpellCancelSpell(@Path("spellOrderNo")String spellNo,@Body ArrayMap<String, String> params);

    /**
     *
     * 删除购物车一键代付
     * @param spellOrderNo
     * @return
     */
    @GET("shoppingCart/del/all/spellOrderNo/{spellOrderNo}")
    Observable<BaseModel<Object>> delAllShoppingCartSpell(@Path("spellOrderNo")String spellOrderNo);


    /**
     * 删除一键代付购物车菜品
     * @param orderNo
     * @param foodId
     * @param foodSpecId
     * @return
     */
    @GET("shoppingCart/del/food/spec/spellOrderNo/{spellOrderNo}/{foodId}/{specId}")
    Observable<BaseModel<Object>> delSpellFoodShoppingCart(@Path("spellOrderNo")String  orderNo, @Path("foodId") String foodId, @Path("specId") String foodSpecId);



    /**
     * 获取用户购物车美贸城信息数量
     *
     * @return
     */
    @GET("stall/getCartGoodsNum/{storeId}")
    Observable<BaseModel<CartNumBean>> getCartGoodsNum(@Path("storeId") String storeId);

    //卡包分组显示
    @GET("member/card/package/list")
    Observable<BaseModel<List<MemberCardPackageBean>>> memberCardPackage();

    //卡包设为默认
    @GET("member/card/package/notice")
    Observable<BaseModel<MemberCardNoticeBean>> noticeMemberCardPackage();

    /**
     * 获取销售餐卡列表
     *
     * @return (List<MealCardListAllBean>)
     **/
    @POST("meal/card/listAll")
    Observable<BaseModel<List<MealCardListAllBean>>> mealCardListAll();

    /**
     * 用户餐卡 购买记录
     *
     * @return
     */
    @POST("meal/card/buylog/searchPage")
    Observable<BaseModel<MealCardBuyLogBean>> mealCardBuyLogSearchPage();


    /**
     * 获取用户购买会员卡列表信息
     *
     * @return
     */
    @GET("member_card/list")
    Observable<BaseModel<List<MemberCardListBean>>> getMemberCardList();

    /**
     * 获取餐卡统计信息
     *
     * @return
     */
    @GET("meal/card/statistics")
    Observable<BaseModel<MealCardStatisticsBean>> mealCardStatistics();

    /**
     * 获取餐券详情
     *
     * @return
     */
    @GET("member/meal/voucher/details/{id}")
    Observable<BaseModel<MealVoucherDetailsBean>> mealVoucherDetails(@Path("id") String id);

    /**
     * 获取餐券分页列表
     *
     * @return
     */
    @POST("member/meal/voucher/page")
    Observable<BaseModel<BaseModel3<List<MealVoucherDetailsBean>>>> memberMealVoucherPage(@Body ArrayMap<String, String> map);


    /**
     * 获取商家评价列表
     *
     * @return
     */
    @POST("order/food/comment/searchPage")
    Observable<BaseModel<VendorEvaluateBean>> getVendorEvaluate(@Body ArrayMap<String, String> map);

    /**
     * 查询用户的权益卡购买记录
     *
     * @return
     */
    @POST("meal/card/buylog/searchPage")
    Observable<BaseModel<BuyMembershipCardRecondBean>> getBuyMembershipCardRecond(@Body ArrayMap<String, Object> map);

    /**
     * 获取商品评价列表
     *
     * @return
     */
    @POST("order/comment/searchPage")
    Observable<BaseModel<ProductEvaluateBean>> getProductEvaluate(@Body ArrayMap<String, String> map);

    /**
     * 设置广告浏览
     *
     * @return
     */
    @GET("advertisement/set/view/{id}")
    Observable<BaseModel> getUpdateViews(@Path("id") String id);


    /**
     * 收藏菜品
     *
     * @return
     */
    @POST("collectFood/set/collectFood")
    Observable<BaseModel<Object>> setCollectFood(@Body HashMap<String, Object> params);

    /**
     * collectFood/get/collectFood  获取收藏菜品
     *
     * @return
     */
    @GET("collectFood/get/collectFood/{storeId}")
    Observable<BaseModel<List<MealFoodStoreBean.FoodListBean>>> getCollectFood(@Path("storeId") String id);


    /**
     * 发票提交
     *
     * @return
     */
    @POST("issue/invoice/issueInvoice")
    Observable<BaseModel<InvoiceInfoBean>> invoiceSaveOrUpdate(@Body ArrayMap<String, String> body);

    //获取发票详情
    @POST("issue/invoice/getInvoiceById")
    Observable<BaseModel<IssueInvoiceDetailBean>> getInvoiceByDetail(@Body ArrayMap<String, String> body);
    //查询发票状态
    @POST("issue/invoice/queryInvoiceResult")
    Observable<BaseModel<IssueInvoiceDetailBean>> getInvoiceStatus(@Body ArrayMap<String, String> body);

    /**
     *  美贸城 项目收藏
     * @return
     */
    @POST("mrb/project/collect/{projectId}")
    Observable<BaseModel> submitProjectCollect(@Path("projectId")int projectId);

    /**
     * 美贸城
     * 获取商家菜品列表
     * @return
     */
    @POST("food/get/recommended/{storeId}/{page}/{size}")
    Observable<BaseModel<BaseModel3<List<DishesListBean>>>> getVendorPersonalList(@Path("storeId") String storeId, @Path("page") int page, @Path("size") int size,@Body  ArrayMap<String, String> params);
    /**
     * 美贸城
     * 获取摊主详情
     * @return
     */
    @GET("stall/getStallOwnerById/{stallId}")
    Observable<BaseModel<VendorPersonalDetailsBean>> getVendorPersonalDetails(@Path("stallId") String foodId);
    //获取首页推荐的商家
    @GET("member/store/stall/get/recommended/{storeId}/{page}/{size}")
    Observable<BaseModel<VendorToRecommendBean>> getVendorRecommended(@Path("storeId") String storeId, @Path("page") int page, @Path("size") int size);
    //获取商家列表
    @POST("member/store/stall/search/{storeId}/{page}/{size}")
    Observable<BaseModel<BaseModel3<List<VendorListBean>>>> getVendorList(@Path("storeId") String storeId, @Path("page") int page,@Path("size") int size, @Body HashMap<String, String> map);

    @GET("order/food/comment/uncomment/{orderNo}")
    Observable<BaseModel<List<EvalutaeListBean>>> getEvaluteList(@Path("orderNo") String orderNo);

    /**
     * 美贸城 评价保存
     * @return
     */
    @POST("order/food/comment/save")
    Observable<BaseModel> getEvaluteSave(@Body HashMap<String, Object> params);

    /**
     * 友盟 同步 绑定
     *
     * @return
     */
    @POST("umeng/user/saveOrUpdate")
    Observable<BaseModel> getUmengBind(@Body HashMap<String, Object> params);

    //友盟 同步解绑定
    @GET("umeng/user/logout/{userId}")
    Observable<BaseModel> getUmengUnBind(@Path("userId") String userId);

    //注销账号
    @POST("user/app/logoff")
    Observable<BaseModel<String>> getCancelAccount(@Body ArrayMap<String, String> map);

    //获取导航栏标签
    @POST("navigation/findByList")
    Observable<BaseModel<List<NavigationBarListBean>>> getNavigationBarList(@Body ArrayMap<String, Object> map);

    /**
     * 获取OSS上传STS凭证
     *
     * @return
     */
    @GET("aliyun/oss/get/sts")
    Observable<BaseModel<StsTokenModel>> getStsToken();


}
