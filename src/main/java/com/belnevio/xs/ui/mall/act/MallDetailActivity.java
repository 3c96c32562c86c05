/*
 * Shows one mall product's details: a RecyclerView stacked from four section adapters supplied by
 * the presenter, a bottom bar whose buttons depend on the product's status, and a specification
 * dialog used for both add-to-cart and buy-now. obtainData builds the list and dialog first, then
 * asks the presenter for the detail, the evaluations and the evaluation count; results come back
 * through the view callbacks, which store them, hand them back to the presenter and refresh the
 * adapter. RxBus events for a placed order and a chosen receipt address trigger a reload and a
 * freight-price request. The product id arrives in the route extra "KEY".
 */
package com.belnevio.xs.ui.mall.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.mall.MallDetailContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.mall.MallGoodsDetailBean;
import com.belnevio.xs.model.mall.ProductEvaluateBean;
import com.belnevio.xs.model.mall.ProductEvaluateDataBean;
import com.belnevio.xs.model.mall.SkuItemBean;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.ui.mall.frg.MallSpecDialog;
import com.belnevio.xs.utils.AMapLocationUtils;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall/mall_detail")
public class MallDetailActivity extends BaseTopActivity<MallDetailContract.View, MallDetailContract.Presenter> implements MallDetailContract.View,
        AMapLocationListener, MallSpecDialog.OnMallNumListener {

    /**
     * Created in initRecyclerView and filled in setupAdapters; every callback that calls
     * notifyDataSetChanged assumes both have already run.
     */
    private DelegateAdapter delegateAdapter;
    private MallSpecDialog specDialog;
    @Autowired(name = "KEY")
    public int mMallDetailId;
    /**
     * Number of evaluations requested for the first evaluation page in obtainData.
     */
    private int evaluatePageSize = 4;
    /**
     * Created empty in setupAdapters; each getProductEvaluate response appends to it, and the
     * whole list is passed to the presenter every time.
     */
    List<ProductEvaluateDataBean> productEvaluates;
    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    @BindView(R.id.mall_detail_rv)
    RecyclerView mallDetailRv;
    @BindView(R.id.get_off_shelf_tv)
    AppCompatTextView getOffShelfTv;
    @BindView(R.id.shopping_cart_num)
    AppCompatTextView shoppingCartNum;
    @BindView(R.id.add_shopping_cart)
    AppCompatTextView addShoppingCart;
    @BindView(R.id.immediate_purchase)
    AppCompatTextView immediatePurchase;
    @BindView(R.id.mall_detail_home)
    AppCompatTextView mallDetailHome;
    @BindView(R.id.mall_shopping_cart)
    AppCompatTextView mallShoppingCart;
    private MallGoodsDetailBean goodsDetail;
    /**
     * Starts at 0, so the first invalid freight result only sets it to 1 silently; the
     * out-of-range toast appears from the second invalid result on.
     */
    private int freightTipShown;
    /**
     * Address chosen through the USER_RECEIPT_ADDRESS event; an invalid freight result sets its id
     * to 0, which makes toPay leave it out.
     */
    private MemberAddressBean memberAddressBean;
    @Autowired(name = "close_page")
    public String closePage;
    /**
     * Status from the latest detail response; values 2 and 3 make showAddressSelect do nothing.
     */
    private int goodsStatus;
    /**
     * Refreshed from the shared location helper on each non-null location update.
     */
    private LocationModel location;

    /**
     * Only the total count is used from this response; a null response changes nothing.
     */
    @Override
    public void getProductEvaluateList(boolean refresh, ProductEvaluateBean productEvaluateBean) {
        if (productEvaluateBean != null) {
            int totalCount = productEvaluateBean.getTotalCount();
            getPresenter().setProductEvaluateCount(totalCount);
        }
    }

    /**
     * A non-empty payload reloads the product detail and resets the dialog's selection; a null or
     * empty payload is ignored.
     */
    @Subscribe(
            tags = {
                    @Tag("POST_ORDER_SUCCESS")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void postOrderSuccess(String currentIndex) {
        if (!StringUtils.isEmpty(currentIndex)) {
            getPresenter().getGoodsDetail(mMallDetailId);
            if (specDialog != null) {
                specDialog.cancelSelectData();
            }
        }
    }

    /**
     * An empty or null data page appends nothing, yet the presenter still gets the current list
     * with the new page and count totals, and the list is redrawn.
     */
    @Override
    public void getProductEvaluate(boolean refresh, ProductEvaluateBean productEvaluateBean) {
        if (productEvaluateBean != null) {
            int totalPage = productEvaluateBean.getTotalPage();
            int totalCount = productEvaluateBean.getTotalCount();
            List<ProductEvaluateDataBean> data = productEvaluateBean.getData();
            if (data != null && data.size() > 0) {
                productEvaluates.addAll(data);
            }
            getPresenter().setProductEvaluate(productEvaluates, totalPage, mMallDetailId, totalCount);
            delegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reloads the product detail once the presenter reports special info as finished.
     */
    @Override
    public void setSpecialInfoEnd() {
        getPresenter().getGoodsDetail(mMallDetailId);
    }

    /**
     * Counts of 0 or below hide the badge while keeping its space; 42 shows "42" and 150 shows
     * "99+".
     */
    @Override
    public void getGoodsShoppingCart(int count) {
        shoppingCartNum.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        if (count > 99) {
            shoppingCartNum.setText("99+");
        } else {
            shoppingCartNum.setText(count + "");
        }
    }

    /**
     * A null price, or one URegex.convertDouble turns into -1, is treated as outside the delivery
     * range; a valid price needs no action here.
     */
    @Override
    public void getGoodsFreightPrice(String freightPrice) {
        if (freightPrice == null || URegex.convertDouble(freightPrice) == -1) {
            if (freightTipShown == 1) {
                showToast(getString(R.string.address_not_distribution_range));
            }
            freightTipShown = 1;
            if (memberAddressBean != null) {
                // Zeroing the id makes toPay skip sending this address to the confirm page.
                memberAddressBean.setId(0);
            }
        }
    }

    /**
     * Only result code 0 counts as success; the badge count is then requested again so it reflects
     * the added item.
     */
    @Override
    public void addGoodsShoppingCart(int resultCode) {
        if (resultCode == 0) {
            showToast(getString(R.string.add_shopping_cart_success));
            getPresenter().getGoodsShoppingCartNum();
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // RichText's cache directory is set up here and released by RichText.clear in onDestroy.
        RichText.initCacheDir(this);
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setText(getString(R.string.mall_detail));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_mall_detail;
    }

    @Override
    @NonNull
    public MallDetailContract.Presenter createPresenter() {
        return new MallDetailContract.Presenter();
    }

    /**
     * Order matters: initRecyclerView creates delegateAdapter, setupAdapters fills it and creates
     * productEvaluates, and only then are requests sent whose callbacks use both.
     */
    @Override
    public void obtainData() {
        AMapLocationUtils.getInstance().registerListener(this);
        shoppingCartNum.setVisibility(View.INVISIBLE);
        initRecyclerView();
        setupAdapters();
        initSpecDialog();
        getPresenter().getGoodsDetail(mMallDetailId);
        // First page of evaluatePageSize entries for the evaluation section; the next call passes
        // 0 as its last argument and its response is read only for the total count.
        getPresenter().getProductEvaluate(true, mMallDetailId + "", evaluatePageSize);
        getPresenter().getProductEvaluateList(true, mMallDetailId + "", 0);
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_OPEN_GOODS_DETAILS);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void showLoading(boolean loading) {
    }

    @Override
    public void showContent(boolean isFreshing, Object data) {
    }

    @Override
    public void showError(boolean pullToRefresh, int errorCode, String msg) {
    }

    private void setupAdapters() {
        productEvaluates = new ArrayList<>();
        // Clearing first keeps sections from being stacked twice; the add order sets the sections'
        // order from top to bottom.
        delegateAdapter.clear();
        delegateAdapter.addAdapter(getPresenter().loadMallTopAdapter());
        delegateAdapter.addAdapter(getPresenter().loadMallInfoAdapter());
        delegateAdapter.addAdapter(getPresenter().loadEvaluateAdapter());
        delegateAdapter.addAdapter(getPresenter().loadMallBottomAdapter());
    }

    //Initialize specification pop-up window
    private void initSpecDialog() {
        specDialog = new MallSpecDialog(this);
    }

    //Initialize RecyclerView
    private void initRecyclerView() {
        // DelegateAdapter needs the VirtualLayoutManager it is built with; the separate pool keeps
        // up to 40 recycled views of view type 0.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mallDetailRv.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mallDetailRv.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager);
        mallDetailRv.setAdapter(delegateAdapter);
    }

    @OnClick({R.id.mall_detail_home, R.id.add_shopping_cart, R.id.immediate_purchase,
            R.id.mall_shopping_cart})
    public void onClick(View view) {
        // Repeated taps on the same view id within the helper's interval are dropped before any
        // record or navigation happens.
        if (ClickUtils.isFastDoubleClick(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.mall_detail_home://home
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_SHOP_MALL_5);
                // Asks listeners of CHANGE_CUR_NAVIGATION to switch to "1", then closes this page.
                RxBus.get().post("CHANGE_CUR_NAVIGATION", "1");
                finish();
                break;
            case R.id.add_shopping_cart:
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_SHOP_MALL_3,
                        MemberRecordUtil.getInstance().returnMemberRecordTab("\u5546\u54c1\u540d\u79f0", goodsDetail.getGoods().getGoodsName()));
                // Category 0 opens the dialog for adding to the cart; category 1 opens it for
                // buying at once.
                showSpecDialog(0);
                break;
            case R.id.immediate_purchase:
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_SHOP_MALL_2,
                        MemberRecordUtil.getInstance().returnMemberRecordTab("\u5546\u54c1\u540d\u79f0", goodsDetail.getGoods().getGoodsName()));
                showSpecDialog(1);
                break;
            case R.id.mall_shopping_cart:
                // Opens the cart only when UserUtil.judgeStartLogin returns true.
                if (UserUtil.judgeStartLogin()) {
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_SHOP_MALL_4);
                    ARouter.getInstance().build("/my/dishes_shop")
                            .withInt("cart_index", 1)
                            .navigation();
                    // When the page was opened with a close_page extra, an even_close_page event
                    // follows the navigation.
                    if (!TextUtils.isEmpty(closePage)) {
                        RxBus.get().post("even_close_page", "claose");
                    }
                }
                break;
        }
    }

    //Show Cart/Show immediate purchase
    private void showSpecDialog(int category) {
        // The dialog opens only when UserUtil.judgeStartLogin returns true, with the latest loaded
        // detail.
        if (UserUtil.judgeStartLogin()) {
            specDialog.showDialog(category, goodsDetail);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location callbacks reaching this destroyed activity and releases the RichText
        // cache set up in initView.
        AMapLocationUtils.getInstance().unregisterListener(this);
        RichText.clear(this);
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null) {
            return;
        }
        location = AMapLocationUtils.getInstance().getLocation();
    }

    @Override
    protected void onStart() {
        // Runs each time the page becomes visible, such as after returning from the cart, so the
        // badge stays current for a logged-in user.
        super.onStart();
        if (UserUtil.isLogin()) {
            getPresenter().getGoodsShoppingCartNum();
        }
    }

    @Override
    protected void onTitleBarRightClick(View view, int action, String action_title) {
        super.onTitleBarRightClick(view, action, action_title);
    }

    @Override
    public void showAddressSelect() {
        // Removed (2) or sold-out (3) goods cannot be bought, so the dialog is not opened for
        // them.
        if (goodsStatus == 2 || goodsStatus == 3) {//Removed from shelves / sold out
            return;
        }
        specDialog.showDialog(0, goodsDetail);
    }

    @Override
    public void toPay(String goodsId, int goodsStandardId, int mallGoodsNum) {
        // Builds a one-item SKU list from the chosen standard id and quantity; the address goes
        // along as "KEY" only when one is set with a non-zero id.
        ArrayList<SkuItemBean> list = new ArrayList<>();
        list.add(new SkuItemBean(goodsStandardId + "", mallGoodsNum));
        Postcard ARouterParent = ARouter.getInstance().build("/mall/confirm_mall_page");
        if (memberAddressBean != null && memberAddressBean.getId() != 0) {
            ARouterParent.withSerializable("KEY", memberAddressBean);
        }
        ARouterParent.withSerializable("LIST", list).navigation();
    }

    /**
     * Stores the chosen address, passes it to the presenter and asks for this product's freight to
     * that address; the freight result may then zero the address id.
     */
    @Subscribe(
            tags = {
                    @Tag("USER_RECEIPT_ADDRESS")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void userReceiptAddress(MemberAddressBean addressBean) {
        if (addressBean != null) {
            memberAddressBean = addressBean;
            getPresenter().setMemberAddressBean(memberAddressBean);
            getPresenter().getGoodsFreightPrice(mMallDetailId + "", memberAddressBean.getId() + "");
            delegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addShopping(String goodsId, int goodsStandardId, int mallGoodsNum) {
        // The standard id is passed as a string, with 0 as the last argument.
        getPresenter().addGoodsShoppingCart(goodsId, "" + goodsStandardId, mallGoodsNum, 0);
    }

    //get detail
    @Override
    public void getGoodsDetail(MallGoodsDetailBean mallGoodsDetailBean) {
        // A null response is ignored; when the goods part is null, the bottom buttons and
        // goodsStatus keep their previous state.
        if (mallGoodsDetailBean != null) {
            goodsDetail = mallGoodsDetailBean;
            MallGoodsDetailBean.GoodsBean goods = goodsDetail.getGoods();
            if (goods != null) {
                // All three bottom views are hidden first, so exactly one branch below decides
                // what shows: status 2 shows the grey removed label, 3 shows the sold-out label,
                // any other status shows both buy buttons.
                getOffShelfTv.setVisibility(View.GONE);
                addShoppingCart.setVisibility(View.GONE);
                immediatePurchase.setVisibility(View.GONE);
                goodsStatus = goods.getStatus();//status: 2 removed from shelves, 3 sold out
                if (goods.getStatus() == 2) {
                    getOffShelfTv.setVisibility(View.VISIBLE);
                    getOffShelfTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                    getOffShelfTv.setBackground(ContextCompat.getDrawable(this, R.drawable.color_f6f6f6_25dp));
                    getOffShelfTv.setText(getString(R.string.has_removed_shelves));
                } else if (goods.getStatus() == 3) {
                    getOffShelfTv.setVisibility(View.VISIBLE);
                    getOffShelfTv.setTextColor(ContextCompat.getColor(this, R.color.color_ffffff));
                    getOffShelfTv.setBackground(ContextCompat.getDrawable(this, R.drawable.color_b9b9b9_25dp));
                    getOffShelfTv.setText(getString(R.string.sold_out));
                } else {
                    addShoppingCart.setVisibility(View.VISIBLE);
                    immediatePurchase.setVisibility(View.VISIBLE);
                }
            }
            // Address list is fetched only while no address has been chosen and the user is logged
            // in.
            if (memberAddressBean == null && UserUtil.isLogin()) {
                getPresenter().getMemberAddressList();
            }
            getPresenter().setGoodsDetail(goodsDetail);
            delegateAdapter.notifyDataSetChanged();
        }
    }
}
