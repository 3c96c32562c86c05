/*
 * Builds the order-confirmation screen as a presenter plus vlayout delegate adapters: a top
 * section with delivery address and time, a content section with the store's dishes, fees and
 * discounts, an optional meal-card purchase row, and a bottom section with tableware and remarks.
 * The presenter calls the cart, address, meal-card and order-generation endpoints and keeps the
 * latest results in its fields. It creates each section adapter once, and setters call
 * notifyDataSetChanged so the section rebinds from those fields. Dishes are split into orderable
 * lines and "rest" lines (isOpen not 1), and both are held in two static lists. The ordinary and
 * spell-order (拼团) adapters refill these lists while binding, and the error dialogs, the behaviour
 * record and clearRestList read them later. Results go back to the screen through the View
 * interface.
 */
package com.belnevio.xs.contract.order;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.mall.SelectRiceBean;
import com.belnevio.xs.model.my.MealCardListAllBean;
import com.belnevio.xs.model.my.MealCardStatisticsBean;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.OrderGoodsDetailBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.order.act.ConfirmOrderActivity;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.MyRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class ConfirmOrderContract {
    //待选菜品
    private static List<ShoppingCartStoreBean.ShoppingCartListBean> selectedMealList = new ArrayList<>();
    //剩余菜品
    private static List<ShoppingCartStoreBean.ShoppingCartListBean> restMealList = new ArrayList<>();
    //剩余菜品布局类型
    private static final int TYPE_REST = 2;
    //待选菜品布局类型
    private static final int TYPE_NORMAL = 1;
    //口味类型：配料
    private static final int MESSAGE_PEI_COUNT = 2;

    /**
     * 普通订单
     */
    public static class ConfirmOrderAdapter extends BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartListBean> {

        /**
         * Only forwards to BaseDelegateAdapter; the presenter passes TYPE_NORMAL for the orderable
         * section and TYPE_REST for the rest section, and the binding below compares mViewTypeItem
         * with TYPE_REST.
         */
        protected ConfirmOrderAdapter(Context context, LayoutHelper helper, int layoutResId, List<ShoppingCartStoreBean.ShoppingCartListBean> data, int viewType) {
            super(context, helper, layoutResId, data, viewType);
        }

        /**
         * Binds one line of an ordinary order. The line total is num × unit price, where the unit
         * price is the special price if present and the spec price otherwise. Each taste of type 1
         * is added once and each taste of type 2 is added once per unit. Example: spec price 12,
         * num 2, a type-1 taste at 3 and a type-2 taste at 1 give 24 + 3 + 2 = 29.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            TTImageView mImageView = holder.getView(R.id.meal_iv);
            AppCompatTextView mMealName = holder.getView(R.id.meal_name);
            AppCompatTextView mProductRemark = holder.getView(R.id.meal_remarks);
            AppCompatTextView mBuyNumber = holder.getView(R.id.meal_number);
            AppCompatTextView mCurrentMoney = holder.getView(R.id.meal_money);
            AppCompatTextView mMealOldPrice = holder.getView(R.id.tv_original_price);
            android.view.View mView = holder.getView(R.id.v_rest_view);
            ShoppingCartStoreBean.ShoppingCartListBean cartListBean = mList.get(position);//获取购物车菜单列表
            // The remark is cleared before the null check because holders are reused; a null row
            // would otherwise still show the previous item's spec text.
            mProductRemark.setText("");
            // The dim overlay depends on the section's type, not on the item, so a whole section
            // is either dimmed or not. It is set before the null return so a reused view never
            // keeps the other state.
            if (mViewTypeItem == TYPE_REST) {
                mView.setVisibility(android.view.View.VISIBLE);
            } else {
                mView.setVisibility(android.view.View.GONE);
            }
            if (cartListBean == null) {
                return;
            }
            int num = cartListBean.getNum();
            ShoppingCartStoreBean.ShoppingCartListBean.FoodBean foodBean = cartListBean.getFood();
            ShoppingCartStoreBean.ShoppingCartListBean.FoodSpecBean foodSpecBean = cartListBean.getFoodSpec();//菜品规格
            List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> tasteDetailList = cartListBean.getFoodTasteDetailList();//口味

            MealFoodStoreBean.SpecialInfoVoBean mSpecialInfoVo = cartListBean.getSpecialInfoVo();

            // originalPrice comes from the server; the packing fee of this line is subtracted from
            // it before it is shown as the struck-through old price.
            double originalPrice = cartListBean.getOriginalPrice();
            mBuyNumber.setText("x" + num);
            double package_price = 0;
            //菜单
            if (foodBean != null) {
                String name = foodBean.getName();
                String url = foodBean.getUrl();
                // The packing fee of the line is quantity × the food's per-unit pack price, e.g.
                // num 3 and packPrice 0.5 give 1.5; it stays 0 when the line has no food object.
                package_price = num * foodBean.getPackPrice();
                mMealName.setText(StringUtils.isEmpty(name) ? "" : name);
                // Drawables are cleared first so a reused holder does not keep the flash-sale
                // badge of an earlier item.
                mMealName.setCompoundDrawables(null, null, null, null);
                // Only special-info types 1 and 3 put the flash-sale badge left of the name, with
                // 5 px padding; other types or no special info show the plain name.
                if (cartListBean.getSpecialInfoVo() != null && (cartListBean.getSpecialInfoVo().getType() == 1 || cartListBean.getSpecialInfoVo().getType() == 3)) {
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.shopping_cart_second_kill);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mMealName.setCompoundDrawables(drawable, null, null, null);
                    mMealName.setCompoundDrawablePadding(5);
                }
                mImageView.setRoundCorners(5);
                ImageHelper.obtainImage(mContext, url, mImageView);
            }
            double totalMoney = 0;
            // Price and remark text are written only when a spec exists. The rice and tableware
            // lines that the presenter builds always carry a spec holding their own price.
            if (foodSpecBean != null) {
                StringBuffer sb = new StringBuffer();
                String specName = foodSpecBean.getSpecName();
                double price = foodSpecBean.getPrice();

                // A special price replaces the spec price for every unit and reveals the old
                // price. The strike-through flag is ORed into the existing paint flags. The old
                // price is originalPrice minus the packing fee, e.g. 25 − 1.5 = 23.5, prefixed
                // with R.string.rmb.
                if (mSpecialInfoVo != null) {
                    price = mSpecialInfoVo.getSpecialPrice();
                    mMealOldPrice.setVisibility(android.view.View.VISIBLE);
                    mMealOldPrice.getPaint().setFlags(mMealOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    mMealOldPrice.setVisibility(android.view.View.GONE);
                }
                //原始价格
                mMealOldPrice.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(originalPrice - package_price));

                // Base amount before tastes: quantity × the chosen unit price, e.g. 2 × 12 = 24.
                double specPriceNum = num * price;//总价
                if (!StringUtils.isEmpty(specName)) {
                    sb.append(specName);
                }
                totalMoney += specPriceNum;
                /**
                 * 存在口味描述,叠加起来
                 * 口味类型:1:加料，2：配料
                 */
                if (tasteDetailList != null && tasteDetailList.size() > 0) {
                    for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean mBean : tasteDetailList) {
                        if (mBean == null) {
                            continue;
                        }
                        String selectMealName = mBean.getText();
                        double selectMealPrice = mBean.getPrice();
                        int type = mBean.getType();

                        // Type 1 (加料) is charged once for the whole line and type 2 (配料,
                        // MESSAGE_PEI_COUNT) once per unit. Any other type adds only its name to
                        // the remark, not a price.
                        if (type == 1) {
                            totalMoney += selectMealPrice;
                        } else if (type == MESSAGE_PEI_COUNT) {
                            totalMoney += (selectMealPrice * num);
                        }

                        // Names follow the spec joined with " + ", e.g. spec "Large" with tastes
                        // "Egg" and "Spicy" gives "Large + Egg + Spicy". With an empty spec the
                        // text starts with " + ".
                        if (!StringUtils.isEmpty(selectMealName)) {
                            sb.append(" + " + selectMealName);
                        }

                    }
                }
                String content2 = sb.toString();
                mProductRemark.setText(content2);
                // The total is formatted by URegex.resultIntegerForDouble without the R.string.rmb
                // prefix that the old price gets.
                mCurrentMoney.setText(URegex.resultIntegerForDouble(totalMoney));
            }

        }
    }

    /**
     * Binds one dish row inside a spell-order member card. Pricing follows the same rule as
     * ConfirmOrderAdapter, but there is no image, no badge and no packing-fee deduction.
     */
    public static class ConfirmOrderSpellItemAdapter extends BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartListBean> {
        protected ConfirmOrderSpellItemAdapter(Context context, LayoutHelper helper, int layoutResId, List<ShoppingCartStoreBean.ShoppingCartListBean> data, int viewType) {
            super(context, helper, layoutResId, data, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            TextView mMealName = holder.getView(R.id.tv_meal_name);
            TextView mMealNum = holder.getView(R.id.tv_meal_num);
            TextView mMealPrice = holder.getView(R.id.tv_meal_price);
            TextView mMealSpec = holder.getView(R.id.tv_meal_spec);
            TextView mMealOldPrice = holder.getView(R.id.tv_meal_old_price);
            android.view.View rest_view = holder.getView(R.id.v_rest_view);
            // Overlay visibility is set before the null return so reused rows keep the right
            // dimming for their section.
            if (mViewTypeItem == TYPE_REST) {
                rest_view.setVisibility(android.view.View.VISIBLE);
            } else {
                rest_view.setVisibility(android.view.View.GONE);
            }
            ShoppingCartStoreBean.ShoppingCartListBean shoppingCartListBean = mList.get(position);
            if (shoppingCartListBean == null) {
                return;
            }
            int num = shoppingCartListBean.getNum();
            double originalPrice = shoppingCartListBean.getOriginalPrice();
            ShoppingCartStoreBean.ShoppingCartListBean.FoodBean food = shoppingCartListBean.getFood();//菜的内容
            ShoppingCartStoreBean.ShoppingCartListBean.FoodSpecBean foodSpec = shoppingCartListBean.getFoodSpec();//菜品规格
            List<MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean> tasteDetailList = shoppingCartListBean.getFoodTasteDetailList();//口味
            MealFoodStoreBean.SpecialInfoVoBean mSpecialInfoVo = shoppingCartListBean.getSpecialInfoVo();

            mMealNum.setText("x" + num);
            //内容
            if (food != null) {
                String name = food.getName();
                mMealName.setText(StringUtils.isEmpty(name) ? "" : name);
            }
            double totalMoney = 0;
            if (foodSpec != null) {
                StringBuffer sb = new StringBuffer();
                String specName = foodSpec.getSpecName();
                double price = foodSpec.getPrice();

                if (mSpecialInfoVo != null) {
                    price = mSpecialInfoVo.getSpecialPrice();
                    mMealOldPrice.setVisibility(android.view.View.VISIBLE);
                    mMealOldPrice.getPaint().setFlags(mMealOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    mMealOldPrice.setVisibility(android.view.View.GONE);
                }
                // Unlike ConfirmOrderAdapter, the old price shows originalPrice unchanged; nothing
                // is subtracted for packing.
                mMealOldPrice.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(originalPrice));

                double specPriceNum = num * price;//总价
                if (!StringUtils.isEmpty(specName)) {
                    sb.append(specName);
                }
                totalMoney += specPriceNum;
                /**
                 * 存在口味描述,叠加起来
                 * 口味类型:1:加料，2：配料
                 */
                if (tasteDetailList != null && tasteDetailList.size() > 0) {
                    for (MealFoodStoreBean.FoodListBean.FoodTasteListBean.FoodTasteDetailBean mBean : tasteDetailList) {
                        if (mBean == null) {
                            continue;
                        }
                        String selectMealName = mBean.getText();
                        double selectMealPrice = mBean.getPrice();
                        int type = mBean.getType();

                        // Same charging rule as the ordinary adapter: with num 2, a type-2 taste
                        // at 1.5 adds 3.0 and a type-1 taste at 1.5 adds 1.5.
                        if (type == 1) {
                            totalMoney += selectMealPrice;
                        } else if (type == MESSAGE_PEI_COUNT) {
                            totalMoney += (selectMealPrice * num);
                        }

                        if (!StringUtils.isEmpty(selectMealName)) {
                            sb.append(" + " + selectMealName);
                        }

                    }
                }
                String content2 = sb.toString();
                mMealSpec.setText(content2);
                mMealPrice.setText(URegex.resultIntegerForDouble(totalMoney));
            }

        }
    }

    /**
     * Lists one card per spell-order member. Each card holds a nested vlayout list of that
     * member's dishes, split into an orderable section and a rest section. While binding, it also
     * adds each member's dishes to the outer static lists, once per member, so the presenter's
     * dialogs and behaviour record cover the whole group.
     */
    public static class ConfirmOrderSpellAdapter extends RecyclerBaseAdapter<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> {
        public ConfirmOrderSpellAdapter(@NonNull Context context, @NonNull List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> list) {
            super(context, list);
        }

        //已计入待选/剩余菜品的成员
        private final Set<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> mBoundMembers = new HashSet<>();

        /**
         * 剩余菜品提示
         */
        private BaseDelegateAdapter loadOrdinaryTipsAdapter() {
            // Single-row header placed between a card's orderable and rest sections. It binds only
            // its static layout and uses TYPE_REST as its view type.
            return new BaseDelegateAdapter(getContext(),
                    new LinearLayoutHelper(), R.layout.adapter_order_ordinary_item, 1, TYPE_REST) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }
            };
        }

        /**
         * Builds a new VirtualLayoutManager, view pool and DelegateAdapter for the nested list on
         * every bind, so a reused card never keeps another member's sections.
         */
        @Override
        protected void bindDataForView(BaseHolder holder, ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean data, int position) {
            TTImageView mUserPic = holder.getView(R.id.iv_user);
            AppCompatTextView mUserName = holder.getView(R.id.tv_name);
            MyRecyclerView mRv = holder.getView(R.id.rv_content);
            android.view.View mLow = holder.getView(R.id.v_low_bottom);
            // The bottom spacer shows only under the last card; with 3 members only position 2
            // shows it. It is set before the null return so reused cards are correct.
            mLow.setVisibility(position == (getItemCount() - 1) ? android.view.View.VISIBLE : android.view.View.GONE);

            if (data == null) {
                return;
            }
            String memberName = data.getMemberName();
            String memberUrl = data.getMemberUrl();
            List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = data.getShoppingCartList();
            //logo
            if (!StringUtils.isEmpty(memberUrl)) {
                mUserPic.setRoundAsCircle(true);
                ImageHelper.obtainImage(getContext(), memberUrl, mUserPic);
            } else {
                // Without an avatar URL the local default icon is shown and no circle rounding is
                // applied.
                mUserPic.setImageResource(R.mipmap.my_icon);
            }

            mUserName.setText(StringUtils.isEmpty(memberName) ? "" : memberName);
            // A member with no cart lines gets only avatar and name; loadMakeOrderAdapter already
            // drops such members before creating this adapter.
            if (shoppingCartList == null || shoppingCartList.size() <= 0) {
                return;
            }
            // These locals shadow the outer static lists. They back only this card's sections; the
            // statics are appended to further down.
            List<ShoppingCartStoreBean.ShoppingCartListBean> selectedMealList = new ArrayList<>(); //待选菜品中
            List<ShoppingCartStoreBean.ShoppingCartListBean> restMealList = new ArrayList<>();      //剩余菜品
            for (ShoppingCartStoreBean.ShoppingCartListBean cartListBean : shoppingCartList) {
                if (cartListBean == null) {
                    //空的不需要
                    continue;
                }

                // Lines with isOpen 1 are orderable and all others go to the rest section. Unlike
                // the ordinary path, isSelected is not checked here.
                if (cartListBean.getIsOpen() == 1) {
                    // 待选菜品
                    selectedMealList.add(cartListBean);
                } else {
                    // 剩余菜品
                    restMealList.add(cartListBean);
                }

            }
            // When the member needs rice ("Y") and a rice record exists, the record becomes a cart
            // line built only to display rice. It copies the name, image, price (as spec price),
            // quantity and id, so the item adapter prices it like a dish, with no tastes or
            // special info.
            boolean needRice = "Y".equals(data.getIsNeedRice());
            ShoppingCartStoreBean.RiceTablewareBean model = data.getShoppingCartRice();
            if (needRice && model != null) {
                ShoppingCartStoreBean.ShoppingCartListBean cartListBean = new ShoppingCartStoreBean.ShoppingCartListBean();
                cartListBean.setPrice("" + model.getPrice());
                cartListBean.setNum(model.getNum());
                ShoppingCartStoreBean.ShoppingCartListBean.FoodBean food = new ShoppingCartStoreBean.ShoppingCartListBean.FoodBean();
                food.setName(model.getName());
                food.setUrl(model.getUrl());
                ShoppingCartStoreBean.ShoppingCartListBean.FoodSpecBean foodSpec = new ShoppingCartStoreBean.ShoppingCartListBean.FoodSpecBean();
                foodSpec.setPrice(model.getPrice());
                cartListBean.setFoodSpec(foodSpec);
                cartListBean.setId(model.getId());
                cartListBean.setFood(food);
                selectedMealList.add(cartListBean);
            }
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
            mRv.setLayoutManager(virtualLayoutManager);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            mRv.setRecycledViewPool(viewPool);
            // Lets the private pool keep up to 40 reused holders of view type 0.
            viewPool.setMaxRecycledViews(0, 40);
            DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager);
            mRv.setAdapter(adapter);
            adapter.clear();

            // mBoundMembers.add returns true only the first time a member is bound, judged by the
            // bean's equals/hashCode. Scrolling a card back into view therefore rebinds its rows
            // without adding its dishes to the static lists again. Each adapter instance starts
            // with an empty set, matching the clearing of the statics in loadMakeOrderAdapter just
            // before it is created.
            boolean firstBind = mBoundMembers.add(data);
            if (firstBind) {
                ConfirmOrderContract.selectedMealList.addAll(selectedMealList);
            }
            //添加数据
            adapter.addAdapter(new ConfirmOrderSpellItemAdapter(getContext(), new LinearLayoutHelper(), R.layout.adapter_confirm_order_item_item, selectedMealList, TYPE_NORMAL));

            // The header and the rest section are added only when the member has rest lines;
            // otherwise the card shows just the orderable section.
            if (restMealList.size() > 0) {
                if (firstBind) {
                    ConfirmOrderContract.restMealList.addAll(restMealList);
                }
                adapter.addAdapter(loadOrdinaryTipsAdapter());
                adapter.addAdapter(new ConfirmOrderSpellItemAdapter(getContext(), new LinearLayoutHelper(), R.layout.adapter_confirm_order_item_item, restMealList, TYPE_REST));
            }
            // One refresh after all sections are added makes the nested list lay out the new
            // sections together.
            adapter.notifyDataSetChanged();


        }

        @Override
        @NonNull
        public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseHolder(LayoutInflater.from(getContext()).inflate(R.layout.adapter_confirm_order_spell_item, parent, false));
        }
    }

    /**
     * Presenter of the confirm-order screen. It holds the last cart response and the user's
     * address, time, remarks, tableware, coupon and meal-card choices, and it rebuilds the request
     * maps from these fields on each call.
     */
    public static class Presenter extends BasePresenterNull<View> {

        /**
         * Distinct view-type codes for the four single-row section adapters placed in the screen's
         * outer DelegateAdapter.
         */
        private static final int CONFIRM_ORDER_TOP_CODE = 1;
        private static final int CONFIRM_ORDER_CONTENT_CODE = 2;
        private static final int CONFIRM_ORDER_BUY_MEMBERSHIP_CODE = 3;
        private static final int CONFIRM_ORDER_BOTTOM_CODE = 4;

        /**
         * The section adapters are created on first request and then reused; their setters call
         * notifyDataSetChanged so each section rebinds from the presenter's fields.
         */
        private BaseDelegateAdapter mConfirmOrderTop;
        private BaseDelegateAdapter mConfirmOrderContent;
        private BaseDelegateAdapter mBuyMembershipCardAdapter;
        private BaseDelegateAdapter mConfirmOrderBottom;

        /**
         * Request body shared by getStoreShoppingCart and goodsOrderGenerateDishes; each call
         * clears it and fills it from scratch before subscribing.
         */
        private HashMap<String, Object> mMap;
        /**
         * Query map for the address-list call, reused and cleared on each call.
         */
        private ArrayMap<String, String> mNetMap;
        private MemberAddressBean mMemberAddressBean;
        private ShoppingCartStoreBean mShoppingCartStoreBean;
        private ShoppingCartStoreBean.ShoppingCartSpellBean mShoppingCartSpell;//拼团订单详情
        private LocationModel mLocation;
        /**
         * Set through setAddressListNum. Above 0, the top section prompts the user to choose an
         * address and opens the list; at 0, it prompts to add one and opens the add page.
         */
        private int mAddressListNum;
        private String mStoreId;

        private String mRemarksTips;
        private String mTablewareNum;
        /**
         * Delivery time choice: empty or "1" means deliver now, "2" shows the choose-a-time hint,
         * and any other value is parsed as a time string by TimeUtils.
         */
        private String mSelectTime;
        /**
         * A non-empty value marks a spell order: the content list switches to member cards, and
         * the value is sent as spellOrderNo with the cart request.
         */
        private String mSpellOrderNo;
        /**
         * Set to 1 through setSelectTimeStatus. The next successful cart response resets it to 0
         * and runs showErrorMealTips 500 ms later.
         */
        private int mSelectTimeStatus;//1:选完餐之后失败，延时半秒，显示提示框
        private String mStoreName;
        private String mCouponId;
        /**
         * Opening and closing times as HH:mm; they are combined with today's date to decide
         * whether immediate delivery is within business hours.
         */
        private String mHoursOpen, mHoursClose;
        /**
         * Written by every discount row bind, so it holds the state of the most recently bound
         * row; that row's default icon is chosen from it.
         */
        boolean isFullSubtract = false;//是否是满减
        /**
         * Set to 1 when an immediate order falls outside opening hours, and when the user picks
         * "other time" in the empty-meal dialog.
         */
        private int mNonBusinessStatus; //是非营业0：否；1：是
        private double mMoneyDistribution; // 配送费用
        //提交订单接口的第二种类型传以下参数
        public HashMap<String, Object> mNetMealMap;
        /**
         * Taste selections sent as shoppingCartTasteList with the order request, only on the
         * buy-now path.
         */
        List<ArrayMap<String, String>> mShopCartTaste;
        List<HashMap<String, Object>> mHashMapList;
        /**
         * Stall id sent with both requests on the buy-now path.
         */
        private int mStallId;
        /**
         * Extra rice or tableware entries for buy-now. Each becomes a {type, num} map placed ahead
         * of the dish map in shoppingCartList.
         */
        List<SelectRiceBean> mRriceBean;
        /**
         * Follows the purchase-card checkbox together with isCheck; mealCardId is added to the
         * cart and order requests only while isCheck is true.
         */
        private int mealCardId;
        boolean isCheck = false;
        /**
         * The cart request sends it only when it parses to 1, trimmed; the order request sends it
         * every time.
         */
        private String isMealCardTemporary = "0"; //是否临时使用；1:是；0：否
        /**
         * Must hold a non-empty card list before the purchase-card row binds, because that binding
         * reads the first card and its first privilege directly.
         */
        MealCardStatisticsBean mMealCardStatisticsBean;

        /**
         * 清除待配餐菜品
         */
        public void clearRestList() {
            // Empties the two static dish lists that every adapter in this file shares, so a later
            // order does not start with rest or orderable dishes from this one.
            if (restMealList != null) {
                restMealList.clear();
            }
            if (selectedMealList != null) {
                selectedMealList.clear();
            }
        }

        public void setCouponId(String couponId) {
            this.mCouponId = couponId;
        }

        public void initStoreTime(String mHoursOpen, String mHoursClose) {
            this.mHoursOpen = mHoursOpen;
            this.mHoursClose = mHoursClose;
        }

        Disposable disposable = null;

        /**
         * 这个每5分钟刷新订单:是非营业0：否；1：是
         */
        public void countdown() {
            // Ticks once a minute, starting at once, for at most 24 × 60 = 1440 ticks, and
            // delivers on the main thread. Each value is 59 minus the tick index, and the cart is
            // fetched again when that value is a multiple of 5. Tick 0 gives 59 (no fetch) and
            // tick 4 gives 55 (fetch). Past zero, Java's remainder still hits every fifth tick,
            // e.g. −5, so fetches fall at minutes 4, 9, 14 and so on.
            Observable.interval(0, 1, TimeUnit.MINUTES)
                    .take(24 * 60)
                    .map(aLong -> 59L - aLong)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is kept so stopCountDown can end the timer before
                            // its 1440 ticks run out.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            //5分钟刷新一次
                            if ((aLong % 5) == 0) {
                                // The address id is read at each tick, so an address chosen
                                // between fetches is used. With no address it stays empty and is
                                // left out of the request.
                                String addressId = "";
                                if (mMemberAddressBean != null) {
                                    addressId = "" + mMemberAddressBean.getId();
                                }
                                getStoreShoppingCart(mStoreId, addressId, mSelectTime, mCouponId);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        /**
         * Disposes the fetch timer and clears the handle, so a second call does nothing.
         */
        public void stopCountDown() {
            if (disposable != null) {
                disposable.dispose();
                disposable = null;
            }
        }

        /**
         * 获取余额
         */
        public void getMealCard() {
            // Fetches meal-card statistics and forwards them to the view only when the card list
            // is non-empty, so the purchase-card row is never handed an empty list through this
            // path.
            Api.getApiManager().subscribe(Api.getApiService().mealCardStatistics(),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<MealCardStatisticsBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                        }

                        @Override
                        public void onNext(BaseModel<MealCardStatisticsBean> model) {
                            if (ObjectUtils.isNotEmpty(model.getData().getMealCardList())) {
                                getView().onGetMealCardSuc(model.getData());
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void start(Disposable d) {

                        }
                    });
        }

        /**
         * 1
         * 获取所有地址列表
         */
        public void getMemberAddressList(final String storeId) {
            if (mNetMap == null) {
                mNetMap = new ArrayMap<>();
            }
            mNetMap.clear();
            mNetMap.put("storeId", storeId);
            Api.getApiManager().subscribe(Api.getApiService().getMemberAddressList(mNetMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<MemberAddressBean>>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                            // Each error path dismisses the loading dialog that start() showed.
                            TipDialog.dismiss();
                        }

                        @Override
                        public void start(Disposable d) {
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel<List<MemberAddressBean>> model) {
                            if (model == null || StringUtils.isEmpty(storeId)) {
                                getView().getMemberAddressList(model.getData());
                                TipDialog.dismiss();
                                return;
                            }
                            // The raw count, before distance filtering, is written to the
                            // activity's mAddressListNum.
                            List<MemberAddressBean> addressList = model.getData();
                            final List<MemberAddressBean> searchAddressList = new ArrayList<>();
                            if (addressList != null) {
                                if (getView().getContextActivity() instanceof ConfirmOrderActivity) {
                                    ((ConfirmOrderActivity) getView().getContextActivity()).mAddressListNum = addressList.size();
                                }
                                for (MemberAddressBean bean : addressList) {
                                    if (bean == null) {
                                        continue;
                                    }
                                    // Only addresses whose getDistance is at most 5000 (meters,
                                    // per the field comment) are passed on; e.g. 4800 is kept and
                                    // 5200 dropped. Null entries are skipped.
                                    double naviDouble = bean.getDistance(); //距离m
                                    // 配送半径
                                    if (naviDouble <= 5000.0) {
                                        searchAddressList.add(bean);
                                    }
                                }
                            }
                            getView().getMemberAddressList(searchAddressList);
                            TipDialog.dismiss();
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }

        public double getMoneyDistribution() {
            return mMoneyDistribution;
        }

        public int getNonBusinessStatus() {
            return mNonBusinessStatus;
        }

        public void setNonBusinessStatus(int nonBusinessStatus) {
            this.mNonBusinessStatus = nonBusinessStatus;
        }

        public String getIsMealCardTemporary() {
            return isMealCardTemporary;
        }

        /**
         * 减免金额合计
         */
        public double getGoodsOrderDiscountNum(List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> discountList) {
            // Sums discountPrice over the list and skips null entries; a null or empty list gives
            // 0, and amounts of 3 and 5.5 give 8.5.
            double total = 0;
            if (discountList != null) {
                for (OrderGoodsDetailBean.GoodsOrderDiscountListBean bean : discountList) {
                    if (bean == null) {
                        continue;
                    }
                    total += bean.getDiscountPrice();
                }
            }
            return total;
        }

        /**
         * 2.1
         * 获取购物车
         */
        public void getStoreShoppingCart(final String storeId, String addressId, String selectTime, String couponId) {
            // Keeps storeId so the timer fetches can send it again, then rebuilds mMap.
            this.mStoreId = storeId;
            if (mMap == null) {
                mMap = new HashMap<>();
            }
            mMap.clear();
            mMap.put("storeId", storeId);
            // Location comes first from the chosen delivery address, then from the device location
            // set by initLocation. If neither exists, a fixed fallback city and coordinates are
            // used and an error is logged.
            if (mMemberAddressBean != null) {
                mMap.put("city", mMemberAddressBean.getCity());
                mMap.put("latitude", mMemberAddressBean.getLatitude());
                mMap.put("longitude", mMemberAddressBean.getLongitude());
            } else if (mLocation != null) {
                mMap.put("city", mLocation.getCity());
                mMap.put("latitude", mLocation.getLatitude());
                mMap.put("longitude", mLocation.getLongitude());
            } else if (mLocation == null) {
                mMap.put("city", "深圳市");
                mMap.put("longitude", "114.126694");
                mMap.put("latitude", "22.547754");
                LogUtils.e("dev", "选择地址错误了..权限为空了");
            }
            // addressId and couponId are added only when URegex.convertInt reads them as greater
            // than 0, so empty or "0" values are left out.
            if (!StringUtils.isEmpty(addressId) && URegex.convertInt(addressId) > 0) {
                mMap.put("addressId", addressId);
            }
            // "1" means deliver now and sends no reservationTime.
            if (!StringUtils.isEmpty(selectTime) && !selectTime.equals("1")) {
                mMap.put("reservationTime", selectTime);
            }
            //couponId
            if (!StringUtils.isEmpty(couponId) && URegex.convertInt(couponId) > 0) {
                mMap.put("couponId", couponId);
            }
            if (!StringUtils.isEmpty(mSpellOrderNo)) {
                mMap.put("spellOrderNo", mSpellOrderNo);
            }

            // mealCardId is sent only while the purchase-card checkbox is ticked.
            if (isCheck){
                mMap.put("mealCardId",mealCardId);
            }

            if (!StringUtils.isEmpty(isMealCardTemporary) && URegex.convertInt(isMealCardTemporary) == 1) {
                mMap.put("isMealCardTemporary",isMealCardTemporary.trim());
            }

            // Buy-now path: shoppingCartList holds the rice and tableware entries first and the
            // dish map last. The put of type 0 writes into the map object passed to setNetMealMap,
            // so the same key is present when goodsOrderGenerateDishes later adds that map.
            if (mNetMealMap != null) {
                List<HashMap<String, Object>> mList = new ArrayList<>();
                if (mRriceBean != null && mRriceBean.size() > 0) {
                    for (int i = 0; i < mRriceBean.size(); i++) {
                        HashMap<String, Object> mHashMap = new HashMap<String, Object>();
                        int type = mRriceBean.get(i).getType();
                        int num = mRriceBean.get(i).getNumber();
                        mHashMap.put("type", type);
                        mHashMap.put("num", num);
                        mList.add(mHashMap);
                    }
                }
                mNetMealMap.put("type", 0);
                mList.add(mNetMealMap);
                mMap.put("shoppingCartList", mList);
                mMap.put("createType", "PURCHASE_NOW");
                mMap.put("stallId", mStallId);
            }

            Api.getApiManager().subscribe(Api.getApiService().getStoreShoppingCart(mMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<ShoppingCartStoreBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                            TipDialog.dismiss();
                        }

                        @Override
                        public void start(Disposable d) {
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel<ShoppingCartStoreBean> model) {
                            // The view receives the cart data, and the loading dialog is
                            // dismissed, before the optional check for unavailable dishes.
                            getView().getStoreShoppingCart(model.getData());
                            TipDialog.dismiss();
                            //表示选餐之后变就立刻失败
                            if (mSelectTimeStatus == 1) {
                                mSelectTimeStatus = 0;
                                delayTimeShow();
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }

        /**
         * Runs showErrorMealTips on the UI thread after 500 ms; its boolean result is not used
         * here.
         */
        private void delayTimeShow() {
            ViewUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    showErrorMealTips();
                }
            }, 500);
        }

        /**
         * 选餐
         */
        public void goodsOrderGenerateDishes(String storeId, String addressId, String remarks, String reservationTime, String tableware, String memberMealVoucherId, String spellOrderNo) {
            // Without an address no order is generated; the view shows a choose-address toast
            // instead.
            if (StringUtils.isEmpty(addressId)) {
                getView().showToast(getView().getContextActivity().getString(R.string.my_address_address_sel));
                return;
            }
            // A missing tableware count is sent as "0".
            if (StringUtils.isEmpty(tableware)) {
                tableware = "0";
            }
            if (mMap == null) {
                mMap = new HashMap<>();
            }
            mMap.clear();
            mMap.put("storeId", storeId);
            mMap.put("addressId", addressId);
            if (!StringUtils.isEmpty(remarks)) {
                mMap.put("remarks", remarks);
            }
            if (!StringUtils.isEmpty(memberMealVoucherId)) {
                mMap.put("memberMealVoucherId", memberMealVoucherId);
            }
            // "1" (deliver now), even with surrounding spaces, sends no reservationTime.
            if (!StringUtils.isEmpty(reservationTime) && !reservationTime.trim().equals("1")) {
                mMap.put("reservationTime", reservationTime);
            }
            if (!StringUtils.isEmpty(spellOrderNo)) {
                mMap.put("spellOrderNo", spellOrderNo);
            }
            mMap.put("tableware", tableware);
            if(isCheck){
                mMap.put("mealCardId",mealCardId);
            }
            // Unlike the cart request, isMealCardTemporary is always sent here, untrimmed.
            mMap.put("isMealCardTemporary",isMealCardTemporary);
            // Same buy-now list as in the cart request, plus the taste selections as
            // shoppingCartTasteList.
            if (mNetMealMap != null) {
                List<HashMap<String, Object>> mList = new ArrayList<>();
                if (mRriceBean != null && mRriceBean.size() > 0) {
                    for (int i = 0; i < mRriceBean.size(); i++) {
                        HashMap<String, Object> mHashMap = new HashMap<String, Object>();
                        int type = mRriceBean.get(i).getType();
                        int num = mRriceBean.get(i).getNumber();
                        mHashMap.put("type", type);
                        mHashMap.put("num", num);
                        mList.add(mHashMap);
                    }
                }
                mList.add(mNetMealMap);

                mMap.put("shoppingCartList", mList);
                mMap.put("createType", "PURCHASE_NOW");
                mMap.put("shoppingCartTasteList", mShopCartTaste);
                mMap.put("stallId", mStallId);
            }

            Api.getApiManager().subscribe(Api.getApiService().goodsOrderGenerateDishes(mMap),
                    getView().getLifecycleProvider(), new ApiCallback<BaseModel<OrderGoodsDetailBean>>() {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable e) {
                            getView().showToast(e.message);
                            TipDialog.dismiss();
                        }

                        @Override
                        public void start(Disposable d) {
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                        }

                        @Override
                        public void onNext(BaseModel<OrderGoodsDetailBean> model) {
                            getView().goodsOrderGenerateDishes(model.getData());
                            TipDialog.dismiss();
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        }

        /**
         * 初始化
         */
        public BaseDelegateAdapter initConfirmOrderTop() {
            // Top section: one row showing the delivery address, or a prompt, and the expected
            // delivery time. It rebinds from mMemberAddressBean, mAddressListNum,
            // mShoppingCartStoreBean and mSelectTime whenever a setter notifies it.
            if (mConfirmOrderTop == null) {
                mConfirmOrderTop = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_confirm_order, 1, CONFIRM_ORDER_TOP_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TextView selectAddressTips = holder.getView(R.id.select_address_tips);
                        TextView selectAddressName = holder.getView(R.id.select_address_name);
                        TextView expectedDeliveryTv = holder.getView(R.id.expected_delivery_tv);
                        TextView expectedDeliveryTipsTv = holder.getView(R.id.expected_delivery_tips_tv);

                        if (mMemberAddressBean != null) {
                            String personName = mMemberAddressBean.getUserName();
                            String personPhone = mMemberAddressBean.getMobile();
                            // City, area, detail and door plate are joined with no separators.
                            String addressName = mMemberAddressBean.getCity() + mMemberAddressBean.getArea()
                                    + mMemberAddressBean.getDetailed() + mMemberAddressBean.getDoorplate();
                            selectAddressName.setVisibility(android.view.View.VISIBLE);
                            selectAddressName.setText(personName + " " + personPhone);
                            selectAddressTips.setText(StringUtils.isEmpty(addressName) ? "" : addressName);
                        } else {
                            selectAddressName.setVisibility(android.view.View.GONE);
                            if (mAddressListNum > 0) {
                                selectAddressTips.setText("请选择收货地址");
                            } else {
                                selectAddressTips.setText("新增收货地址");
                            }
                        }

                        // Delivery time is shown only after a cart response exists, because the
                        // delivery duration comes from that response.
                        if (mShoppingCartStoreBean != null) {
                            double deliveryTime = mShoppingCartStoreBean.getDeliveryTime();
                            if (StringUtils.isEmpty(mSelectTime) || mSelectTime.trim().equals("1")) {
                                // Immediate delivery adds the cart's delivery time in minutes to
                                // now; e.g. 30 minutes at 12:10 reads as expected today at 12:40.
                                expectedDeliveryTv.setText(getSendPostStr(TimeUtils.getNowString(), deliveryTime));
                                expectedDeliveryTipsTv.setText(StringUtils.getString(R.string.send_out_immediately));
                                //营业检测
                                if (StringUtils.isEmpty(mSelectTime) && !judgeOpeningHours()) {
                                    mNonBusinessStatus = 1;
                                    expectedDeliveryTv.setText(StringUtils.getString(R.string.make_appointment));
                                    expectedDeliveryTipsTv.setText(StringUtils.getString(R.string.make_appointment_tips));
                                }
                            } else if (mSelectTime.trim().equals("2")) {
                                expectedDeliveryTipsTv.setText(StringUtils.getString(R.string.send_out_immediately_2));
                                expectedDeliveryTv.setText(StringUtils.getString(R.string.subscribe_selecttime));
                            } else {
                                //否则就是选择时间之后的
                                expectedDeliveryTv.setText(getSendPostStr(mSelectTime, 0));
                                expectedDeliveryTipsTv.setText(StringUtils.getString(R.string.send_out_immediately_2));
                            }
                        }


                        selectAddressTips.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                // With saved addresses it opens the address list with KEY 1 and
                                // mStoreId under STORE_NAME; with none it opens the add-address
                                // page.
                                if (mAddressListNum > 0) {
                                    ARouter.getInstance().build("/my/address")
                                            .withInt("KEY", 1).withString("STORE_NAME", mStoreId).navigation();
                                } else {
                                    ARouterUtils.navigation("/my/addAddress");
                                }
                            }
                        });
                        expectedDeliveryTv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                getView().showSelectTime();
                            }
                        });
                    }

                    // Builds today's open and close instants from the HH:mm strings and tests the
                    // current time against them with both ends included; with 09:00–21:00, 21:00
                    // exactly still counts as open.
                    private boolean judgeOpeningHours() {
                        String format = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                        long openTime = TimeUtils.string2Millis(format + " " + mHoursOpen, "yyyy-MM-dd HH:mm");
                        long closeTime = TimeUtils.string2Millis(format + " " + mHoursClose, "yyyy-MM-dd HH:mm");
                        long currentTime = TimeUtils.getNowMills();
                        if (currentTime <= closeTime && currentTime >= openTime) {
                            return true;
                        }
                        return false;
                    }

                };
            }
            return mConfirmOrderTop;
        }

        /**
         * Parses selectTime, adds deliveryTime minutes (e.g. 45 adds 45 × 60 × 1000 = 2,700,000
         * ms) and formats the result. A non-positive result gives 立即送出, and a time today gives 今天
         * with weekday and HH:mm. When TimeUtils.isYesToday(now, result) holds the label uses 明天;
         * otherwise it uses MM月dd日.
         */
        private String getSendPostStr(String selectTime, double deliveryTime) {
            long currentTimeMillis = TimeUtils.string2Millis(selectTime);
            long reservationTime = (long) (currentTimeMillis + (deliveryTime * 60 * 1000));
            String week = TimeUtils.getChineseWeek(reservationTime);
            String result;
            if (TimeUtils.isToday(reservationTime) || reservationTime <= 0) {
                if (reservationTime <= 0) {
                    result = "立即送出";
                } else {
                    result = "预计今天（" + week + "）" + TimeUtils.millis2String(reservationTime,
                            "HH:mm") + "送达";
                }
            } else {
                String HHmm = TimeUtils.millis2String(reservationTime, "HH:mm");
                String MMdd = TimeUtils.millis2String(reservationTime, "MM月dd日");
                if (TimeUtils.isYesToday(System.currentTimeMillis(), reservationTime)) {
                    result = "预计" + "明天" + "（" + week + "）" + HHmm + "送达";
                } else {
                    result = "预计" + MMdd + "（" + week + "）" + HHmm + "送达";
                }

            }

            return result;
        }

        /**
         * Discount breakdown shown under the totals: one row per discount with its icon, name and
         * "-" plus rmb and the amount.
         */
        public BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean> loadRvOrderDetailInfo(List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> mDiscountListBeans) {
            return new BaseDelegateAdapter<OrderGoodsDetailBean.GoodsOrderDiscountListBean>(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_goods_order_discount, mDiscountListBeans, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView imageView = holder.getView(R.id.iv_image);
                    TextView tv_name = holder.getView(R.id.tv_name);
                    TextView tv_tips = holder.getView(R.id.tv_tips);
                    TextView tvSecKillDishesDoNotParticipateInActivitiesHint = holder.getView(R.id.tv_sec_kill_dishes_do_not_participate_in_activities_hint);
                    OrderGoodsDetailBean.GoodsOrderDiscountListBean bean = mList.get(position);
                    if (bean == null) {
                        return;
                    }
                    // Discount type 5 with a positive special pay price shows the hint about
                    // flash-sale dishes and, when the row has no icon URL, picks the full-subtract
                    // icon. This reads mShoppingCartStoreBean, which is always set here because
                    // the content bind returns early without it.
                    if (bean.getDiscountType() == 5 && mShoppingCartStoreBean.getSpecialPayPrice() > 0) {
                        tvSecKillDishesDoNotParticipateInActivitiesHint.setVisibility(android.view.View.VISIBLE);
                        isFullSubtract = true;
                    } else {
                        isFullSubtract = false;
                        tvSecKillDishesDoNotParticipateInActivitiesHint.setVisibility(android.view.View.GONE);
                    }
                    String ico = bean.getIco();
                    String discountName = bean.getDiscountName();
                    double discountPrice = bean.getDiscountPrice();
                    if (StringUtils.isEmpty(ico)) {
                        int resId = isFullSubtract ? R.mipmap.icon_full_subtract : R.mipmap.order_coupon_icon;
                        imageView.setImageResource(resId);
                    } else {
                        ImageHelper.obtainImage(getView().getContextActivity(), ico, imageView);
                    }
                    imageView.setVisibility(android.view.View.VISIBLE);
                    tv_name.setText(StringUtils.isEmpty(discountName) ? "" : discountName);
                    tv_tips.setText("-" + StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(discountPrice));
                }
            };
        }

        /**
         * 初始化中间详情
         */
        public BaseDelegateAdapter initConfirmOrderContent() {
            // Content section: store title, dish list, delivery fee, packing fee, discount,
            // coupon, discount breakdown and payable total, all taken from the last cart response
            // passed to setStoreShoppingCart.
            if (mConfirmOrderContent == null) {
                mConfirmOrderContent = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_confirm_order_content, 1, CONFIRM_ORDER_CONTENT_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TextView title = holder.getView(R.id.confirm_order_title);
                        MyRecyclerView rv = holder.getView(R.id.confirm_order_rv);
                        AppCompatTextView distributionOldMoney = holder.getView(R.id.distribution_old_money);
                        TextView distributionCurrentMoney = holder.getView(R.id.distribution_current_money);
                        TextView packingMoney = holder.getView(R.id.packing_money);
                        AppCompatTextView selectCoupon = holder.getView(R.id.select_coupon);
                        TextView discountsMoneyTips = holder.getView(R.id.discounts_money_tips);
                        TextView payMoney = holder.getView(R.id.pay_money);
                        MyRecyclerView mRVDetails = holder.getView(R.id.rv_order_detail_info); //减免的细节

                        // The coupon view is handed to the screen before the null check, so the
                        // screen has it even before any cart data arrives.
                        getView().setCouponTv(selectCoupon);

                        if (mShoppingCartStoreBean == null) {
                            return;
                        }
                        double discountsMoney = mShoppingCartStoreBean.getDiscountedPrice();
                        double couponMoney = mShoppingCartStoreBean.getCouponDiscountedPrice();
                        double distributionMoney = mShoppingCartStoreBean.getDeliveryPrice();
                        // The server's coupon id replaces any id set through setCouponId, so the
                        // next timer fetch sends the server's choice.
                        mCouponId = mShoppingCartStoreBean.getCouponId();
                        List<OrderGoodsDetailBean.GoodsOrderDiscountListBean> goodsOrderDiscountList = mShoppingCartStoreBean.getGoodsOrderDiscountList();
                        distributionCurrentMoney.setText(URegex.resultIntegerForDouble(distributionMoney));
                        double packingFee = mShoppingCartStoreBean.getFoodBalePrice(); //包装费用
                        // Payable total is the server's payPrice plus the delivery fee, e.g. 38.5
                        // + 4 = 42.5.
                        double totalMoney = mShoppingCartStoreBean.getPayPrice() + distributionMoney;
                        title.setText(StringUtils.isEmpty(mStoreName) ? "" : mStoreName);
                        packingMoney.setText(URegex.resultIntegerForDouble(packingFee));
                        // The discount text is reset to ¥0 on each bind and becomes ¥ plus the
                        // amount only when the discount is positive.
                        discountsMoneyTips.setText("¥0");
                        payMoney.setText(URegex.resultIntegerForDouble(totalMoney));
                        // Rebuilds the dish list on every bind, which also clears and refills the
                        // static dish lists.
                        setRv(rv);
                        if (discountsMoney > 0) {
                            discountsMoneyTips.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                            discountsMoneyTips.setText("¥" + URegex.resultIntegerForDouble(discountsMoney));
                        }
                        if (StringUtils.isEmpty(mCouponId)) {
                            mCouponId = "";
                        }
                        // Posts the current coupon id, or an empty string when there is none, on
                        // RxBus under EMPTY_ORDER_COUPON_ID after every content bind.
                        RxBus.get().post("EMPTY_ORDER_COUPON_ID", mCouponId);
                        if (couponMoney > 0) {
                            selectCoupon.setTextColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e));
                            selectCoupon.setText("-" + URegex.resultIntegerForDouble(couponMoney));
                        }
                        //减免细节添加
                        if (goodsOrderDiscountList != null && goodsOrderDiscountList.size() > 0) {
                            mRVDetails.setVisibility(android.view.View.VISIBLE);
                            mRVDetails.setLayoutManager(new LinearLayoutManager(getView().getContextActivity()));
                            mRVDetails.setAdapter(loadRvOrderDetailInfo(goodsOrderDiscountList));
                        } else {
                            mRVDetails.setVisibility(android.view.View.GONE);
                        }
                        selectCoupon.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                getView().onCouponTvClickListener(selectCoupon);
                            }
                        });
                    }

                    private void showDistributionCurrentMoney(AppCompatTextView distributionCurrentMoney) {
                    }

                    // Returns the price of the first delivery slot whose start and end, placed on
                    // mMillis's own day, contain mMillis with both ends included; with no match or
                    // an empty list it returns 0. With slots 11:00–13:00 at 5 and 17:00–19:00 at
                    // 6, 18:30 gives 6.
                    private double showMoneyDistribution(long mMillis, List<ShoppingCartStoreBean.FoodDeliveryVoBean.FoodDeliveryTimeDetailBean> mDeliveryTimeDetailList) {
                        double mPrice = 0;//判断完之后赋值
                        String mYearMonthDay = TimeUtils.millis2String(mMillis, "yyyy-MM-dd");
                        if (mDeliveryTimeDetailList != null && mDeliveryTimeDetailList.size() > 0) {
                            for (ShoppingCartStoreBean.FoodDeliveryVoBean.FoodDeliveryTimeDetailBean mBean : mDeliveryTimeDetailList) {
                                if (mBean == null) {
                                    continue;
                                }
                                String timeEnd = mBean.getTimeEnd();
                                String timeStart = mBean.getTimeStart();
                                String finalEndStr = mYearMonthDay + " " + timeEnd;
                                String finalStartStr = mYearMonthDay + " " + timeStart;
                                long finalEndMillis = TimeUtils.string2Millis(finalEndStr);
                                long finalStartMillis = TimeUtils.string2Millis(finalStartStr);
                                if (mMillis >= finalStartMillis && mMillis <= finalEndMillis) {
                                    mPrice = mBean.getPrice();
                                    return mPrice;
                                }
                            }
                        }
                        return mPrice;
                    }
                };
            }
            return mConfirmOrderContent;
        }

        /**
         * 购买会员
         */
        public BaseDelegateAdapter getBuyMembershipCardAdapter() {
            // Purchase-card row: shows the first card's first privilege (voucher value × count),
            // its intro and its price. The checkbox state is kept in isCheck and mealCardId for
            // the next requests and reported to the view.
            if (mBuyMembershipCardAdapter == null) {
                mBuyMembershipCardAdapter = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.item_confirm_order_buy_membership_card, 1, CONFIRM_ORDER_BUY_MEMBERSHIP_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        final AppCompatTextView tv_price = holder.getView(R.id.tv_price);
                        final TextView tv_use_rules = holder.getView(R.id.tv_use_rules);
                        TextView tv_original_price = holder.getView(R.id.tv_original_price);
                        TextView tv_now_price = holder.getView(R.id.tv_now_price);
                        CheckBox check = holder.getView(R.id.check);
                        TextView tv_look_more = holder.getView(R.id.tv_look_more);

                        check.setChecked(isCheck);

                        // Needs at least one card and one privilege; getMealCard forwards only
                        // non-empty card lists.
                        MealCardListAllBean.PrivilegesBean privilegesBean = mMealCardStatisticsBean.getMealCardList().get(0).getPrivileges().get(0);
                        // Styled in the accent colour as the rmb string at 11sp, the value at 14sp
                        // bold, "x", the count at 14sp bold and 张 at 11sp; value 5 and count 4
                        // render the rmb string followed by 5x4张.
                        SpanUtils.with(tv_price).append(mContext.getResources().getString(R.string.rmb)).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e)).setFontSize(SizeUtils.sp2px(11)).
                                append(privilegesBean.getMealVoucherValue() + "").setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e)).setFontSize(SizeUtils.sp2px(14)).setBold().
                                append("x").setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e)).setFontSize(SizeUtils.sp2px(14)).
                                append(privilegesBean.getMealVoucherNumber() + "").setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e)).setFontSize(SizeUtils.sp2px(14)).setBold().
                                append("张").setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e)).setFontSize(SizeUtils.sp2px(11)).
                                create();

                        tv_use_rules.setText(privilegesBean.getIntro());

                        // A positive activity price is shown as the current price, with the
                        // original price struck through beside it; otherwise only the original
                        // price is shown.
                        if (mMealCardStatisticsBean.getMealCardList().get(0).getActivityPrice() > 0) {
                            tv_now_price.setText(mMealCardStatisticsBean.getMealCardList().get(0).getActivityPrice() + "");
                            tv_original_price.setVisibility(android.view.View.VISIBLE);
                            tv_original_price.setText(StringUtils.getString(R.string.rmb) + mMealCardStatisticsBean.getMealCardList().get(0).getOriginalPrice());
                            // setFlags replaces every paint flag with strike-through plus
                            // anti-alias.
                            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        } else {
                            tv_original_price.setVisibility(android.view.View.GONE);
                            tv_now_price.setText(mMealCardStatisticsBean.getMealCardList().get(0).getOriginalPrice() + "");
                        }

                        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // The price reported to the view is the activity price when
                                // positive and the original price otherwise, e.g. 19.9 rather than
                                // 29.9.
                                final double originalPriceFloor2 = mMealCardStatisticsBean.getMealCardList().get(0).getActivityPrice() > 0 ?
                                        mMealCardStatisticsBean.getMealCardList().get(0).getActivityPrice() :
                                        mMealCardStatisticsBean.getMealCardList().get(0).getOriginalPrice();
                                isCheck = isChecked;
                                mealCardId = privilegesBean.getMealCardId();
                                getView().onCheckedChanged(isChecked, originalPriceFloor2);
                            }
                        });

                        tv_look_more.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                ARouterUtils.navigation("/my/super_will_eat_path");
                            }
                        });

                        super.onBindViewHolder(holder, position);
                    }
                };
            }
            return mBuyMembershipCardAdapter;
        }

        /**
         * 设置余额使用与否
         */
        public void setIsMealCardTemporary(String isMealCardTemporary) {
            this.isMealCardTemporary = isMealCardTemporary;
        }

        /**
         * 设置余额
         */
        public void setMealCardStatisticsBean(MealCardStatisticsBean mealCardStatisticsBean) {
            this.mMealCardStatisticsBean = mealCardStatisticsBean;
        }

        /**
         * 剩余菜品提示
         */
        private BaseDelegateAdapter loadOrdinaryTipsAdapter() {
            // Rest-section header used by loadOrdinaryAdapter; same layout and TYPE_REST view type
            // as the spell adapter's header.
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_order_ordinary_item, 1, TYPE_REST) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                }
            };
        }

        private RecyclerView.Adapter loadErrorMealAdapter() {
            // Copies the static rest list when the dialog is built, so later clearing or refilling
            // of that list does not change what the open dialog shows.
            List<ShoppingCartStoreBean.ShoppingCartListBean> mErrorMealList = new ArrayList<>();
            mErrorMealList.addAll(restMealList);
            return new BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartListBean>(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_order_error_meal, mErrorMealList, 1) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView mImageView = holder.getView(R.id.iv_order_item);
                    TextView mNameTv = holder.getView(R.id.tv_order_item);
                    ShoppingCartStoreBean.ShoppingCartListBean shoppingCartListBean = mList.get(position);//获取购物车菜单列表
                    if (shoppingCartListBean == null || shoppingCartListBean.getFood() == null) {
                        return;
                    }
                    ShoppingCartStoreBean.ShoppingCartListBean.FoodBean foodBean = shoppingCartListBean.getFood();
                    String url = foodBean.getUrl();
                    String name = foodBean.getName();
                    ImageHelper.obtainImage(mContext, url, mImageView);
                    mNameTv.setText(name);
                }
            };
        }

        /**
         * Dialog shown when none of the chosen dishes can be ordered. One button closes this
         * screen and opens home at tab index 0. The other sets mNonBusinessStatus to 1 and posts
         * SUCCESSFUL_TOM on RxBus.
         */
        public void showEmptyMealTips() {
            MyCommonDialog builder = new MyCommonDialog.Builder(getView().getContextActivity())
                    .setView(R.layout.dialog_order_empty_meal)
                    .setWidth(SizeUtils.dp2px(290))
                    .setGravity(Gravity.CENTER).bulider();
            builder.setOnClickListener(R.id.tv_reissue_the_order, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    builder.dismiss();
                    getView().getContextActivity().finish();
                    ARouter.getInstance().build("/home/main").withInt("index", 0).navigation();
                }
            });
            builder.setOnClickListener(R.id.tv_other_time, new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    builder.dismiss();
                    LogUtils.e("dev", "测试..");
                    mNonBusinessStatus = 1;
                    RxBus.get().post("SUCCESSFUL_TOM", "SUCCESSFUL_TOM");
                }
            });
            builder.showDialog();
        }

        /**
         * 显示错误对话框
         */
        private void showErrorMealDialog() {
            // Dialog listing the unavailable dishes. "Reissue" closes this screen and opens home.
            // "Buy rest" starts payment through the activity only while orderable dishes remain;
            // otherwise it shows a no-dishes toast.
            MyCommonDialog builder = new MyCommonDialog.Builder(getView().getContextActivity())
                    .setView(R.layout.dialog_order_error_meal)
                    .setWidth(SizeUtils.dp2px(290))
                    .setGravity(Gravity.CENTER).bulider();
            RecyclerView mRecyclerView = (RecyclerView) builder.findView(R.id.rv_error_list);
            TextView mReissueOrder = (AppCompatTextView) builder.findView(R.id.tv_reissue_order);
            TextView mBuyRestDishes = (AppCompatTextView) builder.findView(R.id.tv_buy_rest_dishes);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(getView().getContextActivity()));
            mRecyclerView.setAdapter(loadErrorMealAdapter());
            mReissueOrder.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    builder.dismiss();
                    getView().getContextActivity().finish();
                    ARouter.getInstance().build("/home/main").withInt("index", 0).navigation();
                }
            });
            mBuyRestDishes.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    builder.dismiss();
                    if (selectedMealList != null && selectedMealList.size() > 0) {
                        if (getView().getContextActivity() instanceof ConfirmOrderActivity) {
                            ((ConfirmOrderActivity) getView().getContextActivity()).startPayActivity();
                        }
                    } else {
                        getView().showToast(StringUtils.getString(R.string.there_are_no_dishes_to_buy));
                    }
                }
            });
            builder.showDialog();
        }

        /**
         * 显示错误布局
         */
        public boolean showErrorMealTips() {
            // Returns true when there are no unavailable dishes, so the order can go on. Otherwise
            // it shows the empty-meal dialog when nothing is orderable, or the unavailable-dish
            // dialog when some dishes remain, and returns false.
            if (restMealList == null || restMealList.size() <= 0) {
                return true;
            } else {
                if (selectedMealList.size() <= 0) {
                    showEmptyMealTips();
                } else {
                    showErrorMealDialog();
                }
                return false;
            }
        }

        public void setStoreShoppingCart(ShoppingCartStoreBean shoppingCartStoreBean, String storeName) {
            // A null cart is ignored, so the last response stays on screen.
            if (shoppingCartStoreBean == null) {
                return;
            }
            this.mStoreName = storeName;
            this.mShoppingCartStoreBean = shoppingCartStoreBean;
            // Rebinding the content section rebuilds the dish list and the static lists from this
            // response.
            initConfirmOrderContent().notifyDataSetChanged();
        }

        public void setRemarksTips(String remarksTips) {
            this.mRemarksTips = remarksTips;
        }

        public void setTablewareNum(String tablewareNum) {
            this.mTablewareNum = tablewareNum;
            // Rebinds the bottom section so the new tableware text shows at once.
            initConfirmOrderBottom().notifyDataSetChanged();
        }

        public void initLocation(LocationModel location) {
            this.mLocation = location;
        }

        public BaseDelegateAdapter initConfirmOrderBottom() {
            // Bottom section: tableware count and remarks. Tapping the tableware text opens the
            // remarks dialog with the total quantity of the cart.
            if (mConfirmOrderBottom == null) {
                mConfirmOrderBottom = new BaseDelegateAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_confirm_order_bottom, 1, CONFIRM_ORDER_BOTTOM_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TextView tv = holder.getView(R.id.please_select_tableware);
                        TextView tvSelectRemarksTips = holder.getView(R.id.select_remarks_tips);

                        if (!StringUtils.isEmpty(mRemarksTips) && mRemarksTips.length() > 0) {
                            tvSelectRemarksTips.setText(mRemarksTips);
                        } else {
                            tvSelectRemarksTips.setText(StringUtils.getString(R.string.select_remarks_tips));
                        }

                        // An empty count shows the choose prompt, "0" shows 无需餐具, and any other
                        // value N shows N份.
                        tv.setText(!StringUtils.isEmpty(mTablewareNum) ? mTablewareNum.trim().equals("0") ? "无需餐具" : mTablewareNum + "份" : StringUtils.getString(R.string.please_select_tableware));
                        // Sums quantities over the whole cart list, including unselected and
                        // unavailable lines and skipping nulls; lines of 2, 1 and 3 give 6.
                        int totalNum = 0;
                        if (mShoppingCartStoreBean != null) {
                            List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = mShoppingCartStoreBean.getShoppingCartList();//获取购物车菜单列表
                            if (shoppingCartList != null && shoppingCartList.size() > 0) {
                                for (ShoppingCartStoreBean.ShoppingCartListBean shoppingCartListBean : shoppingCartList) {
                                    if (shoppingCartListBean == null) {
                                        continue;
                                    }
                                    int num = shoppingCartListBean.getNum();
                                    totalNum += num;
                                }
                            }
                        }
                        final int finalTotalNum = totalNum;
                        tv.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                getView().showRemarksDialog(finalTotalNum);
                            }
                        });
                        tvSelectRemarksTips.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                // Null remarks become an empty string before being passed to the
                                // remarks page.
                                if (StringUtils.isEmpty(mRemarksTips)) {
                                    mRemarksTips = "";
                                }
                                ARouter.getInstance().build("/order/remarks_tips_path")
                                        .withString("ORDER_REMARKS_TIPS", mRemarksTips).navigation();
                            }
                        });
                    }
                };
            }
            return mConfirmOrderBottom;
        }

        public void setAddressListNum(int addressListNum) {
            this.mAddressListNum = addressListNum;
            // Rebinds the top section so its prompt and click target follow the new count.
            initConfirmOrderTop().notifyDataSetChanged();
        }

        public void setMemberAddressBean(MemberAddressBean memberAddressBean, String selectTime) {
            // Stores time and address together and rebinds the top section; the next cart request
            // takes its location and addressId from this address.
            this.mSelectTime = selectTime;
            this.mMemberAddressBean = memberAddressBean;
            initConfirmOrderTop().notifyDataSetChanged();
        }

        public void setNetMealMap(HashMap<String, Object> netMealMap, List<ArrayMap<String, String>> shopCartTaste,
                                  int stallId, List<SelectRiceBean> riceBean, List<HashMap<String, Object>> hashMapList) {
            // Turns on the buy-now path: while mNetMealMap is non-null, both requests send
            // shoppingCartList, createType PURCHASE_NOW and stallId built from these values.
            this.mNetMealMap = netMealMap;
            this.mShopCartTaste = shopCartTaste;
            this.mStallId = stallId;
            this.mRriceBean = riceBean;
            this.mHashMapList = hashMapList;
        }

        public void setSelectTimeStatus(int selectTimeStatus) {
            this.mSelectTimeStatus = selectTimeStatus;
        }

        private void setRv(MyRecyclerView rv) {
            rv.setFocusable(false);
            rv.setFocusableInTouchMode(false);
            // A spell order number selects the member-card layout; without one the flat ordinary
            // list is used.
            if (!StringUtils.isEmpty(mSpellOrderNo)) {
                loadMakeOrderAdapter(rv);
            } else {
                loadOrdinaryAdapter(rv);
            }
        }

        /**
         * 正常订单的商品
         */
        private void loadOrdinaryAdapter(MyRecyclerView rv) {
            // Rebuilds the ordinary dish list and the two static lists from the current cart. Only
            // selected lines count, split by isOpen into orderable and rest lines. Rice and
            // tableware are appended as extra orderable lines built only to display them.
            List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = mShoppingCartStoreBean.getShoppingCartList();//获取购物车菜单列表
            if (shoppingCartList == null || shoppingCartList.size() <= 0) {
                return;
            }
            List<ShoppingCartStoreBean.ShoppingCartListBean> selectedMealList = new ArrayList<>(); //待选菜品中
            List<ShoppingCartStoreBean.ShoppingCartListBean> restMealList = new ArrayList<>();      //剩余菜品

            ConfirmOrderContract.restMealList.clear();
            ConfirmOrderContract.selectedMealList.clear();
            for (ShoppingCartStoreBean.ShoppingCartListBean cartListBean : shoppingCartList) {
                if (cartListBean == null) {
                    //空的不需要
                    continue;
                }
                // Lines with isSelected other than 1 are left out of both sections.
                if (cartListBean.getIsSelected() == 1) {
                    // 待选菜品
                    if (cartListBean.getIsOpen() == 1) {
                        selectedMealList.add(cartListBean);
                    } else {
                        // 剩余菜品
                        restMealList.add(cartListBean);
                    }
                }
            }
            //米饭
            if (mShoppingCartStoreBean.getIsNeedRice().equals("Y") && mShoppingCartStoreBean.getShoppingCartRice() != null && mShoppingCartStoreBean.getShoppingCartRice().getIsSelected() == 1) {
                // Rice is added only when the store needs it ("Y") and the rice record is
                // selected. It becomes a display line priced at its own price per unit, with no
                // tastes.
                ShoppingCartStoreBean.RiceTablewareBean model = mShoppingCartStoreBean.getShoppingCartRice();
                ShoppingCartStoreBean.ShoppingCartListBean cartListBean = new ShoppingCartStoreBean.ShoppingCartListBean();
                cartListBean.setPrice("" + model.getPrice());
                cartListBean.setNum(model.getNum());
                ShoppingCartStoreBean.ShoppingCartListBean.FoodBean food = new ShoppingCartStoreBean.ShoppingCartListBean.FoodBean();
                food.setName(model.getName());
                food.setUrl(model.getUrl());
                ShoppingCartStoreBean.ShoppingCartListBean.FoodSpecBean foodSpec = new ShoppingCartStoreBean.ShoppingCartListBean.FoodSpecBean();
                foodSpec.setPrice(model.getPrice());
                cartListBean.setFoodSpec(foodSpec);
                cartListBean.setId(model.getId());
                cartListBean.setFood(food);
                selectedMealList.add(cartListBean);
            }
            //餐具
            if (mShoppingCartStoreBean.getIsNeedTableware().equals("Y") && mShoppingCartStoreBean.getShoppingCartTableware() != null && mShoppingCartStoreBean.getShoppingCartTableware().getIsSelected() == 1) {
                // Tableware follows the same rule as rice, using the tableware flag and record.
                ShoppingCartStoreBean.RiceTablewareBean model = mShoppingCartStoreBean.getShoppingCartTableware();
                ShoppingCartStoreBean.ShoppingCartListBean cartListBean = new ShoppingCartStoreBean.ShoppingCartListBean();
                cartListBean.setPrice("" + model.getPrice());
                cartListBean.setNum(model.getNum());
                ShoppingCartStoreBean.ShoppingCartListBean.FoodBean food = new ShoppingCartStoreBean.ShoppingCartListBean.FoodBean();
                food.setName(model.getName());
                food.setUrl(model.getUrl());
                ShoppingCartStoreBean.ShoppingCartListBean.FoodSpecBean foodSpec = new ShoppingCartStoreBean.ShoppingCartListBean.FoodSpecBean();
                foodSpec.setPrice(model.getPrice());
                cartListBean.setFoodSpec(foodSpec);
                cartListBean.setId(model.getId());
                cartListBean.setFood(food);
                selectedMealList.add(cartListBean);
            }

            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getView().getContextActivity());
            rv.setLayoutManager(virtualLayoutManager);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            rv.setRecycledViewPool(viewPool);
            viewPool.setMaxRecycledViews(0, 40);
            DelegateAdapter adapter = new DelegateAdapter(virtualLayoutManager);
            rv.setAdapter(adapter);
            adapter.clear();

            // In the ordinary path the static lists are filled only here, with the same lines that
            // the two sections display.
            ConfirmOrderContract.selectedMealList.addAll(selectedMealList);
            adapter.addAdapter(new ConfirmOrderAdapter(getView().getContextActivity(),
                    new LinearLayoutHelper(), R.layout.adapter_confirm_order_item, selectedMealList, TYPE_NORMAL));
            // The header and rest section appear only when rest lines exist.
            if (restMealList.size() > 0) {
                ConfirmOrderContract.restMealList.addAll(restMealList);
                adapter.addAdapter(loadOrdinaryTipsAdapter());
                adapter.addAdapter(new ConfirmOrderAdapter(getView().getContextActivity(),
                        new LinearLayoutHelper(), R.layout.adapter_confirm_order_item, restMealList, TYPE_REST));
            }
            adapter.notifyDataSetChanged();

        }

        /**
         * 拼团订单加载详情
         */
        private void loadMakeOrderAdapter(MyRecyclerView rv) {
            // Spell path: the static lists are emptied here and refilled as
            // ConfirmOrderSpellAdapter binds each member card. Members without cart lines are
            // dropped, and no adapter is set when the member list is empty.
            mShoppingCartSpell = mShoppingCartStoreBean.getShoppingCartSpell();
            rv.setLayoutManager(new LinearLayoutManager(getView().getContextActivity()));
            ConfirmOrderContract.restMealList.clear();
            ConfirmOrderContract.selectedMealList.clear();
            if (mShoppingCartSpell != null) {
                List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> list = new ArrayList<>();
                /**
                 * 订单的详情，获取待选餐里的内容
                 */
                List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> shoppingCartSpellUserList = mShoppingCartSpell.getShoppingCartSpellUserList();
                if (shoppingCartSpellUserList != null && shoppingCartSpellUserList.size() > 0) {
                    for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean mUserList : shoppingCartSpellUserList) {
                        if (mUserList == null || mUserList.getShoppingCartList() == null || mUserList.getShoppingCartList().size() <= 0) {
                            continue;
                        }
                        list.add(mUserList);
                    }
                    rv.setAdapter(new ConfirmOrderSpellAdapter(getView().getContextActivity(), list));
                }
            }
        }

        public void setOrderPoint(int statusCode) {

            // Joins the orderable dish names with 、 for the behaviour record, e.g. A, B and C give
            // A、B、C; an empty list gives an empty string.
            StringBuffer buffer = new StringBuffer();
            if (selectedMealList != null && selectedMealList.size() > 0) {

                for (int i = 0; i <= selectedMealList.size() - 1; i++) {
                    if (i < (selectedMealList.size() - 1)) {
                        buffer.append(selectedMealList.get(i).getFood().getName() + "、");
                    } else {
                        buffer.append(selectedMealList.get(i).getFood().getName());
                    }
                }
            }

            // Code 1 sends a Z_CONFIRM_ORDER_MAKE_3 record and code 2 sends
            // L_ORDER_CONFIRMATION_PAGE_PAY; any other code sends nothing.
            if (statusCode == 1) {
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_CONFIRM_ORDER_MAKE_3, MemberRecordUtil.getInstance().returnMemberRecordTab("商品名称", buffer.toString()));
            } else if (statusCode == 2) {
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_CONFIRMATION_PAGE_PAY, MemberRecordUtil.getInstance().returnMemberRecordTab("商品名称", buffer.toString()));
            }
        }

        /**
         * 设置订单提交单号
         */
        public void setSpellOrderNo(String mSpellOrderNo) {
            // Call before the next content bind; that bind chooses the member-card layout and the
            // cart request adds spellOrderNo from this value.
            this.mSpellOrderNo = mSpellOrderNo;
        }

    }

    /**
     * Screen callbacks used by the presenter; the results of the cart, address and order calls
     * arrive through the methods named after those calls.
     */
    public interface View extends BaseLceView {
        void onGetMealCardSuc(MealCardStatisticsBean data);

        /**
         * Called with the new checkbox state and the card price chosen by the purchase-card row.
         */
        void onCheckedChanged(boolean isChecked, double money);

        void onCouponTvClickListener(AppCompatTextView selectCoupon);

        /**
         * 设置优惠券
         */
        void setCouponTv(AppCompatTextView discountsMoneyTips);

        /**
         * Receives the total quantity over all cart lines, as summed by the bottom section.
         */
        void showRemarksDialog(int num);

        /**
         * Receives only addresses within the 5000 distance limit, or the raw data when the store
         * id is empty.
         */
        void getMemberAddressList(List<MemberAddressBean> searchAddressList);

        void getStoreShoppingCart(ShoppingCartStoreBean model);

        void goodsOrderGenerateDishes(OrderGoodsDetailBean model);

        void showSelectTime();
    }
}
