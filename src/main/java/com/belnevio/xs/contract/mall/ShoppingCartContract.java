/*
 * Defines the contract between a shopping-cart screen and its presenter. The presenter loads the
 * cart over the API and builds one reusable adapter that renders each row's state, price, offer
 * countdown and quantity controls. It keeps the rows the user has ticked in mSelectGoodsList and
 * checks every quantity change against its limits before sending it. Deletions go through a
 * confirm dialog or a batch call. Results return through the View callbacks: delGoodsShoppingCart
 * receives "DEL" after a delete and "SUCCESS" after a quantity update. The selection list only
 * exists after loadCartAdapter has run once, and the request map mNetMap is shared by every call
 * that uses it.
 */
package com.belnevio.xs.contract.mall;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.activity.BaseActivity;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.mall.GoodsShoppingCartBean;
import com.belnevio.xs.model.mall.SkuItemBean;
import com.belnevio.xs.model.mall.SkuSoppingItemBean;
import com.belnevio.xs.ui.mall.frg.ShoppingCartFragment;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.dialog.DialogUtils;
import com.belnevio.xs.widgets.countdown.CountdownView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的购物车
 */
public class ShoppingCartContract {
    /**
     * Holds the activity info of the last row bound with goods data, and each bind overwrites it.
     * Because the field is static, every Presenter instance sees the same value, and it reflects
     * whichever row was bound last rather than any particular row.
     */
    private static GoodsShoppingCartBean.ShoppingCartListBean.ShoppingCartGoodsBean.ActivitiesInfoBean currentActivitiesInfo;

    /**
     * Callbacks the presenter uses to report back. getGoodsShoppingCart can receive a null bean
     * when the response has no data, and delGoodsShoppingCart's argument tells a delete ("DEL")
     * apart from a quantity update ("SUCCESS").
     */
    public interface View extends BaseLceView {

        /**
         * 购物车变更回调
         *
         * @param type
         */
        void delGoodsShoppingCart(String type);

        /**
         * 获取购物车数据
         *
         * @param bean
         */
        void getGoodsShoppingCart(GoodsShoppingCartBean bean);

        /**
         * 选中商品变更
         */
        void selectGoodsChange();

        /**
         * 秒杀结束
         */
        void setSpecialInfoEnd();

    }

    /**
     * Owns the network calls, the cart adapter and the selection state for one cart view; every
     * method reaches the screen through getView(), so a view must be attached before any of them
     * runs.
     */
    public static class Presenter extends BasePresenterNull<ShoppingCartContract.View> {
        /**
         * Shared parameter map for requests. getGoodsShoppingCart and setGoodsShoppingCart each
         * clear it before use, so a cart load sends no parameters and a quantity update sends only
         * its own four keys.
         */
        private ArrayMap<String, String> mNetMap = new ArrayMap<>();

        /**
         * Rows the user has ticked, matched by cart id rather than by object identity. It stays
         * null until loadCartAdapter first builds the adapter.
         */
        private List<GoodsShoppingCartBean.ShoppingCartListBean> mSelectGoodsList;

        /**
         * Copies quantities from a fresh list onto the selected rows that have the same cart id,
         * so totals computed from the selection stay current. For example, a selected row with id
         * 7 and num 2 becomes num 5 if the incoming list has id 7 with num 5. The method does
         * nothing if either list is null, and it scans the full selection for every incoming row.
         */
        public void changeSoppingNum(List<GoodsShoppingCartBean.ShoppingCartListBean> list) {
            if (list != null && mSelectGoodsList != null) {
                for (GoodsShoppingCartBean.ShoppingCartListBean item : list) {
                    if (item != null) {
                        for (GoodsShoppingCartBean.ShoppingCartListBean itemBean : mSelectGoodsList) {
                            if (itemBean != null && item.getId() == itemBean.getId())
                                itemBean.setNum(item.getNum());
                        }
                    }
                }
            }
        }

        /**
         * Checks a proposed quantity i in a fixed order: the offer's per-person limit, the
         * start-sell minimum, the per-user maximum, and then stock. The first check that fails
         * shows a toast and stops, and only a quantity that passes all four is sent to the server.
         * A null bean or an i of 0 or less does nothing. For example, with startSellNum 3, tapping
         * minus at quantity 3 gives i = 2, and the call stops at the minimum check.
         */
        private void changeGoodsNumTips(int i, GoodsShoppingCartBean.ShoppingCartListBean bean) {
            if (bean != null && i > 0) {
                int count = bean.getStockTotal();
                GoodsShoppingCartBean.ShoppingCartListBean.ShoppingCartGoodsBean goodsBean = bean.getShoppingCartGoods();
                GoodsShoppingCartBean.ShoppingCartListBean.ShoppingCartGoodsBean.ActivitiesInfoBean info = goodsBean == null ? null : goodsBean.getActivitiesInfo();
                // The per-person limit applies whenever the goods have activity info, whatever the
                // offer type. With a limit of 0, every positive quantity is refused here.
                if (info != null) {
                    int everyoneNumberLimit = info.getEveryoneNumberLimit();
                    if (i > everyoneNumberLimit) {
                        ToastUtils.showShort("该特价品只能购买" + everyoneNumberLimit + "件");
                        return;
                    }
                }
                // A start-sell or maximum value of 0, or missing goods data, means no bound: both
                // checks below apply only when the value is greater than 0.
                int startSellNum = goodsBean == null ? 0 : goodsBean.getStartSellNum();//起售数量
                int userPayNum = goodsBean == null ? 0 : goodsBean.getUserPayNum();//最多购买数量
                if (startSellNum > 0 && i < startSellNum) {
                    ToastUtils.showShort("商品至少" + startSellNum + "件起售哦");
                    return;
                }
                if (userPayNum > 0 && i > userPayNum) {
                    ToastUtils.showShort("商品最多购买" + userPayNum + "件哦");
                    return;
                }
                // Stock is checked last against getStockTotal, so a quantity that breaks an
                // earlier rule gets that rule's message even if stock is also short.
                if (i > count) {
                    ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                    return;
                }
                setGoodsShoppingCart(bean, i);
            }
        }

        /**
         * Sends one batch delete for the cart ids of every non-null row in data, which must not be
         * null. On success the view gets "DEL", the same signal a single delete sends.
         */
        public void delShoppingGoodsList(List<GoodsShoppingCartBean.ShoppingCartListBean> data) {
            ArrayList<Integer> list = new ArrayList<>();
            for (GoodsShoppingCartBean.ShoppingCartListBean item : data) {
                if (item != null) {
                    int id = item.getId();
                    list.add(id);
                }
            }
            // The view's lifecycle provider is passed with the request, so the view must still be
            // attached when the call is made.
            Api
                    .getApiManager()
                    .subscribe(Api.getApiService()
                                    .delShoppingGoodsList(list),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel>() {
                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                    // Both onError and onNext call TipDialog.dismiss() before
                                    // notifying the view, which pairs with the WaitDialog opened
                                    // in start.
                                    TipDialog.dismiss();
                                    getView().showToast(throwable.message);
                                }

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void start(Disposable d) {
                                    // Casts the view's context to AppCompatActivity for the
                                    // loading dialog, so the screen hosting this presenter must be
                                    // one.
                                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(),
                                            StringUtils.getString(R.string.loading));
                                }

                                @Override
                                public void onNext(BaseModel model) {
                                    TipDialog.dismiss();
                                    getView().delGoodsShoppingCart("DEL");
                                }
                            });
        }

        /**
         * 过滤可用的购物车对象
         *
         * @param shoppingCartList
         * @return
         */
        public List<GoodsShoppingCartBean.ShoppingCartListBean> filterAvailableList(List<GoodsShoppingCartBean.ShoppingCartListBean> shoppingCartList) {
            // Returns a new list holding only the non-null rows with status 0. The input is left
            // unchanged. For example, statuses [0, 2, 0, 1] produce a list of two rows.
            List<GoodsShoppingCartBean.ShoppingCartListBean> list = new ArrayList<>();
            for (GoodsShoppingCartBean.ShoppingCartListBean item : shoppingCartList) {
                if (item != null) {
                    int status = item.getStatus();
                    if (status == 0) {//商品状态 0 正常
                        list.add(item);
                    }
                }

            }
            return list;
        }

        /**
         * Loads the whole cart without showing a loading dialog. On failure it shows both a toast
         * and the view's error state. On success it hands the bean, which may be null, to the view
         * and then publishes the row count.
         */
        public void getGoodsShoppingCart() {
            mNetMap.clear();
            Api
                    .getApiManager()
                    .subscribe(Api.getApiService()
                                    .getGoodsShoppingCart(mNetMap),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<GoodsShoppingCartBean>>() {

                                @Override
                                public void start(Disposable d) {

                                }

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                    getView().showToast(throwable.message);
                                    // Passes false together with the server's code and message so
                                    // the view can pick its error display.
                                    getView().showError(false, throwable.code, throwable.message);
                                }

                                @Override
                                public void onNext(BaseModel<GoodsShoppingCartBean> model) {
                                    GoodsShoppingCartBean shoppingCartBean = model.getData();
                                    int size = 0;
                                    // size stays 0 when the bean or its list is null, so an empty
                                    // or missing cart publishes "0".
                                    if (shoppingCartBean != null) {
                                        List<GoodsShoppingCartBean.ShoppingCartListBean> dataList =
                                                shoppingCartBean.getShoppingCartList();
                                        if (dataList != null) {
                                            size = dataList.size();
                                        }
                                    }
                                    //更新购物车数据
                                    getView().getGoodsShoppingCart(shoppingCartBean);
                                    //发布总数量
                                    RxBus.get().post("MALL_SHOPPING_CART_NUM_CHANGE", "" + size);

                                }
                            });
        }

        /**
         * 获取选中购物车商品
         *
         * @return
         */
        public List<GoodsShoppingCartBean.ShoppingCartListBean> getSelectGoodsList() {
            // Returns the live selection list itself, so callers see later ticks and can change
            // it. It is null before the adapter exists.
            return mSelectGoodsList;
        }

        /**
         * 获取加入购物车的规格商品集合
         *
         * @param goodsList
         */
        public ArrayList<SkuItemBean> getSelectGoodsSkuList(List<GoodsShoppingCartBean.ShoppingCartListBean> goodsList) {
            // Builds one SkuItemBean per non-null row from its spec id and quantity. As a side
            // effect it also appends a matching entry to ShoppingCartFragment's static sku list.
            // This method only appends to that list and never clears it, so calling it twice for
            // the same rows leaves two entries each there.
            ArrayList<SkuItemBean> skuList = new ArrayList<>();
            for (GoodsShoppingCartBean.ShoppingCartListBean item : goodsList) {
                if (item != null) {
                    skuList.add(new SkuItemBean("" + item.getSpecId(), item.getNum()));
                    //添加规格
                    ShoppingCartFragment.getSkuSoppingItemList().add(new SkuSoppingItemBean("" + item.getId(),
                            "" + item.getGoodsId(), "" + item.getSpecId(), item.getNum()));
                }
            }
            return skuList;
        }

        /**
         * Created once by loadCartAdapter and then reused for the presenter's lifetime.
         */
        private BaseDelegateAdapter mCartAdapter;


        /**
         * The first call creates the selection list and an adapter over the given list. Later
         * calls return that same adapter and ignore their argument, so new cart data has to reach
         * the adapter through the list it already holds.
         */
        public BaseDelegateAdapter<GoodsShoppingCartBean.ShoppingCartListBean> loadCartAdapter(List<GoodsShoppingCartBean.
                ShoppingCartListBean> shoppingCartList) {
            if (mCartAdapter == null) {
                mSelectGoodsList = new ArrayList<>();
                mCartAdapter = new BaseDelegateAdapter<GoodsShoppingCartBean.ShoppingCartListBean>(
                        getView().getContextActivity(),
                        new LinearLayoutHelper(),
                        R.layout.adapter_cart_item,
                        shoppingCartList,
                        1) {

                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder rHolder, int i) {
                        // Looks up every widget of the recycled row. All of these are re-set on
                        // each bind because a row can show a different cart entry each time it is
                        // bound.
                        LinearLayout cartLayout = rHolder.getView(R.id.main);
                        AppCompatCheckBox cartCheckBox = rHolder.getView(R.id.cart_select_check);
                        TTImageView cartIv = rHolder.getView(R.id.cart_iv);
                        AppCompatTextView cartTitle = rHolder.getView(R.id.cart_title);
                        AppCompatTextView cartTab = rHolder.getView(R.id.cart_tab);
                        AppCompatTextView cartTv1 = rHolder.getView(R.id.cart_tv_1);
                        AppCompatTextView cartTv2 = rHolder.getView(R.id.cart_tv_2);
                        AppCompatTextView cartTv3 = rHolder.getView(R.id.cart_tv_3);
                        AppCompatTextView cartTv4 = rHolder.getView(R.id.cart_tv_4);
                        AppCompatTextView cartTv5 = rHolder.getView(R.id.cart_tv_5);
                        AppCompatImageView cartLass = rHolder.getView(R.id.cart_less);
                        AppCompatTextView cartNum = rHolder.getView(R.id.cart_num);
                        AppCompatImageView cartAdd = rHolder.getView(R.id.cart_add);
                        AppCompatTextView cardNo = rHolder.getView(R.id.card_no);

                        // This text view shows the struck-through original price of an offer and
                        // is hidden for ordinary goods.
                        AppCompatTextView tv_seconds_kill = rHolder.getView(R.id.mall_item_old_money);//原价
                        LinearLayout menu = rHolder.getView(R.id.menu);

                        //秒杀layout和countdownView
                        LinearLayout ll_seconds_kill = rHolder.getView(R.id.ll_seconds_kill);
                        CountdownView tv_seconds_kill_time = rHolder.getView(R.id.tv_seconds_kill);

                        // mList is the list the adapter was built with, so i indexes the cart rows
                        // directly.
                        GoodsShoppingCartBean.ShoppingCartListBean bean = mList.get(i);
                        // Rows are recycled, so the bind first hides every optional widget and
                        // each branch below re-shows only what its data needs. Without that reset,
                        // a reused row would keep the previous item's price, badge or countdown.
                        cartIv.setRoundCorners(5);
                        //初始化隐藏所有区域
                        viewVisibleGone(android.view.View.GONE, cartTv1, cartTv2, cartTv3, cartTv4, cartTv5, cartLass, cartNum, cartAdd, cardNo
                                , ll_seconds_kill, tv_seconds_kill);

                        // A null entry leaves the row with its optional widgets hidden.
                        if (bean != null) {
                            bean.getSpecName();
                            int num = bean.getNum();//购物车商品数量
                            final int goodsShoppingCartId = bean.getId();//购物车id
                            int goodsId = bean.getGoodsId();//商品id
                            int status = bean.getStatus();//商品状态 0 正常 1下架或者删除 2售空 3下架(客户自己手动下架)
                            String payPrice = bean.getPayPrice();
                            // Only status 0 gets the minus, number and plus controls. Statuses 1,
                            // 2 and 3 each show the badge with their own text and grey background,
                            // and any other status shows neither the controls nor the badge.
                            if (status == 0) {
                                viewVisibleGone(android.view.View.VISIBLE, cartLass, cartNum, cartAdd);
                            } else if (status == 1) {
                                viewVisibleGone(android.view.View.VISIBLE, cardNo);
                                cardNo.setText(StringUtils.getString(R.string.has_failed));
                                cardNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.f8_e5_20dp));
                            } else if (status == 3) {
                                viewVisibleGone(android.view.View.VISIBLE, cardNo);
                                cardNo.setText(StringUtils.getString(R.string.has_removed_shelves));
                                cardNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.f8_e5_20dp));
                            } else if (status == 2) {
                                viewVisibleGone(android.view.View.VISIBLE, cardNo);
                                cardNo.setText(StringUtils.getString(R.string.sold_out));
                                cardNo.setBackground(ContextCompat.getDrawable(mContext, R.drawable.f8_e5_20dp));
                            }

                            //设置商品规格属性
                            GoodsShoppingCartBean.ShoppingCartListBean.ShoppingCartGoodsBean goodsBean = bean.
                                    getShoppingCartGoods();
                            // Price, points, spec text, title and image are set only when goods
                            // data exists.
                            if (goodsBean != null) {
                                int integral = goodsBean.getIntegral();
                                //特价相关字段
                                currentActivitiesInfo = goodsBean.getActivitiesInfo();
                                // With activity info, the displayed price comes from the offer's
                                // price and the countdown is set up. Without it, the row falls
                                // back to payPrice.
                                if (currentActivitiesInfo != null) {
                                    setSpecialInfo(ll_seconds_kill, tv_seconds_kill_time, currentActivitiesInfo);
                                    double activitiesPrice = currentActivitiesInfo.getActivitiesPrice();
                                    // An offer price of 0 or less leaves the price fields hidden.
                                    // The points field cartTv3 joins the price only when integral
                                    // is also positive.
                                    if (activitiesPrice > 0) {
                                        viewVisibleGone(android.view.View.VISIBLE, cartTv1, cartTv2);
                                        if (integral > 0) {
                                            viewVisibleGone(android.view.View.VISIBLE, cartTv3);
                                        }
                                        cartTv2.setText(URegex.resultIntegerForDouble(URegex.convertDouble("" + activitiesPrice)));
                                    }

                                    //设置原价
                                    double oldPrice = currentActivitiesInfo.getPrice();
                                    // The original price appears only when positive. The
                                    // strike-through flag is OR-ed into the paint's existing flags
                                    // so the other paint settings are kept.
                                    if (oldPrice > 0) {
                                        tv_seconds_kill.setVisibility(android.view.View.VISIBLE);
                                        tv_seconds_kill.getPaint().setFlags(tv_seconds_kill.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置为中划线
                                        tv_seconds_kill.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(URegex.convertDouble("" + oldPrice)));
                                    } else {
                                        tv_seconds_kill.setVisibility(android.view.View.GONE);
                                    }

                                } else {
                                    //普通价格
                                    double doublePrice = URegex.convertDouble(payPrice);
                                    // If payPrice converts to 0 or less, the price fields stay
                                    // hidden, the same rule as the offer price above.
                                    if (doublePrice > 0) {
                                        viewVisibleGone(android.view.View.VISIBLE, cartTv1, cartTv2);
                                        if (integral > 0) {
                                            viewVisibleGone(android.view.View.VISIBLE, cartTv3);
                                        }
                                        cartTv2.setText(URegex.resultIntegerForDouble(URegex.convertDouble(payPrice)));
                                    }
                                }

                                String skuUrl = goodsBean.getGoodsUrl();
                                String skuName = goodsBean.getGoodsName();
                                String skuSpecName = goodsBean.getGoodsSpecName();

                                // Positive points show the points count in cartTv4 alongside
                                // cartTv5. Zero points leave both hidden.
                                if (integral > 0) {
                                    viewVisibleGone(android.view.View.VISIBLE, cartTv4, cartTv5);
                                    cartTv4.setText("" + integral);
                                }
                                // Null or empty names are shown as empty text so the row never
                                // displays a missing value.
                                cartTab.setText(StringUtils.isEmpty(skuSpecName) ? "" : skuSpecName);
                                cartTitle.setText(StringUtils.isEmpty(skuName) ? "" : skuName);
                                ImageHelper.obtainImage(mContext, skuUrl, cartIv);
                            }

                            //商品id
                            final int id = goodsId;
                            // Tapping a row opens the goods detail route with the goods id under
                            // "KEY". Status 1 shows a toast instead, while statuses 2 and 3 still
                            // navigate. status and id are the values captured for this bind.
                            cartLayout.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    if (status == 1) {
                                        getView().showToast(StringUtils.getString(R.string.product_removed_del));
                                    } else {
                                        ARouter.getInstance().build("/mall/mall_detail")
                                                .withInt("KEY", id)
                                                .navigation();
                                    }
                                }
                            });

                            //删除按钮
                            final int id2 = goodsShoppingCartId;
                            // The delete menu passes the cart id, not the goods id, to the confirm
                            // dialog, because the delete request works on cart entries.
                            menu.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    //删除
                                    delGoodsTips(id2);
                                }
                            });

                            //添加选中监听
                            final AppCompatCheckBox cartSelectCheck = cartCheckBox;
                            // The tick is restored from mSelectGoodsList by cart id on every bind.
                            // Otherwise a recycled checkbox would keep the state of the row it
                            // showed before.
                            boolean isHasBean = checkedHasBean(bean);
                            cartSelectCheck.setChecked(isHasBean);
                            // By the time the click handler runs, the checkbox has already
                            // toggled, so isChecked gives the new state. Rows that are not status
                            // 0 are forced back to unchecked and never enter the selection, and
                            // the view is notified only when the selection actually changed.
                            cartSelectCheck.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    if (status == 0) {
                                        if (cartSelectCheck.isChecked()) {
                                            addBean(bean);
                                        } else {
                                            removeBean(bean);
                                            mSelectGoodsList.remove(bean);
                                        }
                                        getView().selectGoodsChange();
                                    } else {
                                        cartSelectCheck.setChecked(false);
                                    }
                                }
                            });

                            //添加商品数量监听
                            cartLass.setImageResource(num > 1 ? R.mipmap.shop_detail_less : R.mipmap.shop_detail_less_griy);
                            // The minus icon above is grey at quantity 1 or less. num is the
                            // quantity captured at bind time.
                            cartNum.setText("" + num);

                            //购买减少-
                            cartLass.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    if (status == 0) {
                                        // Minus does nothing at quantity 1, so this control never
                                        // goes below 1. Because num is fixed until the row is
                                        // bound again, repeated taps at 4 all ask for 3 rather
                                        // than counting down.
                                        if (num > 1) {
                                            //会员行为记录-选择数量
                                            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                                                    MemberRecordType.L_MALL_SELECT_QUANTITY_CLICK);
                                            changeGoodsNumTips(num - 1, bean);
                                        }
                                    }
                                }
                            });

                            //购买增加+
                            cartAdd.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    //会员行为记录-选择数量
                                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                                            MemberRecordType.L_MALL_SELECT_QUANTITY_CLICK);
                                    // Unlike minus, plus records the behaviour event before
                                    // checking the status. The new quantity is still validated by
                                    // changeGoodsNumTips, which enforces the limits and stock.
                                    if (status == 0) {
                                        changeGoodsNumTips(num + 1, bean);
                                    }
                                }
                            });
                        }
                    }

                    // Adds the row only if no selected entry has the same cart id, so ticking the
                    // same row again never creates a duplicate.
                    private void addBean(GoodsShoppingCartBean.ShoppingCartListBean bean) {
                        boolean isHasBean = false;
                        for (GoodsShoppingCartBean.ShoppingCartListBean item : mSelectGoodsList) {
                            if (item != null) {
                                if (item.getId() == bean.getId()) {
                                    isHasBean = true;
                                }
                            }
                        }
                        if (!isHasBean) {
                            mSelectGoodsList.add(bean);
                        }
                    }

                    // Finds the selected entry with the same cart id, which may be a different
                    // object from bean, and removes it. If several entries share the id, the last
                    // one found is removed.
                    private void removeBean(GoodsShoppingCartBean.ShoppingCartListBean bean) {
                        GoodsShoppingCartBean.ShoppingCartListBean removeRbean = null;
                        for (GoodsShoppingCartBean.ShoppingCartListBean item : mSelectGoodsList) {
                            if (item != null) {
                                if (item.getId() == (bean.getId())) {
                                    removeRbean = item;
                                }
                            }
                        }
                        if (removeRbean != null) {
                            mSelectGoodsList.remove(removeRbean);
                        }
                    }

                    /**
                     * 判断是否包含了某个对象
                     *
                     * @param bean
                     * @return
                     */
                    private boolean checkedHasBean(GoodsShoppingCartBean.ShoppingCartListBean bean) {
                        // Returns true at the first non-null selected entry whose cart id equals
                        // the bean's. An empty selection gives false.
                        for (GoodsShoppingCartBean.ShoppingCartListBean item : mSelectGoodsList) {
                            if (item != null) {
                                if (item.getId() == (bean.getId())) {
                                    return true;
                                }
                            }
                        }
                        return false;
                    }

                    // Stops any running countdown first, because the countdown view is reused
                    // across rows. For offer type 3, the countdown runs for the time left until
                    // the end time, while an end time already past hides the row. For example, an
                    // end 90 seconds away starts the countdown at 90000 ms. An empty end time
                    // leaves the row visible with no countdown running. Any other type hides the
                    // row.
                    private void setSpecialInfo(LinearLayout ll_seconds_kill,
                                                CountdownView tv_seconds_kill_time, GoodsShoppingCartBean.ShoppingCartListBean.ShoppingCartGoodsBean.ActivitiesInfoBean
                                                        activitiesInfo) {
                        tv_seconds_kill_time.stop();
                        if (activitiesInfo != null) {
                            if (activitiesInfo.getType() == 3) {
                                ll_seconds_kill.setVisibility(android.view.View.VISIBLE);
                                //特价结束时间
                                String endData = activitiesInfo.getActivitiesTimeEnd();
                                if (!TextUtils.isEmpty(endData)) {
                                    //结束时间
                                    long endTime = TimeUtils.string2Millis(endData);

                                    //和当前时间间隔
                                    long betweenTime = endTime - System.currentTimeMillis();
                                    if (betweenTime > 0) {
                                        ll_seconds_kill.setVisibility(android.view.View.VISIBLE);
                                        tv_seconds_kill_time.start(betweenTime);
                                    } else {
                                        ll_seconds_kill.setVisibility(android.view.View.GONE);
                                    }
                                }
                            } else {
                                ll_seconds_kill.setVisibility(android.view.View.GONE);
                                tv_seconds_kill_time.stop();
                            }
                        }
                    }

                };
            }
            // Returns the single adapter, whether it was created in this call or an earlier one.
            return mCartAdapter;
        }

        /**
         * 更新购物车商品数量
         *
         * @param bean
         */
        public void setGoodsShoppingCart(GoodsShoppingCartBean.ShoppingCartListBean bean, int num) {
            // Sends the new absolute quantity, not a change, keyed by cart id, goods id and spec
            // id. For example, row 12 with goods 5 and spec 40 set to 3 sends id "12", goodsId
            // "5", specId "40" and num "3". Because the method is public, callers can skip the
            // limit checks in changeGoodsNumTips. On success the view receives "SUCCESS".
            int id = bean.getId();
            int goodsId = bean.getGoodsId();
            int  goodsSpecsId = bean.getSpecId();
            // The map is shared with the cart load, so clearing it keeps keys from an earlier
            // request out of this one.
            mNetMap.clear();
            mNetMap.put("id", "" + id);
            mNetMap.put("goodsId", "" + goodsId);
            mNetMap.put("specId", "" + goodsSpecsId);
            mNetMap.put("num", "" + num);
            Api
                    .getApiManager()
                    .subscribe(Api.getApiService()
                                    .setGoodsShoppingCart(mNetMap),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel>() {

                                @Override
                                public void start(Disposable d) {
                                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(),
                                            StringUtils.getString(R.string.loading));
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                    TipDialog.dismiss();
                                    getView().showToast(throwable.message);
                                }

                                @Override
                                public void onNext(BaseModel models) {
                                    TipDialog.dismiss();
                                    getView().delGoodsShoppingCart("SUCCESS");
                                }
                            });
        }

        /**
         * Deletes one cart entry by its id string. Success tells the view "DEL" and then dismisses
         * the dialog, and failure shows the server's message.
         */
        public void delGoodsShoppingCart(String cartId) {
            Api
                    .getApiManager()
                    .subscribe(Api.getApiService()
                                    .delGoodsShoppingCart(cartId),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<String>>() {
                                @Override
                                public void start(Disposable d) {
                                    // Uses the same AppCompatActivity cast and loading text as the
                                    // other write requests.
                                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(),
                                            StringUtils.getString(R.string.loading));
                                }

                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                    TipDialog.dismiss();
                                    getView().showToast(throwable.message);
                                }

                                @Override
                                public void onNext(BaseModel<String> models) {
                                    getView().delGoodsShoppingCart("DEL");
                                    TipDialog.dismiss();
                                }
                            });
        }

        /**
         * Applies one visibility constant, such as View.GONE or View.VISIBLE, to each view. A null
         * array or null entries are skipped, so callers can pass optional widgets without checking
         * them first.
         */
        public void viewVisibleGone(int type, android.view.View... views) {
            if (views != null) {
                for (android.view.View item : views) {
                    if (item != null) {
                        item.setVisibility(type);
                    }
                }
            }
        }

        /**
         * 删除购物车弹框
         *
         * @param id
         */
        private void delGoodsTips(int id) {
            // Asks for confirmation before deleting the given cart entry. Only the confirm button
            // calls delGoodsShoppingCart, while cancel does nothing. The view's context must be a
            // BaseActivity for this cast to work.
            DialogUtils.showSelectDialog((BaseActivity) getView().getContextActivity(),
                    StringUtils.getString(R.string.reminder_tips),
                    StringUtils.getString(R.string.confirm_del_goods),
                    StringUtils.getString(R.string.confirm),
                    StringUtils.getString(R.string.cancel),
                    new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            // The cart id is turned into a string because the delete request takes
                            // its id as text.
                            delGoodsShoppingCart("" + id);
                            return false;
                        }
                    }, new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                            return false;
                        }
                    }, 0);
        }

        private static final int CART_CODE = 1;

    }

}
