/*
 * Runs the group-order ("spell") flow for the home screen. It asks the server whether the user
 * already has an open spell for a store, creates one on request, and polls the store cart every
 * five seconds while a spell order number is set. Before the user leaves the app or switches
 * store, it asks for confirmation and cancels the spell. The current spell order number lives in
 * MainActivity, and every path reads it from there, so clearing it ends polling at the next check.
 * Results go to other screens as RxBus posts under string tags, not as return values. All state
 * sits in static fields shared across the process.
 */
package com.belnevio.xs.ui.home;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.cydavo.umeng.BaseShareUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.activity.ActivityStackManager;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.constants.WebUrlConstant;
import com.belnevio.xs.contract.main.SpellMakeOrderPresenter;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.main.LocationModel;
import com.belnevio.xs.model.main.ShoppingCartSpellGenerateBean;
import com.belnevio.xs.model.mall.GoodsShoppingCartBean;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.ui.home.act.MainActivity;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.utils.dialog.DialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SpellMakeOrderUtil {

    /**
     * Request map shared by getShoppingCart and getShoppingCartSpellSpell. Each call clears it and
     * refills it before sending, so no key from an earlier call carries over.
     */
    private static HashMap<String, Object> shoppingCartRequestParams;
    /**
     * Built fresh by judgeIsSpellOrder and generateSpellOrder for each request. Only "storeId" is
     * ever put in it.
     */
    private static ArrayMap<String, String> spellRequestParams;
    /**
     * Running total of item quantities from the last store cart response. It is reset in start and
     * again before summing in onNext.
     */
    private static int shoppingCartNum;
    /**
     * Member count set as a side effect of getImageUrl and read back by getSpellMealNum. It
     * reflects whatever spell bean was passed last.
     */
    private static int spellMealNum;
    /**
     * Last non-empty spell returned during a refresh. A response without spell data leaves it
     * unchanged. Only stopSpellTiming sets it back to null.
     */
    private static ShoppingCartStoreBean.ShoppingCartSpellBean currentSpellBean;
    /**
     * Handles of the running polling timers. stopSpellTiming disposes them all, so at most one
     * polling loop stays active after startSpellPolling.
     */
    private static ArrayList<Disposable> timerDisposables = new ArrayList<>();

    /**
     * 离开拼单界面提醒
     * @param activity 上下文
     * @param type 1. 退出应用 2.切换门店
     */
    public static void changeSpellMakeOrderTips(Activity activity,int type) {
        // The cast requires the caller to be an AppCompatActivity, or a ClassCastException is
        // thrown. Type 1 picks the exit-app message and any other value picks the change-store
        // message.
        DialogUtils.showSelectDialog((AppCompatActivity) activity, activity.getString(R.string.reminder_tips)
                , type == 1 ?activity.getString(R.string.make_exit_app_tips) : activity.getString(R.string.make_change_tips)
                , activity.getString(R.string.confirm)
                , activity.getString(R.string.cancel)
                ,new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // 确认的时候，退出当前的拼单状态
                        cancelSpellOrder(activity, type);
                        // Records the leave action as soon as the user confirms. It does not wait
                        // for cancelSpellOrder's request to finish.
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_FRIENDS_MAKE_MEAL_2);
                        return false;
                    }
                }, new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                },0);
    }

    /**
     * 获取购物车的数量
     *
     */
    private static void postGoodsShoppingCartNum() {
        // Sends an empty parameter map, so the mall cart count does not depend on the store or the
        // location.
        Api.getApiManager().subscribe(Api.getApiService().getGoodsShoppingCart(new ArrayMap<String, String>()), new ApiCallback<BaseModel<GoodsShoppingCartBean>>() {
            @Override
            public void start(Disposable d) {
            }

            @Override
            public void onNext(BaseModel<GoodsShoppingCartBean> model) {
                GoodsShoppingCartBean goodsShoppingCartBean = model.getData();
                // Starts at 0 so that a null body or a null list still posts "0" rather than
                // skipping the post.
                int goodsShoppingCartNum = 0 ;
                if (goodsShoppingCartBean != null) {
                    List<GoodsShoppingCartBean.ShoppingCartListBean> shoppingCartList = goodsShoppingCartBean.getShoppingCartList();
                    if (shoppingCartList != null) {
                        // Counts list entries, not quantities. Three entries with quantity 2 each
                        // post "3", unlike the store total, which sums quantities.
                        goodsShoppingCartNum = shoppingCartList.size();
                    }
                }
                // The count is posted as a string. On error nothing is posted, so listeners keep
                // their previous value.
                RxBus.get().post("MALL_SHOPPING_CART_NUM_CHANGE", goodsShoppingCartNum + "");

            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
            }
        });
    }

    /**
     * 停止拼单询问
     */
    private static void stopSpellTiming() {
        // Disposing stops further interval ticks for each timer. Clearing the list drops handles
        // that are already disposed so they are not disposed twice later.
        if (timerDisposables.size() > 0) {
            for (Disposable disposable : timerDisposables) {
                if (disposable != null)
                    disposable.dispose();
            }
            timerDisposables.clear();
        }
        // Dropping the cached spell makes getShoppingCartSpellBean return null until a refresh
        // brings spell data again.
        currentSpellBean = null;
        // This stop signal is also posted when startSpellPolling restarts a timer, not only when a
        // spell ends.
        RxBus.get().post("SHOPPING_CART_SPELL_STOP_TIMING", "SHOPPING_CART_SPELL_STOP_TIMING");
    }

    /**
     * 获取拼单中的头像集合
     */
    public static List<String> getImageUrl(ShoppingCartStoreBean.ShoppingCartSpellBean spellBean) {
        List<String> mImages = new ArrayList<>();
        // Reset first so the count never carries over from an earlier call. It stays 0 when there
        // is no spell data and no order number.
        spellMealNum = 0;
        if (spellBean != null && spellBean.getShoppingCartSpellUserList() != null) {
            List<ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean> shoppingCartSpellUserList = spellBean.getShoppingCartSpellUserList();
            // Counts every member, including those without an avatar. Three members where one has
            // an empty URL give 3 here but only 2 images.
            spellMealNum = shoppingCartSpellUserList.size();
            for (ShoppingCartStoreBean.ShoppingCartSpellBean.ShoppingCartSpellUserListBean bean : shoppingCartSpellUserList) {
                if (bean != null) {
                    String memberUrl = bean.getMemberUrl();
                    bean.getShoppingCartList();
                    // Empty or null avatar URLs are skipped, so the returned list can be shorter
                    // than spellMealNum.
                    if (!StringUtils.isEmpty(memberUrl)) {
                        mImages.add(memberUrl);
                    }
                }
            }
        }  else {
            // 没有拼单数据但已有拼单号时，只显示自己的头像
            String spellOrderNo = MainActivity.getSpellOrderNo();
            // Covers the gap right after a spell is created, before the first refresh returns
            // member data.
            if (!StringUtils.isEmpty(spellOrderNo)) {
                String nickUrl = UserUtil.getNickUrl();
                if (!StringUtils.isEmpty(nickUrl)) {
                    mImages.add(nickUrl);
                    // The count becomes 1 only when the user's own avatar URL exists. Otherwise it
                    // stays 0 and the list stays empty.
                    spellMealNum = 1 ;
                }
            }
        }

        return mImages;
    }

    /**
     * 查询购物车数量
     *
     */
    public static void getShoppingCart(final int storeId, LocationModel model) {

        // Logged-out users get no request and no post, so badge listeners keep their previous
        // value.
        if (!UserUtil.isLogin()) return;

        if (shoppingCartRequestParams == null) {
            shoppingCartRequestParams = new HashMap<>();
        }
        // Clearing drops "spellOrderNo" left by a spell refresh, so this request never asks for
        // spell data.
        shoppingCartRequestParams.clear();
        shoppingCartRequestParams.put("storeId", storeId);
        // Location keys are added only when a model is given. With a null model, the request
        // carries only storeId.
        if (model != null) {
            shoppingCartRequestParams.put("city", model.getCity());
            shoppingCartRequestParams.put("latitude", model.getLatitude());
            shoppingCartRequestParams.put("longitude", model.getLongitude());
        }
        Api.getApiManager().subscribe(Api.getApiService().getStoreShoppingCart(shoppingCartRequestParams),
                new ApiCallback<BaseModel<ShoppingCartStoreBean>>() {
                    @Override
                    public void start(Disposable d) {
                        // Reset as the request starts, so the total does not keep an old value
                        // while the request is in flight.
                        shoppingCartNum = 0 ;
                    }

                    @Override
                    public void onNext(BaseModel<ShoppingCartStoreBean> model) {
                        ShoppingCartStoreBean shoppingCartStoreBean = model.getData() ;
                        // Two requests may overlap (both reset in start), so each sums from zero.
                        shoppingCartNum = 0;
                        if (shoppingCartStoreBean != null && shoppingCartStoreBean.getShoppingCartList() != null) {
                            List<ShoppingCartStoreBean.ShoppingCartListBean> shoppingCartList = shoppingCartStoreBean.getShoppingCartList();
                            for (ShoppingCartStoreBean.ShoppingCartListBean bean : shoppingCartList){
                                if (bean != null) {
                                    // Sums quantities over non-null entries. Items with num 2 and
                                    // 3 give a posted total of "5".
                                    shoppingCartNum += bean.getNum();
                                }
                            }
                        }
                        // Posted even for an empty or null cart, in which case the value is "0".
                        RxBus.get().post("SHOPPING_CART_NUM_CHANGE", shoppingCartNum + "");
                        // Chained after the store total, so the mall count is only refreshed when
                        // the store cart request succeeds.
                        postGoodsShoppingCartNum();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                    }
                });
    }

    /**
     * Returns the spell cached by the last refresh that carried spell data, or null after
     * stopSpellTiming or before any such refresh.
     */
    public static ShoppingCartStoreBean.ShoppingCartSpellBean getShoppingCartSpellBean() {
        return currentSpellBean;
    }

    /**
     * 重新获取拼单
     */
    public static void getShoppingCartSpellSpell(final int storeId, LocationModel model, String spellOrderNo) {
        // A logged-out user gets no request, so the spell stays as it is and no spell update is
        // posted.
        if (!UserUtil.isLogin()) {
            return;
        }
        if (shoppingCartRequestParams == null) {
            shoppingCartRequestParams = new HashMap<>();
        }
        shoppingCartRequestParams.clear();
        shoppingCartRequestParams.put("storeId", storeId);
        if (model != null) {
            shoppingCartRequestParams.put("city", model.getCity());
            shoppingCartRequestParams.put("latitude", model.getLatitude());
            shoppingCartRequestParams.put("longitude", model.getLongitude());
        }
        // Without an order number the request matches getShoppingCart's, and the response carries
        // spell data only if the server sends it unasked.
        if (!StringUtils.isEmpty(spellOrderNo)) {
            shoppingCartRequestParams.put("spellOrderNo", spellOrderNo);
        }

        Api.getApiManager().subscribe(Api.getApiService().getStoreShoppingCart(shoppingCartRequestParams),
                new ApiCallback<BaseModel<ShoppingCartStoreBean>>() {
                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseModel<ShoppingCartStoreBean> model) {
                        // Listeners always receive a non-null bean. When the response has no
                        // spell, an empty bean is posted.
                        ShoppingCartStoreBean.ShoppingCartSpellBean shoppingCartSpellBean = new ShoppingCartStoreBean.ShoppingCartSpellBean();
                        if (model.getData() != null && model.getData().getShoppingCartSpell() != null) {
                            shoppingCartSpellBean = model.getData().getShoppingCartSpell();
                            // The cache is updated only for real spell data. An empty response
                            // keeps the earlier spell in currentSpellBean.
                            currentSpellBean = shoppingCartSpellBean ;
                        }
                        RxBus.get().post("SHOPPING_CART_SPELL_TAG", shoppingCartSpellBean);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        TipDialog.dismiss();
                    }
                });
    }


    /**
     * 获取拼单里的人数
     */
    public static int getSpellMealNum() {
        // Only meaningful after getImageUrl has run on the current spell data, since that call is
        // what sets the count.
        return spellMealNum;
    }

    /**
     * 判断是否有拼单
     */
    public static void judgeIsSpellOrder(int storeId, LifecycleProvider provider,Activity activity) {
        if (!UserUtil.isLogin()) {
            return;
        }

        // Only the store id is sent. The server decides whether this user already has a spell
        // there.
        spellRequestParams = new ArrayMap<>();
        spellRequestParams.put("storeId", storeId + "");

        Api.getApiManager().subscribe(Api.getApiService().shoppingCartSpellGetUserSpell(spellRequestParams),
                new ApiCallback<BaseModel<ShoppingCartSpellGenerateBean>>() {
                    @Override
                    public void start(Disposable d) {
                        // The cast requires an AppCompatActivity. The loading dialog is closed in
                        // both onNext and onError through TipDialog.dismiss.
                        WaitDialog.show((AppCompatActivity) activity, StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel<ShoppingCartSpellGenerateBean> model) {
                        ShoppingCartSpellGenerateBean spellGenerateBean = model.getData();
                        if (spellGenerateBean != null) {
                            int status = spellGenerateBean.getStatus();
                            // Only status 0 with a non-empty order number resumes the spell. Any
                            // other status leaves the stored order number untouched.
                            if (status == 0) {
                                String spellOrderNo = spellGenerateBean.getSpellOrderNo();
                                if (!StringUtils.isEmpty(spellOrderNo)) {
                                    MainActivity.setSpellOrderNo(spellOrderNo);
                                    // Resumes polling for the existing spell. startSpellPolling
                                    // returns at once if storeId is 0.
                                    startSpellPolling(storeId,activity);
                                }
                            }
                        }
                        // Runs whether or not a spell was found, so the loading dialog never
                        // outlives the request.
                        TipDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        TipDialog.dismiss();
                    }
                });
    }

    /**
     * 开启拼单提示
     */
    public static void onpenSpellTips(AppCompatActivity activity) {
        // An empty order number means no spell is active, so the user is offered to start one.
        // Otherwise the user goes straight to the spell screen.
        String orderId = MainActivity.getSpellOrderNo();
        if (StringUtils.isEmpty(orderId)) {
            // 开启拼单提示
            DialogUtils.showSelectDialog(activity
                    , StringUtils.getString(R.string.reminder_tips)
                    , StringUtils.getString(R.string.immediately_start_spell_order)
                    , StringUtils.getString(R.string.start_spell)
                    , StringUtils.getString(R.string.cancel)
                    , new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // 生成门店拼单
                            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_FRIENDS_MAKE_MEAL_1);
                            generateSpellOrder(activity);
                            return false;
                        }
                    }, new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            return false;
                        }
                    }, 0);
        }  else {
            // 有拼单的时候进入拼单界面
            String currentStoreId = SPUtils.getInstance().getString("STORE_ID");
            // Store id and location both come from shared preferences, not from the caller. The
            // spell screen therefore opens for the store saved there.
            LocationModel locationModel = (LocationModel) SPUtils.getInstance().get("SP_LOCATION");
            // Opens the spell screen with the store id under "CODE", the location under "KEY" and
            // the spell order number under "ORDER_ID".
            ARouter.getInstance().build("/home/meal_make_order_path")
                    .withString("CODE", currentStoreId)
                    .withSerializable("KEY", locationModel)
                    .withString("ORDER_ID", MainActivity.getSpellOrderNo())
                    .navigation();
        }
    }

    /**
     * 取消拼单
     */
    public static void shoppingCartSpellCancelSpell() {
        // With no active spell there is nothing to cancel, and no request is sent.
        String originOrderId = MainActivity.getSpellOrderNo() ;
        if (StringUtils.isEmpty(originOrderId)) return;
        // Timers are not disposed here. Polling ends at its next five-second check, once it sees
        // the cleared order number and calls stopSpellTiming.
        Api.getApiManager().subscribe(Api.getApiService().shoppingCartSpellCancelSpell(MainActivity.getSpellOrderNo(), new ArrayMap<String, String>()), new ApiCallback<BaseModel>() {
            @Override
            public void start(Disposable d) {
            }

            @Override
            public void onNext(BaseModel model) {
                // Clearing the order number is what makes every other method treat the spell as
                // over.
                MainActivity.setSpellOrderNo("");
                SpellMakeOrderPresenter.mAddRiceCode = 0;
                SpellMakeOrderPresenter.mAddTablewareCode = 0;
                RxBus.get().post("SHOPPING_CART_SPELL_STOP_TIMING", "SHOPPING_CART_SPELL_STOP_TIMING");
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // The error path clears the same local state as success, so the app leaves spell
                // mode even if the server call fails.
                MainActivity.setSpellOrderNo("");
                SpellMakeOrderPresenter.mAddRiceCode = 0;
                SpellMakeOrderPresenter.mAddTablewareCode = 0;
                RxBus.get().post("SHOPPING_CART_SPELL_STOP_TIMING", "SHOPPING_CART_SPELL_STOP_TIMING");
            }
        });
    }


    /**
     * 进入门店列表页面或退出应用
     * @param type 1. 退出应用 2.切换门店（去门店列表）
     */
    private static void exitAppOrShopList(int type) {
        // Only 1 exits the app. Any other value, not just 2, opens the store list.
        if (type == 1) {
            ActivityStackManager.getInstance().exitApplication();
        } else {
            ARouterUtils.navigation("/home/shop_select_list");
        }
    }

    /**
     * 生成拼单
     */
    private static void generateSpellOrder(AppCompatActivity activity) {
        // The store id is read as a string from preferences. It is sent as is and converted to an
        // int only for the refresh and polling calls.
        String code = SPUtils.getInstance().getString("STORE_ID");
        spellRequestParams = new ArrayMap<String, String>();
        spellRequestParams.put("storeId", code);
        Api.getApiManager().subscribe(Api.getApiService().shoppingCartSpellGenerate(spellRequestParams),
                new ApiCallback<BaseModel<ShoppingCartSpellGenerateBean>>() {
                    @Override
                    public void start(Disposable d) {
                        WaitDialog.show(activity,  StringUtils.getString(R.string.loading));
                    }

                    @Override
                    public void onNext(BaseModel<ShoppingCartSpellGenerateBean> model) {
                        ShoppingCartSpellGenerateBean generateBean = model.getData();
                        // A response without an order number does nothing beyond closing the
                        // dialog, so no polling or sharing starts.
                        if (generateBean != null && !StringUtils.isEmpty(generateBean.getSpellOrderNo())) {
                            MainActivity.setSpellOrderNo(generateBean.getSpellOrderNo());
                            // Passes the saved location so the first refresh uses the same
                            // parameters as later polling refreshes.
                            LocationModel locationModel = (LocationModel) SPUtils.getInstance().get("SP_LOCATION");
                            // 重新获取拼单数据
                            getShoppingCartSpellSpell(URegex.convertInt(code), locationModel, MainActivity.getSpellOrderNo());
                            // 生成拼单后开始进入轮询的状态
                            startSpellPolling(URegex.convertInt(code), activity);
                            // 分享拼单
                            shareSpellOrder(activity, code ,MainActivity.getSpellOrderNo());
                        }
                        // Closes the loading dialog shown in start, whether or not a spell was
                        // created.
                        TipDialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        TipDialog.dismiss();
                        // Shows the server error text. The order number is not set, so the user
                        // can try again.
                        ToastUtils.showShort(responeThrowable.message);
                    }
                });
    }


    /**
     * 分享邀请好友拼单
     */
    public static void shareSpellOrder(AppCompatActivity activity, String storeId, String spellOrderNo) {
        // The nickname feeds the share title, so the invite names the user who opened the spell.
        String nickName = UserUtil.getNickName();
        // The same path is passed as both the web fallback and the mini-program path. The same
        // title is also passed as the username argument.
        shareMiniApp(activity, WebUrlConstant.getSellShareMinAppPath(storeId, spellOrderNo)
                , WebUrlConstant.getSellNameTitle(nickName)
                , WebUrlConstant.getSellNameTitle(nickName)
                , WebUrlConstant.getSellShareMinAppPath(storeId, spellOrderNo)
                , "YOUR_MINI_PROGRAM_ORIGINAL_ID"
                , "https://images.example/mini-program/spell-banner.png");
    }

    /**
     * 分享小程序
     */
    private static void shareMiniApp(AppCompatActivity activity, String h5Path, String shareTitile, String username, String miniPath, String originalId, String thumbnailUrl) {
        // Argument order differs from shareMiniApp's signature: thumbnailUrl is passed before
        // username. All listener callbacks are empty, so the share result is ignored.
        BaseShareUtil.shareMINApp(activity, h5Path, shareTitile, thumbnailUrl, username, miniPath, originalId,
                new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                });
    }

    /**
     * 开启拼单轮询
     */
    private static void startSpellPolling(int storeId, Activity activity) {
        // Polling needs both a store and an active spell. A zero id, for example from a failed
        // conversion, leaves it off.
        if (storeId == 0 || StringUtils.isEmpty(MainActivity.getSpellOrderNo())) {
            return;
        }
        // Disposes any earlier timer first, so calling this twice does not double the polling
        // rate.
        stopSpellTiming();
        // Ticks every second starting at once. take(Integer.MAX_VALUE) allows about 2,147,483,647
        // ticks, roughly 68 years at one per second. observeOn moves each tick to the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)//设置为无限
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (d != null) {
                            // Each handle is kept so stopSpellTiming can end this timer from
                            // outside or from inside its own onNext.
                            timerDisposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Ticks 0, 5, 10 and so on trigger a refresh, so the first refresh is
                        // immediate and later ones follow every five seconds.
                        if (aLong != null && aLong % 5 == 0) { // 5秒询问一次
                            if (storeId != 0 && !StringUtils.isEmpty(MainActivity.getSpellOrderNo())) {
                                LocationModel locationModel = (LocationModel) SPUtils.getInstance().get("SP_LOCATION");
                                getShoppingCartSpellSpell(storeId, locationModel, MainActivity.getSpellOrderNo());
                            } else {
                                // Once the order number is cleared elsewhere, this tick disposes
                                // its own timer and posts the stop event.
                                stopSpellTiming();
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
     * 取消拼单
     */
    private static void cancelSpellOrder(Activity activity, int type) {
        // Cancels whatever order number MainActivity holds at the moment of the call. The cast in
        // start requires an AppCompatActivity.
        Api.getApiManager().subscribe(Api.getApiService().shoppingCartSpellCancelSpell(MainActivity.getSpellOrderNo(), new ArrayMap<String, String>()), new ApiCallback<BaseModel>() {
            @Override
            public void start(Disposable d) {
                WaitDialog.show((AppCompatActivity) activity, StringUtils.getString(R.string.loading));
            }

            @Override
            public void onNext(BaseModel model) {
                SpellMakeOrderPresenter.mAddRiceCode = 0;
                SpellMakeOrderPresenter.mAddTablewareCode = 0;
                TipDialog.dismiss();
                // Cleared before the exit or the navigation, so no later screen sees the old spell
                // as active.
                MainActivity.setSpellOrderNo("");
                // 根据类型退出应用或切换门店
                exitAppOrShopList(type);
                // Stops polling at once, instead of waiting for the next five-second check as
                // shoppingCartSpellCancelSpell does.
                stopSpellTiming();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failed cancel still resets local spell state and completes the exit or store
                // change the user confirmed.
                SpellMakeOrderPresenter.mAddRiceCode = 0;
                SpellMakeOrderPresenter.mAddTablewareCode = 0;
                TipDialog.dismiss();
                MainActivity.setSpellOrderNo("");
                exitAppOrShopList(type);
                stopSpellTiming();
            }
        });
    }


}
