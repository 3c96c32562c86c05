/*
 * Runs the spell-order screen's server traffic through Api. It loads the store, its food list and
 * the store shopping cart, polls that cart every five seconds while a spell order is open, and
 * edits or cancels the spell order. Every successful result and the cancel event go to the
 * OnSpellMakeOrderListener passed to setOnSpellMakeOrderListener. setStoreIdAndOrder stores the
 * store id, location and order number that the rice, tableware and clear-cart refreshes reuse.
 * MainActivity's static order number and the two static codes here are reset whenever a cancel
 * finishes. Helper methods derive item counts, the visible member list and a tip string from a
 * ShoppingCartStoreBean.
 */
package com.belnevio.xs.contract.main;

import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.core.view.base.BaseView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.contract.other.SharePresenter;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.order.MealFoodStoreBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.model.order.StoreAroundMerchantsBean;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every request casts getView() to BaseView to get the lifecycle provider and the host activity.
 * Because of this, methods here must only run while a view is attached. Subclasses fix the
 * concrete view type V.
 */
public abstract class SpellMakeOrderPresenter<V extends BaseView> extends SharePresenter<V> {

    /**
     * Query map for getStoreShoppingCart. It is created lazily and cleared on each call, so keys
     * from a previous call, such as a location, do not carry over.
     */
    private HashMap<String, Object> mMap;
    /**
     * One string map shared by getShoppingCartSpellSpell2, getStoreFood, setShoppingCartRice and
     * setShoppingCartTableware. Each of them clears and refills it just before its request, so its
     * contents are always those of the most recent caller.
     */
    private ArrayMap<String, String> mNetMap;
    /**
     * Dereferenced without a null check inside every success callback and both cancel callbacks.
     * setOnSpellMakeOrderListener therefore has to run before any request returns.
     */
    private OnSpellMakeOrderListener mListener;

    /**
     * mStoreId, mModel and mSpellOrderNo are written only by setStoreIdAndOrder. They are read
     * back when rice, tableware or a cleared cart triggers a refresh.
     */
    protected String mStoreId;
    protected LocationModel mModel;
    /**
     * Static, so it is shared by every instance. Both cancel callbacks reset it and
     * mAddTablewareCode to 0, and nothing else in this class writes them.
     */
    public static int mAddRiceCode;//加饭code
    public static int mAddTablewareCode;//加工具数量code
    /**
     * Set by getMealFoodStoreList to the last member entry with isUser 1. It keeps its earlier
     * value when a later cart has no such entry.
     */
    protected ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean mMySpellUserListBean;//我的
    /**
     * When this is null or empty, changeShoppingCartSpellUserList and getShoppingCartSpellUserTips
     * skip the isUser 1 entry.
     */
    protected List<ShoppingCartStoreBean.ShoppingCartListBean> mSelectMealList; //已选的餐品
    protected String mSpellOrderNo;//订单号
    /**
     * Holds the Disposable of every timer started by turnOnTiming, one per call. cancelTiming
     * disposes all of them together.
     */
    private List<Disposable> mTurnOnTiming; //定时

    /**
     * 取消拼单
     */
    public void shoppingCartSpellCancelSpell(String spellOrderNo) {
        //点击取消拼单
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_FRIENDS_MAKE_MEAL_2);

        // Success and failure tear down the same way: stop the timers, clear MainActivity's order
        // number and the static codes, notify the listener, post the stop event and finish the
        // host activity. Failure also toasts the server message, so the screen closes even when
        // the server rejects the cancel.
        Api.getApiManager().subscribe(Api.getApiService().shoppingCartSpellCancelSpell(spellOrderNo,
                new ArrayMap<String, String>()),
                ((BaseView) getView()).getLifecycleProvider(), new ApiCallback<BaseModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        TipDialog.dismiss();
                        MainActivity.setSpellOrderNo("");

                        // Stopping the timers here keeps a pending five-second tick from fetching
                        // the cart again after the activity starts finishing. It also keeps that
                        // tick from seeing status 4 and calling this method a second time.
                        cancelTiming();

                        mAddRiceCode = 0;
                        mAddTablewareCode = 0;
                        mListener.shoppingCartSpellCancel();
                        ToastUtils.showShort(throwable.message);
                        // Posts the same literal as both event and tag, so RxBus subscribers
                        // registered for that tag can react to the stop.
                        RxBus.get().post("SHOPPING_CART_SPELL_STOP_TIMING",
                                "SHOPPING_CART_SPELL_STOP_TIMING");
                        ((BaseView) getView()).getContextActivity().finish();
                    }

                    @Override
                    public void start(Disposable disposable) {
                        // The loading dialog appears as soon as the request is subscribed, before
                        // any response.
                        WaitDialog.show(((AppCompatActivity) ((BaseView) getView()).getContextActivity()),
                                StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel model) {
                        TipDialog.dismiss();
                        MainActivity.setSpellOrderNo("");
                        mAddRiceCode = 0;
                        mAddTablewareCode = 0;

                        cancelTiming();

                        mListener.shoppingCartSpellCancel();
                        RxBus.get().post("SHOPPING_CART_SPELL_STOP_TIMING",
                                "SHOPPING_CART_SPELL_STOP_TIMING");
                        ((BaseView) getView()).getContextActivity().finish(); //退出拼单吧
                    }
                });
    }

    /**
     * 清空所有的拼单的购物车
     */
    private void delAllShoppingCartSpell(String spellOrderNo) {
        // On success this reloads the cart with the stored mStoreId and mModel, but with the order
        // number handed in from clearMakeShoppingCartTips. Failure only shows the server message.
        Api.getApiManager().subscribe(Api.getApiService().delAllShoppingCartSpell(spellOrderNo),
                ((BaseView) getView()).getLifecycleProvider(), new ApiCallback<BaseModel<Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        TipDialog.dismiss();
                        ((BaseView) getView()).showToast(throwable.message);
                    }

                    @Override
                    public void start(Disposable disposable) {
                        WaitDialog.show(((AppCompatActivity) ((BaseView) getView()).getContextActivity()),
                                StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel<Object> modelBaseModel) {
                        TipDialog.dismiss();

                        getShoppingCartSpellSpell(mStoreId, mModel, spellOrderNo);
                    }
                });
    }


    /**
     * 获取拼单详情
     * 轮询使用
     */
    public void getShoppingCartSpellSpell(String storeId, LocationModel model,
                                          String spellOrderNo) {

        // Builds the query: storeId always, city/latitude/longitude only when a location is given,
        // and spellOrderNo only when non-empty. For example, ("s1", null, "") sends only storeId.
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

        if (!StringUtils.isEmpty(spellOrderNo)) {
            mMap.put("spellOrderNo", spellOrderNo);
        }

        // On success the listener first gets the whole cart, then its spell part, which is passed
        // on even when null. A response with null data is ignored.
        Api.getApiManager().subscribe(Api.getApiService().getStoreShoppingCart(mMap),
                ((BaseView) getView()).getLifecycleProvider(),
                new ApiCallback<BaseModel<ShoppingCartStoreBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        TipDialog.dismiss();
                    }

                    @Override
                    public void start(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseModel<ShoppingCartStoreBean> model) {
                        TipDialog.dismiss();
                        if (model.getData() != null) {

                            mListener.getStoreShoppingCart(model.getData());

                            ShoppingCartStoreBean.ShoppingCartSpellBean shoppingCartSpell =
                                    model.getData().getShoppingCartSpell();


                            mListener.getShoppingCartSpellSpell(shoppingCartSpell);
                        }
                    }
                });

        // Fired right after the cart request is subscribed, not after it returns, so the two
        // requests run side by side. The order number is passed even when empty, unlike the map
        // entry above.
        getShoppingCartSpellSpell2(spellOrderNo);
    }

    /**
     * 轮询获取拼单详情，拼单已被取消时取消拼单
     */
    private void getShoppingCartSpellSpell2(final String spellOrderNo) {

        // Sends an empty mNetMap, since the order number travels as its own argument. Errors are
        // silent, so a failed poll simply waits for the next tick.
        if (mNetMap == null) {
            mNetMap = new ArrayMap<>();
        } else {
            mNetMap.clear();
        }
        Api.getApiManager().subscribe(Api.getApiService().getShoppingCartSpellSpell(spellOrderNo, mNetMap),
                ((BaseView) getView()).getLifecycleProvider(),
                new ApiCallback<BaseModel<ShoppingCartStoreBean.ShoppingCartSpellBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void start(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseModel<ShoppingCartStoreBean.ShoppingCartSpellBean> model) {

                        if (model.getData() != null) {
                            // A returned status of 4 shows the make_cancel message and runs the
                            // full cancel, which stops polling and finishes the activity. Any
                            // other status is ignored here.
                            if (model.getData().getStatus() == 4) {
                                ToastUtils.showShort(StringUtils.getString(R.string.make_cancel));
                                shoppingCartSpellCancelSpell(spellOrderNo);
                            }
                        }
                    }
                });

    }

    /**
     * 开启拼单定时器
     */
    public void turnOnTiming(final String storeId, final LocationModel model,
                             final String spellOrderNo) {

        // The list is created before the early return, so cancelTiming has something to iterate
        // even when no timer started.
        if (mTurnOnTiming == null) {
            mTurnOnTiming = new ArrayList<>();
        }

        // No timer starts unless both store id and order number are non-empty. The location may
        // still be null.
        if (StringUtils.isEmpty(storeId) || StringUtils.isEmpty(spellOrderNo)) {
            return;
        }

        // Emits ticks 0, 1, 2… one second apart, starting at once; take caps the count at
        // Integer.MAX_VALUE. The stream is bound to the view's lifecycle provider. Calling this
        // twice starts two independent timers, each polling on its own.
        Observable.interval(0, 1, TimeUnit.SECONDS) // 延时0秒执行，每隔1秒执行一次
                .take(Integer.MAX_VALUE)
                .compose(((BaseView) getView()).getLifecycleProvider().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (d != null) {
                            mTurnOnTiming.add(d);
                        }
                    }

                    @Override
                    public void onNext(Long value) {
                        if (value == null) {
                            return;
                        }
                        // Polls on ticks 0, 5, 10…, so the first fetch is immediate and later ones
                        // follow every five seconds.
                        if (value % 5 == 0) {
                            getShoppingCartSpellSpell(storeId, model, spellOrderNo); //轮询
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the dialog is dismissed; the timer is not restarted after an error.
                        TipDialog.dismiss();
                    }
                });
    }

    /**
     * 取消定时器
     */
    public void cancelTiming() {
        // Disposes every stored timer, but the list keeps the disposed entries. In RxJava,
        // disposing an already disposed one again has no effect. If turnOnTiming never ran, the
        // list is null and nothing happens.
        if (mTurnOnTiming != null) {
            for (Disposable disposable : mTurnOnTiming) {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * 获取商家
     */
    public void getMemberStore(String storeId) {
        // The response data goes to the listener as-is, even if null. Failure shows the server
        // message instead.
        Api.getApiManager().subscribe(Api.getApiService().getMemberStore(storeId),
                ((BaseView) this.getView()).getLifecycleProvider(),
                new ApiCallback<BaseModel<StoreAroundMerchantsBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ((BaseView) getView()).showToast(throwable.message);
                    }

                    @Override
                    public void start(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseModel<StoreAroundMerchantsBean> model) {
                        mListener.getMemberStore(model.getData());
                    }
                });
    }

    /**
     * 获取商家餐品列表
     */
    public void getStoreFood(String storeId, LocationModel model) {

        // Without a location no request is made and the view gets no feedback.
        if (model == null) {
            return;
        }

        if (mNetMap == null) {
            mNetMap = new ArrayMap<>();
        }
        mNetMap.clear();
        mNetMap.put("city", model.getCity());
        // The coordinates are turned into strings by concatenation because the map holds only
        // strings.
        mNetMap.put("latitude", model.getLatitude() + "");
        mNetMap.put("longitude", model.getLongitude() + "");

        Api.getApiManager().subscribe(Api.getApiService().getStoreFood(storeId, mNetMap),
                ((BaseView) getView()).getLifecycleProvider(),
                new ApiCallback<BaseModel<MealFoodStoreBean>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        ((BaseView) getView()).showToast(throwable.message);
                        TipDialog.dismiss();
                    }

                    @Override
                    public void start(Disposable disposable) {
                        WaitDialog.show(((AppCompatActivity) ((BaseView) getView()).getContextActivity()),
                                StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel<MealFoodStoreBean> mealFoodStoreBeanBaseModel) {

                        // The listener is called before the loading dialog is dismissed.
                        mListener.getStoreFood(mealFoodStoreBeanBaseModel.getData());
                        TipDialog.dismiss();
                    }
                });
    }

    /**
     * 设置所需的字段
     */
    public void setStoreIdAndOrder(String storeId, LocationModel model, String spellOrderNo) {
        // Must run before setShoppingCartRice, setShoppingCartTableware or
        // clearMakeShoppingCartTips; otherwise their requests and refreshes use null values.
        mStoreId = storeId;
        mModel = model;
        mSpellOrderNo = spellOrderNo;
    }

    /**
     * 获取购物车中餐品的总数量
     */
    public int getSelectNum(ShoppingCartStoreBean bean) {
        // Sums getNum over every member's cart when a spell part exists, otherwise over the plain
        // cart list. Null entries and null lists add nothing. Example: members holding items of
        // num 2 and 1, and of num 3, give 6; with no spell part, items 1 and 4 give 5; a null bean
        // gives 0.
        int num = 0;

        if (bean != null) {
            //判断购物车是否未拼单
            if (bean.getShoppingCartSpell() != null) {
                List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> list =
                        bean.getShoppingCartSpell().getShoppingCartSpellUserList();

                if (list != null && list.size() > 0) {
                    for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean
                            spellUserListBean : list) {
                        if (spellUserListBean != null) {
                            List<ShoppingCartStoreBean.ShoppingCartListBean> cartList =
                                    spellUserListBean.getShoppingCartList();

                            if (cartList != null && cartList.size() > 0) {
                                for (ShoppingCartStoreBean.ShoppingCartListBean cartListBean : cartList) {
                                    if (cartListBean != null) {
                                        num = num + cartListBean.getNum();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                List<ShoppingCartStoreBean.ShoppingCartListBean> cartList =
                        bean.getShoppingCartList();
                if (cartList != null && cartList.size() > 0) {
                    for (ShoppingCartStoreBean.ShoppingCartListBean cartListBean : cartList) {
                        if (cartListBean != null) {
                            num = num + cartListBean.getNum();
                        }
                    }
                }
            }
        }
        return num;
    }

    public void setSelectMealList(List<ShoppingCartStoreBean.ShoppingCartListBean> selectMealList) {
        // Stores the caller's list reference as-is. Set it before building the member list or the
        // tips, since both read it.
        mSelectMealList = selectMealList;
    }

    /**
     * 处理拼单队员的显示状态
     */
    public List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean>
    changeShoppingCartSpellUserList(List<ShoppingCartStoreBean.ShoppingCartSpellBean
            .ShoppingCartSpellUserListBean> spellUserList) {
        // Returns a new list and leaves the input untouched. Null entries are dropped, entries
        // with isUser other than 1 are always kept, and the isUser 1 entry is kept only while
        // mSelectMealList has items. Example: [isUser 1 entry, A, B] with an empty selection gives
        // [A, B].
        List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean>
                spellUserListBeans = new ArrayList<>();

        if (spellUserList == null || spellUserList.size() <= 0) {
            return spellUserListBeans;
        }

        for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean
                spellUserListBean : spellUserList) {
            if (spellUserListBean == null) {
                continue;
            }

            if (spellUserListBean.getIsUser() == 1) {
                if (mSelectMealList != null && mSelectMealList.size() > 0) {
                    spellUserListBeans.add(spellUserListBean);
                }
            } else {
                spellUserListBeans.add(spellUserListBean);
            }
        }
        return spellUserListBeans;
    }

    /**
     * 获取提示
     */
    public String getShoppingCartSpellUserTips(List<ShoppingCartStoreBean
            .ShoppingCartSpellBean.ShoppingCartSpellUserListBean> spellUserList) {
        // endNum counts the isUser 1 entry when mSelectMealList has items, plus every other entry
        // with status 2. Example: own entry with selections, A at status 2, B at status 1 gives
        // endNum 2 and other 1, formatted into tips_2 as "1", "2".
        String tips = "";

        // A null or empty list yields tips_1 with no formatting.
        if (spellUserList == null || spellUserList.size() <= 0) {
            tips = StringUtils.getString(R.string.make_list_tips_1);
            return tips;
        }

        int endNum = 0;
        for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean
                spellUserListBean : spellUserList) {
            if (spellUserListBean == null) {
                continue;
            }

            int isUser = spellUserListBean.getIsUser();
            int status = spellUserListBean.getStatus();
            if (isUser == 1) {
                if (mSelectMealList != null && mSelectMealList.size() > 0) {
                    endNum = endNum + 1;
                }
            } else {
                if (status == 2) {
                    endNum = endNum + 1;
                }
            }
        }

        if (endNum > 0) {
            // All entries counted gives tips_3 with that count. None counted gives tips_4 with the
            // list size. Because size includes null entries skipped in the loop, a list containing
            // a null never reaches tips_3, and the null is counted in other.
            if (endNum == spellUserList.size()) {
                tips = String.format(StringUtils.getString(R.string.make_list_tips_3),
                        endNum + "");
            } else {
                int other = spellUserList.size() - endNum;
                tips = String.format(StringUtils.getString(R.string.make_list_tips_2),
                        other + "", endNum + "");
            }
        } else {
            tips = String.format(StringUtils.getString(R.string.make_list_tips_4), spellUserList.size() + "");
        }

        return tips;
    }

    /**
     * 选择拼单类型
     */
    public void shoppingCartSpellSelSpell(int selOrderType) {
        // The order number comes from MainActivity, not from this presenter's fields. This call
        // passes no lifecycle provider, and only a failure is reported.
        Api.getApiManager().subscribe(Api.getApiService().shoppingCartSpellSelSpell(MainActivity.getSpellOrderNo(),
                selOrderType, new ArrayMap<String, String>()),

                new ApiCallback<BaseModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Uses ToastUtils directly, since no lifecycle or view is involved in this
                        // request.
                        ToastUtils.showShort(throwable.message);
                    }

                    @Override
                    public void start(Disposable disposable) {

                    }

                    @Override
                    public void onNext(BaseModel model) {

                    }
                });
    }

    /**
     * 取消按钮
     */
    public void showMakeFinishTips(final String spellOrderNo) {

        // With an empty order number the method toasts, clears MainActivity's stored number and
        // returns, showing no dialog and sending no request.
        if (StringUtils.isEmpty(spellOrderNo)) {
            ToastUtils.showShort(StringUtils.getString(R.string.there_no_order_num));
            MainActivity.setSpellOrderNo("");
            return;
        }

        // Asks for confirmation first. Only the confirm button calls shoppingCartSpellCancelSpell;
        // the cancel button adds no action.
        DialogUtils.showSelectDialog(((AppCompatActivity) ((BaseView) getView()).getContextActivity()),
                ((BaseView) getView()).getContextActivity().getString(R.string.reminder_tips),
                ((BaseView) getView()).getContextActivity().getString(R.string.make_cancel_tips),
                ((BaseView) getView()).getContextActivity().getString(R.string.confirm),
                ((BaseView) getView()).getContextActivity().getString(R.string.cancel),
                new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {

                        shoppingCartSpellCancelSpell(spellOrderNo);

                        return false;
                    }
                },
                new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {

                        return false;
                    }
                }, 0);
    }

    /**
     * 设置加饭
     */
    public void setShoppingCartRice(int riceCode) {

        if (mNetMap == null) {
            mNetMap = new ArrayMap<>();
        }
        mNetMap.clear();
        // Sends riceCode along with the stored mStoreId and mSpellOrderNo. The static mAddRiceCode
        // is not updated here.
        mNetMap.put("storeId", mStoreId);
        mNetMap.put("spellOrderNo", mSpellOrderNo);
        Api.getApiManager().subscribe(Api.getApiService().setShoppingCartRice(riceCode, mNetMap),
                ((BaseView) getView()).getLifecycleProvider(),
                new ApiCallback<BaseModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        TipDialog.dismiss();
                        ((BaseView) getView()).showToast(throwable.message);
                    }

                    @Override
                    public void start(Disposable disposable) {
                        WaitDialog.show(((AppCompatActivity) ((BaseView) getView()).getContextActivity()),
                                StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel modelBaseModel) {
                        TipDialog.dismiss();
                        // Refetching the cart lets the listener see the change, and also runs the
                        // status check through getShoppingCartSpellSpell2.
                        getShoppingCartSpellSpell(mStoreId, mModel, mSpellOrderNo);
                    }
                });
    }

    /**
     * 设置工具数量
     */
    public void setShoppingCartTableware(int tablewareCode) {

        if (mNetMap == null) {
            mNetMap = new ArrayMap<>();
        }
        mNetMap.clear();
        // Same flow as setShoppingCartRice: the stored store id and order number go with
        // tablewareCode, and success refetches the cart. mAddTablewareCode is not updated here.
        mNetMap.put("storeId", mStoreId);
        mNetMap.put("spellOrderNo", mSpellOrderNo);
        Api.getApiManager().subscribe(Api.getApiService().setShoppingCartTableware(tablewareCode, mNetMap),
                ((BaseView) getView()).getLifecycleProvider(),
                new ApiCallback<BaseModel>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        TipDialog.dismiss();
                        ((BaseView) getView()).showToast(throwable.message);
                    }

                    @Override
                    public void start(Disposable disposable) {
                        WaitDialog.show(((AppCompatActivity) ((BaseView) getView()).getContextActivity()),
                                StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel modelBaseModel) {
                        TipDialog.dismiss();
                        getShoppingCartSpellSpell(mStoreId, mModel, mSpellOrderNo);
                    }
                });
    }

    /**
     * 清空拼单里面的餐品
     */
    public void clearMakeShoppingCartTips(final String spellOrderNo) {

        // The title is empty and the two button labels are literal strings, not resources.
        DialogUtils.showSelectDialog(((AppCompatActivity) ((BaseView) getView()).getContextActivity()),
                "", ((BaseView) getView()).getContextActivity().getString(R.string
                        .clear_empty_my_shopping),
                "清空",
                "取消",
                new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {

                        // The behavior record is sent before the clear request, and is sent
                        // whatever the request's outcome.
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType
                                .Z_FRIENDS_MAKE_MEAL_8);
                        // Clears the order number passed to this method, which need not equal
                        // mSpellOrderNo.
                        delAllShoppingCartSpell(spellOrderNo);
                        return false;
                    }
                },
                new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                }, 0);
    }

    /**
     * 处理商品的显示
     */
    public List<ShoppingCartStoreBean.ShoppingCartListBean> getMealFoodStoreList(ShoppingCartStoreBean bean) {
        // In spell mode this returns only the items of isUser 1 entries; otherwise it returns the
        // whole plain cart. A null bean gives an empty list.
        List<ShoppingCartStoreBean.ShoppingCartListBean> list = new ArrayList<>();

        if (bean == null) {
            return list;
        }

        ShoppingCartStoreBean.ShoppingCartSpellBean shoppingCartSpell =
                bean.getShoppingCartSpell();

        //判断购物车是否未拼单
        if (shoppingCartSpell != null && shoppingCartSpell.getShoppingCartSpellUserList() != null) {
            List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean>
                    spellList = shoppingCartSpell.getShoppingCartSpellUserList();

            for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean
                    spellUserListBean : spellList) {
                // Only members with isUser 1 contribute items.
                if (spellUserListBean == null || spellUserListBean.getIsUser() != 1) {
                    continue;
                }

                // Overwritten for each matching entry, so with several isUser 1 entries the last
                // one wins, while the items of all of them are collected.
                mMySpellUserListBean = spellUserListBean;

                List<ShoppingCartStoreBean.ShoppingCartListBean> cartList =
                        spellUserListBean.getShoppingCartList();
                if (cartList != null && cartList.size() > 0) {
                    list.addAll(cartList);
                }
            }
        } else {
            if (bean.getShoppingCartList() != null) {
                list.addAll(bean.getShoppingCartList());
            }
        }

        return list;
    }

    public void setOnSpellMakeOrderListener(OnSpellMakeOrderListener listener) {
        // Replaces any earlier listener; responses already in flight report to whichever listener
        // is set when they arrive.
        mListener = listener;
    }

    /**
     * For one cart response, getStoreShoppingCart always fires before getShoppingCartSpellSpell.
     * shoppingCartSpellCancel fires on both outcomes of a cancel, before the host activity
     * finishes.
     */
    public interface OnSpellMakeOrderListener extends BaseLceView {
        void getMemberStore(StoreAroundMerchantsBean storeAroundMerchantsBean);

        void getStoreFood(MealFoodStoreBean mealFoodStoreBean);

        void getStoreShoppingCart(ShoppingCartStoreBean shoppingCartStoreBean);

        void getShoppingCartSpellSpell(ShoppingCartStoreBean.ShoppingCartSpellBean shoppingCartSpellBean);

        void shoppingCartSpellCancel();
    }

}
