/*
 * Builds and drives one store's shopping-cart screen. Presenter P fetches the cart from the API
 * and hands the result to view V. The load* builders read the cart only from what setNetData last
 * stored and turn it into vlayout delegate adapters: a rice row, a tableware row, one dish group
 * per stall, and a bottom price summary. Each add, remove, quantity or selection change is sent to
 * the server, and on success getShoppingCartData is requested again, so displayed prices and
 * counts come from the server's recomputed cart rather than local arithmetic. Shared state sits in
 * P's fields: the stored cart bean, the store id and location from setData, an optional coupon id,
 * reusable request maps, and two one-shot flags that auto-select newly added rice or tableware on
 * the next rebuild.
 */
package com.belnevio.xs.contract.order;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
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
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.contract.main.ShopMealAddDelContract;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.dialog.DialogUtils;
import com.belnevio.xs.widgets.MyRecyclerView;
import com.belnevio.xs.widgets.RoundRelativeLayout;
import com.belnevio.xs.widgets.countdown.CountdownView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds the view contract V and the presenter P. The integer constants are the type codes passed
 * to each BaseDelegateAdapter built here, so rows from different builders carry different codes
 * inside one DelegateAdapter.
 */
public class ShoppingCartInfoContract {
    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_TEN = 10;

    /**
     * Callbacks the presenter invokes on the screen; besides these, P uses the BaseLceView methods
     * for context, lifecycle binding, toasts and the error state.
     */
    public interface V extends BaseLceView {
        /**
         * Invoked from the bottom summary's coupon label, only when the stored cart has at least
         * one item.
         */
        void onCouponTvClickListener(AppCompatTextView tvCoupon);

        /**
         * Receives each successfully fetched cart; the presenter itself does not store it, so
         * mBean changes only through setNetData.
         */
        void getShoppingCartData(ShoppingCartStoreBean data);

        void getMemberStore(StoreAroundMerchantsBean data);

        /**
         * Invoked when a limited-time offer countdown on a dish row reaches zero.
         */
        void setSpecialInfoEnd();
    }

    /**
     * Presenter for the cart screen; all network calls are bound to the view's lifecycle provider
     * and reuse the field maps below as request parameters.
     */
    public static class P extends BasePresenterNull<V> {
        /**
         * Cart last stored by setNetData. While it is null the rice, tableware and stall builders
         * add no rows, and the bottom summary shows only the default coupon text.
         */
        private ShoppingCartStoreBean mBean;
        /**
         * Query map for the rice and tableware endpoints; it only ever holds storeId and is
         * cleared before each request.
         */
        private ArrayMap<String, String> mNetMap;
        /**
         * Parameter map shared by the selection request and the cart fetch; each of them clears it
         * before filling it.
         */
        private HashMap<String, Object> mMap;
        /**
         * Location given to setData; its city, latitude and longitude go into every cart fetch
         * when it is not null.
         */
        private LocationModel mModel;
        /**
         * One-shot flag: 1 after a tableware request with count 1 succeeds, consumed by the next
         * loadNeedTablewareItemAdapter call.
         */
        private int mAddTablewareCode;
        /**
         * One-shot flag: 1 after the first rice is added to a cart that had none, consumed by the
         * next loadRiceItemAdapter call.
         */
        private int mAddRiceCode;

        private List<ShoppingCartStoreBean.ShoppingCartListBean> mSelectMealItemList;
        /**
         * Per-stall dish lists keyed by stall id, rebuilt on each loadShoppingContentList call.
         */
        private HashMap<Integer, List<ShoppingCartStoreBean.ShoppingCartListBean>> mNetHashMap;
        /**
         * Per-stall lists holding only the selected dishes, used to decide whether a stall header
         * shows as fully checked.
         */
        private HashMap<Integer, List<ShoppingCartStoreBean.ShoppingCartListBean>> mSelectMap;
        /**
         * Per-stall packing fee totals, counting selected dishes only.
         */
        private HashMap<Integer, Double> mPackMap;

        /**
         * Store id from setData, used by every refresh and by the rice and tableware requests; the
         * coupon id is sent with cart fetches only when it parses to a positive integer.
         */
        private String mStoreId, mCouponId;

        /**
         * Overwritten each time a discount row is bound, so it reflects only the row bound most
         * recently.
         */
        boolean isFullSubtract = false;
        /**
         * Routes a count change by a position code: -1 is the rice row, -2 is the tableware row,
         * and any other value is a dish row. In each case the bean's num already holds the target
         * count; for example, tapping plus on 2 rice sends 3 to setShoppingCartRice.
         */
        private void addMeal(ShoppingCartStoreBean.ShoppingCartListBean bean, int position) {
            if (position == -1) {
                addRice(bean);
            } else if (position == -2) {
                setShoppingCartTableware(mStoreId, bean.getNum());
            } else {
                // Dish counts are pushed through ShopMealAddDelContract with the already-updated
                // bean; the cart is refetched once that call reports success.
                ShopMealAddDelContract.addMeal(bean, -1, getView().getContextActivity(), new ShopMealAddDelContract.OnNetResultSuccess() {
                    @Override
                    public void onResult() {
                        getShoppingCartData(mStoreId, mModel);
                    }
                });
            }
        }

        //加饭
        private void addRice(ShoppingCartStoreBean.ShoppingCartListBean bean) {
            // The count sent is absolute, not a delta, so the server receives the rice quantity
            // the row should now show.
            setShoppingCartRice(mStoreId, bean.getNum());
        }

        /**
         * Removes a dish, the rice entry or the tableware entry through ShopMealAddDelContract and
         * refetches the cart once the removal succeeds.
         */
        private void delMeal(ShoppingCartStoreBean.ShoppingCartListBean bean, int position) {
            ShopMealAddDelContract.delMeal(bean, "", getView().getContextActivity(), new ShopMealAddDelContract.OnNetResultSuccess() {
                @Override
                public void onResult() {
                    getShoppingCartData(mStoreId, mModel);
                }
            });
        }

        //显示是否删除菜品的dialog
        private void delMealTips(ShoppingCartStoreBean.ShoppingCartListBean shopMealDetailBean, int position) {
            // The minus handler has already lowered num to 0 before this runs. Adding one back
            // keeps the bean at its previous count, e.g. 1, while the dialog is open, so
            // cancelling leaves the row consistent and confirming removes the item outright.
            shopMealDetailBean.setNum(shopMealDetailBean.getNum() + 1);
            DialogUtils.showSelectDialog((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.reminder_tips), StringUtils.getString(R.string.is_del_meal),
                    StringUtils.getString(R.string.confirm), StringUtils.getString(R.string.cancel), new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Only the confirm button triggers the removal.
                            delMeal(shopMealDetailBean, position);
                            return false;
                        }
                    }, new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // Cancel sends nothing, because the count was already restored before
                            // the dialog opened.
                            return false;
                        }
                    }, 0);
        }

        //改变菜品数量
        private void changeMealType(int changeType, ShoppingCartStoreBean.ShoppingCartListBean bean, int position) {
            //埋点
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_CART_SELECT_QUANTITY_CLICK);


            // Type 0 means the count reached zero and asks for confirmation. Types 1 (decrease)
            // and 2 (increase) both go to addMeal, because the bean already carries the new count
            // and only that count has to be sent.
            if (changeType == 0) {
                //删除
                delMealTips(bean, position);
            } else {
                addMeal(bean, position);

            }
        }

        //设置adapter数据（可选套餐）
        private BaseDelegateAdapter loadMealItemAdapter(List<ShoppingCartStoreBean.ShoppingCartListBean> list) {
            // Builds the inner list for one stall: one row per dish in the given list, with type
            // code 3. Each row is bound through setAdapterItem.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartListBean>(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_meal_item_select, list, 3) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // mList is the list handed to this adapter, so the position indexes directly
                    // into the stall's dishes.
                    ShoppingCartStoreBean.ShoppingCartListBean bean = mList.get(position);
                    setAdapterItem(holder, position, bean);
                }
            };
            return adapter;
        }

        //设置view数据
        private void setAdapterItem(BaseDelegateAdapter.BaseViewHolder holder, int position, ShoppingCartStoreBean.ShoppingCartListBean bean) {
            // Looks up every view in the dish row layout once, then hands them to the helpers that
            // fill data, quantity controls, click handlers and the countdown.
            AppCompatImageView imageCheckView = holder.getView(R.id.iv_meal_check);
            TTImageView imageView = holder.getView(R.id.shop_detail_iv);
            ImageView shopDetailSecKill = holder.getView(R.id.shop_detail_sec_kill);
            AppCompatTextView moneyDelView = holder.getView(R.id.shop_detail_money_del);
            AppCompatTextView titleView = holder.getView(R.id.shop_detail_title);
            AppCompatTextView typeView = holder.getView(R.id.meal_type_tv);
            AppCompatTextView moneyView = holder.getView(R.id.shop_detail_money);
            AppCompatImageView lessView = holder.getView(R.id.shop_detail_less);
            AppCompatTextView numView = holder.getView(R.id.shop_detail_num);
            AppCompatImageView addView = holder.getView(R.id.shop_detail_add);
            RoundRelativeLayout roundRelativeLayout = holder.getView(R.id.round_relative_layout_subscribe);
            LinearLayout llSecondsKill = holder.getView(R.id.ll_seconds_kill);
            CountdownView countdownView = holder.getView(R.id.tv_seconds_kill);

            //显示选择按钮
            imageCheckView.setVisibility(View.VISIBLE);
            // Row holders are reused, so state left by a previous dish is reset first. The struck
            // original price is hidden, and the strike-through flag is ORed in so other paint
            // flags stay. The seckill badge and countdown strip are hidden until the current data
            // asks for them.
            moneyDelView.setVisibility(View.INVISIBLE);
            moneyDelView.getPaint().setFlags(moneyDelView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            shopDetailSecKill.setVisibility(View.GONE);
            llSecondsKill.setVisibility(View.GONE);

            // A row without a bean or food stops here with only the reset state applied and no new
            // click handlers bound.
            if (bean == null || bean.getFood() == null) {
                return;
            }

            MealFoodStoreBean.SpecialInfoVoBean specialInfoVoBean = bean.getSpecialInfoVo();

            setIsCheck(imageCheckView, bean);
            setItemData(bean, titleView, imageView, moneyDelView, moneyView, typeView, numView, roundRelativeLayout);
            // Type 0 makes the minus, count and plus controls visible on every dish row.
            setViewType(0, addView, numView, lessView);
            setClick(bean, lessView, addView, holder, position);
            setSpecialInfoVo(llSecondsKill, countdownView, specialInfoVoBean);

        }

        //设置点击事件（加减及切换选中）
        private void setClick(ShoppingCartStoreBean.ShoppingCartListBean bean, AppCompatImageView lessView, AppCompatImageView addView, BaseDelegateAdapter.BaseViewHolder holder, int position) {

            //减
            lessView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The minus button acts only when the count is at least 1. For example, 3
                    // becomes 2 and is sent as a change, while 1 becomes 0 and opens the delete
                    // confirmation instead.
                    if (bean.getNum() >= 1) {
                        int num = bean.getNum() - 1;
                        if (num == 0) {
                            bean.setNum(num);
                            changeMealType(0, bean, position);
                        } else {
                            bean.setNum(num);
                            changeMealType(1, bean, position);
                        }
                    }
                }
            });

            //加
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plus button checks limits only when the dish has special-offer info; an
                    // ordinary dish always goes straight to the increment.
                    int num = bean.getNum();
                    MealFoodStoreBean.SpecialInfoVoBean specialInfoVoBean = bean.getSpecialInfoVo();
                    if (specialInfoVoBean != null) {
                        int limitCount = specialInfoVoBean.getEveryoneNumberLimit();
                        int sellCount = specialInfoVoBean.getStock();
                        // The stock check compares against the current count: with stock 5 and 5
                        // already in the cart, the tap is refused with an inventory toast.
                        if (sellCount <= num) {
                            ToastUtils.showShort(StringUtils.getString(R.string.inventory_insufficient));
                            return;
                        } else {
                            // A per-person limit applies only when it is positive; with limit 2
                            // and count 2 the toast formats the limit into the message and nothing
                            // is sent.
                            if (limitCount > 0 && num >= limitCount) {
                                ToastUtils.showShort(String.format(StringUtils.getString(R.string.maximum_number_purchases), limitCount + ""));
                                return;
                            }
                        }
                    }

                    judgeDetailDialog(position, num);
                }

                private void judgeDetailDialog(int position, int num) {
                    // Raises the bean's count by one before routing it as an increase, so addMeal
                    // sends the target count.
                    bean.setNum(num + 1);
                    changeMealType(2, bean, position);
                }
            });

            //点击整个item切换选中状态
            if (position != -2) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast double-click guard stops one tap from sending two opposite
                        // selection requests.
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        // Any selected value other than 1 counts as unselected and becomes 1. The
                        // new state is sent for this one id, and the check icon changes only after
                        // the refetch redraws the row.
                        int isSelect1 = bean.getIsSelected();
                        if (isSelect1 == 1) {
                            isSelect1 = 0;
                        } else {
                            isSelect1 = 1;
                        }
                        setStoreShoppingCartSelect(isSelect1, bean.getId());
                    }
                });
            }
        }

        //设置是否选中
        private void setIsCheck(AppCompatImageView imageCheckView, ShoppingCartStoreBean.ShoppingCartListBean bean) {
            // The check icon follows the bean's isSelected value, where 1 means checked.
            imageCheckView.setImageResource(bean.getIsSelected() == 1 ? R.mipmap.invoice_select : R.mipmap.invoice_select_not);
        }

        //设置数据（秒杀、名字、图片、金额、数量...）
        private void setItemData(ShoppingCartStoreBean.ShoppingCartListBean bean, AppCompatTextView titleView, TTImageView imageView, AppCompatTextView moneyDelView, AppCompatTextView moneyView, AppCompatTextView typeView, AppCompatTextView numView, RoundRelativeLayout roundRelativeLayout) {
            ShoppingCartStoreBean.ShoppingCartListBean.FoodBean foodBean = bean.getFood();
            String title = foodBean.getName();
            String imageUrl = foodBean.getUrl();
            int num = bean.getNum();

            // Clearing the compound drawables below removes a seckill icon left on a reused row
            // before the special-offer branch decides whether to add it again.
            titleView.setText(StringUtils.isEmpty(title) ? "" : title);
            titleView.setCompoundDrawables(null, null, null, null);
            imageView.setRoundCorners(5);
            ImageHelper.obtainImage(getView().getContextActivity(), imageUrl, imageView);

            // The default price is the goods price string converted with URegex.convertDouble.
            double finalPrice = URegex.convertDouble(bean.getGoodsPrice());

            MealFoodStoreBean.SpecialInfoVoBean specialInfoVoBean = bean.getSpecialInfoVo();

            // Special-offer info replaces the shown price with the special price and reveals the
            // original price struck through. For example, price 20 and special price 15 show 15
            // with the currency-prefixed 20 crossed out beside it.
            if (specialInfoVoBean != null) {
                double originPrice = bean.getSpecialInfoVo().getPrice();
                finalPrice = bean.getSpecialInfoVo().getSpecialPrice();

                moneyDelView.setVisibility(View.VISIBLE);
                moneyDelView.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(originPrice));

                //秒杀 标识
                if (bean.getSpecialInfoVo().getType() == 1) {
                    Drawable drawable = ContextCompat.getDrawable(getView().getContextActivity(), R.mipmap.shopping_cart_second_kill);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    titleView.setCompoundDrawables(drawable, null, null, null);
                    titleView.setCompoundDrawablePadding(5);
                }
            }

            moneyView.setText(URegex.resultIntegerForDouble(finalPrice));

            // The spec name is always shown; the taste name is appended after a plus sign only
            // when it is not empty.
            if (!StringUtils.isEmpty(bean.getTasteName())) {
                typeView.setText(bean.getSpecName() + "+" + bean.getTasteName());
            } else {
                typeView.setText(bean.getSpecName());
            }

            //是否预定
            roundRelativeLayout.setVisibility(foodBean.getDailyStockStatus() == 0 ? View.GONE : View.VISIBLE);
            numView.setText(num + "");
        }

        //设置限时特惠view（倒计时）
        private void setSpecialInfoVo(LinearLayout llSecondsKill, CountdownView countdownView, MealFoodStoreBean.SpecialInfoVoBean specialInfoVoBean) {
            // The countdown is stopped and its listener cleared before rebinding, so a reused row
            // cannot keep ticking for, or report the end of, a dish it no longer shows.
            countdownView.stop();
            countdownView.setOnCountdownEndListener(null);
            if (specialInfoVoBean != null) {
                //活动类型：1秒杀 3限时特惠
                if (specialInfoVoBean.getType() == 3) {
                    long endTime = TimeUtils.string2Millis(specialInfoVoBean.getActivitiesTimeEnd());
                    long currentTime = System.currentTimeMillis();
                    // Remaining time in milliseconds; for example, an end time ten minutes ahead
                    // gives 600000, which is passed to the countdown.
                    long diffTime = endTime - currentTime;
                    // An offer that has already ended leaves the strip hidden as reset in
                    // setAdapterItem and starts no timer.
                    if (diffTime > 0) {
                        llSecondsKill.setVisibility(View.VISIBLE);
                        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                // Lets the screen react to an offer expiring, since the presenter
                                // does not refetch here itself.
                                getView().setSpecialInfoEnd();
                            }
                        });
                        countdownView.start(diffTime);
                    }
                }
            }
        }

        //设置View类型（隐藏或显示）
        private void setViewType(int type, View... views) {
            // Type 0 shows every given view and any other type hides them with GONE; null arrays
            // and null entries are skipped.
            if (views != null) {
                for (View view : views) {
                    if (view != null) {
                        view.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }

        /**
         * Must be called before any request, because every refresh reads mStoreId and mModel; a
         * null model simply leaves the location parameters out of the cart fetch.
         */
        public void setData(String storeId, LocationModel model) {
            mStoreId = storeId;
            mModel = model;
        }

        /**
         * Takes effect on the next cart fetch; a value that is empty or not a positive number is
         * not sent.
         */
        public void setCouponId(String couponId) {
            this.mCouponId = couponId;
        }


        //设置优惠券显示
        public void setCouponTv(AppCompatTextView tvCoupon) {
            // The not-available text and grey colour are applied first, so a missing bean, voucher
            // info or empty available list leaves that state in place.
            if (tvCoupon != null) {
                tvCoupon.setText(getView().getContextActivity().getString(R.string.not_available_being));
                tvCoupon.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_999999));
            }

            if (mBean != null && tvCoupon != null) {
                ShoppingCartStoreBean.MealVoucherInfoVoBean mealVoucherInfoVoBean = mBean.getMealVoucherInfoVo();
                // With three available vouchers the label reads the count 3 followed by the
                // available-text resource, in the highlight colour.
                if (mealVoucherInfoVoBean != null && mealVoucherInfoVoBean.getAvailable() != null && mealVoucherInfoVoBean.getAvailable().size() > 0) {
                    int size = mealVoucherInfoVoBean.getAvailable().size();
                    tvCoupon.setText(size + getView().getContextActivity().getString(R.string.available_being));
                    tvCoupon.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                }
            }
        }

        //设置购物车数据
        public void setNetData(ShoppingCartStoreBean bean) {
            // Only stores the bean; the load* builders must be called afterwards to turn it into
            // rows.
            mBean = bean;
        }

        //shoppingCart 加餐具
        public void loadNeedTablewareItemAdapter(DelegateAdapter delegateAdapter) {
            // Requires the cart list to be present even though tableware is kept outside it.
            if (mBean == null || mBean.getShoppingCartList() == null) {
                return;
            }
            // The tableware row appears only when the store's flag, trimmed, equals Y.
            if (mBean.getIsNeedTableware().trim().equals("Y")) {
                ShoppingCartStoreBean.RiceTablewareBean riceTablewareBean = mBean.getShoppingCartTableware();
                // The cart entry is the tableware already in the cart, and the store offer is used
                // for image, name and price when the cart has none.
                ShoppingCartStoreBean.RiceTablewareBean strangeShopRice = mBean.getTableware();

                // Right after a count-1 tableware request, this pass selects the entry instead of
                // drawing it; the selection request refetches the cart, and the following rebuild
                // draws the row.
                if (mAddTablewareCode == 1 && riceTablewareBean != null) {
                    mAddTablewareCode = 0;
                    setStoreShoppingCartSelect(1, riceTablewareBean.getId());
                } else {
                    // One row of type TYPE_FOUR using the same item layout as the rice row.
                    BaseDelegateAdapter adapterImg = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_shop_cart_rice_item, 1, TYPE_FOUR) {
                        @Override
                        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                            AppCompatImageView imageCheckView = holder.getView(R.id.iv_meal_check);
                            TTImageView imageView = holder.getView(R.id.shop_detail_iv);
                            TextView titleView = holder.getView(R.id.shop_detail_title);
                            TextView moneyView = holder.getView(R.id.shop_detail_money);
                            AppCompatImageView lessView = holder.getView(R.id.shop_detail_less);
                            TextView numView = holder.getView(R.id.shop_detail_num);
                            AppCompatImageView addView = holder.getView(R.id.shop_detail_add);
                            TextView tvNotTips = holder.getView(R.id.tv_not_tips);

                            ShoppingCartStoreBean.ShoppingCartListBean bean = new ShoppingCartStoreBean.ShoppingCartListBean();
                            // The check icon shows as checked whenever tableware is in the cart,
                            // regardless of the server's selection value for it.
                            bean.setIsSelected(riceTablewareBean == null ? 0 : 1);

                            setIsCheck(imageCheckView, bean);
                            setViewType(0, addView, numView, lessView);
                            // Without a cart entry, the row falls back to the store offer for
                            // image, name and price.
                            String imageUrl = riceTablewareBean == null ? strangeShopRice.getUrl() : riceTablewareBean.getUrl();
                            String title = riceTablewareBean == null ? strangeShopRice.getName() : riceTablewareBean.getName();
                            double price = riceTablewareBean == null ? strangeShopRice.getPrice() : riceTablewareBean.getPrice();

                            tvNotTips.setVisibility(View.GONE);

                            ImageHelper.obtainImage(mContext, imageUrl, imageView);
                            titleView.setText(title);
                            moneyView.setText(URegex.resultIntegerForDouble(price));

                            //加餐具传入的数据添加点击事件
                            if (riceTablewareBean != null) {
                                bean.setId(riceTablewareBean.getId());
                                int num = riceTablewareBean.getNum();
                                numView.setText(num + "");
                                bean.setNum(num);
                                setClick(bean, lessView, addView, holder, -2);
                            } else {
                                // Without a cart entry, the quantity controls are hidden and the
                                // tip text is shown instead.
                                lessView.setVisibility(View.GONE);
                                numView.setVisibility(View.GONE);
                                addView.setVisibility(View.GONE);
                                tvNotTips.setVisibility(View.VISIBLE);
                            }

                            //点击整个item
                            holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A row tap adds one tableware only when none is in the cart;
                                    // otherwise it does nothing.
                                    if (riceTablewareBean == null) {
                                        setShoppingCartTableware(mStoreId, 1);
                                    }
                                }
                            });

                            //左边选中按钮
                            imageCheckView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //埋点
                                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_CART_SELECT_TABLEWARE,MemberRecordUtil.getInstance().returnMemberRecordTab("点击类型","选中"));

                                    // Tapping the check icon removes tableware already in the cart
                                    // through delMeal, so unchecking deletes rather than
                                    // deselects. When the cart has none, the tap adds one.
                                    if (riceTablewareBean != null) {
                                        delMeal(bean, -2);
                                    } else {
                                        setShoppingCartTableware(mStoreId, 1);
                                    }
                                }
                            });

                            //图片
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The image behaves like the check icon: it removes the
                                    // tableware when present and adds one when absent.
                                    if (riceTablewareBean != null) {
                                        delMeal(bean, -2);
                                    } else {
                                        setShoppingCartTableware(mStoreId, 1);
                                    }
                                }
                            });

                            // Setting a listener makes the tip clickable, so taps on it are
                            // consumed here instead of reaching the row's own listener.
                            tvNotTips.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                        }
                    };
                    // The row's position among the other rows depends on the order in which the
                    // caller invokes the load* builders.
                    delegateAdapter.addAdapter(adapterImg);
                }
            }
        }

        //点击添加餐具
        public void setShoppingCartTableware(String storeId, int num) {
            // Sets the cart's tableware count to num for the given store; storeId travels in the
            // reusable query map.
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();
            mNetMap.put("storeId", storeId);
            Api.getApiManager()
                    .subscribe(
                            Api.getApiService().setShoppingCartTableware(num, mNetMap),
                            getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                                @Override
                                public void start(Disposable d) {
                                    // A loading dialog covers the screen while the request runs.
                                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    // TipDialog.dismiss is called before the error toast, and also
                                    // before the refetch on success.
                                    TipDialog.dismiss();
                                    getView().showToast(e.message);
                                }

                                @Override
                                public void onNext(BaseModel model) {
                                    TipDialog.dismiss();
                                    // Any successful request with count 1 arms the one-shot flag,
                                    // including the first add from the tip row, so the next
                                    // tableware rebuild selects the entry before drawing it.
                                    if (num == 1) {
                                        mAddTablewareCode = 1;
                                    }
                                    getShoppingCartData(mStoreId, mModel);
                                }
                            });
        }

        //shoppingCart 加米饭入口
        public void loadRiceAdapter(DelegateAdapter delegateAdapter) {
            // Adds the entry row used to put rice into the cart; it shares the list-present
            // precondition with the other builders.
            if (mBean == null || mBean.getShoppingCartList() == null) {
                return;
            }
            if (mBean.getIsNeedRice().trim().equals("Y")) {
                ShoppingCartStoreBean.RiceTablewareBean riceTablewareBean = mBean.getShoppingCartRice();
                // The entry row appears only while the cart has no rice; loadRiceItemAdapter
                // handles the present case, so for one bean at most one of the two adds a rice
                // row.
                if (riceTablewareBean == null) {
                    BaseDelegateAdapter adapterImg = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_shop_cart_rice, 1, TYPE_ONE) {
                        @Override
                        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                            super.onBindViewHolder(holder, position);
                            LinearLayout llRice = holder.getView(R.id.ll_rice);
                            llRice.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //埋点
                                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_CART_ADD_STAPLE_FOOD);


                                    // The first rice add sends count 1, which also arms
                                    // mAddRiceCode in setShoppingCartRice.
                                    setShoppingCartRice(mStoreId, 1);
                                }
                            });
                        }
                    };
                    delegateAdapter.addAdapter(adapterImg);
                }
            }
        }

        //shoppingCart 加米饭
        public void loadRiceItemAdapter(DelegateAdapter delegateAdapter) {
            // Draws the rice already in the cart as a quantity row, under the same Y flag as the
            // entry row.
            if (mBean == null || mBean.getShoppingCartList() == null) {
                return;
            }
            if (mBean.getIsNeedRice().trim().equals("Y")) {
                ShoppingCartStoreBean.RiceTablewareBean riceTablewareBean = mBean.getShoppingCartRice();
                if (riceTablewareBean != null) {
                    // Right after the first rice is added, this pass selects it and draws nothing;
                    // the selection request refetches the cart, and the next rebuild draws the
                    // row.
                    if (mAddRiceCode == 1) {
                        mAddRiceCode = 0;
                        setStoreShoppingCartSelect(1, riceTablewareBean.getId());
                    } else {
                        BaseDelegateAdapter adapterImg = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_shop_cart_rice_item, 1, TYPE_FOUR) {
                            @Override
                            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                                super.onBindViewHolder(holder, position);
                                TextView tvNotTips = holder.getView(R.id.tv_not_tips);
                                AppCompatImageView imageCheckView = holder.getView(R.id.iv_meal_check);
                                TTImageView imageView = holder.getView(R.id.shop_detail_iv);
                                TextView titleView = holder.getView(R.id.shop_detail_title);
                                TextView moneyView = holder.getView(R.id.shop_detail_money);
                                AppCompatImageView lessView = holder.getView(R.id.shop_detail_less);
                                TextView numView = holder.getView(R.id.shop_detail_num);
                                AppCompatImageView addView = holder.getView(R.id.shop_detail_add);
                                ShoppingCartStoreBean.ShoppingCartListBean bean = new ShoppingCartStoreBean.ShoppingCartListBean();
                                bean.setId(riceTablewareBean.getId());
                                // Unlike the tableware row, the check icon here follows the
                                // server's selection value for the rice entry.
                                bean.setIsSelected(riceTablewareBean.getIsSelected());

                                setIsCheck(imageCheckView, bean);
                                tvNotTips.setVisibility(View.GONE);
                                setViewType(0, addView, numView, lessView);
                                if (riceTablewareBean != null) {
                                    String imageUrl = riceTablewareBean.getUrl();
                                    String title = riceTablewareBean.getName();
                                    double price = riceTablewareBean.getPrice();
                                    int num = riceTablewareBean.getNum();

                                    ImageHelper.obtainImage(mContext, imageUrl, imageView);
                                    titleView.setText(title);
                                    moneyView.setText(URegex.resultIntegerForDouble(price));
                                    numView.setText(num + "");

                                    bean.setNum(num);
                                }

                                // Position -1 makes minus and plus go through addRice with the new
                                // count. A whole-row tap toggles the rice entry's selection by its
                                // id, and reaching zero goes through the delete confirmation.
                                setClick(bean, lessView, addView, holder, -1);
                            }
                        };
                        delegateAdapter.addAdapter(adapterImg);
                    }
                }
            }

        }

        //点击米饭加米饭
        public void setShoppingCartRice(String storeId, int num) {
            // Sets the cart's rice count to num for the given store, with the same loading and
            // dismissal handling as the tableware request.
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();
            mNetMap.put("storeId", storeId);
            Api.getApiManager()
                    .subscribe(
                            Api.getApiService().setShoppingCartRice(num, mNetMap),
                            getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                                @Override
                                public void start(Disposable d) {
                                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    TipDialog.dismiss();
                                    getView().showToast(e.message);
                                }

                                @Override
                                public void onNext(BaseModel model) {
                                    TipDialog.dismiss();
                                    // The flag is armed only when count 1 is added to a cart that
                                    // had no rice; raising an existing rice count back to 1 does
                                    // not arm it.
                                    if (num == 1 && (mBean == null || mBean.getShoppingCartRice() == null)) {
                                        mAddRiceCode = 1;
                                    }
                                    getShoppingCartData(mStoreId, mModel);
                                }
                            });
        }

        //shoppingCart 菜品按档口分组
        public void loadShoppingContentList(DelegateAdapter delegateAdapter) {
            // The three maps are created once and cleared on every call, so each rebuild starts
            // empty instead of appending to the previous pass.
            if (mNetHashMap == null) {
                mNetHashMap = new HashMap<>();
            }
            if (mPackMap == null) {
                mPackMap = new HashMap<>();
            }
            if (mSelectMap == null) {
                mSelectMap = new HashMap<>();
            }

            mPackMap.clear();
            mNetHashMap.clear();
            mSelectMap.clear();

            if (mBean != null) {
                List<ShoppingCartStoreBean.ShoppingCartListBean> list = mBean.getShoppingCartList();

                //把所有的stallId，model放到一个Map中，stallId作为key
                if (list != null && list.size() > 0) {
                    for (ShoppingCartStoreBean.ShoppingCartListBean bean : list) {
                        // Only entries of type 0 are grouped by stall; null entries and other
                        // types are skipped.
                        if (bean != null && bean.getType() == 0) {
                            try {
                                int quantity = bean.getNum();
                                Integer stallId = bean.getStallId();

                                if (mNetHashMap.get(stallId) == null) {
                                    mNetHashMap.put(stallId, new ArrayList<ShoppingCartStoreBean.ShoppingCartListBean>());
                                }
                                if (mSelectMap.get(stallId) == null) {
                                    mSelectMap.put(stallId, new ArrayList<ShoppingCartStoreBean.ShoppingCartListBean>());
                                }

                                // An entry equal to one already grouped is not added a second
                                // time.
                                if (!mNetHashMap.get(stallId).contains(bean)) {
                                    mNetHashMap.get(stallId).add(bean);
                                }

                                // A selected entry is also recorded in mSelectMap; this relies on
                                // that stall's list having been created just above.
                                calculateSelectNum(stallId, bean);
                                double packPrice;

                                double goodsPrice = 0.0;

                                // The packing fee accumulates the pack price times quantity for
                                // selected dishes only. For example, selected dishes with pack
                                // prices 1.0 × 2 and 0.5 × 1 give 2.5, and an unselected dish adds
                                // 0.
                                if (mPackMap.get(stallId) != null) {
                                    packPrice = mPackMap.get(stallId);
                                    goodsPrice = calculatePackPrice(bean);

                                    packPrice = packPrice + goodsPrice * quantity;
                                } else {
                                    goodsPrice = calculatePackPrice(bean);
                                    packPrice = goodsPrice * quantity;
                                }
                                mPackMap.put(stallId, packPrice);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
            }

            // Stall groups are visited in HashMap iteration order, so the stall order on screen is
            // not tied to the order of the cart list.
            if (mNetHashMap.size() > 0) {
                Iterator entries = mNetHashMap.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry entry = (Map.Entry) entries.next();
                    Integer stallId = (Integer) entry.getKey();
                    if (entry.getValue() != null && ((List) entry.getValue()).size() > 0) {
                        try {
                            Double price = mPackMap.get(stallId);
                            List<ShoppingCartStoreBean.ShoppingCartListBean> listBeans = (List<ShoppingCartStoreBean.ShoppingCartListBean>) entry.getValue();
                            int select = 0;
                            if (listBeans != null && listBeans.size() > 0) {
                                ShoppingCartStoreBean.ShoppingCartListBean storeBean = listBeans.get(0);
                                if (storeBean != null) {
                                    Integer stallId1 = storeBean.getStallId();
                                    List<ShoppingCartStoreBean.ShoppingCartListBean> listBeans1 = mSelectMap.get(stallId1);
                                    // The stall header is checked only when every grouped dish is
                                    // selected. For example, 3 of 3 gives 1, while 2 of 3 or an
                                    // empty group gives 0.
                                    if (listBeans1 != null && listBeans1.size() == listBeans.size() && listBeans1.size() > 0) {
                                        select = 1;
                                    }
                                }
                            }
                            // Each non-empty stall becomes its own adapter, carrying its packing
                            // fee and header state.
                            BaseDelegateAdapter adapter = loadShoppingContent(select, price, listBeans);
                            delegateAdapter.addAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }


        //loadShoppingContentAdapter
        public BaseDelegateAdapter loadShoppingContent(int selectStall, Double stallPackPrice, List<ShoppingCartStoreBean.ShoppingCartListBean> listBeans) {
            // Builds one stall block of type TYPE_TWO: a header with check icon, name,
            // business-type icon and rest label, a nested dish list, and the stall's packing fee.
            BaseDelegateAdapter adapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_shopping_cart_content, 1, TYPE_TWO) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    AppCompatImageView imageView = holder.getView(R.id.iv_stall_check);
                    TextView titleView = holder.getView(R.id.tv_shop_name);
                    MyRecyclerView recyclerView = holder.getView(R.id.rv_shop_item);
                    AppCompatTextView tvPackingFee = holder.getView(R.id.tv_packing_fee);
                    ImageView ivRestLabel = holder.getView(R.id.iv_rest_label);
                    // The rest label is hidden first so a reused holder does not keep it from
                    // another stall.
                    ivRestLabel.setVisibility(View.GONE);

                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(selectStall == 1 ? R.mipmap.invoice_select : R.mipmap.invoice_select_not);

                    //获取数据，进行数据绑定
                    if (listBeans != null && listBeans.size() > 0) {
                        // All dishes in the list share a stall id, so the header data is taken
                        // from the first one.
                        ShoppingCartStoreBean.ShoppingCartListBean bean = listBeans.get(0);

                        Integer stallId = bean.getStallId();
                        String shopName = bean.getStallName();
                        String shopIcon = bean.getStallImgUrl();
                        String shopBusinessType = bean.getStallBusinessType();

                        int shopStatus = bean.getIsOpen();
                        Drawable mealSelf = ContextCompat.getDrawable(mContext, R.mipmap.shopping_cart_type_1);
                        Drawable mealMall = ContextCompat.getDrawable(mContext, R.mipmap.shopping_cart_type_2);
                        mealSelf.setBounds(0, 0, mealSelf.getMinimumWidth(), mealSelf.getMinimumHeight());
                        mealMall.setBounds(0, 0, mealMall.getMinimumWidth(), mealMall.getMinimumHeight());

                        titleView.setText(shopName);
                        titleView.setCompoundDrawables(null, null, null, null);
                        // Business type 1 gets the self-service icon on the title's right, and any
                        // other non-empty value gets the mall icon. An empty value leaves the
                        // title without an icon.
                        if (!StringUtils.isEmpty(shopBusinessType)) {
                            titleView.setCompoundDrawables(null, null, URegex.convertInt(shopBusinessType) == 1 ? mealSelf : mealMall, null);
                        }

                        //店铺状态
                        if (shopStatus != 1) {
                            ivRestLabel.setVisibility(View.VISIBLE);
                        }
                        initRv(recyclerView, listBeans);

                        // The header toggle is bound only when the stall has dishes.
                        clickStallAll(selectStall, imageView, listBeans);
                    }
                    //打包费
                    SpanUtils spanUtils = SpanUtils.with(tvPackingFee);
                    spanUtils.append(StringUtils.getString(R.string.rmb))
                            .setFontSize(SizeUtils.sp2px(12))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
                    // A stall with no fee entry shows 0, formatted after the currency prefix in a
                    // larger font.
                    double price = 0;
                    if (stallPackPrice != null) {
                        price = stallPackPrice;
                    }
                    spanUtils.append(URegex.resultIntegerForDouble(price))
                            .setFontSize(SizeUtils.sp2px(16))
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
                    spanUtils.create();
                }

                // Collects the dish ids for one bulk selection request. A null dish leaves 0 in
                // its slot, and setStoreShoppingCartSelect drops that 0 because it only sends
                // positive ids.
                private void changeSelectMeal(int select, List<ShoppingCartStoreBean.ShoppingCartListBean> list) {
                    int[] select1 = new int[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        ShoppingCartStoreBean.ShoppingCartListBean beans = list.get(i);
                        if (beans != null) {
                            int isSelect1 = beans.getId();
                            select1[i] = isSelect1;
                        }
                    }
                    setStoreShoppingCartSelect(select, select1);
                }

                private void clickStallAll(int selectStall, AppCompatImageView imageView, List<ShoppingCartStoreBean.ShoppingCartListBean> listBeans) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ClickUtils.isFastDoubleClick()) {
                                return;
                            }
                            // The header sets every dish in the stall to the opposite of its
                            // current header state: a fully checked stall is cleared, and anything
                            // else is fully selected.
                            changeSelectMeal(selectStall == 1 ? 0 : 1, listBeans);
                        }
                    });
                }

                private void initRv(MyRecyclerView recyclerView, List<ShoppingCartStoreBean.ShoppingCartListBean> list) {
                    // Each stall block hosts its own RecyclerView with a linear layout, filled by
                    // loadMealItemAdapter.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    BaseDelegateAdapter adapter = loadMealItemAdapter(list);
                    recyclerView.setAdapter(adapter);
                }
            };
            return adapter;
        }


        //计算包装费
        public double calculatePackPrice(ShoppingCartStoreBean.ShoppingCartListBean bean) {
            // Returns the food's pack price for a selected dish and 0 otherwise; the caller
            // multiplies the result by the quantity.
            double price = 0.0;
            if (bean.getIsSelected() == 1) {
                price = bean.getFood().getPackPrice();
            }
            return price;
        }

        //计算选中的菜品
        private void calculateSelectNum(Integer stallId, ShoppingCartStoreBean.ShoppingCartListBean bean) {
            // Expects mSelectMap to already hold a list for this stall, which
            // loadShoppingContentList creates before calling here.
            if (bean == null) return;

            List<ShoppingCartStoreBean.ShoppingCartListBean> list = mSelectMap.get(stallId);

            int isSelect = bean.getIsSelected();
            if (isSelect == 1) {
                list.add(bean);
            }
        }


        //shopping_bottom
        public BaseDelegateAdapter loadShoppingBottom() {
            // Builds the single summary row of type TYPE_TEN: total discount, coupon, delivery
            // fee, a discount list and the amount to pay.
            BaseDelegateAdapter adapterImg = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_shopping_cart_bottom, 1, TYPE_TEN) {

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    AppCompatTextView transportTv = holder.getView(R.id.tv_distribution_fee);
                    AppCompatTextView tvCoupon = holder.getView(R.id.tv_coupon);
                    AppCompatTextView tipsTv1 = holder.getView(R.id.preferential_tips_1);
                    AppCompatTextView tipsTv3 = holder.getView(R.id.preferential_tips_3);
                    MyRecyclerView rvOrderDetailInfo = holder.getView(R.id.rv_order_detail_info);

                    // The default coupon text is set first; a positive coupon discount below
                    // overwrites it with the deducted amount.
                    setCouponTv(tvCoupon);

                    if (mBean != null) {
                        double coupon = mBean.getDiscountedPrice();
                        double discountedPrice = mBean.getCouponDiscountedPrice();
                        double freightFee = mBean.getDeliveryPrice();
                        // The amount to pay adds delivery to the server's pay price; for example,
                        // 30 plus 5 delivery shows 35.
                        double totalPrice = mBean.getPayPrice() + freightFee;

                        //总优惠
                        SpanUtils spanUtils = SpanUtils.with(tipsTv1);
                        // A negative or zero discount shows as 0.0, formatted after the currency
                        // prefix.
                        spanUtils.append(StringUtils.getString(R.string.order_discount_cut)).setFontSize(SizeUtils.sp2px(14)).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
                                .append(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(coupon > 0 ? coupon : 0.0))
                                .setFontSize(SizeUtils.sp2px(14)).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e))
                                .create();
                        // Once a coupon discount exists, the label shows a minus sign and the
                        // amount in place of the availability text.
                        if (discountedPrice > 0) {
                            tvCoupon.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                            tvCoupon.setText("-" + URegex.resultIntegerForDouble(discountedPrice));
                        }

                        //配送费
                        if (freightFee <= 0.0) {
                            transportTv.setText(StringUtils.getString(R.string.free_distribution_fee));
                        } else {
                            SpanUtils.with(transportTv)
                                    .append(StringUtils.getString(R.string.rmb)).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333)).setFontSize(SizeUtils.sp2px(11))
                                    .append(URegex.resultIntegerForDouble(freightFee)).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333)).setFontSize(SizeUtils.sp2px(16))
                                    .create();
                        }


                        //订单优惠RecyclerView
                        loadDiscountAdapter(rvOrderDetailInfo);

                        //实付款
                        tipsTv3.setText(URegex.resultIntegerForDouble(totalPrice));


                        //优惠劵 Tv
                        tvCoupon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A coupon can only be chosen when the cart has items; otherwise a
                                // prompt toast is shown and the view is not called.
                                if (mBean.getShoppingCartList() == null || mBean.getShoppingCartList().size() == 0) {
                                    getView().showToast(StringUtils.getString(R.string.please_select_meal_set_coupon));
                                    return;
                                }

                                getView().onCouponTvClickListener(tvCoupon);
                            }
                        });
                    }
                }

                // The discount list is hidden when the cart has no discount entries; otherwise it
                // gets a fresh linear layout manager and adapter on each bind.
                private void loadDiscountAdapter(MyRecyclerView rvOrderDetailInfo) {
                    List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> list = mBean.getGoodsOrderDiscountList();
                    if (list == null || list.size() <= 0) {
                        rvOrderDetailInfo.setVisibility(View.GONE);
                    } else {
                        rvOrderDetailInfo.setVisibility(View.VISIBLE);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getView().getContextActivity());
                        rvOrderDetailInfo.setLayoutManager(layoutManager);
                        rvOrderDetailInfo.setAdapter(loadRvOrderDetailInfo(list));
                    }
                }
            };
            return adapterImg;
        }

        /**
         * One row per discount entry with icon, name and deducted amount, all with type code
         * TYPE_ONE.
         */
        public BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean> loadRvOrderDetailInfo(List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> discountList) {
            BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean> discountAdapter = new BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean>(
                    getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_goods_order_discount, discountList, TYPE_ONE
            ) {
                @Override
                public void onBindViewHolder(@NonNull BaseDelegateAdapter.BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView ivImage = holder.getView(R.id.iv_image);
                    TextView nameTv = holder.getView(R.id.tv_name);
                    TextView tipsTv = holder.getView(R.id.tv_tips);
                    TextView tvSecKillDishesDoNotParticipateInActivitiesHint = holder.getView(R.id.tv_sec_kill_dishes_do_not_participate_in_activities_hint);
                    OrderGoodsDetailBean.GoodsOrderDiscountListBean bean = mList.get(position);

                    if (bean != null) {
                        String image = bean.getIco();
                        String name = bean.getDiscountName();
                        double price = bean.getDiscountPrice();
                        // Discount type 5, when the cart also has a positive special pay price,
                        // shows the hint that seckill dishes are excluded and picks the
                        // full-subtract default icon.
                        if (bean.getDiscountType() == 5 && mBean.getSpecialPayPrice() > 0) {
                            isFullSubtract = true;
                            tvSecKillDishesDoNotParticipateInActivitiesHint.setVisibility(View.VISIBLE);
                        } else {
                            isFullSubtract = false;
                            tvSecKillDishesDoNotParticipateInActivitiesHint.setVisibility(View.GONE);
                        }
                        // The server icon is used when present; otherwise the default icon depends
                        // on the full-subtract flag just set.
                        if (StringUtils.isEmpty(image)) {
                            ivImage.setImageResource(isFullSubtract ? R.mipmap.icon_full_subtract : R.mipmap.order_coupon_icon);
                        } else {
                            ImageHelper.obtainImage(getView().getContextActivity(), image, ivImage);
                        }
                        ivImage.setVisibility(View.VISIBLE);
                        nameTv.setText(StringUtils.isEmpty(name) ? "" : name);
                        // The amount is shown as a deduction, with a minus sign before the
                        // currency prefix.
                        tipsTv.setText("-" + StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(price));
                    }
                }
            };
            return discountAdapter;
        }

        //修改选中状态
        public void setStoreShoppingCartSelect(int isSelected, int... ids) {
            // Sends one selection state for one or more cart ids; an empty or null id array sends
            // nothing.
            if (ids == null || ids.length == 0) {
                return;
            }
            if (mMap == null) {
                mMap = new HashMap<>();
            }
            mMap.clear();

            List<Integer> list = new ArrayList<>();
            for (int id : ids) {
                // Only positive ids go into the request.
                if (id > 0) {
                    list.add(id);
                }
            }
            mMap.put("ids", list);
            mMap.put("isSelected", isSelected);
            Api.getApiManager()
                    .subscribe(
                            Api.getApiService().setStoreShoppingCartSel(mMap),
                            getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                                @Override
                                public void start(Disposable d) {
                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    getView().showToast(e.message);
                                }

                                @Override
                                public void onNext(BaseModel model) {
                                    // A successful change refetches the cart; no local selection
                                    // state is changed here.
                                    getShoppingCartData(mStoreId, mModel);
                                }
                            });
        }

        /**
         * Runs up to three steps in order before the final selection request. With tablewareSelect
         * 1 it first sets tableware to one. Otherwise, when count is positive, it removes ordinary
         * meals through ShopMealAddDelContract. After that, judgeAddRice optionally adds rice, and
         * then selectStatus is applied to the ids.
         */
        public void setStoreShoppingCartAllSelect(int tablewareSelect, int count, int riceSelect,
                                                  int selectStatus, int[] ids) {
            if (tablewareSelect == 1) {
                if (mNetMap == null) {
                    mNetMap = new ArrayMap<>();
                }
                mNetMap.clear();
                mNetMap.put("storeId", mStoreId);
                Api.getApiManager()
                        .subscribe(
                                Api.getApiService().setShoppingCartTableware(1, mNetMap),
                                getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                                    @Override
                                    public void start(Disposable d) {
                                        WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable e) {
                                        TipDialog.dismiss();
                                        getView().showToast(e.message);
                                    }

                                    @Override
                                    public void onNext(BaseModel model) {
                                        TipDialog.dismiss();
                                        // Each next step starts only inside the previous step's
                                        // success callback, so a failed step stops the chain with
                                        // a toast.
                                        judgeAddRice(riceSelect, selectStatus, ids);
                                    }
                                });
            } else {
                if (count > 0) {
                    ShopMealAddDelContract.delOrdinaryMeal(0, "0", count, getView().getContextActivity(), new ShopMealAddDelContract.OnNetResultSuccess() {
                        @Override
                        public void onResult() {
                            judgeAddRice(riceSelect, selectStatus, ids);
                        }
                    });
                } else {
                    // With no tableware and no count, the chain starts directly at the rice step.
                    judgeAddRice(riceSelect, selectStatus, ids);
                }
            }
        }

        /**
         * riceCode 1 sets rice to one before applying the selection; any other value applies it
         * directly. In both cases setStoreShoppingCartSelect ends with a refetch.
         */
        private void judgeAddRice(int riceCode, int selectStatus, int[] ids) {
            if (riceCode == 1) {
                if (mNetMap == null) {
                    mNetMap = new ArrayMap<>();
                }
                mNetMap.clear();
                mNetMap.put("storeId", mStoreId);
                Api.getApiManager()
                        .subscribe(
                                Api.getApiService().setShoppingCartRice(1, mNetMap),
                                getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                                    @Override
                                    public void start(Disposable d) {

                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable e) {
                                        getView().showToast(e.message);
                                    }

                                    @Override
                                    public void onNext(BaseModel model) {
                                        setStoreShoppingCartSelect(selectStatus, ids);
                                    }
                                });
            } else {
                setStoreShoppingCartSelect(selectStatus, ids);
            }
        }


        //获取购物车数据
        public void getShoppingCartData(String storeId, LocationModel model) {
            // Fetches the whole cart for a store. Location and coupon are optional parameters, and
            // the shared mMap is cleared first so that parameters from a selection request are not
            // sent along.
            if (mMap == null) {
                mMap = new HashMap<>();
            }
            mMap.clear();
            mMap.put("storeId", storeId);
            if (model != null) {
                mMap.put("city", model.getCity());
                mMap.put("latitude", model.getLatitude());
                mMap.put("longitude", model.getLongitude());
            }

            // A coupon id is sent only when it parses to a positive integer.
            if (!StringUtils.isEmpty(mCouponId) && URegex.convertInt(mCouponId) > 0) {
                mMap.put("couponId", mCouponId);
            }
            Api.getApiManager()
                    .subscribe(
                            Api.getApiService().getStoreShoppingCart(mMap),
                            getView().getLifecycleProvider(), new ApiCallback<BaseModel<ShoppingCartStoreBean>>() {
                                @Override
                                public void start(Disposable d) {

                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    TipDialog.dismiss();
                                    // A failed fetch is reported through the view's error state
                                    // rather than a toast.
                                    getView().showError(false, e.code, e.message);
                                }

                                @Override
                                public void onNext(BaseModel<ShoppingCartStoreBean> model) {
                                    TipDialog.dismiss();
                                    // The bean goes to the view but is not stored here, so the
                                    // builders keep using whatever setNetData last stored.
                                    if (model.getData() != null) {
                                        ShoppingCartStoreBean storeBean = model.getData();

                                        getView().getShoppingCartData(storeBean);

                                        List<ShoppingCartStoreBean.ShoppingCartListBean> list = storeBean.getShoppingCartList();

                                        // Sums the item counts and posts the total as a string on
                                        // the SHOPPING_CART_NUM_CHANGE RxBus tag; for example,
                                        // items with counts 2, 1 and 3 post 6. Rice and tableware
                                        // entries outside the list are not counted.
                                        int num = 0;
                                        if (list != null) {
                                            for (ShoppingCartStoreBean.ShoppingCartListBean bean : list) {
                                                if (bean != null) {
                                                    num = num + bean.getNum();
                                                }
                                            }
                                        }
                                        //发送消息
                                        RxBus.get().post("SHOPPING_CART_NUM_CHANGE", num + "");
                                    }
                                }
                            });
        }


        /**
         * Loads member store data for the store id given as the argument, not the field, and
         * passes the result to the view unchecked, even when it is null.
         */
        public void getMemberStore(String mStoreId) {
            Api.getApiManager()
                    .subscribe(
                            Api.getApiService().getMemberStore(mStoreId),
                            getView().getLifecycleProvider(), new ApiCallback<BaseModel<StoreAroundMerchantsBean>>() {
                                @Override
                                public void start(Disposable d) {

                                }

                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable e) {
                                    getView().showToast(e.message);
                                    // A failure shows both a toast and the view's error state.
                                    getView().showError(false, e.code, e.message);
                                }

                                @Override
                                public void onNext(BaseModel<StoreAroundMerchantsBean> model) {
                                    getView().getMemberStore(model.getData());

                                }
                            });
        }
    }

}
