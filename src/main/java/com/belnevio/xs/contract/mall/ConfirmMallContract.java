/*
 * Drives an order-confirmation screen for one or more goods. A presenter builds three single-row
 * vlayout sections, for the delivery address, the goods list, and the totals and discounts, and a
 * View interface receives its results. Each bind reads the address bean and ConfirmGoodsOrderBean
 * fields, so the host pushes data in through setAddressBean and setConfirmGoodsOrderBean before
 * binding. Quantity taps are checked against minimum, per-user and stock limits, then either
 * reported straight to the view or, when mCode is 1, written to the server cart and mirrored into
 * ShoppingCartFragment's static item list. confirmGoodsOrder and generateGoodsOrder post the order
 * form and hand the returned payload to the view.
 */
package com.belnevio.xs.contract.mall;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.mall.ConfirmGoodsOrderBean;
import com.belnevio.xs.model.mall.SkuItemBean;
import com.belnevio.xs.model.mall.SkuSoppingItemBean;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.ui.mall.frg.ShoppingCartFragment;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.MyRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 描述：多个商品合计的确认商品订单
 */
public class ConfirmMallContract {

    /**
     * Holds all screen state (address, confirmed order, section adapters, scene code) and reaches
     * the screen only through getView(), so every method here assumes a view is attached.
     */
    public static class Presenter extends BasePresenterNull<ConfirmMallContract.View> {

        /**
         * Form fields for the cart-quantity request; it is cleared and refilled on every
         * setGoodsShoppingCart call, so no field carries over from a previous request.
         */
        private ArrayMap<String, String> mMap = new ArrayMap<>();
        /**
         * Body for both confirmGoodsOrder and generateGoodsOrder; each call clears it first, so a
         * field sent by one request, such as payOrderType or shoppingCartIds, never leaks into the
         * next.
         */
        private HashMap<String, Object> mNetMap = new HashMap<>();

        /**
         * Null means no address has been chosen yet; the top section switches between the select
         * prompt and the address lines on this value.
         */
        private MemberAddressBean mAddressBean;
        /**
         * Server result of confirmGoodsOrder; the content and bottom sections render nothing from
         * it while it is null, and setPoint reads it without a null check.
         */
        private ConfirmGoodsOrderBean mConfirmGoodsOrderBean;

        /**
         * Each adapter is created once on first request and then reused, so later calls return the
         * same instance and rebinding picks up the current field values.
         */
        private BaseDelegateAdapter mTopAdapter, mContentAdapter, mBottomAdapter;

        /**
         * View-type ids passed as the last constructor argument so the four kinds of rows stay
         * apart in the delegate adapters.
         */
        private static final int TOP = 0x000001, CONTENT = 0x000002, BOTTOM = 0x000003, CONTENT_ITEM = 0x000004;

        public void setAddressBean(MemberAddressBean addressBean) {
            mAddressBean = addressBean;
        }

        /**
         * 场景标识，为 1 时按购物车中的规格修改数量
         */
        private int mCode;

        /**
         * A code of 1 routes quantity changes through changeMultipleMallNum (server cart update);
         * any other value routes them through changeMallNum (view only).
         */
        public void setCode(int code) {
            mCode = code;
        }

        /**
         * Lazily builds the one-row address section. Rebinding it after setAddressBean is what
         * switches it from the select prompt to the filled address.
         */
        public BaseDelegateAdapter initConfirmMallTop() {
            if (null == mTopAdapter) {
                mTopAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_confirm_mall_top, 1, TOP) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        AppCompatTextView selectTv = holder.getView(R.id.select_tv);
                        AppCompatTextView addressTv = holder.getView(R.id.address_tv);
                        AppCompatTextView userInfoTv = holder.getView(R.id.user_info_tv);
                        // All three visibilities hang on the same null test, so exactly one state
                        // shows: the select prompt alone, or the address and contact lines
                        // together.
                        selectTv.setVisibility(null == mAddressBean ? android.view.View.VISIBLE : android.view.View.GONE);
                        addressTv.setVisibility(null == mAddressBean ? android.view.View.GONE : android.view.View.VISIBLE);
                        userInfoTv.setVisibility(null == mAddressBean ? android.view.View.GONE : android.view.View.VISIBLE);
                        if (null != mAddressBean) {
                            String provinceName = mAddressBean.getProvince();
                            String cityName = mAddressBean.getCity();
                            String areaName = mAddressBean.getArea();
                            String address = mAddressBean.getDetailed();
                            String addressName = mAddressBean.getDoorplate();
                            String name = mAddressBean.getUserName();
                            String phone = mAddressBean.getMobile();
                            //详细地址
                            addressTv.setText(provinceName + cityName + areaName + address + addressName);
                            //姓名手机
                            userInfoTv.setText(name + " " + phone);
                        }

                        // Both the prompt and the filled address open the same list, so the user
                        // can pick a first address or change an existing one.
                        selectTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                startAddressList();
                            }
                        });
                        addressTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                startAddressList();
                            }
                        });
                    }

                    /**
                     * 跳转我的地址列表
                     *
                     */
                    private void startAddressList() {
                        // Only opens the address list route with KEY set to 1; the picked address
                        // has to come back through setAddressBean and a rebind for this header to
                        // change.
                        ARouter.getInstance().build("/my/address")
                                .withInt("KEY", 1)
                                .navigation();
                    }

                };
            }
            return mTopAdapter;
        }

        /**
         * Lazily builds the one-row section that hosts a nested list of all goods in
         * mConfirmGoodsOrderBean. The whole list is hidden until that bean is set.
         */
        public BaseDelegateAdapter initConfirmMallContent() {
            if (null == mContentAdapter) {
                mContentAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_confirm_mall_content, 1, CONTENT) {

                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        MyRecyclerView rv = holder.getView(R.id.mall_content_rv);
                        if (null != mConfirmGoodsOrderBean) {
                            rv.setVisibility(android.view.View.VISIBLE);
                            initRv(rv);
                        } else {
                            rv.setVisibility(android.view.View.GONE);
                        }
                    }

                    // Each bind creates a new VirtualLayoutManager, pool and DelegateAdapter for
                    // the nested list, so rebinding rebuilds the goods rows from the current bean
                    // rather than patching old ones.
                    private void initRv(MyRecyclerView rv) {
                        List<ConfirmGoodsOrderBean.GoodsVoListBean> list =
                                mConfirmGoodsOrderBean.getGoodsVoList();
                        rv.setLayoutManager(new VirtualLayoutManager(getView().getContextActivity()));
                        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
                        rv.setRecycledViewPool(pool);
                        pool.setMaxRecycledViews(0, 40);//类型，数量
                        DelegateAdapter adapter = new DelegateAdapter((VirtualLayoutManager) rv.getLayoutManager());
                        rv.setAdapter(adapter);
                        // Clearing before adding keeps exactly one item adapter inside the
                        // DelegateAdapter.
                        adapter.clear();
                        adapter.addAdapter(loadMallItemAdapter(list));
                        adapter.notifyDataSetChanged();
                    }

                    // One row per GoodsVoListBean, showing image, name, spec, price and a quantity
                    // stepper.
                    private BaseDelegateAdapter<ConfirmGoodsOrderBean.GoodsVoListBean> loadMallItemAdapter(final List<ConfirmGoodsOrderBean.GoodsVoListBean> list) {
                        return new BaseDelegateAdapter<ConfirmGoodsOrderBean.GoodsVoListBean>(
                                getView().getContextActivity(), new LinearLayoutHelper(),
                                R.layout.adapter_mall_shopping_item, list, CONTENT_ITEM) {
                            @Override
                            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                                TTImageView image = holder.getView(R.id.mall_item_iv);
                                AppCompatTextView title = holder.getView(R.id.mall_item_title);
                                AppCompatTextView tab = holder.getView(R.id.mall_item_tab);
                                AppCompatTextView money = holder.getView(R.id.mall_item_money);
                                AppCompatImageView less = holder.getView(R.id.mall_less);
                                AppCompatTextView mallNum = holder.getView(R.id.mall_mall_num);
                                AppCompatImageView add = holder.getView(R.id.mall_add);
                                AppCompatTextView oldMoney = holder.getView(R.id.mall_item_old_money);
                                // mList is the list handed to the constructor, i.e. the goods list
                                // of the bean at the time initRv ran.
                                final ConfirmGoodsOrderBean.GoodsVoListBean goodsVoListBean = mList.get(position);
                                if (null != goodsVoListBean) {
                                    ConfirmGoodsOrderBean.GoodsVoListBean.GoodsBean goodsBean = goodsVoListBean.getGoods();
                                    ConfirmGoodsOrderBean.GoodsVoListBean.SkuBean skuBean = goodsVoListBean.getSku();
                                    if (null != goodsBean) {
                                        String url = goodsBean.getGoodsUrl();
                                        String titleStr = goodsBean.getGoodsName();
                                        image.setRoundCorners(5);
                                        ImageHelper.obtainImage(getView().getContextActivity(), url, image);
                                        title.setText(StringUtils.isEmpty(titleStr) ? "" : titleStr);
                                    }
                                    if (null != skuBean) {
                                        String tabStr = skuBean.getSpecName();
                                        //积分+现金，先展示现金
                                        String moneyStr = skuBean.getPrice();
                                        int integer = skuBean.getIntegral();
                                        // num and stockTotal are captured as finals at bind time;
                                        // the click handlers compute the new quantity from these,
                                        // so the row must be rebound after a change or later taps
                                        // reuse the old value.
                                        final int num = skuBean.getNum();
                                        final int stockTotal = skuBean.getStockTotal();

                                        ConfirmGoodsOrderBean.GoodsVoListBean.SpecialInfoVoBean specialInfoVo = skuBean.getSpecialInfoVo();
                                        //有特价信息，根据原价显示中划线
                                        if (null != specialInfoVo) {
                                            double newPrice = specialInfoVo.getActivitiesPrice();
                                            double oldPrice = specialInfoVo.getPrice();
                                            if (oldPrice > 0) {
                                                // The strike flag is OR-ed into the existing paint
                                                // flags so other flags on the text view are kept.
                                                oldMoney.getPaint().setFlags(oldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                oldMoney.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(oldPrice));
                                            }
                                            if (newPrice > 0) {
                                                money.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(newPrice));
                                            }
                                        } else {
                                            //积分+现金
                                            SpanUtils spanUtils = SpanUtils.with(money);
                                            if (URegex.convertDouble(moneyStr) > 0) {
                                                spanUtils.append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(10));
                                                spanUtils.append(moneyStr);
                                            }
                                            if (URegex.convertDouble(moneyStr) > 0 && integer > 0) {
                                                spanUtils.append("+")
                                                        .setFontSize(SizeUtils.sp2px(10));
                                            }
                                            if (integer > 0) {
                                                spanUtils.append(integer + "")
                                                        .append("积分")
                                                        .setFontSize(SizeUtils.sp2px(10));
                                            }
                                            // create() writes the assembled span into the money
                                            // view that SpanUtils.with was given.
                                            spanUtils.create();
                                        }
                                        tab.setText(StringUtils.isEmpty(tabStr) ? "" : tabStr);
                                        mallNum.setText(num + "");
                                        // The minus icon is greyed when the quantity is 1 or less,
                                        // matching the click handler that ignores taps in that
                                        // case.
                                        less.setImageResource(num > 1 ?
                                                R.mipmap.shop_detail_less : R.mipmap.shop_detail_less_griy);
                                        less.setOnClickListener(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(android.view.View v) {
                                                if (num > 1) {
                                                    //点击减
                                                    MemberRecordUtil.getInstance()
                                                            .sendMemberBehaviorRecord(MemberRecordType.
                                                                            Z_CONFIRM_ORDER_MALL_2,
                                                                    MemberRecordUtil.getInstance().
                                                                            returnMemberRecordTab("点击类型", "减少"));

                                                    // Scene code 1 updates the server-side cart per
                                                    // spec; other scenes only validate and tell the
                                                    // view.
                                                    if (mCode != 0x00001) {
                                                        changeMallNum(num - 1, goodsVoListBean);
                                                    } else {
                                                        changeMultipleMallNum(num - 1, goodsVoListBean);
                                                    }

                                                }
                                            }
                                        });
                                        add.setOnClickListener(new android.view.View.OnClickListener() {
                                            @Override
                                            public void onClick(android.view.View v) {
                                                // The stepper caps at the SKU's stock: with num 5
                                                // and stockTotal 5 the tap only shows the
                                                // exceeded-inventory toast.
                                                if (num < stockTotal) {
                                                    //点击加
                                                    MemberRecordUtil.getInstance()
                                                            .sendMemberBehaviorRecord(MemberRecordType.
                                                                            Z_CONFIRM_ORDER_MALL_2,
                                                                    MemberRecordUtil.getInstance().
                                                                            returnMemberRecordTab("点击类型", "增加"));
                                                    if (mCode != 0x00001) {
                                                        changeMallNum(num + 1, goodsVoListBean);
                                                    } else {
                                                        changeMultipleMallNum(num + 1, goodsVoListBean);
                                                    }
                                                } else {
                                                    getView().showToast(StringUtils.getString(R.string.has_exceeded_inventory));
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        };
                    }
                };
            }
            return mContentAdapter;
        }

        /**
         * Lazily builds the one-row totals section: freight, points deducted, coupon or discount
         * amount, and a list of discount lines.
         */
        public BaseDelegateAdapter initConfirmMallBottom() {
            if (null == mBottomAdapter) {
                mBottomAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_confirm_mall_bottom, 1, BOTTOM) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        AppCompatTextView freightTv = holder.getView(R.id.freight_tv);//运费
                        AppCompatTextView integralTv = holder.getView(R.id.integral_tv);//积分
                        final AppCompatTextView selectCoupon = holder.getView(R.id.select_coupon);//选择优惠券
                        MyRecyclerView detailRv = holder.getView(R.id.rv_order_detail_info);//优惠详情
                        // Hands the coupon text view to the screen on every bind, before the null
                        // check, so the screen can update the coupon text even when no order data
                        // is loaded yet.
                        getView().setCouponTv(selectCoupon);//使用回调把view交给界面
                        if (null != mConfirmGoodsOrderBean) {
                            String freightMoney = mConfirmGoodsOrderBean.getFreightPrice();
                            int integral = mConfirmGoodsOrderBean.getPayIntegral();
                            double discountedPrice = mConfirmGoodsOrderBean.getDiscountedPrice();//折扣
                            double couponDiscountedPrice = mConfirmGoodsOrderBean.getCouponDiscountedPrice();//优惠劵
                            List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> list = mConfirmGoodsOrderBean.getGoodsOrderDiscountList();//优惠详情
                            // Missing freight shows "0"; points default to "0" and become "-N"
                            // only when the order pays N > 0 points.
                            freightTv.setText(StringUtils.isEmpty(freightMoney) ? "0" : freightMoney);
                            integralTv.setText("0");
                            if (integral > 0) {
                                integralTv.setText("-" + integral);
                            }
                            // Both checks write the same view, so when both amounts are above zero
                            // the coupon amount, written last, is what shows.
                            if (discountedPrice > 0) {
                                selectCoupon.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                                selectCoupon.setText("-" + URegex.resultIntegerForDouble(discountedPrice));
                            }
                            if (couponDiscountedPrice > 0) {
                                selectCoupon.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                                selectCoupon.setText("-" + URegex.resultIntegerForDouble(couponDiscountedPrice));
                            }
                            // The discount-detail list is shown only when there is at least one
                            // entry; a null or empty list hides it.
                            if (null != list && list.size() > 0) {
                                detailRv.setVisibility(android.view.View.VISIBLE);
                                detailRv.setLayoutManager(new LinearLayoutManager(getView().getContextActivity()));
                                detailRv.setAdapter(loadRvOrderDetailInfo(list));
                            } else {
                                detailRv.setVisibility(android.view.View.GONE);
                            }
                            // The click listener is attached only when order data exists; taps go
                            // back to the screen through onCouponTvClickListener.
                            selectCoupon.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    getView().onCouponTvClickListener(selectCoupon);
                                }
                            });
                        }

                    }

                };
            }
            return mBottomAdapter;
        }

        /**
         * 优惠详情
         */
        public BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean> loadRvOrderDetailInfo(List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> list) {
            // Builds the adapter for the discount-detail rows; each row shows an optional icon, a
            // name and the amount as a negative currency value, e.g. 3.0 shown through
            // URegex.resultIntegerForDouble after "-" and the currency prefix.
            return new BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean>
                    (getView().getContextActivity(), new LinearLayoutHelper(),
                            R.layout.adapter_goods_order_discount, list, 0x00001) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView icon = holder.getView(R.id.iv_image);
                    AppCompatTextView nameTv = holder.getView(R.id.tv_name);
                    AppCompatTextView tipsTv = holder.getView(R.id.tv_tips);
                    LinearLayout llItem = holder.getView(R.id.ll_item);
                    // A 15dp top padding is set on each row so the lines are spaced apart inside
                    // the totals card.
                    llItem.setPadding(0, SizeUtils.dp2px(15), 0, 0);
                    OrderGoodsDetailBean.GoodsOrderDiscountListBean bean = mList.get(position);
                    if (null != bean) {
                        String tipsIcon = bean.getIco();
                        String nameStr = bean.getDiscountName();
                        double price = bean.getDiscountPrice();

                        // An empty icon URL hides the icon view, though the image load is still
                        // requested with that value.
                        icon.setVisibility(StringUtils.isEmpty(tipsIcon) ? android.view.View.GONE : android.view.View.VISIBLE);
                        ImageHelper.obtainImage(getView().getContextActivity(), tipsIcon, icon);
                        nameTv.setText(StringUtils.isEmpty(nameStr) ? "" : nameStr);
                        tipsTv.setText("-" + StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(price));
                    }
                }
            };
        }

        /**
         * Only stores the bean; the content and bottom sections show it on their next bind.
         */
        public void setConfirmGoodsOrderBean(ConfirmGoodsOrderBean confirmGoodsOrderBean) {
            mConfirmGoodsOrderBean = confirmGoodsOrderBean;
        }

        /**
         * 上报订单中的商品名称
         */
        public void setPoint() {
            // Assumes setConfirmGoodsOrderBean has already been called, since the bean is
            // dereferenced here directly.
            List<ConfirmGoodsOrderBean.GoodsVoListBean> goodsVoListBeans = mConfirmGoodsOrderBean.getGoodsVoList();

            StringBuffer mGoodsStr = new StringBuffer();
            // Joins goods names with "、" between them and none after the last, e.g. A, B, C
            // becomes "A、B、C". A null or empty list still sends a record, with an empty string.
            if (goodsVoListBeans != null && goodsVoListBeans.size() > 0) {
                for (int i = 0; i <= goodsVoListBeans.size() - 1; i++) {
                    if (i < goodsVoListBeans.size() - 1) {
                        mGoodsStr.append(goodsVoListBeans.get(i).getGoods().getGoodsName() + "、");
                    } else {
                        mGoodsStr.append(goodsVoListBeans.get(i).getGoods().getGoodsName());
                    }
                }
            }
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(
                    MemberRecordType.Z_CONFIRM_ORDER_MALL_1, MemberRecordUtil.getInstance().returnMemberRecordTab("商品名称", mGoodsStr.toString()));

        }

        /**
         * 修改购物车中商品的数量
         */
        public void setGoodsShoppingCart(final SkuSoppingItemBean itemBean, final int num) {
            // Sends the cart line id, goods id, spec id and new quantity as form fields; the
            // request is tied to the view's lifecycle provider.
            String id = itemBean.getId();
            String goodsId = itemBean.getGoodsId();
            String specId = itemBean.getSpecId();
            mMap.clear();
            mMap.put("id", id + "");
            mMap.put("goodsId", goodsId + "");
            mMap.put("specId", specId + "");
            mMap.put("num", num + "");
            Api.getApiManager().subscribe(Api.getApiService().setGoodsShoppingCart(mMap),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            TipDialog.dismiss();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(),
                                    StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel baseModel) {
                            TipDialog.dismiss();
                            // The cached cart list is updated first, then the view is told the new
                            // quantity for this spec, so both agree once the server has accepted
                            // the change.
                            changeShoppingCartNum(itemBean, num);
                            getView().changeMallNum(num, itemBean.getSpecId());
                        }
                    });
        }

        /**
         * =====================================购物车合并显示=====================================================
         * <p>
         * 更换购物车相应规格Num
         */
        private void changeShoppingCartNum(SkuSoppingItemBean itemBean, int num) {
            // Updates the quantity on the first cached cart entry whose id matches and stops
            // there; if the static list is null or no id matches, nothing changes.
            if (ShoppingCartFragment.getSkuSoppingItemList() != null) {
                for (SkuSoppingItemBean bean : ShoppingCartFragment.getSkuSoppingItemList()) {
                    if (bean != null) {
                        if (bean.getId().equals(itemBean.getId())) {
                            bean.setNum(num);
                            return;
                        }
                    }
                }
            }
        }

        /**
         * 可多个商品
         */
        private void changeMultipleMallNum(final int num, final ConfirmGoodsOrderBean.GoodsVoListBean goodsVoListBean) {
            // Checks in order: minimum sale quantity, per-user limit, then goods stock, with a
            // toast and stop at the first failure. E.g. startSellNum 2 and num 1 shows the
            // at-least-2 toast; a limit of 0 disables the first two checks.
            if (null != goodsVoListBean) {
                ConfirmGoodsOrderBean.GoodsVoListBean.GoodsBean goodsBean = goodsVoListBean.getGoods();
                if (null != goodsBean) {
                    int startSellNumT = goodsBean.getStartSellNum();
                    int userPayNum = goodsBean.getUserPayNum();
                    int stockTotal = goodsBean.getStockTotal();

                    if (startSellNumT > 0 && num < startSellNumT) {
                        ToastUtils.showShort("商品至少" + startSellNumT + "件起售哦");
                        return;
                    }

                    if (userPayNum > 0 && num > userPayNum) {
                        ToastUtils.showShort("商品最多购买" + userPayNum + "件哦");
                        return;
                    }

                    if (num > stockTotal) {
                        ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                        return;
                    }

                    // The SKU id is matched against each cached cart entry's specId converted to
                    // int; the loop does not stop early, so the last matching entry is the one
                    // sent.
                    int id = goodsVoListBean.getSku().getId();
                    if (null != ShoppingCartFragment.getSkuSoppingItemList()) {
                        SkuSoppingItemBean bean = null;
                        for (SkuSoppingItemBean item : ShoppingCartFragment.getSkuSoppingItemList()) {
                            if (null != item) {
                                if (URegex.convertInt(item.getSpecId()) == id) {
                                    bean = item;
                                }
                            }
                        }
                        // With no matching cart entry, nothing is sent and the view is not told.
                        if (null != bean) {
                            setGoodsShoppingCart(bean, num);
                        }
                    }
                }
            }
        }

        /**
         * 校验数量后通知界面更改商品数量
         */
        private void changeMallNum(final int num, final ConfirmGoodsOrderBean.GoodsVoListBean goodsVoListBean) {
            // Uses the same three checks as changeMultipleMallNum; e.g. userPayNum 3 and num 4
            // shows the at-most-3 toast. On success only the view is told, with no request made.
            if (null != goodsVoListBean) {
                ConfirmGoodsOrderBean.GoodsVoListBean.GoodsBean goodsBean = goodsVoListBean.getGoods();
                if (null != goodsBean) {
                    int startSellNumT = goodsBean.getStartSellNum();
                    int userPayNum = goodsBean.getUserPayNum();
                    int stockTotal = goodsBean.getStockTotal();

                    if (startSellNumT > 0 && num < startSellNumT) {
                        ToastUtils.showShort("商品至少" + startSellNumT + "件起售哦");
                        return;
                    }

                    if (userPayNum > 0 && num > userPayNum) {
                        ToastUtils.showShort("商品最多购买" + userPayNum + "件哦");
                        return;
                    }

                    if (num > stockTotal) {
                        ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                        return;
                    }
                    goodsVoListBean.getSku().getId();
                    getView().changeMallNum(num, goodsVoListBean);
                }
            }
        }

        /**
         * @param choositeAddresee    地址id，大于0时提交
         * @param skuList             信息列表
         * @param memberMealVoucherId 优惠券id，可为空
         */
        public void confirmGoodsOrder(int choositeAddresee, ArrayList<SkuItemBean> skuList, final String memberMealVoucherId) {
            // addressId is sent only when positive and memberMealVoucherId only when non-empty;
            // e.g. (0, skus, "") sends just skuList.
            mNetMap.clear();
            if (choositeAddresee > 0) {
                mNetMap.put("addressId", choositeAddresee);
            }
            mNetMap.put("skuList", skuList);
            if (!StringUtils.isEmpty(memberMealVoucherId)) {
                mNetMap.put("memberMealVoucherId", memberMealVoucherId);
            }
            Api.getApiManager().subscribe(Api.getApiService().confirmGoodsOrder(mNetMap),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<ConfirmGoodsOrderBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            TipDialog.dismiss();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(),
                                    StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel<ConfirmGoodsOrderBean> baseModel) {
                            TipDialog.dismiss();
                            // The screen receives the recalculated order and is expected to pass
                            // it back through setConfirmGoodsOrderBean for the sections to show
                            // it.
                            getView().confirmGoodsOrder(baseModel.getData());
                        }
                    });
        }

        /**
         * Creates the order: the same address and voucher rules as confirmGoodsOrder, a fixed
         * payOrderType of "2", and cart ids only when the list is non-empty.
         */
        public void generateGoodsOrder(final int choositeAddresee,
                                       final ArrayList<SkuItemBean> skuList,
                                       final String memberMealVoucherId,
                                       final List<Integer> shoppingCartIds) {
            mNetMap.clear();
            if (choositeAddresee > 0) {
                mNetMap.put("addressId", choositeAddresee);
            }
            mNetMap.put("skuList", skuList);
            mNetMap.put("payOrderType", "2");
            if (!StringUtils.isEmpty(memberMealVoucherId)) {
                mNetMap.put("memberMealVoucherId", memberMealVoucherId);
            }
            if (ObjectUtils.isNotEmpty(shoppingCartIds)) {
                mNetMap.put("shoppingCartIds", shoppingCartIds);
            }
            Api.getApiManager().subscribe(Api.getApiService().generateGoodsOrder(mNetMap),
                    getView().getLifecycleProvider(),
                    new ApiCallback<BaseModel<OrderGoodsDetailBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            TipDialog.dismiss();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void start(Disposable disposable) {
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(),
                                    StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel<OrderGoodsDetailBean> baseModel) {
                            TipDialog.dismiss();
                            // The created order detail goes to the screen through
                            // generateGoodsOrder.
                            getView().generateGoodsOrder(baseModel.getData());
                        }
                    });
        }

    }

    /**
     * Callbacks the presenter uses to push results and widgets back to the screen.
     */
    public interface View extends BaseLceView {

        /**
         * 更改商品数量的相关操作
         *
         * @param num               多少
         * @param goodsVoListBean   要更改的商品
         */
        void changeMallNum(int num, ConfirmGoodsOrderBean.GoodsVoListBean goodsVoListBean);

        /**
         * 更改购物车，同个商品不同规格的情况
         *
         * @param num    数量
         * @param specId 规格id
         */
        void changeMallNum(int num, String specId);

        /**
         * Receives the server's recalculated order after confirmGoodsOrder succeeds.
         */
        void confirmGoodsOrder(ConfirmGoodsOrderBean bean);

        /**
         * Receives the coupon text view from each bind of the totals section.
         */
        void setCouponTv(AppCompatTextView couponTv);

        /**
         * Called when the coupon text view is tapped while order data is loaded.
         */
        void onCouponTvClickListener(AppCompatTextView couponTv);

        /**
         * Receives the created order after generateGoodsOrder succeeds.
         */
        void generateGoodsOrder(OrderGoodsDetailBean bean);

    }
}
