/*
 * Builds the group-order page as stacked vlayout sections. P.initAdapter clears a DelegateAdapter
 * and refills it with a one-row header, one row per member and, depending on the cart, an add-rice
 * row or rice and tableware stepper rows, then notifies once. Each member row hosts a nested list
 * of that member's dishes. Taps call inherited presenter methods (clear my items, cancel the
 * order, set rice or tableware counts), with the group order number mSpellOrderNo read at tap
 * time. judgeRequired and judgeFoodRequired check the cart against the required food categories
 * kept by ShopDetailsContract.
 */
package com.belnevio.xs.contract.main;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 拼单页（好友拼单）：成员及其所选菜品、加饭/餐具、清空我的、取消拼单。
 * 请求与轮询在 {@link SpellMakeOrderPresenter} 中。
 */
public class MealMakeOrderContract {

    /**
     * Item view types of the page's sections.
     */
    private static final int TYPE_TOP = 200;
    /**
     * Distinct view types keep RecyclerView from reusing a holder of one section in another;
     * TYPE_RICE and TYPE_TABLEWARE share a layout but still differ.
     */
    private static final int TYPE_USER = 201;
    private static final int TYPE_USER_FOOD = 202;
    private static final int TYPE_ADD_RICE = 203;
    private static final int TYPE_RICE = 204;
    private static final int TYPE_TABLEWARE = 205;

    /**
     * Adds nothing to the presenter's listener interface; it only fixes the view type that P works
     * with.
     */
    public interface V extends SpellMakeOrderPresenter.OnSpellMakeOrderListener {
    }

    public static class P extends SpellMakeOrderPresenter<V> {

        /**
         * The share callbacks are overridden with empty bodies, so share results change nothing on
         * this page.
         */
        @Override
        public void onShareResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onShareError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onShareCancel(SHARE_MEDIA platform) {
        }

        /**
         * 重建整页列表：拼单提示和取消按钮、每个成员及其菜品、加饭和餐具。
         *
         * @param bean          购物车，未返回前为 null（此时没有加饭、餐具行）
         * @param spellUserList 要显示的成员（已按 changeShoppingCartSpellUserList 处理）
         */
        public void initAdapter(DelegateAdapter adapter, ShoppingCartStoreBean bean,
                                List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> spellUserList) {
            // A null adapter is ignored and nothing is rebuilt.
            if (adapter == null) {
                return;
            }
            // Clearing first makes a rebuild replace every section instead of appending a second
            // copy; sections are then added in display order.
            adapter.clear();
            adapter.addAdapter(loadTopAdapter(spellUserList));
            adapter.addAdapter(loadUserAdapter(spellUserList));
            // Example: rice needed but not in the cart gives one add-rice row, and rice in the
            // cart with num 2 gives a stepper row showing 2. For tableware, none in the cart but
            // one offered by the store gives a row with no stepper that adds one when tapped; with
            // neither, no tableware row is added.
            if (bean != null) {
                if ("Y".equals(bean.getIsNeedRice())) {
                    ShoppingCartStoreBean.RiceTablewareBean rice = bean.getShoppingCartRice();
                    adapter.addAdapter(rice == null ? loadAddRiceAdapter() : loadRiceTablewareAdapter(rice, rice, true, TYPE_RICE));
                }
                // Without tableware in the cart the store's tableware item is shown, to be added.
                ShoppingCartStoreBean.RiceTablewareBean tableware = bean.getShoppingCartTableware();
                ShoppingCartStoreBean.RiceTablewareBean shown = tableware != null ? tableware : bean.getTableware();
                if ("Y".equals(bean.getIsNeedTableware()) && shown != null) {
                    // The cart's tableware, possibly null, decides whether the stepper shows,
                    // while shown supplies what is displayed.
                    adapter.addAdapter(loadRiceTablewareAdapter(tableware, shown, false, TYPE_TABLEWARE));
                }
            }
            // A single notify after all sections are in place.
            adapter.notifyDataSetChanged();
        }

        /**
         * 顶部：拼单进度提示和“取消拼单”
         */
        private BaseDelegateAdapter loadTopAdapter(final List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> spellUserList) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_make_order_top, 1, TYPE_TOP) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TextView tvTips = holder.getView(R.id.tv_make_tips);
                    tvTips.setText(getShoppingCartSpellUserTips(spellUserList));
                    // mSpellOrderNo is read when the button is tapped, not when the row is bound,
                    // so a number set after binding is still used.
                    holder.getView(R.id.tv_make_cancel).setOnClickListener(v -> showMakeFinishTips(mSpellOrderNo));
                }
            };
        }

        /**
         * 成员行：头像、昵称、所选菜品；当前用户的行可“清空”
         */
        private BaseDelegateAdapter loadUserAdapter(List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> spellUserList) {
            return new BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_other_user_item, spellUserList, TYPE_USER) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean user = mList.get(position);
                    TTImageView ivUser = holder.getView(R.id.iv_make_user);
                    TextView tvName = holder.getView(R.id.tv_make_user_name);
                    TextView tvClear = holder.getView(R.id.tv_empty_clear);
                    MyRecyclerView rvFood = holder.getView(R.id.rv_make_user_item);
                    ivUser.setRoundAsCircle(true);
                    ImageHelper.obtainImage(mContext, user.getMemberUrl(), ivUser);
                    tvName.setText(StringUtils.isEmpty(user.getMemberName()) ? "" : user.getMemberName());
                    // getIsUser() == 1 marks the signed-in user's own row; any other value is
                    // another member.
                    boolean isMe = user.getIsUser() == 1;
                    // INVISIBLE keeps every row the same height.
                    tvClear.setVisibility(isMe ? View.VISIBLE : View.INVISIBLE);
                    // Other rows get a null listener, which clears one left on a recycled holder
                    // that last showed the user's row.
                    tvClear.setOnClickListener(isMe ? (View.OnClickListener) v -> clearMakeShoppingCartTips(mSpellOrderNo) : null);
                    // A new layout manager and food adapter are set on each bind, so a recycled
                    // row's nested list always shows this member's dishes.
                    rvFood.setLayoutManager(new LinearLayoutManager(mContext));
                    rvFood.setAdapter(loadUserFoodAdapter(user.getShoppingCartList()));
                }
            };
        }

        private BaseDelegateAdapter loadUserFoodAdapter(List<ShoppingCartStoreBean.ShoppingCartListBean> foodList) {
            return new BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartListBean>(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_other_user_view, foodList, TYPE_USER_FOOD) {
                @Override
                public int getItemCount() {
                    // A member whose dish list is null shows no rows instead of failing on size().
                    return mList == null ? 0 : mList.size();
                }

                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ShoppingCartStoreBean.ShoppingCartListBean item = mList.get(position);
                    TTImageView ivFood = holder.getView(R.id.iv_other_user_view);
                    TextView tvTitle = holder.getView(R.id.other_user_view_title);
                    TextView tvSubTitle = holder.getView(R.id.other_user_view_sub_title);
                    TextView tvPrice = holder.getView(R.id.other_user_view_price);
                    TextView tvOldPrice = holder.getView(R.id.other_user_view_old_price);
                    TextView tvNum = holder.getView(R.id.other_user_view_num);
                    ShoppingCartStoreBean.ShoppingCartListBean.FoodBean food = item.getFood();
                    ivFood.setRoundCorners(5);
                    // A dish without food data shows an empty image path and an empty title.
                    ImageHelper.obtainImage(mContext, food == null ? "" : food.getUrl(), ivFood);
                    tvTitle.setText(food == null ? "" : food.getName());
                    // Spec Large and taste Spicy give Large+Spicy, a taste alone gives Spicy, and
                    // neither leaves the subtitle empty.
                    StringBuilder sub = new StringBuilder();
                    if (!StringUtils.isEmpty(item.getSpecName())) {
                        sub.append(item.getSpecName());
                    }
                    if (!StringUtils.isEmpty(item.getTasteName())) {
                        sub.append(sub.length() > 0 ? "+" : "").append(item.getTasteName());
                    }
                    tvSubTitle.setText(sub);
                    // Converted to a double so it can be compared with getOriginalPrice below.
                    double payPrice = URegex.convertDouble(item.getPayPrice());
                    tvPrice.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(payPrice));
                    // The struck-through original price shows only when the item is discounted.
                    tvOldPrice.setVisibility(item.getOriginalPrice() > payPrice ? View.VISIBLE : View.INVISIBLE);
                    // OR-ing the strike flag keeps the paint's other flags; it is set on every
                    // bind, whether the old price is visible or not.
                    tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOldPrice.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(item.getOriginalPrice()));
                    tvNum.setText("x" + item.getNum());
                }
            };
        }

        /**
         * 店铺需要米饭而购物车里没有时的“加饭”行
         */
        private BaseDelegateAdapter loadAddRiceAdapter() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_shop_cart_rice, 1, TYPE_ADD_RICE) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    // Tapping the row puts one portion of rice into the cart.
                    holder.getView(R.id.ll_rice).setOnClickListener(v -> setShoppingCartRice(1));
                }
            };
        }

        /**
         * 米饭/餐具行：已在购物车（item 不为 null）时可加减数量，否则点整行加一份
         *
         * @param item  购物车里的米饭/餐具，可为 null
         * @param shown 用于显示图片、名称、价格
         */
        private BaseDelegateAdapter loadRiceTablewareAdapter(final ShoppingCartStoreBean.RiceTablewareBean item,
                                                             final ShoppingCartStoreBean.RiceTablewareBean shown,
                                                             final boolean isRice, int viewType) {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_shop_cart_rice_item, 1, viewType) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView imageView = holder.getView(R.id.shop_detail_iv);
                    TextView titleView = holder.getView(R.id.shop_detail_title);
                    TextView moneyView = holder.getView(R.id.shop_detail_money);
                    View lessView = holder.getView(R.id.shop_detail_less);
                    TextView numView = holder.getView(R.id.shop_detail_num);
                    View addView = holder.getView(R.id.shop_detail_add);
                    // Selection is not used on this page.
                    holder.getView(R.id.iv_meal_check).setVisibility(View.GONE);
                    ImageHelper.obtainImage(mContext, shown.getUrl(), imageView);
                    titleView.setText(shown.getName());
                    moneyView.setText(URegex.resultIntegerForDouble(shown.getPrice()));
                    boolean inCart = item != null;
                    // num is 0 when the item is not in the cart; it is final, so the click
                    // handlers below use the count from this bind.
                    final int num = inCart ? item.getNum() : 0;
                    int stepperVisibility = inCart ? View.VISIBLE : View.GONE;
                    lessView.setVisibility(stepperVisibility);
                    numView.setVisibility(stepperVisibility);
                    addView.setVisibility(stepperVisibility);
                    // Not in the cart: steppers are hidden and the tips line is shown instead; in
                    // the cart it is the reverse.
                    holder.getView(R.id.tv_not_tips).setVisibility(inCart ? View.GONE : View.VISIBLE);
                    numView.setText(num + "");
                    // The count is sent as the new total; 0 takes it out of the cart.
                    lessView.setOnClickListener(v -> setRiceOrTableware(isRice, Math.max(0, num - 1)));
                    // With num 2, less sends 1 and add sends 3; with num 0, less sends 0 through
                    // Math.max, never -1.
                    addView.setOnClickListener(v -> setRiceOrTableware(isRice, num + 1));
                    // In the cart the whole-row listener is cleared, so on a recycled holder only
                    // the steppers act; otherwise a tap anywhere on the row adds one.
                    holder.itemView.setOnClickListener(inCart ? null : (View.OnClickListener) v -> setRiceOrTableware(isRice, 1));
                }
            };
        }

        /**
         * Routes the new total to the presenter's rice or tableware setter.
         */
        private void setRiceOrTableware(boolean isRice, int num) {
            if (isRice) {
                setShoppingCartRice(num);
            } else {
                setShoppingCartTableware(num);
            }
        }

        /**
         * 已选菜品是否包含了每个必选分类（没有必选分类时为 true）
         */
        public boolean judgeRequired(List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList) {
            // The map is static state shared with ShopDetailsContract.Presenter; its keys are the
            // required category ids.
            HashMap<String, String> requiredMap = ShopDetailsContract.Presenter.getFoodRequiredIndexMap();
            if (requiredMap == null || requiredMap.isEmpty()) {
                return true;
            }
            // Example: required {A, B} and a cart with dishes only in A leaves {B} missing, so the
            // result is false; a second dish in A changes nothing because removal is by set.
            Set<String> missing = new HashSet<>(requiredMap.keySet());
            if (shoppingCartList != null) {
                for (ShoppingCartStoreBean.ShoppingCartListBean bean : shoppingCartList) {
                    // Cart entries without food data do not count toward any category.
                    if (bean != null && bean.getFood() != null) {
                        missing.remove(bean.getFoodCategoryId());
                    }
                }
            }
            return missing.isEmpty();
        }

        /**
         * 结算前检查必选分类，缺少时提示并返回 false
         */
        public boolean judgeFoodRequired(List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList) {
            boolean ok = judgeRequired(shoppingCartList);
            if (!ok) {
                // Only shows the toast; the caller decides what to do with false.
                getView().showToast(StringUtils.getString(R.string.please_select_required_food));
            }
            return ok;
        }
    }
}
