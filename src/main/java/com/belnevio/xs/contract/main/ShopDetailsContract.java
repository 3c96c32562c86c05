/*
 * Presenter and view contract for the store detail page. The presenter fetches the menu, favourite
 * foods, store info and the shopping cart through Api, and hands each result to a View callback.
 * It also runs a group order: creating or joining one, polling its cart every five seconds,
 * cancelling it and clearing carts, and it builds the RecyclerView adapters that list group
 * members and their food. State is shared across calls: mNetMap and mMap are refilled by several
 * requests, the required-category map is static, and the group order number and selected meal list
 * are read from static members of ShopDetailsActivity. setFoodRequiredIndexMap must run before any
 * judge* check, and the timers started by turnOnTiming keep polling until cancelTiming or destroy
 * disposes them.
 */
package com.belnevio.xs.contract.main;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belnevio.core.base.BaseModel;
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
import com.belnevio.xs.contract.other.SharePresenter;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.main.ShoppingCartSpellGenerateBean;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.MemberCardNoticeBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.ui.home.SpellMakeOrderUtil;
import com.belnevio.xs.ui.home.act.ShopDetailsActivity;
import com.belnevio.xs.ui.home.adapter.MealSelectAdapter;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;
import com.belnevio.xs.widgets.MyRecyclerView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 描述：店铺详情
 **/
public class ShopDetailsContract {


    /**
     * Presenter 层
     */
    public static class Presenter extends SharePresenter<View> {

        /**
         * mFoodRequiredIndexMap 商品必选index值
         */
        public static HashMap<String, String> mFoodRequiredIndexMap;

        /**
         * View type code passed as the last constructor argument of the adapter built in
         * loadOtherUserAdapter, whose rows are the non-master members of the group order.
         */
        private static final int OTHER_USER_CODE = 100;

        /**
         * Code for the nested per-member food rows built in loadOtherUserItemAdapter.
         */
        private static final int OTHER_USER_ITEM_CODE = 101;

        /**
         * Code for the current user's own row built in loadMyUserAdapter.
         */
        private static final int OTHER_USER_MY_TOP_CODE = 102;

        public static final int OTHER_USER_MY_CODE_CONTENT = 103;

        /**
         * String-valued request map. getStoreFood and getShoppingCartSpellSpell2 clear and reuse
         * it, while shoppingCartSpellGenerate and shoppingCartSpellGetUserSpell replace it with a
         * fresh map that holds only storeId. getStoreFood turns coordinates into strings before
         * inserting them, so a latitude of 31.2 is sent as "31.2".
         */
        private ArrayMap<String, String> mNetMap;

        /**
         * Object-valued request map for the cart queries in getStoreShoppingCart,
         * getShoppingCartSpellSpell and getShoppingCartSpellSpellTwo. Each of them clears it
         * before filling it, so a spellOrderNo left by one call is not sent with the next. Unlike
         * mNetMap, latitude and longitude go in exactly as LocationModel returns them, not as
         * strings.
         */
        private HashMap<String, Object> mMap;

        /**
         * mTurnOnTiming 拼单定时器
         */
        private List<Disposable> mTurnOnTiming;

        private ArrayMap<String, String> mMealMap = new ArrayMap<>();

        public static HashMap<String, String> getFoodRequiredIndexMap() {
            return mFoodRequiredIndexMap;
        }

        /**
         * The field is static, so every presenter instance shares the one map. The judge* methods
         * copy it with putAll and never change it, so it must hold a non-null map before any of
         * them runs.
         */
        public static void setFoodRequiredIndexMap(HashMap<String, String> foodRequiredIndexMap) {
            mFoodRequiredIndexMap = foodRequiredIndexMap;
        }

        /**
         * shareFriend 分享给好友
         *
         * @param storeId      商户ID
         * @param spellOrderNo 拼单编号
         */
        public void shareFriend(String storeId, String spellOrderNo) {
            // The view's activity is cast to AppCompatActivity, so the host must be one.
            // SpellMakeOrderUtil does the actual sharing, given the store id and the group order
            // number.
            SpellMakeOrderUtil.shareSpellOrder((AppCompatActivity) ((View) getView()).getContextActivity(), storeId, spellOrderNo);
        }


        @Override
        public void onShareResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onShareCancel(SHARE_MEDIA share_media) {

        }

        @Override
        public void onShareError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        /**
         * 邀请好友
         */
        public void inviteGoodFriend() {

        }


        /**
         * When mLocationModel is null nothing happens: no request is sent and no loading dialog
         * appears. Otherwise city, latitude and longitude are written into mNetMap as strings, and
         * the menu that comes back goes to View.getStoreFood.
         */
        public void getStoreFood(String storeId, LocationModel mLocationModel) {

            if (null != mLocationModel) {
                if (null == mNetMap) {
                    mNetMap = new ArrayMap<>();
                }
                // Cleared so that keys put in by an earlier request on this shared map are not
                // sent along with this one.
                mNetMap.clear();
                mNetMap.put("city", mLocationModel.getCity());
                mNetMap.put("latitude", mLocationModel.getLatitude() + "");
                mNetMap.put("longitude", mLocationModel.getLongitude() + "");
                Api.getApiManager().subscribe(Api.getApiService().getStoreFood(storeId, mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<MealFoodStoreBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ((View) getView()).showToast(throwable.message);
                        // TipDialog.dismiss runs on both the error path and the success path,
                        // pairing with the WaitDialog.show in start.
                        TipDialog.dismiss();
                    }

                    @Override
                    public void start(Disposable disposable) {
                        // The view's activity must be an AppCompatActivity here as well, or this
                        // cast fails before the request starts.
                        WaitDialog.show((AppCompatActivity) ((View) getView()).getContextActivity(), StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel<MealFoodStoreBean> model) {
                        ((View) getView()).getStoreFood(model.getData());
                        TipDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
            }
        }

        /**
         * Loads the favourite foods quietly: start opens no dialog, and only an error becomes
         * visible, as a toast. The list goes to View.getCollectFood, and changeCollectFood can
         * then match it against the menu categories.
         */
        public void getCollectFood(String storeId) {

            /**
             * 收藏的美食
             */
            Api.getApiManager().subscribe(Api.getApiService().getCollectFood(storeId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<MealFoodStoreBean.FoodListBean>>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    ((View) getView()).showToast(throwable.message);
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<List<MealFoodStoreBean.FoodListBean>> listBaseModel) {
                    ((View) getView()).getCollectFood(listBaseModel.getData());
                }

                @Override
                public void onCompleted() {

                }
            });

        }

        /**
         * Loads store info. A failure both shows a toast and puts the LCE view into its error
         * state through showError, with the server code and message. The menu and cart loads only
         * show a toast.
         */
        public void getMemberStore(String storeId) {

            /**
             * 商铺详情
             */
            Api.getApiManager().subscribe(Api.getApiService().getMemberStore(storeId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<StoreAroundMerchantsBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    ((View) getView()).showToast(throwable.message);
                    ((View) getView()).showError(false, throwable.code, throwable.message);
                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<StoreAroundMerchantsBean> model) {
                    ((View) getView()).getMemberStore(model.getData());
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * 获取购物车内的食物
         *
         * @param flag
         * @param storeId
         */
        public void getStoreShoppingCart(int flag, String storeId, LocationModel model) {
            // Without a location model the cart is not requested at all, and the view receives
            // nothing.
            if (null != model) {
                if (null == mMap) {
                    mMap = new HashMap<>();
                }
                mMap.clear();
                /**
                 * 商店Id
                 */
                mMap.put("storeId", storeId);
                /**
                 * 当前城市
                 */
                mMap.put("city", model.getCity());
                /**
                 * 纬度
                 */
                mMap.put("latitude", model.getLatitude());
                /**
                 * 经度
                 */
                mMap.put("longitude", model.getLongitude());

                // The group order number comes from a static on ShopDetailsActivity and is sent
                // only when it is non-empty. A plain cart request carries just the store and
                // location keys.
                if (!StringUtils.isEmpty(ShopDetailsActivity.getSpellOrderNo())) {

                    mMap.put("spellOrderNo", ShopDetailsActivity.getSpellOrderNo());
                }

                Api.getApiManager().subscribe(Api.getApiService().getStoreShoppingCart(mMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ShoppingCartStoreBean>>() {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ((View) getView()).showToast(throwable.message);
                        TipDialog.dismiss();
                    }

                    @Override
                    public void start(Disposable disposable) {
                        WaitDialog.show((AppCompatActivity) ((View) getView()).getContextActivity(), StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel<ShoppingCartStoreBean> model) {
                        // flag picks the callback: 0 goes to View.getStoreShoppingCart and any
                        // other value goes to View.getStoreShoppingCartTwo. The group part below
                        // is handled the same way for both.
                        if (flag == 0) {
                            ((View) getView()).getStoreShoppingCart(model.getData());
                        } else {
                            ((View) getView()).getStoreShoppingCartTwo(model.getData());
                        }
                        // While a group order number is set, the view also receives the group part
                        // of the cart. That part may be null and is passed through unchanged.
                        if (!StringUtils.isEmpty(ShopDetailsActivity.getSpellOrderNo())) {
                            if (null != model) {
                                ShoppingCartStoreBean mShoppingCartStoreBean = model.getData();
                                if (null != mShoppingCartStoreBean) {
                                    ShoppingCartStoreBean.ShoppingCartSpellBean mShoppingCartSpellBean = mShoppingCartStoreBean.getShoppingCartSpell();
                                    ((View) getView()).getShoppingCartSpellSpell(mShoppingCartSpellBean);
                                }
                            }
                        }
                        TipDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            }
        }


        /**
         * loadMakeListImageAdapter 拼单用户头像列表
         *
         * @param userList
         */
        public RecyclerBaseAdapter<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> loadMakeListImageAdapter(List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> userList) {
            // Avatar strip for group members. Each row inflates adapter_make_list_image and loads
            // the member's picture into a circular image view.
            return new RecyclerBaseAdapter<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean>(((View) getView()).getContextActivity(), userList) {

                @Override
                protected void bindDataForView(BaseHolder holder, ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean shoppingCartSpellUserListBean, int position) {

                    TTImageView mImageView = (TTImageView) holder.getView(R.id.iv_image);

                    // Set before the null check, so a recycled holder stays circular even when its
                    // bean is null and no image is loaded.
                    mImageView.setRoundAsCircle(true);

                    if (null != shoppingCartSpellUserListBean) {

                        String memberUrl = shoppingCartSpellUserListBean.getMemberUrl();

                        /**
                         * 加载网络圆形图片
                         */
                        ImageHelper.obtainImage(getContext(), memberUrl, mImageView);

                    }
                }

                @NonNull
                @Override
                public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    android.view.View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_make_list_image, parent, false);
                    return new BaseHolder(view);
                }
            };
        }

        /**
         * Row for the current user in the group list. It shows the avatar from UserUtil or the
         * default icon, the nickname with a trailing marker icon, and a visible clear button that
         * asks the view to clear this user's group cart.
         */
        public BaseDelegateAdapter loadMyUserAdapter() {
            return new BaseDelegateAdapter(((View) getView()).getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_my_other_top, 1, OTHER_USER_MY_TOP_CODE) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView mImageView = (TTImageView) holder.getView(R.id.iv_make_user);
                    TextView mTvMakeUserName = (AppCompatTextView) holder.getView(R.id.tv_make_user_name);
                    TextView mTvEmptyClear = (AppCompatTextView) holder.getView(R.id.tv_empty_clear);
                    // Visible in this row but set INVISIBLE in the other members' rows, which use
                    // the same button id.
                    mTvEmptyClear.setVisibility(android.view.View.VISIBLE);
                    mImageView.setRoundAsCircle(true);
                    String url = UserUtil.getNickUrl();

                    // An empty or null avatar URL falls back to the bundled my_icon instead of
                    // starting an image load.
                    if (!StringUtils.isEmpty(url)) {
                        /**
                         * 加载网络圆形图片
                         */
                        ImageHelper.obtainImage(mContext, url, mImageView);
                    } else {
                        /**
                         * 默认icon
                         */
                        mImageView.setImageResource(R.mipmap.my_icon);
                    }
                    /**
                     * 用户昵称
                     */
                    String nickName = UserUtil.getNickName();
                    mTvMakeUserName.setText(nickName);

                    // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                    // are set to its minimum size first. With unset bounds the icon would have no
                    // size.
                    Drawable mDrawable = ContextCompat.getDrawable(mContext, R.mipmap.make_user_item_my);
                    mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
                    mTvMakeUserName.setCompoundDrawables(null, null, mDrawable, null);
                    mTvEmptyClear.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View v) {
                            /**
                             * 清空购物车
                             */
                            ((View) getView()).clearMakeShoppingCart();
                        }
                    });
                }
            };
        }

        /**
         * Only non-null members whose isMaster is 0 are kept, so the master's entries never appear
         * in this section. A null input gives an adapter over an empty list. The filtered copy
         * backs the adapter, not the caller's list.
         */
        public BaseDelegateAdapter loadOtherUserAdapter(List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> shopingCartSpellUserList) {

            List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> list = new ArrayList<>();

            if (null != shopingCartSpellUserList) {

                for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean mShoppingCartSpellUserListBean : shopingCartSpellUserList) {

                    if (null != mShoppingCartSpellUserListBean && mShoppingCartSpellUserListBean.getIsMaster() == 0) {

                        list.add(mShoppingCartSpellUserListBean);

                    }
                }
            }

            return new BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean>(((View) getView()).getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_other_user_item, list, OTHER_USER_CODE) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView mIvMakeUser = (TTImageView) holder.getView(R.id.iv_make_user);
                    TextView mTvMakeUserName = (AppCompatTextView) holder.getView(R.id.tv_make_user_name);
                    TextView mTvEmptyClear = (AppCompatTextView) holder.getView(R.id.tv_empty_clear);
                    // INVISIBLE rather than GONE keeps the button's space in the layout while
                    // hiding it.
                    mTvEmptyClear.setVisibility(android.view.View.INVISIBLE);
                    MyRecyclerView mMyRecyclerView = (MyRecyclerView) holder.getView(R.id.rv_make_user_item);
                    ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean mShoppingCartSpellUserListBean = mList.get(position);

                    if (null != mShoppingCartSpellUserListBean) {
                        String url = mShoppingCartSpellUserListBean.getMemberUrl();
                        String memberName = mShoppingCartSpellUserListBean.getMemberName();
                        List<ShoppingCartStoreBean.ShoppingCartListBean> userList = mShoppingCartSpellUserListBean.getShoppingCartList();
                        mIvMakeUser.setRoundAsCircle(true);
                        /**
                         * 加载网络圆形图片
                         */
                        ImageHelper.obtainImage(mContext, url, mIvMakeUser);
                        /**
                         * 昵称
                         */
                        mTvMakeUserName.setText(StringUtils.isEmpty(memberName) ? "" : memberName);

                        // The nested list is built only when this user has items. An empty cart
                        // clears the inner RecyclerView.
                        if (null != userList && userList.size() > 0) {

                            initUserMakeRv(userList, mMyRecyclerView);

                        } else {
                            // Needed because holders are recycled: without it, a reused row would
                            // keep showing the previous member's foods.
                            mMyRecyclerView.setAdapter(null);
                        }
                    }
                }
            };
        }

        /**
         * initUserMakeRv 初始化用户食品列表
         *
         * @param userList
         */
        private void initUserMakeRv(List<ShoppingCartStoreBean.ShoppingCartListBean> userList, MyRecyclerView mMyRecyclerView) {
            // A new LinearLayoutManager and a new adapter are created on every bind of the outer
            // row. Nothing from the member previously bound to this holder is reused.
            mMyRecyclerView.setLayoutManager(new LinearLayoutManager(((View) getView()).getContextActivity()));
            mMyRecyclerView.setAdapter(loadOtherUserItemAdapter(userList));
        }

        private BaseDelegateAdapter loadOtherUserItemAdapter(List<ShoppingCartStoreBean.ShoppingCartListBean> userList) {
            // Each nested row shows one cart entry of a member: a rounded image, a spec and taste
            // line, the pay price, the quantity, and a struck-through original price only when the
            // entry has special info.
            return new BaseDelegateAdapter<ShoppingCartStoreBean.ShoppingCartListBean>(((View) getView()).getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_other_user_view, userList, OTHER_USER_ITEM_CODE) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    TTImageView mIvOtherUserView = (TTImageView) holder.getView(R.id.iv_other_user_view);
                    AppCompatTextView mOtherUserViewTitle = (AppCompatTextView) holder.getView(R.id.other_user_view_title);
                    AppCompatTextView mOtherUserViewSubTitle = (AppCompatTextView) holder.getView(R.id.other_user_view_sub_title);
                    AppCompatTextView mOtherUserViewPrice = (AppCompatTextView) holder.getView(R.id.other_user_view_price);
                    AppCompatTextView mOtherUserViewOldPrice = (AppCompatTextView) holder.getView(R.id.other_user_view_old_price);
                    AppCompatTextView mOtherUserViewNum = (AppCompatTextView) holder.getView(R.id.other_user_view_num);
                    ShoppingCartStoreBean.ShoppingCartListBean mShoppingCartListBean = mList.get(position);
                    // Reset to INVISIBLE on every bind, so a recycled holder does not keep the old
                    // price of an earlier special-offer entry. It is turned back on below only
                    // when special info exists.
                    mOtherUserViewOldPrice.setVisibility(android.view.View.INVISIBLE);
                    /**
                     * 设置文字中间的横线
                     */
                    mOtherUserViewOldPrice.getPaint().setFlags(mOtherUserViewOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (null != mShoppingCartListBean) {
                        ShoppingCartStoreBean.ShoppingCartListBean.FoodBean mFood = mShoppingCartListBean.getFood();
                        if (null != mFood) {
                            String url = mFood.getUrl();

                            String title = mFood.getName();

                            int num = mShoppingCartListBean.getNum();

                            String specStr = mShoppingCartListBean.getSpecName();

                            String tasteStr = mShoppingCartListBean.getTasteName();

                            String foodPrice = mShoppingCartListBean.getPayPrice();

                            // The original price is already a double, while the pay price arrives
                            // as a String. Only the pay price goes through URegex.convertDouble
                            // before formatting.
                            double oldPrice = mShoppingCartListBean.getOriginalPrice();

                            // Spec and taste are joined as "spec+taste". An empty part is left
                            // out, along with the "+".
                            String substrStr = StringUtils.isEmpty(specStr) ? (StringUtils.isEmpty(tasteStr) ? "" : tasteStr) : (StringUtils.isEmpty(tasteStr) ? specStr : specStr + "+" + tasteStr);

                            MealFoodStoreBean.SpecialInfoVoBean mSpecialInfoVoBeans = mShoppingCartListBean.getSpecialInfoVo();

                            mIvOtherUserView.setRoundCorners(5);
                            /**
                             * 加载网络图片
                             */
                            ImageHelper.obtainImage(mContext, url, mIvOtherUserView);

                            //设置字符
                            mOtherUserViewSubTitle.setText(substrStr);

                            //设置现金价格
                            mOtherUserViewPrice.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(URegex.convertDouble(foodPrice)));

                            // The quantity shows as x followed by num, so num 3 displays as x3.
                            mOtherUserViewNum.setText("x" + num);

                            // SpanUtils collects pieces in order and create() writes them into the
                            // title view. An icon appended below therefore comes before the food
                            // name.
                            SpanUtils spanUtils = SpanUtils.with(mOtherUserViewTitle);

                            if (null != mSpecialInfoVoBeans) {
                                mOtherUserViewOldPrice.setVisibility(android.view.View.VISIBLE);
                                mOtherUserViewOldPrice.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(oldPrice));
                                int type = mSpecialInfoVoBeans.getType();
                                // Only special type 1 adds the icon. Other types still show the
                                // struck-through original price, but no icon.
                                if (type == 1) {
                                    Drawable drawable = ContextCompat.getDrawable(((View) getView()).getContextActivity(), R.mipmap.shopping_cart_second_kill);
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    /**
                                     * 设置图片
                                     */
                                    spanUtils.appendImage(drawable);
                                }

                            }

                            // create() runs on every bind and replaces whatever title a recycled
                            // holder showed before.
                            spanUtils.append(title).create();

                        }
                    }
                }
            };
        }

        public MealSelectAdapter initMealSelectAdapter(List<MealFoodStoreBean.FoodListBean> foodList) {
            return new MealSelectAdapter(((View) getView()).getContextActivity(), foodList);
        }


        /**
         * Returns true as soon as any member of the group order has a non-empty cart list. A null
         * group, a null or empty member list, or members whose carts are all empty give false.
         */
        public boolean judgeUserIsMeal(ShoppingCartStoreBean.ShoppingCartSpellBean shoppingCartSpell) {
            if (null != shoppingCartSpell) {

                List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> userList = shoppingCartSpell.getShoppingCartSpellUserList();

                if (null != userList && userList.size() > 0) {

                    for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean mShoppingCartSpellUserListBean : userList) {
                        if (null != mShoppingCartSpellUserListBean) {

                            List<ShoppingCartStoreBean.ShoppingCartListBean> list = mShoppingCartSpellUserListBean.getShoppingCartList();

                            if (null != list && list.size() > 0) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }


        /**
         * judgeRequired 判断是否必选
         *
         * @param shoppingCartList
         * @return
         */
        public boolean judgeRequired(List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList) {

            /**
             * 原始的值
             */
            HashMap<String, String> mOriganlMap = new HashMap<>();

            // Works on a copy of the static required map, keyed by food category id as a string.
            // Each cart entry whose category is a key removes that key, and whatever remains is a
            // required category with nothing in the cart. For example, required keys "12" and "15"
            // with a cart holding only category 12 food leave "15", so the result is true. Both
            // the static map and shoppingCartList must be non-null.
            mOriganlMap.putAll(mFoodRequiredIndexMap);

            for (ShoppingCartStoreBean.ShoppingCartListBean mShoppingCartListBean : shoppingCartList) {

                if (null != mShoppingCartListBean) {
                    /**
                     * 分类Id
                     */
                    String foodCategoryId = mShoppingCartListBean.getFoodCategoryId();

                    /**
                     * 每个相应菜单里面的菜单ID
                     */
                    int foodId = mShoppingCartListBean.getFoodId();

                    /**
                     * 如果菜单里面包含相应的食品分类的Id，移除菜单里面的食品分类的Id
                     */
                    if (mOriganlMap.containsKey(foodCategoryId)) {
                        String selectFoodId = mOriganlMap.get(foodCategoryId);
                        if (StringUtils.isEmpty(selectFoodId)) {
                            mOriganlMap.put(foodCategoryId, foodId + "");
                        }
                        // The key is removed on every match, so one matching cart entry is enough
                        // to satisfy its category.
                        mOriganlMap.remove(foodCategoryId);
                    }
                }
            }

            // true means at least one required category is still missing from the cart; an empty
            // required map gives false.
            return mOriganlMap.size() > 0;
        }


        /**
         * judgeFoodRequired 判断是否必选
         *
         * @param shoppingCartList
         * @return
         */
        public boolean judgeFoodRequired(List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList) {

            /**
             * 原始的值
             */
            HashMap<String, String> mOriganlMap = new HashMap<>();

            // Same walk as judgeRequired, except that cart entries whose food is null are ignored
            // and satisfy no category.
            mOriganlMap.putAll(mFoodRequiredIndexMap);

            for (ShoppingCartStoreBean.ShoppingCartListBean mShoppingCartListBean : shoppingCartList) {

                if (null != mShoppingCartListBean && null != mShoppingCartListBean.getFood()) {
                    /**
                     * 分类Id
                     */
                    String foodCategoryId = mShoppingCartListBean.getFoodCategoryId();

                    /**
                     * 每个相应菜单里面的菜单ID
                     */
                    int foodId = mShoppingCartListBean.getFoodId();

                    /**
                     * 如果菜单里面包含相应的食品分类的Id，移除菜单里面的食品分类的Id
                     */
                    if (mOriganlMap.containsKey(foodCategoryId)) {
                        String selectFoodId = mOriganlMap.get(foodCategoryId);
                        if (StringUtils.isEmpty(selectFoodId)) {
                            mOriganlMap.put(foodCategoryId, foodId + "");
                        }
                        mOriganlMap.remove(foodCategoryId);
                    }
                }
            }
            // When a category is missing, the user gets one toast and an RxBus event tagged
            // SCROLL_MOVE_TO_POSITION, carrying the stored value of one remaining category. The
            // loop breaks after the first entry. HashMap iteration order is unspecified, so when
            // several categories are missing, which one is sent is not fixed.
            if (mOriganlMap.size() > 0) {
                for (Map.Entry<String, String> entry : mOriganlMap.entrySet()) {
                    if (null != entry) {
                        getView().showToast(StringUtils.getString(R.string.please_select_required_food));
                        String value = entry.getValue();
                        RxBus.get().post("SCROLL_MOVE_TO_POSITION", value);
                        break;
                    }
                }
            }
            return mOriganlMap.size() > 0;
        }


        /**
         * judgeRequiredTwo 判断是否必选
         *
         * @param shoppingCartList
         * @return
         */
        public boolean judgeRequiredTwo(List<MealFoodStoreBean.FoodListBean> shoppingCartList) {

            /**
             * 原始的值
             */
            HashMap<String, String> mOriganlMap = new HashMap<>();

            // Variant that walks menu FoodListBean items instead of cart entries. The int category
            // id becomes a string key, so category 12 matches key "12", and every match removes
            // its key. Returns true while some required category has no item in the list.
            mOriganlMap.putAll(mFoodRequiredIndexMap);

            for (MealFoodStoreBean.FoodListBean mShoppingCartListBean : shoppingCartList) {

                if (null != mShoppingCartListBean) {
                    /**
                     * 分类Id
                     */
                    int foodCategoryId = mShoppingCartListBean.getCategoryId();

                    /**
                     * 每个相应菜单里面的菜单ID
                     */
                    int foodId = mShoppingCartListBean.getId();

                    /**
                     * 如果菜单里面包含相应的食品分类的Id，移除菜单里面的食品分类的Id
                     */
                    if (mOriganlMap.containsKey(foodCategoryId + "")) {
                        String selectFoodId = mOriganlMap.get(foodCategoryId + "");
                        if (StringUtils.isEmpty(selectFoodId)) {
                            mOriganlMap.put(foodCategoryId + "", foodId + "");
                        }
                        mOriganlMap.remove(foodCategoryId + "");
                    }
                }

            }
            return mOriganlMap.size() > 0;
        }

        /**
         * getSelectNum 获取已选食品数量
         *
         * @param shoppingCartStoreBean
         * @return
         */
        public int getSelectNum(ShoppingCartStoreBean shoppingCartStoreBean) {
            // Sums num over every cart entry. With a group order, the entries of all members are
            // counted and the plain cart list is ignored. Without one, only the plain list counts.
            // For example, one member holding nums 1 and 3 and another holding 2 give 6. A null
            // bean or empty lists give 0.
            int selectNum = 0;
            if (null != shoppingCartStoreBean) {
                if (null != shoppingCartStoreBean.getShoppingCartSpell()) {
                    List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> userList = shoppingCartStoreBean.getShoppingCartSpell().getShoppingCartSpellUserList();
                    if (null != userList && userList.size() > 0) {
                        for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean mShoppingCartSpellUserListBean : userList) {
                            if (null != mShoppingCartSpellUserListBean) {
                                List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = mShoppingCartSpellUserListBean.getShoppingCartList();
                                if (null != shoppingCartList && shoppingCartList.size() > 0) {
                                    for (ShoppingCartStoreBean.ShoppingCartListBean mShoppingCartListBean : shoppingCartList) {
                                        if (null != mShoppingCartListBean) {
                                            selectNum += mShoppingCartListBean.getNum();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = shoppingCartStoreBean.getShoppingCartList();
                    if (null != shoppingCartList && shoppingCartList.size() > 0) {
                        for (ShoppingCartStoreBean.ShoppingCartListBean mShoppingCartListBean : shoppingCartList) {
                            if (null != mShoppingCartListBean) {
                                selectNum += mShoppingCartListBean.getNum();
                            }
                        }
                    }
                }
            }
            return selectNum;
        }

        /**
         * 发起拼单
         *
         * @param storeId
         * @param model
         */
        public void shoppingCartSpellGenerate(String storeId, LocationModel model) {
            /**
             * 商店ID
             */
            mNetMap = new ArrayMap<>();
            // A new map replaces mNetMap and holds only storeId. The location model is not sent
            // with this request and is only passed on to the follow-up cart fetches.
            mNetMap.put("storeId", storeId);

            Api.getApiManager().subscribe(Api.getApiService().shoppingCartSpellGenerate(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ShoppingCartSpellGenerateBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    ((View) getView()).showToast(throwable.message);
                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) ((View) getView()).getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<ShoppingCartSpellGenerateBean> mShoppingCartSpellGenerateBeanBaseModel) {

                    ShoppingCartSpellGenerateBean mShoppingCartSpellGenerateBean = mShoppingCartSpellGenerateBeanBaseModel.getData();

                    // After a successful create the steps run in this order: the view is told with
                    // flag 0, the group cart is fetched once, the five-second poll starts, and
                    // sharing opens with the new order number. The poll's first tick comes at zero
                    // seconds and issues the same fetch again. None of this happens when the
                    // response has no data.
                    if (null != mShoppingCartSpellGenerateBean) {
                        String mSpellOrderNo = mShoppingCartSpellGenerateBean.getSpellOrderNo();
                        /**
                         * 发起拼单后处理
                         */
                        ((View) getView()).shoppingCartSpellGenerate(0, mShoppingCartSpellGenerateBean);
                        /**
                         * 获取拼单详情
                         */
                        getShoppingCartSpellSpell(storeId, model, mSpellOrderNo);
                        /**
                         * 开启定时器
                         */
                        turnOnTiming(storeId, model, mSpellOrderNo);

                        shareFriend(storeId, mSpellOrderNo);

                    }
                    TipDialog.dismiss();

                }

                @Override
                public void onCompleted() {

                }
            });
        }


        /**
         * 加入用户的拼单
         *
         * @param storeId
         * @param model
         */
        public void shoppingCartSpellGetUserSpell(String storeId, LocationModel model) {
            /**
             * 商店ID
             */
            mNetMap = new ArrayMap<>();
            // Same single-key map as shoppingCartSpellGenerate, sent to the join endpoint instead.
            mNetMap.put("storeId", storeId);

            Api.getApiManager().subscribe(Api.getApiService().shoppingCartSpellGetUserSpell(mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ShoppingCartSpellGenerateBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    ((View) getView()).showToast(throwable.message);
                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) ((View) getView()).getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<ShoppingCartSpellGenerateBean> mShoppingCartSpellGenerateBeanBaseModel) {

                    ShoppingCartSpellGenerateBean mShoppingCartSpellGenerateBean = mShoppingCartSpellGenerateBeanBaseModel.getData();


                    if (null != mShoppingCartSpellGenerateBean) {

                        String mSpellOrderNo = mShoppingCartSpellGenerateBean.getSpellOrderNo();

                        // The view gets flag 1 in every branch, including when the bean is null.
                        // Only a non-empty order number also fetches the group cart and starts
                        // polling. Unlike creating an order, joining opens no sharing.
                        if (StringUtils.isEmpty(mSpellOrderNo)) {
                            /**
                             * 加入拼单
                             */
                            ((View) getView()).shoppingCartSpellGenerate(1, mShoppingCartSpellGenerateBean);
                        } else {
                            /**
                             * 加入拼单
                             */
                            ((View) getView()).shoppingCartSpellGenerate(1, mShoppingCartSpellGenerateBean);

                            /**
                             * 获取拼单详情
                             */
                            getShoppingCartSpellSpell(storeId, model, mSpellOrderNo);
                            /**
                             * 开启定时器
                             */
                            turnOnTiming(storeId, model, mSpellOrderNo);
                        }
                    } else {
                        /**
                         * 加入拼单
                         */
                        ((View) getView()).shoppingCartSpellGenerate(1, mShoppingCartSpellGenerateBean);
                    }

                    TipDialog.dismiss();

                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * getShoppingCartSpellSpell2 获取拼单详情，拼单失效时删除拼单
         *
         * @param mSpellOrderNo
         */
        private void getShoppingCartSpellSpell2(String mSpellOrderNo) {
            // mNetMap is emptied, so this status request carries only the order number plus an
            // empty map. The check runs quietly: errors are ignored and no dialog opens, which
            // suits a call repeated on every poll.
            if (null == mNetMap) {
                mNetMap = new ArrayMap<>();
            } else {
                mNetMap.clear();
            }
            Api.getApiManager().subscribe(Api.getApiService().getShoppingCartSpellSpell(mSpellOrderNo, mNetMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ShoppingCartStoreBean.ShoppingCartSpellBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<ShoppingCartStoreBean.ShoppingCartSpellBean> shoppingCartSpellBeanBaseModel) {
                    ShoppingCartStoreBean.ShoppingCartSpellBean mShoppingCartSpellBeans = shoppingCartSpellBeanBaseModel.getData();
                    if (null != mShoppingCartSpellBeans) {
                        int status = mShoppingCartSpellBeans.getStatus();
                        /**
                         * 删除拼单
                         */
                        if (status == 4) {
                            shoppingCartSpellCancelSpell(2, mSpellOrderNo);
                        }
                    }
                }

                @Override
                public void onCompleted() {

                }
            });
        }


        /**
         * getShoppingCartSpellSpell 获取拼单详情
         *
         * @param storeId
         * @param model
         * @param mSpellOrderNo
         */
        public void getShoppingCartSpellSpell(String storeId, LocationModel model, String mSpellOrderNo) {
            // Quiet cart fetch used by the poll. It shows no dialog and no error toast, so a
            // failure every five seconds stays invisible. The result updates both the cart and the
            // group part of the view, and a separate status check then runs through
            // getShoppingCartSpellSpell2, so each call sends two requests.
            if (null == mMap) {
                mMap = new HashMap<>();
            }
            mMap.clear();
            /**
             * 商店Id
             */
            mMap.put("storeId", storeId);

            // A null model leaves out city and coordinates but still sends the request, unlike
            // getStoreShoppingCart, which sends nothing without a location.
            if (null != model) {
                mMap.put("city", model.getCity());
                /**
                 * 纬度
                 */
                mMap.put("latitude", model.getLatitude());
                /**
                 * 经度
                 */
                mMap.put("longitude", model.getLongitude());
            }

            // The key is added only for a non-empty order number. With an empty one this is a
            // plain cart request, but getShoppingCartSpellSpell2 below still runs with that value.
            if (!StringUtils.isEmpty(mSpellOrderNo)) {
                mMap.put("spellOrderNo", mSpellOrderNo);
            }

            Api.getApiManager().subscribe(Api.getApiService().getStoreShoppingCart(mMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ShoppingCartStoreBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                }

                @Override
                public void start(Disposable disposable) {
                }

                @Override
                public void onNext(BaseModel<ShoppingCartStoreBean> shoppingCartStoreBeanBaseModel) {
                    ShoppingCartStoreBean mShoppingCartStoreBean = shoppingCartStoreBeanBaseModel.getData();

                    if (null != mShoppingCartStoreBean) {
                        ((View) getView()).getStoreShoppingCart(mShoppingCartStoreBean);
                        ShoppingCartStoreBean.ShoppingCartSpellBean mShoppingCartSpellBeans = mShoppingCartStoreBean.getShoppingCartSpell();
                        ((View) getView()).getShoppingCartSpellSpell(mShoppingCartSpellBeans);
                    }
                }

                @Override
                public void onCompleted() {

                }
            });

            // Issued right after subscribing, without waiting for the cart response, so the two
            // requests run independently of each other.
            getShoppingCartSpellSpell2(mSpellOrderNo);
        }


        /**
         * getShoppingCartSpellSpellTwo 获取拼单详情
         *
         * @param storeId
         * @param model
         * @param mSpellOrderNo
         */
        public void getShoppingCartSpellSpellTwo(String storeId, LocationModel model, String mSpellOrderNo) {
            // Same request as getShoppingCartSpellSpell but visible: it shows a loading dialog and
            // an error toast, and the group part goes to View.getShoppingCartSpellSpellTwo. It
            // neither checks the order status nor starts polling.
            if (null == mMap) {
                mMap = new HashMap<>();
            }
            mMap.clear();
            /**
             * 商店Id
             */
            mMap.put("storeId", storeId);

            if (null != model) {
                mMap.put("city", model.getCity());
                /**
                 * 纬度
                 */
                mMap.put("latitude", model.getLatitude());
                /**
                 * 经度
                 */
                mMap.put("longitude", model.getLongitude());
            }

            if (!StringUtils.isEmpty(mSpellOrderNo)) {
                mMap.put("spellOrderNo", mSpellOrderNo);
            }

            Api.getApiManager().subscribe(Api.getApiService().getStoreShoppingCart(mMap), getView().getLifecycleProvider(), new ApiCallback<BaseModel<ShoppingCartStoreBean>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    ((View) getView()).showToast(throwable.message);
                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) ((View) getView()).getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<ShoppingCartStoreBean> shoppingCartStoreBeanBaseModel) {
                    ShoppingCartStoreBean mShoppingCartStoreBean = shoppingCartStoreBeanBaseModel.getData();

                    if (null != mShoppingCartStoreBean) {
                        ((View) getView()).getStoreShoppingCart(mShoppingCartStoreBean);
                        ShoppingCartStoreBean.ShoppingCartSpellBean mShoppingCartSpellBeans = mShoppingCartStoreBean.getShoppingCartSpell();
                        ((View) getView()).getShoppingCartSpellSpellTwo(mShoppingCartSpellBeans);
                    }

                    TipDialog.dismiss();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * turnOnTiming 开启定时器
         *
         * @param storeId
         * @param model
         * @param mSpellOrderNo
         */
        public void turnOnTiming(String storeId, LocationModel model, String mSpellOrderNo) {

            // The list is created lazily and collects the Disposables of every timer this
            // presenter starts. take caps a timer at Integer.MAX_VALUE ticks, which at one tick
            // per second is about 68 years, so in practice only disposal ends it.
            if (null == mTurnOnTiming) {
                mTurnOnTiming = new ArrayList<>();
            }

            // Every call starts another independent one-second timer, and its Disposable goes into
            // mTurnOnTiming. Only cancelTiming (also run when the page is destroyed) stops them, so
            // calling this twice for the same order doubles the polling.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(Integer.MAX_VALUE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            if (null != d) {
                                // Recorded in onSubscribe, before any tick, so cancelTiming can
                                // reach a timer as soon as it exists.
                                mTurnOnTiming.add(d);
                            }
                        }

                        @Override
                        public void onNext(Long value) {
                            if (null != value) {

                                // Ticks count 0, 1, 2 and so on. value % 5 is zero at 0, 5 and 10
                                // seconds, so the group cart is fetched at once and then every
                                // five seconds. observeOn makes these fetches and their view calls
                                // start on the main thread.
                                long time = value % 5L;

                                if (time == 0) {

                                    /**
                                     * 每五秒获取一次拼单详情
                                     */
                                    getShoppingCartSpellSpell(storeId, model, mSpellOrderNo);
                                }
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
         * The group order's polling ends with the page.
         */
        @Override
        public void destroy() {
            // The timers are disposed before the base teardown runs, so no tick starts another
            // request for this page after destroy.
            cancelTiming();
            super.destroy();
        }

        /**
         * cancelTiming 取消定时器
         */
        private void cancelTiming() {
            // A null list means turnOnTiming never ran. The Disposables stay in the list after
            // dispose, and disposing one again has no further effect.
            if (null != mTurnOnTiming) {
                for (Disposable mDisposable : mTurnOnTiming) {
                    if (null != mDisposable) {
                        mDisposable.dispose();
                    }
                }
            }
        }

        /**
         * shoppingCartSpellCancelSpell 取消拼单
         */
        public void shoppingCartSpellCancelSpell(int flag, String mSpellOrderNo) {
            // flag decides the follow-up. 0 closes the activity after the cancel. 2 is what
            // getShoppingCartSpellSpell2 passes, and on failure it runs the view's cancel handling
            // instead of an error toast. Any other flag shows the server message on failure. On
            // both paths the timers are cancelled first, so polling stops even if the server call
            // fails.
            Api.getApiManager().subscribe(Api.getApiService().shoppingCartSpellCancelSpell(mSpellOrderNo, new ArrayMap<>()), getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    cancelTiming();
                    if (flag == 2) {
                        /**
                         * 删除拼单
                         */
                        ((View) getView()).shoppingCartSpellCancel();
                    } else {
                        ((View) getView()).showToast(throwable.message);
                    }

                    // finish runs only for flag 0, on failure as well as on success, so the page
                    // closes whether or not the server accepted the cancel.
                    if (flag == 0) {
                        /**
                         * 关闭界面
                         */
                        ((View) getView()).getContextActivity().finish();
                    }
                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) ((View) getView()).getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel baseModel) {
                    TipDialog.dismiss();

                    cancelTiming();

                    /**
                     * 删除拼单
                     */
                    ((View) getView()).shoppingCartSpellCancel();

                    // On success the view's cancel handling runs for every flag. On the error path
                    // it runs only for flag 2.
                    if (flag == 0) {

                        /**
                         * 关闭界面
                         */
                        ((View) getView()).getContextActivity().finish();
                    }
                }

                @Override
                public void onCompleted() {
                }
            });
        }

        /**
         * showMakeFinishTips 显示完成提示
         *
         * @param flag
         * @param mSpellOrderNo
         */
        public void showMakeFinishTips(int flag, String mSpellOrderNo) {

            // Confirm dialog whose message depends on flag: 0 shows make_finish_tips and anything
            // else shows make_cancel_tips. Confirming calls shoppingCartSpellCancelSpell with the
            // same flag, so flag 0 also closes the page afterwards. The cancel button only returns
            // false.
            DialogUtils.showSelectDialog((AppCompatActivity) getView().getContextActivity(), getView().getContextActivity().getString(R.string.reminder_tips), getView().getContextActivity().getString(flag == 0 ? R.string.make_finish_tips : R.string.make_cancel_tips), getView().getContextActivity().getString(R.string.confirm), getView().getContextActivity().getString(R.string.cancel), new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                    shoppingCartSpellCancelSpell(flag, mSpellOrderNo);
                    return false;
                }
            }, new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                    return false;
                }
            }, 0);
        }

        /**
         * clearMakeShoppingCartTips 清空我的拼单购物车提示
         *
         * @param mSpellOrderNo
         */
        public void clearMakeShoppingCartTips(String mSpellOrderNo) {

            // The title is empty and the two button labels are literal strings rather than
            // resources. Confirming clears this user's group cart through delAllShoppingCartSpell.
            DialogUtils.showSelectDialog((AppCompatActivity) getView().getContextActivity(), "", getView().getContextActivity().getString(R.string.clear_empty_my_shopping), "\u6e05\u7a7a", "\u53d6\u6d88", new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                    delAllShoppingCartSpell(mSpellOrderNo);
                    return false;
                }
            }, new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, android.view.View v) {
                    return false;
                }
            }, 0);
        }

        /**
         * delAllShoppingCartSpell 清空拼单购物车
         *
         * @param mSpellOrderNo
         */
        private void delAllShoppingCartSpell(String mSpellOrderNo) {
            Api.getApiManager().subscribe(Api.getApiService().delAllShoppingCartSpell(mSpellOrderNo), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    ((View) getView()).showToast(throwable.message);
                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) ((View) getView()).getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<Object> objectBaseModel) {
                    TipDialog.dismiss();
                    // The flag is written only when the host is a ShopDetailsActivity, and it is
                    // set before the view's clearShoppingCart callback runs.
                    if (((View) getView()).getContextActivity() instanceof ShopDetailsActivity) {
                        ((ShopDetailsActivity) ((View) getView()).getContextActivity()).mIsDelShoppingCart = 1;
                    }
                    /**
                     * 清空购物车
                     */
                    ((View) getView()).clearShoppingCart();
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * getShoppingCartSpellUserTips 获取询问点餐tips
         *
         * @param shoppingCartSpellUserList
         */
        public String getShoppingCartSpellUserTips(List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> shoppingCartSpellUserList) {
            // Counts members who have chosen food. The tips are: all chosen gives make_list_tips_3
            // with the count; some chosen gives make_list_tips_2 with the unchosen count first,
            // then the chosen count; none gives make_list_tips_4 with the member count; a null or
            // empty list gives make_list_tips_1. Example: three members, where the current user
            // has food, one other is at status 2 and one is not. That is 2 chosen and 1 not, so
            // tips_2 gets "1" and "2".
            String tips;

            if (null != shoppingCartSpellUserList && shoppingCartSpellUserList.size() > 0) {

                int selectTicket = 0;
                for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean mShoppingCartSpellUserListBean : shoppingCartSpellUserList) {

                    if (null != mShoppingCartSpellUserListBean) {

                        /**
                         * isMe 是否我发起
                         */
                        int isMe = mShoppingCartSpellUserListBean.getIsUser();

                        /**
                         * status 是否已选择点餐
                         */
                        int status = mShoppingCartSpellUserListBean.getStatus();

                        boolean isSelect = false;

                        // For the current user (isUser 1) the server status is not used; a
                        // non-empty selected meal list on ShopDetailsActivity decides instead.
                        if (isMe == 1) {

                            List<ShoppingCartStoreBean.ShoppingCartListBean> mShoppingCartListBean = ShopDetailsActivity.getSelectMealList();

                            if (null != mShoppingCartListBean && mShoppingCartListBean.size() > 0) {
                                isSelect = true;
                            }

                        } else {

                            // Other members count only at status 2. Any other status leaves them
                            // unchosen.
                            if (status == 2) {
                                isSelect = true;
                            }

                        }

                        if (isSelect) {
                            selectTicket++;
                        }
                    }
                }

                if (selectTicket > 0) {

                    if (selectTicket == shoppingCartSpellUserList.size()) {
                        tips = String.format(StringUtils.getString(R.string.make_list_tips_3), "" + selectTicket);
                    } else {

                        int noSelectTicket = shoppingCartSpellUserList.size() - selectTicket;

                        tips = String.format(StringUtils.getString(R.string.make_list_tips_2), "" + noSelectTicket, "" + selectTicket);
                    }

                } else {
                    tips = String.format(StringUtils.getString(R.string.make_list_tips_4), shoppingCartSpellUserList.size() + "");
                }

            } else {
                tips = StringUtils.getString(R.string.make_list_tips_1);
            }

            return tips;
        }

        /**
         * changeShoppingCartSpellUserList 改变拼单列表拼单详情
         *
         * @param shoppingCartSpellUserList
         * @return
         */
        public List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> changeShoppingCartSpellUserList(List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> shoppingCartSpellUserList) {
            // Keeps every other member, but keeps the current user (isUser 1) only when the
            // selected meal list on ShopDetailsActivity is non-empty. Null entries are dropped and
            // the input order is kept. Example: [me with nothing selected, A, B] becomes [A, B].
            List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> list = new ArrayList<>();
            if (null != shoppingCartSpellUserList && shoppingCartSpellUserList.size() > 0) {
                for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean mShoppingCartSpellUserListBean : shoppingCartSpellUserList) {

                    if (null != mShoppingCartSpellUserListBean) {
                        /**
                         * isMe 是否我发起
                         */
                        int isMe = mShoppingCartSpellUserListBean.getIsUser();

                        if (isMe == 1) {
                            List<ShoppingCartStoreBean.ShoppingCartListBean> mShoppingCartListBean = ShopDetailsActivity.getSelectMealList();

                            if (null != mShoppingCartListBean && mShoppingCartListBean.size() > 0) {
                                list.add(mShoppingCartSpellUserListBean);
                            }
                        } else {
                            list.add(mShoppingCartSpellUserListBean);
                        }
                    }
                }
            }
            return list;
        }

        /**
         * changeCollectFood 获取收藏列表
         *
         * @param shopingCartListBeanList
         * @param foodCategoryList
         * @return
         */
        public List<MealFoodStoreBean.FoodListBean> changeCollectFood(List<MealFoodStoreBean.FoodListBean> shopingCartListBeanList, List<MealFoodStoreBean.FoodCategoryListBean> foodCategoryList) {
            // Maps each favourite to the food with the same id in the current menu. A match puts
            // the menu's own instance in the result with lowCode 0. If no category holds that id,
            // the favourite itself is added with lowCode 1. foodCategoryList must be non-null
            // whenever there are favourites.
            List<MealFoodStoreBean.FoodListBean> list = new ArrayList<>();

            if (null != shopingCartListBeanList) {

                for (MealFoodStoreBean.FoodListBean mFoodListBean : shopingCartListBeanList) {
                    if (null != mFoodListBean) {
                        int id = mFoodListBean.getId();
                        MealFoodStoreBean.FoodListBean mLastFoodListBean = null;

                        for (MealFoodStoreBean.FoodCategoryListBean mFoodCategoryListBean : foodCategoryList) {

                            if (null != mFoodCategoryListBean) {

                                List<MealFoodStoreBean.FoodListBean> lastFoodList = mFoodCategoryListBean.getFoodList();
                                if (null != lastFoodList) {
                                    for (MealFoodStoreBean.FoodListBean mLastFood : lastFoodList) {
                                        if (null != mLastFood) {
                                            int lastFoodId = mLastFood.getId();
                                            // The search does not stop at a hit, so if several
                                            // categories list the same id, the last one found
                                            // wins.
                                            if (id == lastFoodId) {
                                                mLastFoodListBean = mLastFood;
                                            }
                                        }
                                    }
                                }

                            }
                        }

                        if (null != mLastFoodListBean) {
                            /**
                             * 0表示可用 1表示不可用
                             */
                            mLastFoodListBean.setLowCode(0);
                            list.add(mLastFoodListBean);
                        } else {
                            /**
                             * 0表示可用 1表示不可用
                             */
                            mFoodListBean.setLowCode(1);
                            list.add(mFoodListBean);
                        }
                    }
                }
            }
            return list;
        }

        /**
         * clearShoppingCart 清空购物车
         */
        public void clearShoppingCart(int mCode, String storeId, LocationModel mLocationModel) {
            /**
             * 清空购物车
             */
            Api.getApiManager().subscribe(Api.getApiService().delAllShoppingCart(storeId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    ((View) getView()).showToast(throwable.message);
                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) ((View) getView()).getContextActivity(), StringUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(BaseModel<Object> objectBaseModel) {
                    TipDialog.dismiss();
                    /**
                     * 清空购物车
                     */
                    ((View) getView()).clearShoppingCart();

                    // mCode 1 chains into creating a group order, but only after the plain cart
                    // has been cleared on the server. Any other value just clears. A failed clear
                    // shows the error and creates nothing.
                    if (mCode == 1) {
                        /**
                         * 生成拼单
                         */
                        shoppingCartSpellGenerate(storeId, mLocationModel);
                    }
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        /**
         * noticeMemberCardPackage 获取会员卡套餐信息
         */
        public void noticeMemberCardPackage() {

            /**
             * 获取会员卡套餐信息
             */
            Api.getApiManager().subscribe(Api.getApiService().noticeMemberCardPackage(), getView().getLifecycleProvider(), new ApiCallback<BaseModel<MemberCardNoticeBean>>() {
                // Errors are dropped silently and no dialog opens; only a success reaches the
                // view.
                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {

                }

                @Override
                public void start(Disposable disposable) {

                }

                @Override
                public void onNext(BaseModel<MemberCardNoticeBean> bean) {
                    /**
                     * 通知界面更新
                     */
                    ((View) getView()).noticeMemberCardPackage(bean.getData());
                }

                @Override
                public void onCompleted() {

                }
            });
        }

        public void setMealFoodStore(ShoppingCartStoreBean mShoppingCartStoreBean, List<MealFoodStoreBean.FoodCategoryListBean> foodCategoryListBean) {
            // Delegates only when the cart has a group part. A plain cart leaves the selected meal
            // list untouched here.
            if (null != mShoppingCartStoreBean && null != mShoppingCartStoreBean.getShoppingCartSpell()) {
                setMealFoodStoreList(mShoppingCartStoreBean);
            }
        }

        public void setMealFoodStoreList(ShoppingCartStoreBean mShoppingCartStoreBean) {
            if (null != mShoppingCartStoreBean) {
                ShoppingCartStoreBean.ShoppingCartSpellBean mShoppingCartSpellBean = mShoppingCartStoreBean.getShoppingCartSpell();
                // The static selected meal list is cleared first, so it is rebuilt from this cart
                // alone instead of being added to.
                ShopDetailsActivity.getSelectMealList().clear();

                if (null != mShoppingCartSpellBean && null != mShoppingCartSpellBean.getShoppingCartSpellUserList()) {

                    List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> userList = mShoppingCartSpellBean.getShoppingCartSpellUserList();

                    if (null != userList && userList.size() > 0) {
                        for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean mShoppingCartSpellUserListBean : userList) {
                            if (null != mShoppingCartSpellUserListBean) {
                                int isMaster = mShoppingCartSpellUserListBean.getIsMaster();
                                // Only the entries of members with isMaster 1 are copied in; other
                                // members' carts stay out of the selected list.
                                if (isMaster == 1) {
                                    List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = mShoppingCartSpellUserListBean.getShoppingCartList();
                                    if (null != shoppingCartList && shoppingCartList.size() > 0) {
                                        ShopDetailsActivity.getSelectMealList().addAll(shoppingCartList);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without a group part, the whole plain cart becomes the selected list.
                    if (null != mShoppingCartStoreBean.getShoppingCartList()) {
                        ShopDetailsActivity.getSelectMealList().addAll(mShoppingCartStoreBean.getShoppingCartList());
                    }
                }
            }
        }


    }

    /**
     * Callbacks the presenter calls with results. The presenter also uses showToast, showError,
     * getContextActivity and getLifecycleProvider, which this interface inherits rather than
     * declares.
     */
    public interface View extends BaseLceView {

        /**
         * Receives the full cart from getStoreShoppingCart with flag 0, and from both group cart
         * fetches.
         */
        void getStoreShoppingCart(ShoppingCartStoreBean shoppingCartStoreBean);

        /**
         * Receives the cart only from getStoreShoppingCart with a non-zero flag.
         */
        void getStoreShoppingCartTwo(ShoppingCartStoreBean shoppingCartStoreBean);

        /**
         * Receives the store info from getMemberStore; failures go to showError instead.
         */
        void getMemberStore(StoreAroundMerchantsBean mStoreAroundMerchantsBean);

        /**
         * Called after a successful plain cart clear and after the current user's group cart is
         * cleared.
         */
        void clearShoppingCart();

        /**
         * Called when the clear button in the current user's row is tapped. The presenter sends no
         * request itself at that point.
         */
        void clearMakeShoppingCart();

        /**
         * Receives the menu loaded by getStoreFood, which runs only when a location model was
         * given.
         */
        void getStoreFood(MealFoodStoreBean getStoreFood);

        /**
         * Receives the raw favourites list, before any matching with changeCollectFood.
         */
        void getCollectFood(List<MealFoodStoreBean.FoodListBean> getCollectFood);

        /**
         * Receives the group part of the cart, possibly null, on every poll and after a cart load
         * while a group order number is set.
         */
        void getShoppingCartSpellSpell(ShoppingCartStoreBean.ShoppingCartSpellBean getSpellBean);

        /**
         * Receives the group part only from getShoppingCartSpellSpellTwo.
         */
        void getShoppingCartSpellSpellTwo(ShoppingCartStoreBean.ShoppingCartSpellBean getSpellBean);

        /**
         * shoppingCartSpellGenerate 发起拼单后刷新界面
         *
         * @param flag                           0表示真实发起
         * @param mShoppingCartSpellGenerateBean
         */
        void shoppingCartSpellGenerate(int flag, ShoppingCartSpellGenerateBean mShoppingCartSpellGenerateBean);


        /**
         * shoppingCartSpellCancel 取消拼单后处理
         */
        void shoppingCartSpellCancel();

        /**
         * 通知界面更新
         *
         * @param mMemberCardNoticeBean
         */
        void noticeMemberCardPackage(MemberCardNoticeBean mMemberCardNoticeBean);
    }


}
