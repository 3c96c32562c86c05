/*
 * Shows the shared-order cart for one store and lets the user go on to order confirmation. Store
 * id, location and shared order number come from the intent. loadData asks the presenter for store
 * info, delivery fee and cart contents and starts polling, and the presenter answers through the
 * view callbacks below. The selected-food list, pay price and start-delivery price together set
 * the submit button's text, colour and enabled state, and startShopPay checks them again before
 * routing to the confirm page. RxBus tags either re-query the shared-order status or close the
 * page.
 */
package com.belnevio.xs.ui.home.act;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.MealMakeOrderContract;
import com.belnevio.xs.contract.main.ShopDetailsContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/meal_make_order_path")
public class MealMakeOrderActivity extends BaseTopActivity<MealMakeOrderContract.V, MealMakeOrderContract.P> implements MealMakeOrderContract.V {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.shop_start_pay)
    AppCompatTextView shopStartPay;
    @BindView(R.id.shop_show_iv)
    AppCompatImageView shopShowIv;
    @BindView(R.id.shop_show_num_tv)
    AppCompatTextView shopShowNumTv;
    @BindView(R.id.shop_money_tv)
    AppCompatTextView shopMoneyTv;
    @BindView(R.id.shop_del_money_tv)
    AppCompatTextView shopDelMoneyTv;
    @BindView(R.id.shop_distribution_tv)
    AppCompatTextView shopDistributionTv;

    /**
     * Built once in initRecyclerView and handed to the presenter each time initPresenterAdapter
     * runs.
     */
    private DelegateAdapter adapter;
    /**
     * Latest cart from getStoreShoppingCart. It can be null, and it is passed again on every
     * adapter rebuild.
     */
    private ShoppingCartStoreBean storeShoppingCart;


    /**
     * 选中的菜品
     */
    private List<ShoppingCartStoreBean.ShoppingCartListBean> selectedFoodList;

    /**
     * Sent to the presenter's store-food and polling calls, and forwarded to the confirm page as
     * "SP_LOCATION".
     */
    @Autowired(name = "KEY")
    public LocationModel mModel;

    /**
     * Set by getMemberStore. While it is empty, startShopPay shows a toast instead of navigating.
     */
    private String openHours;
    private double payPrice;
    private String storeName;
    @Autowired(name = "CODE")
    public String storeId;
    @Autowired(name = "ORDER_ID")
    public String spellOrderNo;
    /**
     * Minimum order amount. Zero means no minimum, and every check below compares it against
     * payPrice.
     */
    private double startDeliveryPrice = 0;
    private List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> spellUserList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meal_make_order;
    }

    /**
     * Gives the presenter the current adapter, cart and participant list. It is called again after
     * each shared-order status update so the list reflects the latest state.
     */
    private void initPresenterAdapter() {
        getPresenter().initAdapter(adapter, storeShoppingCart, spellUserList);
    }

    private void initRecyclerView() {
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvContent.setRecycledViewPool(viewPool);
        // Lets up to 40 holders of view type 0 be recycled in the shared pool before extra ones
        // are discarded.
        viewPool.setMaxRecycledViews(0, 40);
        adapter = new DelegateAdapter(layoutManager);
        rvContent.setAdapter(adapter);
        initPresenterAdapter();
    }

    /**
     * 选中菜品刷新
     */
    private void updateSubmitButton() {
        if (null != selectedFoodList) {
            Drawable grayDrawable = ContextCompat.getDrawable(this, R.drawable.color_b9b9b9_25dp);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.login_bot_25dp);
            shopStartPay.setEnabled(selectedFoodList.size() > 0);//不能在点击
            // Example: minimum 20 and payPrice 15 give a gray button reading "20元起送". With
            // payPrice 25 the button turns active and reads "去结算", unless a required dish is
            // missing.
            if (startDeliveryPrice > 0) {
                shopStartPay.setText(URegex.resultIntegerForDouble(startDeliveryPrice) + "元起送");
                if (startDeliveryPrice > payPrice) {
                    shopStartPay.setBackground(grayDrawable);
                } else {
                    shopStartPay.setBackground(drawable);
                    shopStartPay.setText("去结算");
                    // The required-dish check runs only when the presenter's static required-index
                    // map exists. It swaps in the not_clicked_required_food text but leaves the
                    // active background.
                    if (ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null && !getPresenter().judgeRequired(selectedFoodList)) {
                        shopStartPay.setText(getString(R.string.not_clicked_required_food));
                    }
                }
            } else {
                // No minimum: an empty selection shows "未选择菜品" on gray, and any selection shows
                // "去结算" on the active drawable, subject to the same required-dish check.
                shopStartPay.setText(selectedFoodList.size() > 0 ? "去结算" : "未选择菜品");
                shopStartPay.setBackground(selectedFoodList.size() > 0 ? drawable : grayDrawable);
                if (selectedFoodList.size() > 0 && ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null && !getPresenter().judgeRequired(selectedFoodList)) {
                    shopStartPay.setText(getString(R.string.not_clicked_required_food));
                }
            }
        }
    }

    /**
     * Needs selectedFoodList to be non-null. It forces the gray look and hides the count badge
     * until cart data arrives.
     */
    private void resetSubmitButton() {
        Drawable grayDrawable = ContextCompat.getDrawable(this, R.drawable.color_b9b9b9_25dp);
        shopStartPay.setEnabled(selectedFoodList.size() > 0);//不能在点击
        shopStartPay.setBackground(grayDrawable);
        shopShowNumTv.setVisibility(View.INVISIBLE);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //1.顶部标题
        setTitleBar(titleBar);
    }

    private void updateSelectedCount(ShoppingCartStoreBean shoppingCart) {
        int selectNum = getPresenter().getSelectNum(shoppingCart);
        shopShowNumTv.setVisibility(selectNum > 0 ? View.VISIBLE : View.INVISIBLE);
        // Example: 150 selected shows "99+", 7 shows "7", and 0 hides the badge.
        if (selectNum > 99) {
            shopShowNumTv.setText("99+");
        } else {
            shopShowNumTv.setText(selectNum + "");
        }
    }

    @Override
    public void loadData(boolean isRefresh) {
        WaitDialog.show(this, StringUtils.getString(R.string.loading));
        getPresenter().getMemberStore(storeId);//获取店铺信息
        getPresenter().getStoreFood(storeId, mModel);//获取菜品
        getPresenter().turnOnTiming(storeId, mModel, spellOrderNo);//开启轮询
    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void showContent(boolean isRefresh, Object obj) {

    }

    @Override
    public void showError(boolean isRefresh, int errorCode, String error) {

    }

    @OnClick({R.id.shop_start_pay})
    public void onClick(View view) {
        // Only the confirm button of the dialog leads to startShopPay. The cancel listener does
        // nothing.
        if (ClickUtils.isFastDoubleClick()) return;
        if (view.getId() == R.id.shop_start_pay) {//提交
            DialogUtils.showSelectDialog(MealMakeOrderActivity.this, getString(R.string.make_order_title_tips), getString(R.string.make_order_title_content), getString(R.string.confirm), getString(R.string.cancel), new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    startShopPay();
                    return false;
                }
            }, new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    return false;
                }
            }, 0);

        }
    }

    @Override
    public void obtainData() {
        // Both lists are created here and later refilled in place, so the same objects stay the
        // ones passed to the presenter.
        selectedFoodList = new ArrayList<>();
        spellUserList = new ArrayList<>();
        getPresenter().setOnSpellMakeOrderListener(this);//监听页面状态
        initRecyclerView();
        getPresenter().setStoreIdAndOrder(storeId, mModel, spellOrderNo);
        resetSubmitButton();
        // Calls the bus handler directly with a non-empty string so the shared-order status (query
        // type 1) is fetched right away.
        refreshStatus("FINISH_CONFIRM_PAGE");
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_OPEN_SHARE_BILL);
    }

    @Override
    protected void initEvent() {

    }

    @NonNull
    @Override
    public MealMakeOrderContract.P createPresenter() {
        return new MealMakeOrderContract.P();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData(true);
    }

    @Subscribe(tags = {@Tag("FINISH_CONFIRM_PAGE")}, thread = EventThread.MAIN_THREAD)
    public void refreshStatus(String str) {
        if (!StringUtils.isEmpty(str)) {
            getPresenter().shoppingCartSpellSelSpell(1);//查询购物车状态
        }
    }

    @Override
    public void getStoreShoppingCart(ShoppingCartStoreBean bean) {
        storeShoppingCart = bean;
        //此处为计算选中商品集合（包括规格等等套餐中的集合，再规格界面已经对选中商品做状态修改等等，购物车只是保留）
        List<ShoppingCartStoreBean.ShoppingCartListBean> mealFoodStores = getPresenter().getMealFoodStoreList(bean);
        // The list is refilled in place rather than replaced, then handed to the presenter as the
        // selected-item cache.
        selectedFoodList.clear();
        selectedFoodList.addAll(mealFoodStores);
        getPresenter().setSelectMealList(selectedFoodList);//设置选中商品缓存
        if (null != bean) {
            payPrice = bean.getPayPrice();
            double originalPrice = bean.getOriginalPrice();
            shopMoneyTv.setText("¥" + URegex.resultIntegerForDouble(payPrice));
            shopDelMoneyTv.setVisibility(originalPrice > payPrice ? View.VISIBLE : View.GONE);
            // ORs in the strike-through flag so the original price is crossed out while other
            // paint flags are kept.
            shopDelMoneyTv.getPaint().setFlags(shopDelMoneyTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            shopDelMoneyTv.setText(StringUtils.getString(R.string.rmb) + originalPrice);
            updateSelectedCount(bean);
            updateSubmitButton();
        } else {
            // With a null cart, only the prices are reset. The count badge and submit button keep
            // their previous state.
            shopMoneyTv.setText("¥0");
            shopDelMoneyTv.setVisibility(View.GONE);
        }
    }

    /**
     * 去结算
     */
    public void startShopPay() {
        if (payPrice < startDeliveryPrice) {//判断起送
            double v = startDeliveryPrice - payPrice;
            showToast(String.format("差%s起送", URegex.resultIntegerForDouble(v)));
            return;
        }
        if (UserUtil.judgeStartLogin()) {
            if (null != selectedFoodList && selectedFoodList.size() > 0) {
                if (!StringUtils.isEmpty(openHours)) {//营业时间
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_FRIENDS_MAKE_MEAL_7);
                    // The status query (type 2) is sent before the required-dish check, so it is
                    // issued even when that check stops navigation.
                    getPresenter().shoppingCartSpellSelSpell(2);//点击结算查询购物车状态
                    if (ShopDetailsContract.Presenter.getFoodRequiredIndexMap() != null && ShopDetailsContract.Presenter.getFoodRequiredIndexMap().size() > 0) {
                        if (!getPresenter().judgeFoodRequired(selectedFoodList)) {
                            return;
                        }
                    }
                    Postcard postcard = ARouter.getInstance()
                            .build("/order/confirm_order_path")//确认订单
                            .withString("KEY", storeId)
                            .withString("OPEN_HOURS", openHours)
                            .withString("STORE_NAME", StringUtils.isEmpty(storeName) ? "" : storeName)
                            .withDouble("sending_fee", startDeliveryPrice)
                            .withSerializable("SP_LOCATION", mModel);
                    // The shared order number is forwarded as "CODE" only when present. Otherwise
                    // the confirm page gets no such extra.
                    if (!StringUtils.isEmpty(spellOrderNo)) {
                        postcard.withString("CODE", spellOrderNo);
                    }
                    postcard.navigation();
                } else {
                    showToast(getString(R.string.opening_hours_empty));
                }

            }
        }
    }

    /**
     * 查询商家信息
     */
    @Override
    public void getMemberStore(StoreAroundMerchantsBean bean) {
        if (bean != null) {
            storeName = bean.getName();
            bean.getNotice();
            openHours = bean.getOpenHours();
            startDeliveryPrice = bean.getFoodStartDeliveryPrice();
            if (startDeliveryPrice > 0) {
                shopStartPay.setText(startDeliveryPrice + "元起送");
            } else {
                shopStartPay.setText("未选择菜品");
            }
            updateSubmitButton();
        }
    }


    /**
     * 查询配送费
     */
    @Override
    public void getStoreFood(MealFoodStoreBean bean) {
        if (bean != null) {
            MealFoodStoreBean.FoodDeliveryVoBean foodDeliveryVo = bean.getFoodDeliveryVo();
            if (foodDeliveryVo != null) {
                MealFoodStoreBean.FoodDeliveryVoBean.FoodDeliveryCityBean foodDeliveryCity = foodDeliveryVo.getFoodDeliveryCity();
                if (null != foodDeliveryCity) {
                    double price = foodDeliveryCity.getPrice();
                    if (price > 0) {
                        shopDistributionTv.setText(String.format("另需配送费¥%s", URegex.resultIntegerForDouble(price)));
                    } else {
                        shopDistributionTv.setText("免配送费");
                    }
                }
            }
        }
    }

    /**
     * 取消拼单再提示
     */
    @Override
    public void shoppingCartSpellCancel() {
        // Tells other bus subscribers, through the "SPELL_ORDER_CANCEL" tag, that the shared order
        // was cancelled.
        RxBus.get().post("SPELL_ORDER_CANCEL", "SPELL_ORDER_CANCEL");
    }

    /**
     * 拼单信息，状态为 4 时取消拼单
     */
    @Override
    public void getShoppingCartSpellSpell(ShoppingCartStoreBean.ShoppingCartSpellBean bean) {
        if (bean != null) {
            if (bean.getStatus() == 4) {
                getPresenter().shoppingCartSpellCancelSpell(spellOrderNo);
            }
            List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> shoppingCartSpellUserList = bean.getShoppingCartSpellUserList();
            List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> spellUserListBeans = getPresenter().changeShoppingCartSpellUserList(shoppingCartSpellUserList);
            spellUserList.clear();
            spellUserList.addAll(spellUserListBeans);
        } else {
            spellUserList.clear();
        }
        initPresenterAdapter();
    }


    /**
     * 拼单完成  关闭页面
     */
    @Subscribe(tags = {@Tag("TO_PAY_PAGE")}, thread = EventThread.MAIN_THREAD)
    public void toPay(String str) {
        if (!StringUtils.isEmpty(str)) {
            finish();
            MainActivity.setSpellOrderNo("");
        }
    }
}
