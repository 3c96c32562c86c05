/*
 * Shows one meal's detail page, opened through the router with a meal id, for adding the meal to
 * the cart or buying it at once. obtainData resets the quantity, builds the list, requests the
 * food and its evaluations, reads the store id and location from preferences, and loads store info
 * and the cart count. Presenter callbacks fill fields such as selectedFood, price, specId and the
 * store details that the purchase path later reads. RxBus events carry spec and taste choices; a
 * purchase needing rice or tableware passes through a presenter lookup and a dialog before the
 * confirm-order page opens.
 */
package com.belnevio.xs.ui.home.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.constants.WebUrlConstant;
import com.belnevio.xs.contract.main.MealDetailContract;
import com.belnevio.xs.contract.main.ShopMealAddDelContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.main.MealCategoryDetailModel;
import com.belnevio.xs.model.mall.RecordsBean;
import com.belnevio.xs.model.mall.SelectRiceBean;
import com.belnevio.xs.model.mall.VendorEvaluateBean;
import com.belnevio.xs.model.order.CartNumBean;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.model.order.TablewareAndRriceBean;
import com.belnevio.xs.ui.home.SpellMakeOrderUtil;
import com.belnevio.xs.ui.mall.frg.MyDishesDialog;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜品详情
 */
@Route(path = "/home/meal_detail_path")
public class MealDetailActivity extends BaseTopActivity<MealDetailContract.V, MealDetailContract.P> implements MealDetailContract.V, OnLoadMoreListener, OnRefreshListener {

    /**
     * Static, so every instance of this activity shares it; loadStoreInfo overwrites it from the
     * STORE_ID preference, and the cart count, evaluation requests and confirm-order page read it.
     */
    private static String storeId;
    /**
     * Also static and shared; read from the SP_LOCATION preference in loadStoreInfo and passed on
     * to the presenter and the confirm-order page.
     */
    private static LocationModel location;
    /**
     * Sum of every vertical scroll delta since the scroll listener was added;
     * updateTitleBarVisibility compares it with 10dp.
     */
    private int scrollY;
    private DelegateAdapter delegateAdapter;
    /**
     * Set to 1 in obtainData; decreaseQuantity keeps it at 1 or more, and increaseQuantity has no
     * upper bound. It is the count sent to the cart and the "num" entry in buyNow.
     */
    private int quantity;
    /**
     * Null until the presenter delivers the food in getFoodData; sharing and both purchase paths
     * read it.
     */
    private MealFoodStoreBean.FoodListBean selectedFood;
    /**
     * Unit price from getFoodData: the special price when there is a special offer, otherwise the
     * first spec's price, otherwise the food's own price.
     */
    private double price;
    /**
     * Spec and taste selection from the REFRESH_MEAL_DETAIL_DATA event; once set, its price, spec
     * id and special id take over from the values loaded with the food.
     */
    private MealCategoryDetailModel categoryDetail;

    @BindView(R.id.rv_meal_detail)
    RecyclerView rvMealDetail;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.icon_detail_finish)
    AppCompatImageView iconDetailFinish;
    @BindView(R.id.tv_immediate_purchase)
    AppCompatTextView immediatePurchase;
    @BindView(R.id.shopping_cart_num)
    AppCompatTextView shoppingCartNum;
    @BindView(R.id.tv_immediately)
    AppCompatTextView tvImmediately;
    private MyDishesDialog dishesDialog;

    /**
     * Sent unchanged with every evaluation request in loadData.
     */
    private String evaluateType = "11";//商品评价类型
    @Autowired(name = "KEY")
    public int mealId;//菜品id
    /**
     * Accumulates evaluation records across pages and is cleared only on a refresh.
     */
    List<RecordsBean> evaluateRecords;
    private String storeName;//门店名称
    private String openHours;
    private double deliveryPrice;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mall_shopping_cart)
    AppCompatTextView mallShoppingCart;
    @BindView(R.id.tv_meal_price)
    AppCompatTextView tvMealPrice;
    @BindView(R.id.tv_meal_types)
    AppCompatTextView tvMealTypes;
    @BindView(R.id.tv_show_out)
    TextView mShowOut;
    @BindView(R.id.meal_collection)
    AppCompatTextView mealCollection;
    @BindView(R.id.meal_dialog_share)
    AppCompatTextView mealDialogShare;

    /**
     * Asks for the cart count only when logged in, using the static storeId as it stands at the
     * time of the call; the reply lands in getCartGoodsNum.
     */
    private void refreshCartGoodsNum() {
        if (UserUtil.isLogin()) {
            getPresenter().getCartGoodsNum(storeId);
        }
    }

    @OnClick({R.id.tv_immediate_purchase, R.id.tv_immediately, R.id.mall_shopping_cart, R.id.icon_detail_finish, R.id.meal_select_ok, R.id.shop_detail_less, R.id.shop_detail_add, R.id.meal_dialog_share})
    public void onClick(View view) {
        //取消按钮快速点击
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.meal_dialog_share:
                shareMeal();
                break;
            case R.id.mall_shopping_cart:
                // The dish cart page opens only when UserUtil.judgeStartLogin returns true.
                if (UserUtil.judgeStartLogin()) {
                    ARouter.getInstance().build("/my/dishes_shop").navigation();
                }
                break;
            case R.id.icon_detail_finish:
                finish();
                break;
            //加入购物车
            case R.id.meal_select_ok:
                // Action 1 adds to the cart and action 2 buys at once; checkLoginThenBuy repeats
                // the login check before dispatching.
                if (UserUtil.judgeStartLogin()) {
                    checkLoginThenBuy(1);
                }
                break;
            // Both buy buttons share this path; getFoodData shows one or the other depending on
            // the stock status.
            case R.id.tv_immediate_purchase:
            case R.id.tv_immediately:
                if (UserUtil.judgeStartLogin()) {
                    checkLoginThenBuy(2);
                }
                break;
            case R.id.shop_detail_less:
                decreaseQuantity();
                break;
            case R.id.shop_detail_add:
                increaseQuantity();
                break;
            default:
                break;
        }
    }

    private void decreaseQuantity() {
        // Quantity never drops below 1; the behavior record is sent only when it actually drops,
        // but the views are refreshed either way.
        if (quantity > 1) {
            quantity--;
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_MEAL_DETAIL_1, MemberRecordUtil.getInstance().returnMemberRecordTab("点击类型", "减少"));
        }
        refreshQuantityViews();
    }

    private void increaseQuantity() {
        quantity++;
        refreshQuantityViews();
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_MEAL_DETAIL_1, MemberRecordUtil.getInstance().returnMemberRecordTab("点击类型", "增加"));
    }

    private void refreshQuantityViews() {
        // Shows the count, switches the minus icon to its griy variant at quantity 1, and reprices
        // through updatePriceText, which also overwrites specId when a category detail is set.
        shopDetailNum.setText(quantity + "");
        shopDetailLess.setImageResource(quantity > 1 ? R.mipmap.shop_detail_less : R.mipmap.shop_detail_less_griy);
        shopDetailAdd.setImageResource(R.mipmap.shop_detail_add);
        updatePriceText(quantity);
    }

    private void checkLoginThenBuy(int action) {
        if (UserUtil.judgeStartLogin()) {
            dispatchPurchase(action);
        }
    }

    /**
     * Stops when the presenter rejects the selected food. With a positive specId and quantity,
     * action 1 adds to the cart and action 2 starts the buy-now path; other action values do
     * nothing. specId stays at 0 only if neither the food data nor a selection event supplied one,
     * and then the select-spec toast shows.
     */
    private void dispatchPurchase(int action) {
        boolean b = getPresenter().judgeDetailIsOk(selectedFood);
        if (!b) {
            return;
        }
        if (specId > 0) {
            if (quantity > 0) {
                if (action == 1) {
                    addToCart();
                } else if (action == 2) {
                    checkTablewareThenBuy();
                }
            }
        } else {
            showToast(getString(R.string.please_select_meal_spec));
        }
    }

    /**
     * specialId is the one loaded with the food, replaced by the value from the spec/taste
     * selection if one arrived.
     */
    private void addToCart() {
        // Runs only after judgeDetailIsOk accepted selectedFood; records the buy behavior with the
        // meal name, then sends the food, specId, quantity and specialId to the cart.
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_DISHES_DETAILS_BUY, MemberRecordUtil.getInstance().returnMemberRecordTab("菜品名称", selectedFood.getName()));
        //加入购物车
        if (categoryDetail != null) {
            specialId = categoryDetail.getFoodSpecialId();
        }
        ShopMealAddDelContract.addMeal(selectedFood, specId, quantity, specialId, this, 0, new ShopMealAddDelContract.OnNetResultSuccess() {
            @Override
            public void onResult() {
                showToast(getString(R.string.add_shopping_cart_success));
                // SELECT_ADD_SUCCESS is the tag selectMealSuccess listens for, so the cart badge
                // is fetched again.
                RxBus.get().post("SELECT_ADD_SUCCESS", "ok");
                //刷新购物车信息
                String sp_storeId = SPUtils.getInstance().getString("STORE_ID");
                if (!StringUtils.isEmpty(MainActivity.getSpellOrderNo())) {
                    SpellMakeOrderUtil.getShoppingCartSpellSpell(URegex.convertInt(sp_storeId), null, MainActivity.getSpellOrderNo());
                } else {
                    SpellMakeOrderUtil.getShoppingCart(URegex.convertInt(sp_storeId), null);
                }
                LogUtils.e("dev", "执行了这里..");
            }
        });
    }

    /**
     * Flags copied from the loaded food, where 1 means needed; checkTablewareThenBuy reads the
     * pair.
     */
    private int needRice;
    private int needTableware;
    /**
     * Chosen spec id: set from the special offer or the first spec in getFoodData, then replaced
     * by the selection event's spec in updatePriceText.
     */
    private int specId;
    /**
     * Special offer id from the food's special info; addToCart replaces it with the selection
     * event's value when one has arrived.
     */
    private int specialId;

    private void checkTablewareThenBuy() {
        // Maps the two flags to a dialog type and a type list for the presenter: both needed gives
        // type 1 with "2,3", rice only gives type 2 with "2", tableware only gives type 3 with
        // "3". Any other pair, such as 0 and 0, buys at once with selectedRice.
        if (needRice == 1 && needTableware == 1) {
            tablewareType = 1;
            loadTableware("2,3");
        } else if (needRice == 1 && needTableware == 0) {
            tablewareType = 2;
            loadTableware("2");
        } else if (needRice == 0 && needTableware == 1) {
            tablewareType = 3;
            loadTableware("3");
        } else {
            buyNow(selectedFood, specId, 1, selectedRice);
        }
    }

    /**
     * Dialog mode set just before the tableware request; getTablewareInfo passes it to the dialog.
     */
    private int tablewareType;

    private void loadTableware(String type) {
        // An empty type list sends no request, so no dialog follows.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        getPresenter().getTablewareInfo(type);
    }

    private void initDishesDialog() {
        dishesDialog = new MyDishesDialog(this);
    }

    /**
     * Starts empty and is passed as-is when no rice or tableware is needed; the dialog listener
     * hands over its own list instead, its parameter shadowing this field.
     */
    ArrayList<SelectRiceBean> selectedRice = new ArrayList<>();

    /**
     * Builds a single-item order map from the food, the given spec id and the current quantity
     * field, then collects every selected taste detail into its own tasteId/tasteDetailId map. For
     * example, two taste groups with one and two selected details give three maps; null groups,
     * null details and empty selections add none.
     */
    public void buyNow(MealFoodStoreBean.FoodListBean bean, int foodSpecId, int from, ArrayList<SelectRiceBean> riceTableware) {
        int foodStallId = bean.getStallId();
        HashMap<String, Object> cartMap = new HashMap<>();
        cartMap.put("foodId", bean.getId());
        cartMap.put("specId", foodSpecId);
        cartMap.put("labelId", bean.getLabelId());
        cartMap.put("num", quantity);
        cartMap.put("type", bean.getType());

        List<ArrayMap<String, String>> listTaste = new ArrayList<>();
        List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList = bean.getFoodTasteList();

        if (foodTasteList != null && foodTasteList.size() > 0) {
            for (MealFoodStoreBean.FoodListBean.FoodTasteListBean info : foodTasteList) {
                if (info == null) {
                    continue;
                }
                List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> list = info.getSelectDetail();
                if (list != null && list.size() > 0) {
                    for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean detail : list) {
                        if (detail == null) {
                            continue;
                        }

                        ArrayMap<String, String> taste = new ArrayMap<>();
                        String tasteId = detail.getTasteId();
                        String id = detail.getId();
                        taste.put("tasteId", tasteId);
                        taste.put("tasteDetailId", id);
                        listTaste.add(taste);
                    }
                }
            }
        }

        navigateToConfirmOrder(riceTableware, foodStallId, cartMap, foodTasteList, listTaste);
    }

    private void navigateToConfirmOrder(ArrayList<SelectRiceBean> riceTableware, int foodStallId, HashMap<String, Object> cartMap, List<MealFoodStoreBean.FoodListBean.FoodTasteListBean> foodTasteList, List<ArrayMap<String, String>> listTaste) {

        // The taste key is always present, as an empty list when the food has no taste groups.
        if (foodTasteList != null && foodTasteList.size() > 0) {
            cartMap.put("shoppingCartTasteList", listTaste);
        } else {
            cartMap.put("shoppingCartTasteList", new ArrayList<>());
        }

        // Opens the confirm-order page with the store, stall, delivery threshold, order map, rice
        // and tableware choice, taste list and location; the store name falls back to an empty
        // string, while open hours stay null until getMemberStore has answered.
        Postcard postcard = ARouter.getInstance().build("/order/confirm_order_path")
                .withString("KEY", storeId)/*门店id*/
                .withString("OPEN_HOURS", openHours)/*营业时间*/
                .withInt("STALL_ID", foodStallId)/*档口id*/
                .withString("STORE_NAME", StringUtils.isEmpty(storeName) ? "" : storeName)//门店
                .withDouble("sending_fee", deliveryPrice)//起送费
                .withSerializable("shop_cart_list", cartMap)//列表
                .withSerializable("rich_tab", riceTableware)//米饭餐具
                .withObject("shop_cart_taste", listTaste)
                .withSerializable("SP_LOCATION", location);
        StringUtils.isEmpty(storeId);
        postcard.navigation();
    }

    @Override
    public void getCartGoodsNum(CartNumBean bean) {
        // A null reply leaves the badge unchanged; the badge turns invisible, keeping its space,
        // at zero or below, and counts above 99 are capped, so 150 reads "99+" while 42 reads
        // "42".
        if (bean == null) {
            return;
        }
        final int num = bean.getNum();
        shoppingCartNum.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
        if (num > 99) {
            shoppingCartNum.setText("99+");
        } else {
            shoppingCartNum.setText(num + "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meal_detail;
    }

    @Override
    public void showLoading(boolean idLoading) {
        showLoadWithConvertor(idLoading ? 1 : 4);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // updateTitleBarVisibility swaps the title bar with the floating close icon, starting from
        // a scroll of 0.
        setTitleBar(titleBar);

        titleBar.getCenterTextView().setText(getString(R.string.meal_detail_tips));
        updateTitleBarVisibility();

        setRefreshLayout(refreshLayout);
        setLoadMoreListener(this);
        setRefreshListener(this);
    }

    private void updateTitleBarVisibility() {
        // Once the list has scrolled 10dp or more the title bar shows and the close icon hides,
        // and below that the reverse. For example, at 3x density the switch happens at 30px,
        // reached after scrolls of 20 and 15 px.
        titleBar.setVisibility(scrollY >= SizeUtils.dp2px(10f) ? View.VISIBLE : View.INVISIBLE);
        iconDetailFinish.setVisibility(scrollY >= SizeUtils.dp2px(10f) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initEvent() {
        rvMealDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling back up adds negative deltas, so the sum falls below the threshold
                // again.
                scrollY += dy;
                updateTitleBarVisibility();
            }
        });
    }

    private void initRecyclerView() {
        evaluateRecords = new ArrayList<>();
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        rvMealDetail.setLayoutManager(virtualLayoutManager);
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        rvMealDetail.setRecycledViewPool(viewPool);
        // Keeps up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        rvMealDetail.setAdapter(delegateAdapter);
        refreshAdapters();
    }

    /**
     * Rebuilds the adapter list: the top adapter only when the presenter returns one, then the
     * evaluation adapter every time, so evaluations always come last.
     */
    private void refreshAdapters() {
        delegateAdapter.clear();
        if (getPresenter().loadTopAdapter() != null) {
            delegateAdapter.addAdapter(getPresenter().loadTopAdapter());
        }
        delegateAdapter.addAdapter(getPresenter().loadEvaluateAdapter());
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContent(boolean success, Object obj) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the cart count again each time the page returns to the foreground, for example
        // after the cart page.
        refreshCartGoodsNum();
    }

    @Subscribe(tags = {@Tag("START_SHOPPING_CART")}, thread = EventThread.MAIN_THREAD)
    public void onPageFinish(String msg) {
        // Any non-empty message on START_SHOPPING_CART closes this page.
        if (!StringUtils.isEmpty(msg)) {
            finish();
        }
    }

    @Subscribe(tags = {@Tag("REFRESH_MEAL_DETAIL_DATA")}, thread = EventThread.MAIN_THREAD)
    public void refreshData(MealCategoryDetailModel model) {
        // Stores the selection and reprices; the quantity stays, but updatePriceText takes the
        // spec id, price and label from the model.
        if (model != null) {
            this.categoryDetail = model;
            refreshQuantityViews();
        }
    }

    @Subscribe(tags = {@Tag("SELECT_ADD_SUCCESS")}, thread = EventThread.MAIN_THREAD)
    public void selectMealSuccess(String msg) {
        // Any non-null message, including the "ok" that addToCart posts, triggers a fetch.
        if (msg != null) {//这里需要去获取购物车的数量
            refreshCartGoodsNum();
        }
    }

    @Override
    public void showError(boolean isShowIcon, int code, String msg) {
        // Ends both the refresh and load-more indicators so neither keeps running after a failed
        // request.
        refreshLayout.finishRefresh().finishLoadMore();
        showToast(msg);
    }

    @NonNull
    @Override
    public MealDetailContract.P createPresenter() {
        return new MealDetailContract.P();
    }


    /**
     * 加载更多的时候调用
     *
     * @param refreshLayout 加载更多的监听
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * 下拉刷新的时候会调用
     *
     * @param refreshLayout 刷新的监听
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void loadData(boolean need) {
        // A refresh reloads the food as well; a load-more only asks for the next evaluations page,
        // with the flag passed on so the presenter can tell the two apart.
        if (need) {
            getPresenter().getFoodData(mealId + "");
        }
        getPresenter().getProductEvaluate(need, evaluateType, mealId + "", storeId);
    }

    @Override
    public void obtainData() {
        // Runs the first load in order: quantity and views first, the list before loadData so
        // delegateAdapter exists for the replies, and the dialog before its listener.
        // loadStoreInfo comes after loadData, so the first evaluation request sees the static
        // storeId as it stood before.
        quantity = 1;
        refreshQuantityViews();
        initRecyclerView();
        loadData(true);
        initDishesDialog();
        if (dishesDialog != null) {
            dishesDialog.setOnDishesNumListener(new MyDishesDialog.OnDishesNumListener() {
                @Override
                public void addRichAndTableware(ArrayList<SelectRiceBean> selectedRice) {
                    buyNow(selectedFood, specId, 2, selectedRice);
                }
            });
        }
        //获取门店信息
        loadStoreInfo();
        refreshCartGoodsNum();
    }

    @Override
    public void getFoodData(final MealFoodStoreBean.FoodListBean bean) {
        if (bean != null) {
            // Adopts the food and rebuilds the adapters. Price starts at the food's price with no
            // old price; a special offer then overrides price, old price, spec id and special id,
            // and without one the first spec, if any, supplies the spec id and price.
            this.selectedFood = bean;
            refreshAdapters();
            price = selectedFood.getPrice();
            oldPrice = 0;
            String specName = "";
            List<MealFoodStoreBean.FoodListBean.FoodSpecListBean> foodSpecList = bean.getFoodSpecList();
            MealFoodStoreBean.SpecialInfoVoBean specialInfoVo = bean.getSpecialInfoVo();

            needRice = bean.getIsNeedRice();
            needTableware = bean.getIsNeedTableware();
            // Stock status 0 shows immediatePurchase; any other value shows tvImmediately together
            // with the sold-out label. Both buttons reach the same buy path in onClick.
            if (bean.getDailyStockStatus() == 0) {//有库存
                immediatePurchase.setVisibility(View.VISIBLE);
                tvImmediately.setVisibility(View.GONE);
                mShowOut.setVisibility(View.GONE);
            } else {
                tvImmediately.setVisibility(View.VISIBLE);
                immediatePurchase.setVisibility(View.GONE);
                mShowOut.setVisibility(View.VISIBLE);
            }

            MealFoodStoreBean.SpecialInfoVoBean bean1 = bean.getSpecialInfoVo();
            if (bean1 != null) {
                oldPrice = bean1.getPrice();
                price = bean1.getSpecialPrice();
                specId = bean1.getSpecId();
                specialId = bean1.getFoodSpecialId();
            } else {
                // specId is not reset here, so with no special offer and no specs it keeps its
                // earlier value.
                if (foodSpecList != null && foodSpecList.size() > 0) {
                    MealFoodStoreBean.FoodListBean.FoodSpecListBean lb = foodSpecList.get(0);
                    if (lb != null) {
                        specId = lb.getId();
                        price = lb.getPrice();
                    }
                }
            }

            // The spec name comes from the spec whose id matches specId, with the last match
            // winning; with specId at 0 or less, the first spec's name is used.
            if (foodSpecList != null && foodSpecList.size() > 0) {
                if (specId > 0) {
                    for (MealFoodStoreBean.FoodListBean.FoodSpecListBean info : foodSpecList) {
                        if (info == null) {
                            continue;
                        }
                        int id = info.getId();
                        if (id == specId) {
                            specName = info.getSpecName();
                        }
                    }
                } else {
                    MealFoodStoreBean.FoodListBean.FoodSpecListBean detailBean = foodSpecList.get(0);
                    specName = detailBean.getSpecName();
                }
            }
            tvMealTypes.setText(specName);
            // Uses the current quantity, so a reload after the quantity changed still shows the
            // matching total.
            updatePriceDisplay(oldPrice, price, quantity);
        }
    }

    /**
     * 分享菜品
     */
    private void shareMeal() {
        // Does nothing before the food has loaded. The share path built from the STORE_ID
        // preference and the meal id is passed twice, as is the title built from the meal name.
        if (selectedFood != null) {
            String name = selectedFood.getName();
            String imageUrl = selectedFood.getUrl();
            String sp_storeId = SPUtils.getInstance().getString("STORE_ID");
            getPresenter().shareMINApp(WebUrlConstant.getMealShareMinAppPath(sp_storeId, mealId + ""), WebUrlConstant.getMealShareTitle(name), WebUrlConstant.getMealShareTitle(name), WebUrlConstant.getMealShareMinAppPath(sp_storeId, mealId + ""), "YOUR_MINI_PROGRAM_ID", imageUrl);
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_MEAL_DETAIL_3);
        }
    }

    /**
     * 获取评价
     */
    @Override
    public void getVendorEvaluate(boolean isRefresh, VendorEvaluateBean model) {
        // Indicators stop first; a refresh clears the old records before appending, while a
        // load-more only appends.
        refreshLayout.finishRefresh().finishLoadMore();
        if (isRefresh) {
            evaluateRecords.clear();
        }
        if (model != null) {
            int count = model.getTotal();
            final List<RecordsBean> records = model.getRecords();
            if (records != null && records.size() > 0) {
                evaluateRecords.addAll(records);
            }

            // The presenter gets the whole accumulated list and the server total, then the adapter
            // redraws.
            getPresenter().setProductEvaluate(evaluateRecords, count);

            delegateAdapter.notifyDataSetChanged();
            // Pages hold 20 records, so load-more stays on only while the count is a non-zero
            // multiple of 20. For example, 40 records keep it on, while 45 or 0 turn it off.
            if (evaluateRecords.size() == 0 || evaluateRecords.size() % 20 > 0) {//条数不满一页时取消加载更多
                setEnableLoadMore(false);
            } else {
                setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void getTablewareInfo(List<TablewareAndRriceBean> list) {
        // A null or empty list shows no dialog, so the purchase stops there.
        if (list != null && list.size() > 0) {
            if (dishesDialog != null) {
                dishesDialog.showDialog(tablewareType, list);
            }
        }
    }

    @BindView(R.id.shop_detail_num)
    AppCompatTextView shopDetailNum;
    @BindView(R.id.shop_detail_less)
    AppCompatImageView shopDetailLess;
    @BindView(R.id.shop_detail_add)
    AppCompatImageView shopDetailAdd;

    private double oldPrice;

    @Override
    public void getMemberStore(StoreAroundMerchantsBean bean) {
        // Fills the store name, open hours and delivery threshold that navigateToConfirmOrder
        // sends; a null reply keeps the earlier values.
        if (bean != null) {
            storeName = bean.getName();
            openHours = bean.getOpenHours();
            deliveryPrice = bean.getFoodStartDeliveryPrice();
        }
    }

    private void loadStoreInfo() {
        // Reads the store and location from preferences into the static fields, hands them to the
        // presenter, then requests the store info, which arrives in getMemberStore.
        storeId = SPUtils.getInstance().getString("STORE_ID");
        location = (LocationModel) SPUtils.getInstance().get("SP_LOCATION");
        getPresenter().setData(storeId, location);
        getPresenter().getMemberStore(storeId);//获取门店信息
    }

    private void updatePriceText(int quantity) {
        LogUtils.e("dev", "添加改动之后的数据..");
        // With a selection from the event, its price, old price and spec id win, and the label
        // reads the spec name, then "/" and the taste name when one is set, as in "Large/Spicy".
        // Without one, the fields filled by getFoodData are used.
        if (categoryDetail != null) {
            double price = categoryDetail.getPrice();
            double oldPrice = categoryDetail.getOldPrice();
            String name = categoryDetail.getSpecName();
            String tastName = categoryDetail.getTastName();

            // Overwrites the spec id that dispatchPurchase checks and the cart uses.
            specId = categoryDetail.getSpecId();

            updatePriceDisplay(oldPrice, price, quantity);

            if (!StringUtils.isEmpty(tastName)) {
                name += "/" + tastName;
            }
            tvMealTypes.setText(name);
        } else {
            LogUtils.e("dev", "执行lsb");
            updatePriceDisplay(oldPrice, price, quantity);
        }
    }

    private void updatePriceDisplay(double oldPrice, double price, int quantity) {
        LogUtils.e("dev", "mnnnx=" + quantity);
        LogUtils.e("dev", "oldPrice==" + oldPrice + ",price=" + price + ",URegex.resultIntegerForDouble(price)=" + price * quantity + ",oloeNumb=" + oldPrice * quantity);
        // Builds the price text on tvMealPrice: the currency sign at 12sp and the total for the
        // quantity at 16sp in color_e2470e, then, only when oldPrice is positive, the old total
        // struck through in color_999999. For example, price 12.5, oldPrice 15 and quantity 2 give
        // totals 25.0 and 30.0 before URegex.resultIntegerForDouble formats them.
        SpanUtils spanUtils = SpanUtils.with(tvMealPrice);
        spanUtils.append(getString(R.string.rmb)).setForegroundColor(ContextCompat.getColor(this, R.color.color_e2470e)).setFontSize(SizeUtils.sp2px(12));
        spanUtils.append(URegex.resultIntegerForDouble(price * quantity) + "  ").setForegroundColor(ContextCompat.getColor(this, R.color.color_e2470e)).setFontSize(SizeUtils.sp2px(16));
        if (oldPrice > 0) {//说明有老的价格
            spanUtils.append(getString(R.string.rmb) + URegex.resultIntegerForDouble(oldPrice * quantity)).setForegroundColor(ContextCompat.getColor(this, R.color.color_999999)).setStrikethrough().setFontSize(SizeUtils.sp2px(12));
        }

        // create applies the built text to tvMealPrice.
        spanUtils.create();
    }

}
