/*
 * Shows the shopping cart: it loads the cart through the presenter, lists it in a RecyclerView
 * with one sub-adapter, and keeps the bottom bar in step with the presenter's selection list. The
 * bottom bar holds the select-all box, the count label, the settle button and the money and point
 * totals. obtainData creates cartList and must run first, because requestCartData does nothing
 * while cartList is null. Each cart response refills cartList, rebuilds the adapter and recomputes
 * the totals through selectGoodsChange. Settling collects the selected lines' SKUs and cart ids
 * and routes to the confirm page.
 */
package com.belnevio.xs.ui.mall.frg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kingja.loadsir.callback.Callback;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.belnevio.core.view.fragment.BaseTopFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.app.XSApp;
import com.belnevio.xs.contract.mall.ShoppingCartContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.mall.GoodsShoppingCartBean;
import com.belnevio.xs.model.mall.SkuSoppingItemBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;
import com.belnevio.xs.widgets.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseTopFragment<ShoppingCartContract.View, ShoppingCartContract.Presenter>
        implements ShoppingCartContract.View, OnRefreshListener {

    @BindView(R.id.all_mall_tv)
    AppCompatTextView allMallTv;
    @BindView(R.id.cancel_all_sopping)
    AppCompatTextView cancelAllSopping;
    @BindView(R.id.recyclerView)
    RecyclerView shoppingContentRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.shopping_all_tv)
    AppCompatCheckBox shoppingAllTv;
    @BindView(R.id.mall_item_rmb)
    AppCompatTextView mallItemRmb;
    @BindView(R.id.mall_item_money)
    AppCompatTextView mallItemMoney;
    @BindView(R.id.mall_item_0)
    AppCompatTextView mallItem0;
    @BindView(R.id.mall_item_1)
    AppCompatTextView mallItem1;
    @BindView(R.id.mall_item_point)
    AppCompatTextView mallItemPoint;
    @BindView(R.id.mall_item_2)
    AppCompatTextView mallItem2;
    @BindView(R.id.to_pay)
    AppCompatTextView toPay;
    @BindView(R.id.shopping_content_ll)
    FrameLayout shoppingContentLl;

    /**
     * Static, so every instance shares it; getSkuSoppingItemList exposes it, and goToPay clears it
     * before each settle.
     */
    private static List<SkuSoppingItemBean> skuSoppingItemList = new ArrayList<>();

    private DelegateAdapter delegateAdapter;
    /**
     * Every line from the latest response, unavailable ones included; getGoodsShoppingCart refills
     * it in place, so its reference stays the same.
     */
    private List<GoodsShoppingCartBean.ShoppingCartListBean> cartList;


    /**
     * 记录商品名称上报
     *
     * @param shoppingCartList 购物车里的数据
     */
    private void recordSettleGoods(List<GoodsShoppingCartBean.ShoppingCartListBean> shoppingCartList) {
        // Joins the goods names with "、" and puts none after the last name, so lines A, B, C give
        // "A、B、C". With a null or empty list the record is still sent.
        StringBuffer sb = new StringBuffer();
        if (null != shoppingCartList && shoppingCartList.size() > 0) {
            for (int i = 0; i <= shoppingCartList.size() - 1; i++) {
                if (i < shoppingCartList.size() - 1) {
                    sb.append(shoppingCartList.get(i).getShoppingCartGoods().getGoodsName() + "、");
                } else {
                    sb.append(shoppingCartList.get(i).getShoppingCartGoods().getGoodsName());
                }
            }
        }
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_TO_SETTLE_CLICK, MemberRecordUtil.getInstance().returnMemberRecordTab("商品名称", sb.toString()));
    }

    /**
     * 显示删除弹窗
     */
    private void showDelDialog() {
        DialogUtils.showSelectDialog((AppCompatActivity) getContextActivity(),
                StringUtils.getString(R.string.reminder_tips),
                StringUtils.getString(R.string.confirm_del_goods),
                StringUtils.getString(R.string.confirm), StringUtils.getString(R.string.cancel), new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_DEL_DIALOG_CLICK);
                        // Deletes whatever is selected at the moment of the click; the server's
                        // answer comes back through delGoodsShoppingCart.
                        getPresenter().delShoppingGoodsList(getPresenter().getSelectGoodsList());
                        return false;
                    }
                }, new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                }, 0);
    }

    // 统计可用商品条数
    private int countAvailableGoods() {
        // Counts lines whose status is 0 and skips null entries; selectGoodsChange compares this
        // count with the selection size to decide whether select-all shows as checked.
        int availableCount = 0;
        for (GoodsShoppingCartBean.ShoppingCartListBean item : cartList) {
            if (item != null) {
                int status = item.getStatus();
                if (status == 0) {
                    availableCount++;
                }
            }
        }
        return availableCount;
    }

    /**
     * 去付款
     */
    private void goToPay() {
        // With no selection, nothing is routed and only the toast is shown.
        if (getPresenter().getSelectGoodsList() != null && getPresenter().getSelectGoodsList().size() != 0) {
            ArrayList<SkuSoppingItemBean> list = new ArrayList<>();
            skuSoppingItemList.clear();
            list.addAll(getPresenter().getSelectGoodsSkuList(getPresenter().getSelectGoodsList()));

            /******************** 获取购物车id ********************/
            ArrayList<Integer> mCartList = new ArrayList<>();
            // Ids are gathered and the settle record is sent only when cartList has lines;
            // otherwise the confirm page gets an empty id list.
            if (ObjectUtils.isNotEmpty(cartList)) {
                recordSettleGoods(getPresenter().getSelectGoodsList());
                // Collects the ids of the selected lines: the server takes these lines out of the cart.
                for (GoodsShoppingCartBean.ShoppingCartListBean line : getPresenter().getSelectGoodsList()) {
                    mCartList.add(line.getId());
                }
            }

            goToConfirmGoods(list, mCartList);
        } else {
            showToast(getString(R.string.please_select_goods_before_pay));
        }
    }

    /**
     * 跳转到确认支付页
     *
     * @param list 购物车选中的数据
     */
    private void goToConfirmGoods(ArrayList<SkuSoppingItemBean> list, ArrayList<Integer> mCartList) {
        // Passes CODE 1, the selected SKUs under LIST and the cart ids under KEY_LIST.
        ARouter.getInstance().build("/mall/confirm_mall_page")
                .withInt("CODE", 1)
                .withSerializable("LIST", list)
                .withIntegerArrayList("KEY_LIST", mCartList)
                .navigation();
    }

    /**
     * 刷新购物车列表
     */
    private void refreshCartAdapter() {
        // Clearing first keeps exactly one sub-adapter; without it, each refresh would stack
        // another copy of the list.
        delegateAdapter.clear();
        delegateAdapter.addAdapter(getPresenter().loadCartAdapter(cartList));
        delegateAdapter.notifyDataSetChanged();
    }

    public static List<SkuSoppingItemBean> getSkuSoppingItemList() {
        return skuSoppingItemList;
    }

    /**
     * 请求购物车数据
     */
    private void requestCartData() {
        // cartList is null until obtainData runs, so a request made before that, for example from
        // onStart, is dropped.
        if (cartList != null) {
            getPresenter().getGoodsShoppingCart();
        }
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {

        // Lets list items be swiped sideways.
        shoppingContentRv.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        // 设置布局管理器
        shoppingContentRv.setLayoutManager(layoutManager);
        // 设置ViewPool，可以被多个RecyclerView共享
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        shoppingContentRv.setRecycledViewPool(viewPool);
        // The pool keeps up to 40 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        // 设置适配器
        delegateAdapter = new DelegateAdapter(layoutManager);
        shoppingContentRv.setAdapter(delegateAdapter);
    }

    /**
     * 全选或者取消全选
     */
    private void toggleSelectAll() {
        // The click has already flipped the box when this runs, so checked means select all.
        // Clearing first avoids duplicates, and only lines passed by filterAvailableList are
        // selected, so unavailable lines are never picked this way.
        if (shoppingAllTv.isChecked()) {
            getPresenter().getSelectGoodsList().clear();
            //可使用购物车数据
            List<GoodsShoppingCartBean.ShoppingCartListBean> availableCartList = getPresenter().filterAvailableList(cartList);
            getPresenter().getSelectGoodsList().addAll(availableCartList);
            delegateAdapter.notifyDataSetChanged();
        } else {
            getPresenter().getSelectGoodsList().clear();
            delegateAdapter.notifyDataSetChanged();
        }
        selectGoodsChange();
    }


    @Override
    public void delGoodsShoppingCart(String delCode) {
        if (!StringUtils.isEmpty(delCode)) {
            // Only the code "DEL" clears the selection; any other non-empty code still reloads the
            // cart, and a null or empty code does nothing.
            if (delCode.equals("DEL")) {
                if (getPresenter().getSelectGoodsList() != null) {
                    getPresenter().getSelectGoodsList().clear();
                }
            }
            //重新获取购物车数据
            requestCartData();
        }
    }

    @Override
    public void getGoodsShoppingCart(GoodsShoppingCartBean bean) {
        // The list is cleared and the refresh stopped before any branch, and the adapter is
        // rebuilt after all of them, so a null or empty response also empties the shown list.
        cartList.clear();
        refreshLayout.finishRefresh();
        allMallTv.setText("全部");
        if (bean != null) {
            showLoadWithConvertor(4);
            List<GoodsShoppingCartBean.ShoppingCartListBean> shoppingCartList = bean.getShoppingCartList();
            if (null != shoppingCartList && shoppingCartList.size() > 0) {
                cartList.addAll(shoppingCartList);
                getPresenter().changeSoppingNum(cartList);
                selectGoodsChange();
            } else {
                // An empty cart drops the selection too, so the totals and labels fall back to
                // zero and the plain text.
                if (getPresenter().getSelectGoodsList() != null) {
                    getPresenter().getSelectGoodsList().clear();
                    selectGoodsChange();
                }
                showLoadWithConvertor(2);
            }
        } else {
            if (getPresenter().getSelectGoodsList() != null) {
                getPresenter().getSelectGoodsList().clear();
                selectGoodsChange();
            }
            showLoadWithConvertor(2);
        }

        refreshCartAdapter();
    }

    @Override
    public void loadData(boolean isRefresh) {

    }

    @Override
    public void obtainData() {
        // Must come before any requestCartData call, which checks this list for null.
        cartList = new ArrayList<>();
        setLoadService(refreshLayout, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                requestCartData();
            }
        }, XSApp.getInstance().getLoadConverter());

        setRefreshLayout(refreshLayout);
        setEnableRefresh(true);
        setEnableLoadMore(false);

        setRefreshListener(this);
        initRecyclerView();
        // Attaches an empty list first; setSpecialInfoEnd then asks for data if the user is logged
        // in.
        refreshCartAdapter();

        showLoadWithConvertor(4);

        setSpecialInfoEnd();
    }

    @OnClick({R.id.cancel_all_sopping, R.id.shopping_all_tv, R.id.to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_all_sopping:
                //批量删除
                if (getPresenter().getSelectGoodsList() != null && getPresenter().getSelectGoodsList().size() > 0) {
                    showDelDialog();
                }
                break;
            case R.id.shopping_all_tv:
                //全选/取消全选
                toggleSelectAll();
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_MALL_SELECT_SELECTION_CLICK);
                break;
            case R.id.to_pay:
                goToPay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestCartData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the fragment starts while logged in; otherwise the load view is
        // switched and nothing is requested.
        if (UserUtil.isLogin()) {
            requestCartData();
        } else {
            showLoadWithConvertor(2);
        }
    }

    /**
     * Recomputes the bottom bar from the selection. For each line, points grow by integral × num,
     * and money grows by unit price × num. The unit price is the activity price while num ≤
     * everyoneNumberLimit, and payPrice above that or when there is no activity. With an activity
     * price of 8, a limit of 2 and a payPrice of 10: num 2 gives 16, and num 3 gives 30.
     */
    @Override
    public void selectGoodsChange() {
        boolean isInvalid;
        int rmb = 0;
        double money = 0;
        int availableCount = 0;
        List<GoodsShoppingCartBean.ShoppingCartListBean> selectGoodsList = getPresenter().getSelectGoodsList();

        if (selectGoodsList != null && selectGoodsList.size() > 0) {
            for (GoodsShoppingCartBean.ShoppingCartListBean item : selectGoodsList) {
                if (item != null) {
                    String price = item.getPayPrice();
                    int num = item.getNum();
                    GoodsShoppingCartBean.ShoppingCartListBean.ShoppingCartGoodsBean cartGoodsBean = item.getShoppingCartGoods();
                    GoodsShoppingCartBean.ShoppingCartListBean.ShoppingCartGoodsBean.ActivitiesInfoBean activitiesInfoBean = null != cartGoodsBean ? cartGoodsBean.getActivitiesInfo() : null;
                    if (null != cartGoodsBean) {
                        rmb = rmb + cartGoodsBean.getIntegral() * num;
                    }
                    double priceTemp;
                    if (null != activitiesInfoBean) {
                        int everyoneNumberLimit = activitiesInfoBean.getEveryoneNumberLimit();
                        double activitiesPrice = activitiesInfoBean.getActivitiesPrice();
                        double price1 = activitiesInfoBean.getPrice();
                        if (num > everyoneNumberLimit) {
                            priceTemp = URegex.convertDouble("" + price);
                        } else {
                            priceTemp = URegex.convertDouble("" + activitiesPrice);
                        }
                    } else {
                        priceTemp = URegex.convertDouble(price);
                    }
                    money += priceTemp * num;
                }
            }
            // The settle button shows the total quantity, not the line count: lines with num 2 and
            // 3 give "(5)", while the label shows 全部（2）.
            availableCount = countGoodsNum(selectGoodsList);
            int sourceAvailableCount = countAvailableGoods();
            allMallTv.setText("全部（" + selectGoodsList.size() + "）");
            // Compares sizes only: the box is checked when the number of selected lines equals the
            // number of status-0 lines in cartList.
            isInvalid = selectGoodsList.size() == sourceAvailableCount;
            shoppingAllTv.setChecked(isInvalid);
        } else {
            allMallTv.setText("全部");
            shoppingAllTv.setChecked(false);
        }

        // With an empty selection availableCount stays 0, so the button shows only its plain text.
        if (availableCount > 0) {
            toPay.setText(StringUtils.getString(R.string.settlement_tips) + "（" + availableCount + "）");
        } else {
            toPay.setText(StringUtils.getString(R.string.settlement_tips));
        }
        updateSummary(money, rmb);
    }

    @Override
    public void setSpecialInfoEnd() {
        if (UserUtil.isLogin()) {
            requestCartData();
        }
    }

    @Override
    public void showLoading(boolean active) {
    }

    @Override
    public void showContent(boolean isRefresh, Object data) {
    }

    @Override
    public void showError(boolean isReauecest, int code, String msg) {
        // Any error switches the load view, whatever the code or message.
        showLoadWithConvertor(3);
    }

    /**
     * 计算选中商品的总件数
     */
    private int countGoodsNum(List<GoodsShoppingCartBean.ShoppingCartListBean> list) {
        // Adds each line's num and skips null lines; a null or empty list gives 0.
        int count = 0;
        if (list != null && list.size() > 0) {
            for (GoodsShoppingCartBean.ShoppingCartListBean item : list) {
                if (item != null) {
                    count += item.getNum();
                }
            }
        }
        return count;
    }

    @Override
    public ShoppingCartContract.Presenter createPresenter() {
        return new ShoppingCartContract.Presenter();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected boolean initView(@Nullable Bundle savedInstanceState) {
        return false;
    }

    private void updateSummary(double money, int point) {
        // mallItem0 shows when either total is positive, and mallItem1 only when both are; money
        // 30 with points 0 shows the money views and hides mallItem1, mallItemPoint and mallItem2.
        mallItem0.setVisibility(money > 0 || point > 0 ? View.VISIBLE : View.GONE);
        mallItemRmb.setVisibility(money > 0 ? View.VISIBLE : View.GONE);
        mallItemMoney.setVisibility(money > 0 ? View.VISIBLE : View.GONE);
        mallItem1.setVisibility(money > 0 && point > 0 ? View.VISIBLE : View.GONE);
        mallItemPoint.setVisibility(point > 0 ? View.VISIBLE : View.GONE);
        mallItem2.setVisibility(point > 0 ? View.VISIBLE : View.GONE);
        // Both texts are set even when their views are hidden, so they are current when shown
        // again.
        mallItemMoney.setText(URegex.resultIntegerForDouble(money));
        mallItemPoint.setText(point + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_shopping_cart;
    }
}
