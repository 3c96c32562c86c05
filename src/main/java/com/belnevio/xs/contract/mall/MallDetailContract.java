/*
 * Runs a goods-detail screen. It pairs a View callback interface with a Presenter that sends
 * network requests and builds four single-item delegate adapters: top, info, evaluate and bottom.
 * Each request goes through Api.getApiManager().subscribe, tied to the view's lifecycle provider.
 * Results either go back through View callbacks or land in presenter fields that the adapters read
 * when they bind. Setters must therefore run before an adapter is notified or bound. Only
 * getGoodsFreightPrice refreshes its own row. Cart counts and the chosen address are also posted
 * on RxBus under string tags.
 */
package com.belnevio.xs.contract.mall;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.mall.GoodsShoppingCartBean;
import com.belnevio.xs.model.mall.MallGoodsDetailBean;
import com.belnevio.xs.model.mall.ProductEvaluateBean;
import com.belnevio.xs.model.mall.ProductEvaluateDataBean;
import com.belnevio.xs.model.my.MemberAddressBean;
import com.belnevio.xs.ui.order.adp.ProductVendorEvaluateAdapter;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.widgets.countdown.CountdownView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Groups the screen's View contract and its Presenter. The outer class holds no state and is never
 * instantiated for its own sake.
 */
public class MallDetailContract {
    /**
     * The presenter drives these callbacks. showToast, showError, getContextActivity and
     * getLifecycleProvider, which the presenter also calls on the view, come from BaseLceView.
     */
    public interface View extends BaseLceView {
        /**
         * Called when the spec row of the info adapter is tapped and UserUtil.judgeStartLogin()
         * returns true.
         */
        void showAddressSelect();  //选择地址

        /**
         * Receives model.getData() straight from the detail request, which may be null. The
         * presenter does not store it, so the view must pass it back through setGoodsDetail.
         */
        void getGoodsDetail(MallGoodsDetailBean data); //获取商品详情

        /**
         * Receives the raw freight string after the presenter has stored it in mFreightPrice and
         * already notified the info adapter.
         */
        void getGoodsFreightPrice(String data);  //获取运费

        /**
         * The int passed in is the type argument given to Presenter.addGoodsShoppingCart, echoed
         * back unchanged. It is not the quantity added.
         */
        void addGoodsShoppingCart(int num);  //添加购物车

        void setSpecialInfoEnd(); //限购商品已结束

        /**
         * Receives the number of entries in the cart list, not the sum of their quantities. It is
         * 0 when the data or its list is null.
         */
        void getGoodsShoppingCart(int num); //获取购物车数量

        /**
         * Receives the isRefreshs flag the request was made with, so the view can tell a reload
         * from an appended page. The data is a page of 20 sent with score "4" and may be null.
         */
        void getProductEvaluate(boolean isRefreshs,ProductEvaluateBean data); //获取商品评论

        /**
         * Same shape as getProductEvaluate, but fed by the second pagination: pages of 5, sent
         * with score "0".
         */
        void getProductEvaluateList(boolean isRefreshs,ProductEvaluateBean data);
    }

    /**
     * Holds the screen state that the lazily built adapters read when they bind. Each
     * loadXxxAdapter method returns the same instance on every call after the first.
     */
    public static class Presenter extends BasePresenterNull<View> {
        /**
         * The four codes are passed as the view-type code of each BaseDelegateAdapter, so each row
         * type gets its own distinct value.
         */
        private static final int MALL_TOP_CODE = 1;
        private static final int MALL_INFO_CODE = 2;
        private static final int MALL_EVALUATE_CODE = 3;
        private static final int MALL_BOTTOM_CODE = 4;
        /**
         * Created on the first loadXxxAdapter call and reused afterwards. Notifying one of these
         * redraws its row from the fields below.
         */
        private BaseDelegateAdapter mMallTopAdapter;
        private BaseDelegateAdapter mMallInfoAdapter;
        private BaseDelegateAdapter mMallEvaluateAdapter;
        private BaseDelegateAdapter mMallBottomAdapter;
        /**
         * Read by both the top and the bottom adapter. While it is null, both rows skip filling
         * their views.
         */
        private MallGoodsDetailBean mBean;
        private MemberAddressBean mMemberAddressBean;
        /**
         * Shared parameter map. The cart-add, freight and address calls replace it with a new map.
         * getProductEvaluate clears and refills it in place. It only ever holds the latest
         * request's parameters.
         */
        private ArrayMap<String, String> mNetMap;
        /**
         * Kept apart from mNetMap so getProductEvaluateList can keep its own parameters while
         * other requests replace mNetMap.
         */
        private ArrayMap<String, String> mPageMap;
        /**
         * Raw server string. The info row parses it with URegex.convertDouble each time it binds.
         */
        private String mFreightPrice;
        /**
         * Reviews shown in the evaluate row. The list is held by reference, so the row sees
         * whatever the list contains when it binds.
         */
        private List<ProductEvaluateDataBean> mRecordsBean;
        /**
         * Shown as the percentage after 好评率 in the evaluate row, and only when it is above 0.
         */
        private int mTotalPage;
        /**
         * Page counter for getProductEvaluate. It is set to 1 on refresh and moves by one
         * otherwise.
         */
        private int mPage;
        /**
         * Shown in brackets after 评价 in the evaluate row when it is above 0.
         */
        private int totalPageCount;
        /**
         * Page counter for getProductEvaluateList. It follows the same rules as mPage but is
         * independent of it.
         */
        private int mPageCount;
        /**
         * Sent as the GOODS_ID string extra when the evaluate row routes to
         * /home/product_evaluate.
         */
        private int mMallDetailId;

        /**
         * 加载顶部滚动图
         *
         * @param banner        滚动控件
         * @param bannerList    滚动列表
         * @param mallTopIcon   当前数
         */
        private void loadBannerData(final Banner banner, List<MallGoodsDetailBean.GoodsBean.GoodsBannerListBean> bannerList, final AppCompatTextView mallTopIcon) {
            // A null or empty list hides the banner as INVISIBLE, which keeps its space in the
            // layout, and leaves the counter text unchanged.
            if (bannerList != null && bannerList.size() != 0) {
                banner.setVisibility(android.view.View.VISIBLE);
                banner.setVisibility(android.view.View.VISIBLE);
                banner.setBannerStyle(1);
                // setImages below receives the bean list, so each path handed to the loader is one
                // GoodsBannerListBean. The loader casts it back and loads its getImages() value
                // into the view, stretched with FIT_XY.
                banner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        MallGoodsDetailBean.GoodsBean.GoodsBannerListBean bannerListBean = (MallGoodsDetailBean.GoodsBean.GoodsBannerListBean) path;
                        if (bannerListBean != null) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageHelper.obtainImage(context, bannerListBean.getImages(), imageView);
                        }
                    }
                });
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {

                    }
                });
                // Captured as final so the page listener can build the "n/total" label without
                // touching the list again.
                final int totalSize = bannerList.size();
                //设置当前数
                mallTopIcon.setText("1/" + totalSize);
                // onPageSelected gives a zero-based position, so one is added. For example, the
                // third of five images shows "3/5".
                banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        int nextPosition = position + 1;
                        mallTopIcon.setText(nextPosition + "/" + totalSize);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // Data is set only after the loader and listeners are in place. start() comes
                // last, so auto-play runs with a 3000 ms gap between pages.
                banner.setImages(bannerList);
                banner.isAutoPlay(true);
                banner.setDelayTime(3000);
                banner.setIndicatorGravity(6);
                banner.start();
            } else {
                banner.setVisibility(android.view.View.INVISIBLE);
            }
        }

        /**
         * Sends goodsId, specId and num to the cart-add endpoint. num is turned into a string, so
         * 2 is sent as "2". type is only carried through to the view callback.
         */
        public void addGoodsShoppingCart(String goodsId, String specId, int num, final int type) {
            mNetMap = new ArrayMap<>();
            mNetMap.put("goodsId", goodsId);
            mNetMap.put("specId", specId);
            mNetMap.put("num", "" + num);
            // The subscription is tied to the view's lifecycle provider. A wait dialog opens in
            // start, and both onNext and onError call TipDialog.dismiss().
            Api.getApiManager().subscribe(Api.getApiService().addGoodsShoppingCart(mNetMap)
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            TipDialog.dismiss();
                            getView().showToast(throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel model) {
                            TipDialog.dismiss();
                            // Success passes back type rather than anything from the response
                            // body, which is not read.
                            getView().addGoodsShoppingCart(type);
                        }

                        @Override
                        public void start(Disposable disposable) {
                            // The cast requires the view's context activity to be an
                            // AppCompatActivity, or start throws.
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                        }
                    });
        }

        /**
         * Fetches goods detail by id and hands the data to the view without storing it. The top
         * and bottom rows change only after setGoodsDetail and a notify.
         */
        public void getGoodsDetail(int goodsId) {
            Api.getApiManager().subscribe(Api.getApiService().getGoodsDetail(goodsId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<MallGoodsDetailBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    TipDialog.dismiss();
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<MallGoodsDetailBean> model) {
                    TipDialog.dismiss();
                    // May be null when the response carries no data. It is passed on as is.
                    final MallGoodsDetailBean data = model.getData();
                    getView().getGoodsDetail(data);
                }

                @Override
                public void start(Disposable disposable) {
                    WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                }
            });
        }

        /**
         * Asks for the freight price of a goods item to a given address. The result is stored in
         * mFreightPrice, which the info row turns into text.
         */
        public void getGoodsFreightPrice(String goodsId, String addressId) {
            mNetMap = new ArrayMap<>();
            mNetMap.put("goodsId", goodsId);
            mNetMap.put("addressId", addressId);
            Api.getApiManager().subscribe(Api.getApiService().getGoodsFreightPrice(mNetMap)
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<String>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showToast(throwable.message);
                            TipDialog.dismiss();
                        }

                        @Override
                        public void onNext(BaseModel<String> model) {
                            TipDialog.dismiss();
                            // The field is set before the notify, so the info row's rebind sees
                            // the new price. loadMallInfoAdapter builds the adapter first if it
                            // does not exist yet.
                            mFreightPrice = model.getData();
                            loadMallInfoAdapter().notifyDataSetChanged();
                            getView().getGoodsFreightPrice(mFreightPrice);
                        }

                        @Override
                        public void start(Disposable disposable) {
                            WaitDialog.show((AppCompatActivity) getView().getContextActivity(), StringUtils.getString(R.string.loading));
                        }
                    });
        }

        /**
         * Counts cart entries with an empty parameter map and no loading dialog. On error the view
         * gets both a toast and showError(false, code, message).
         */
        public void getGoodsShoppingCartNum() {
            Api.getApiManager().subscribe(Api.getApiService().getGoodsShoppingCart(new ArrayMap<String, String>())
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<GoodsShoppingCartBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            getView().showToast(throwable.message);
                            getView().showError(false, throwable.code, throwable.message);
                        }

                        @Override
                        public void onNext(BaseModel<GoodsShoppingCartBean> model) {
                            GoodsShoppingCartBean data = model.getData();
                            // Counts list entries, so three lines with quantity 2 each give 3. A
                            // missing body or list gives 0.
                            int num = 0;
                            if (data != null) {
                                List<GoodsShoppingCartBean.ShoppingCartListBean> shoppingCartList = data.getShoppingCartList();
                                if (shoppingCartList != null) {
                                    num = shoppingCartList.size();
                                }
                            }
                            getView().getGoodsShoppingCart(num);
                            // Broadcast as a string under the tag MALL_SHOPPING_CART_NUM_CHANGE. A
                            // count of 3 goes out as "3".
                            RxBus.get().post("MALL_SHOPPING_CART_NUM_CHANGE", "" + num);
                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        /**
         * Picks one of the member's addresses and broadcasts it. It does not set
         * mMemberAddressBean; a receiver must call setMemberAddressBean.
         */
        public void getMemberAddressList() {
            mNetMap = new ArrayMap<String, String>();
            Api.getApiManager().subscribe(Api.getApiService().getMemberAddressList(mNetMap)
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<List<MemberAddressBean>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {

                        }

                        @Override
                        public void onNext(BaseModel<List<MemberAddressBean>> model) {
                            List<MemberAddressBean> data = model.getData();
                            // The loop keeps the last non-null address seen but stops at the first
                            // one whose status is 1. For [A(0), B(1), C(0)] it picks B. For [A(0),
                            // C(0)] it picks C.
                            MemberAddressBean addressBean = null;
                            if (data != null && data.size() > 0) {
                                for (MemberAddressBean bean : data) {
                                    if (bean != null) {
                                        addressBean = bean;
                                        // 状态为1的地址优先
                                        if (bean.getStatus() == 1) {
                                            break;
                                        }
                                    }
                                }
                            }
                            // With no data, an empty list or only null entries, no event is
                            // posted.
                            if (addressBean != null) {
                                RxBus.get().post("USER_RECEIPT_ADDRESS", addressBean);
                            }

                        }

                        @Override
                        public void start(Disposable disposable) {

                        }
                    });
        }

        public void getProductEvaluate(final boolean isRefreshs,String goodsId,int mallDetailId){
            // A refresh resets to page 1; otherwise the counter goes up before the request is
            // sent. onError steps a non-refresh counter back, so a retry asks for the same page.
            if (isRefreshs){
                mPage = 1;
            }else {
                mPage += 1;
            }
            // This reuses the shared map. clear() removes keys such as goodsId or addressId left
            // by an earlier cart or freight request before the review parameters go in.
            if (mNetMap == null){
                mNetMap = new ArrayMap<String, String>();
            }
            mNetMap.clear();
            mNetMap.put("page",""+mPage);
            // Fixed page size and filter values, all sent as strings alongside the current page
            // number.
            mNetMap.put("pageSize","20");
            mNetMap.put("goodsId",goodsId);
            mNetMap.put("status","11");
            mNetMap.put("score","4");
            Api.getApiManager().subscribe(Api.getApiService().getProductEvaluate(mNetMap)
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<ProductEvaluateBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    if (!isRefreshs) {
                        mPage -= 1;
                    }
                }

                @Override
                public void onNext(BaseModel<ProductEvaluateBean> model) {
                    // The view receives the refresh flag so it can replace rather than append. A
                    // failed page does not reach the view at all.
                    getView().getProductEvaluate(isRefreshs,model.getData());
                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        /**
         * Second review pagination, with its own counter and map. A failed next page steps
         * mPageCount back so the same page is asked for again, and the error is also shown as a
         * toast.
         */
        public void getProductEvaluateList(final boolean isRefreshs,String goodsId,int mallDetailId){
            if (isRefreshs){
                mPageCount = 1;
            }else {
                mPageCount += 1;
            }
            if (mPageMap == null){
                mPageMap = new ArrayMap<String,String>();
            }
            mPageMap.clear();
            mPageMap.put("page",""+mPageCount);
            // Five per page with score "0". The other values match getProductEvaluate.
            mPageMap.put("pageSize","5");
            mPageMap.put("goodsId",goodsId);
            mPageMap.put("status","11");
            mPageMap.put("score","0");
            Api.getApiManager().subscribe(Api.getApiService().getProductEvaluate(mPageMap)
                    , getView().getLifecycleProvider(), new ApiCallback<BaseModel<ProductEvaluateBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    if (!isRefreshs) {
                        mPageCount -= 1;
                    }
                    getView().showToast(throwable.message);
                }

                @Override
                public void onNext(BaseModel<ProductEvaluateBean> model) {
                    getView().getProductEvaluateList(isRefreshs,model.getData());
                }

                @Override
                public void start(Disposable disposable) {

                }
            });
        }

        /**
         * Builds the single review row. It shows the count, the rating percentage and at most five
         * reviews, with a More button when there are more.
         */
        public BaseDelegateAdapter loadEvaluateAdapter(){
            if(mMallEvaluateAdapter == null){
                mMallEvaluateAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_home_top_evaluate, 1, MALL_EVALUATE_CODE) {


                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        TextView textview_evaluate = (TextView) holder.getView(R.id.tv_evaluate);
                        TextView textview_good = (TextView) holder.getView(R.id.tv_good);
                        RecyclerView mRvList = (RecyclerView) holder.getView(R.id.rv_list);
                        Button mBtnMore = (Button) holder.getView(R.id.bt_more);
                        // The rating text is made visible on every bind. It shows either the
                        // percentage or the no-reviews placeholder.
                        textview_good.setVisibility(android.view.View.VISIBLE);
                        // Header, list and buttons are filled only when reviews exist. Otherwise
                        // only the placeholder text is set.
                        if (mRecordsBean != null && mRecordsBean.size() > 0){
                            if (totalPageCount > 0){
                                // For a count of 12 this reads "评价 （12）". A count of 0 leaves the
                                // layout's own text.
                                textview_evaluate.setText("评价"+" （" + totalPageCount + "）");
                            }
                            // For 98 this reads "好评率98%" with a right-arrow drawable and a tap
                            // target that opens the review page.
                            if (mTotalPage > 0){
                                textview_good.setText("好评率"+mTotalPage+"%");
                                textview_good.setCompoundDrawablePadding(15);
                                textview_good.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.mall_detail_right, 0);
                                textview_good.setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {
                                        ARouter.getInstance().build("/home/product_evaluate")
                                                .withString("GOODS_ID",""+mMallDetailId)
                                                .navigation();
                                    }
                                });
                            }
                            // A new list adapter is made on every bind, first over the whole list.
                            final ProductVendorEvaluateAdapter adapter = new ProductVendorEvaluateAdapter(R.layout.layout_product_vendor_evaluate,mRecordsBean);
                            mRvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                            adapter.setLastData(mRecordsBean.size());
                            mRvList.setAdapter(adapter);
                            // With more than five reviews, only a subList view of the first five
                            // is shown and More appears. Eight reviews show five plus the button.
                            // Exactly five show all of them and hide the button.
                            if (mRecordsBean.size() > 5){
                                mBtnMore.setVisibility(android.view.View.VISIBLE);
                                final List<ProductEvaluateDataBean> evaluateData = mRecordsBean.subList(0, 5);
                                adapter.setNewData(evaluateData);
                                adapter.setLastData(evaluateData.size());
                                adapter.notifyDataSetChanged();
                            }else {
                                mBtnMore.setVisibility(android.view.View.GONE);
                            }
                            // The More click is set even when the button is hidden. It goes to the
                            // same route and extra as the rating text.
                            mBtnMore.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    ARouter.getInstance().build("/home/product_evaluate")
                                            .withString("GOODS_ID",""+mMallDetailId)
                                            .navigation();
                                }
                            });

                        }else {
                            // With no reviews, the title and list keep their layout defaults.
                            textview_good.setText(StringUtils.getString(R.string.no_evaluation));
                        }
                    }
                };
            }
            return mMallEvaluateAdapter;
        }

        /**
         * Builds the bottom row, which renders the goods text with RichText into one text view.
         */
        public BaseDelegateAdapter loadMallBottomAdapter() {
            if (mMallBottomAdapter == null) {
                mMallBottomAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_mall_detail_bottom, 1, MALL_BOTTOM_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        AppCompatTextView mallDetailTv = (AppCompatTextView) holder.getView(R.id.mall_detail_tv);
                        // If mBean or its goods is null, the view is left in its previous state.
                        if (mBean != null) {
                            MallGoodsDetailBean.GoodsBean goodsBean = mBean.getGoods();
                            if (goodsBean != null) {
                                String text = goodsBean.getText();
                                if (!StringUtils.isEmpty(text)) {
                                    mallDetailTv.setVisibility(android.view.View.VISIBLE);
                                    // bind ties the RichText instance to the activity. The chained
                                    // options set image border, playback, scale and size before
                                    // into() renders the text.
                                    RichText.from(text).bind(getView().getContextActivity()).showBorder(false).autoPlay(true).scaleType(ImageHolder.ScaleType.center_crop).size(Integer.MIN_VALUE, Integer.MIN_VALUE).into(mallDetailTv);
                                } else {
                                    // INVISIBLE rather than GONE keeps the row's space when the
                                    // text is empty.
                                    mallDetailTv.setVisibility(android.view.View.INVISIBLE);
                                }
                            }
                        }
                    }
                };
            }
            return mMallBottomAdapter;
        }

        /**
         * Builds the info row: delivery address, freight text, and click targets for the address
         * and spec rows.
         */
        public BaseDelegateAdapter loadMallInfoAdapter() {
            if (mMallInfoAdapter == null) {
                mMallInfoAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_mall_detail_info, 1, MALL_INFO_CODE) {
                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        LinearLayout freightLl = (LinearLayout) holder.getView(R.id.freight_ll);//地址信息的控件
                        AppCompatTextView freightDetailTv = (AppCompatTextView) holder.getView(R.id.freight_detail_tv);//地址信息的控件
                        AppCompatTextView freightAddressTv = (AppCompatTextView) holder.getView(R.id.freight_address_tv);//地址信息的控件
                        LinearLayout specLl = (LinearLayout) holder.getView(R.id.spec_ll);//商品规格的控件
                        // With an address set, the province, city, area, detail and doorplate
                        // parts are joined with no separator after the "distribution to" prefix.
                        if (mMemberAddressBean != null) {
                            freightDetailTv.setVisibility(android.view.View.VISIBLE);
                            String totalAddress = mMemberAddressBean.getProvince() + mMemberAddressBean.getCity() + mMemberAddressBean.getArea() + mMemberAddressBean.getDetailed() + mMemberAddressBean.getDoorplate();
                            freightAddressTv.setText(StringUtils.getString(R.string.distribution_to) + totalAddress);
                            // A null price, or one that URegex.convertDouble maps to -1, shows the
                            // not-sent text. 0 shows free delivery. A positive value such as "8.5"
                            // shows "8.5" plus the money suffix.
                            if (mFreightPrice != null && URegex.convertDouble(mFreightPrice) != -1) {
                                if (URegex.convertDouble(mFreightPrice) == 0) {
                                    freightDetailTv.setText(StringUtils.getString(R.string.free_delivery_express));
                                } else if (URegex.convertDouble(mFreightPrice) > 0) {
                                    freightDetailTv.setText(mFreightPrice + StringUtils.getString(R.string.money));
                                }
                            } else {
                                freightDetailTv.setText(StringUtils.getString(R.string.freight_not_send));
                            }

                        } else {
                            // With no address, the row shows a prompt and hides the freight text
                            // entirely.
                            freightAddressTv.setText(StringUtils.getString(R.string.please_select_address_tips));
                            freightDetailTv.setVisibility(android.view.View.GONE);
                        }
                        // Opens /my/address with KEY=1, but only when UserUtil.judgeStartLogin()
                        // returns true.
                        freightLl.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                if (UserUtil.judgeStartLogin()) {
                                    ARouter.getInstance().build("/my/address").withInt("KEY", 1).navigation();
                                }
                            }
                        });
                        // Tapping the spec row asks the view to show its selector, gated by the
                        // same login check.
                        specLl.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                if (UserUtil.judgeStartLogin()) {
                                    getView().showAddressSelect();
                                }
                            }
                        });
                    }
                };
            }
            return mMallInfoAdapter;
        }

        /**
         * Builds the top row: banner, price or points block, title, sales count, and a countdown
         * for a time-limited activity.
         */
        public BaseDelegateAdapter loadMallTopAdapter() {
            if (mMallTopAdapter == null) {
                mMallTopAdapter = new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(), R.layout.adapter_mall_detail_top, 1, MALL_TOP_CODE) {

                    /**
                     * 限时限购活动已开始
                     * @param llSeckill
                     * @param countdown_view
                     */
                    private void setActivitiesInfo(LinearLayout llSeckill, CountdownView countdown_view, MallGoodsDetailBean.GoodsBean.SpecialInfoVoBean specialInfoVo) {
                        // Stops any running countdown first, so a rebind never leaves an earlier
                        // timer running. A null specialInfoVo stops it and changes nothing else.
                        countdown_view.stop();
                        if (specialInfoVo != null) {
                            int type = specialInfoVo.getType();
                            // Only type 3 shows the countdown panel. Any other type hides it and
                            // stops the timer.
                            if (3 == type) {
                                llSeckill.setVisibility(android.view.View.VISIBLE);
                                String activitiesTimeEnd = specialInfoVo.getActivitiesTimeEnd();
                                // If the end time is empty, the panel stays visible and no
                                // countdown starts.
                                if (!TextUtils.isEmpty(activitiesTimeEnd)) {
                                    // The end string is parsed with TimeUtils' default pattern and
                                    // compared with now. An end 60,000 ms away starts a 60-second
                                    // countdown. A past end hides the panel.
                                    long string2Millis = TimeUtils.string2Millis(activitiesTimeEnd);
                                    long surplusTime = string2Millis - System.currentTimeMillis();
                                    if (surplusTime > 0) {
                                        llSeckill.setVisibility(android.view.View.VISIBLE);
                                        countdown_view.start(surplusTime);
                                    } else {
                                        llSeckill.setVisibility(android.view.View.GONE);
                                    }
                                }
                            } else {
                                llSeckill.setVisibility(android.view.View.GONE);
                                countdown_view.stop();
                            }
                        }
                    }

                    @Override
                    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                        Banner topIconBan = (Banner) holder.getView(R.id.mall_top_banner);
                        AppCompatTextView mallTopIcon = (AppCompatTextView) holder.getView(R.id.mall_top_icon);

                        AppCompatTextView tvRmb = (AppCompatTextView) holder.getView(R.id.mall_item_rmb);//人民币显示符
                        AppCompatTextView mallItemMoney = (AppCompatTextView) holder.getView(R.id.mall_item_money);//显示价格
                        AppCompatTextView mallItemFirst = (AppCompatTextView) holder.getView(R.id.mall_item_1);//开头的符号
                        AppCompatTextView mallItemIntegral = (AppCompatTextView) holder.getView(R.id.mall_item_point);//显示积分
                        AppCompatTextView mallItemFirsts = (AppCompatTextView) holder.getView(R.id.mall_item_2);//第二个符号

                        AppCompatTextView mallItemPrice = (AppCompatTextView) holder.getView(R.id.mall_item_old_money);//原价格
                        AppCompatTextView mallItemTitle = (AppCompatTextView) holder.getView(R.id.mall_item_title);//显示商品名称
                        AppCompatTextView mallItemPayNum = (AppCompatTextView) holder.getView(R.id.mall_item_pay_num);//显示销量

                        LinearLayout llSeckill = (LinearLayout) holder.getView(R.id.ll_seckill);
                        CountdownView countdown_view = (CountdownView) holder.getView(R.id.seconds_kill_count_down_view);

                        // Hidden on every bind. Only setActivitiesInfo shows it again, so a stale
                        // panel never stays after the data changes.
                        llSeckill.setVisibility(android.view.View.GONE);
                        if (mBean != null) {
                            MallGoodsDetailBean.GoodsBean goods = mBean.getGoods();
                            if (goods != null) {
                                double price = goods.getPrice();
                                int integral = goods.getIntegral();

                                String goodsName = goods.getGoodsName();
                                double originalPrice = goods.getOriginalPrice();
                                int sellTotal = goods.getSellTotal();

                                List<MallGoodsDetailBean.GoodsBean.GoodsBannerListBean> goodsBannerListBeans = goods.getGoodsBannerList();//获取滚动图列表
                                // The banner is reloaded on each bind from the current goods list.
                                loadBannerData(topIconBan, goodsBannerListBeans, mallTopIcon);

                                // These two visibilities come from the base goods price and
                                // points. The special-info branches below may override them.
                                mallItemFirsts.setVisibility(integral > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
                                // The price goes through string form and convertDouble, so only a
                                // positive parsed value shows the currency sign.
                                tvRmb.setVisibility(URegex.convertDouble(price + "") > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
                                MallGoodsDetailBean.GoodsBean.SpecialInfoVoBean specialInfoVo = goods.getSpecialInfoVo();
                                // The money, points and strike-through price texts are filled only
                                // from specialInfoVo. If it is null, or its type is neither 3 nor
                                // 0, only the two visibilities above change.
                                if (specialInfoVo != null) {
                                    final int type = specialInfoVo.getType();
                                    // 3：限时活动
                                    if (3 == type) {
                                        setActivitiesInfo(llSeckill, countdown_view, specialInfoVo);
                                        // In the time-limited case the activity price is the main
                                        // price. The special-info price, if positive, becomes the
                                        // struck-through original.
                                        double specialInfoVoPric = specialInfoVo.getActivitiesPrice();
                                        mallItemMoney.setVisibility(android.view.View.VISIBLE);
                                        mallItemMoney.setText(URegex.resultIntegerForDouble(URegex.convertDouble(specialInfoVoPric + "")));
                                        double specialInfoVoPrice = specialInfoVo.getPrice();
                                        if (specialInfoVoPrice > 0) {
                                            mallItemPrice.setVisibility(android.view.View.VISIBLE);
                                            // The strike-through flag is OR-ed into the existing
                                            // paint flags, so other paint flags stay set.
                                            mallItemPrice.getPaint().setFlags(mallItemPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            mallItemPrice.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(specialInfoVoPrice));
                                        } else {
                                            mallItemPrice.setVisibility(android.view.View.GONE);
                                        }
                                        // Time-limited goods show no points. Both symbols and the
                                        // points text are hidden.
                                        mallItemFirst.setVisibility(android.view.View.GONE);
                                        mallItemIntegral.setVisibility(android.view.View.GONE);
                                        mallItemFirsts.setVisibility(android.view.View.GONE);
                                    } else if (0 == type) {
                                        // Exclusive-price case. The original price starts hidden
                                        // and is shown again below only if the goods'
                                        // originalPrice is positive.
                                        mallItemPrice.setVisibility(android.view.View.GONE);

                                        double specialInfoVoPrice = specialInfoVo.getPrice();//获取专属商品价格
                                        int specialInfoVointegral = specialInfoVo.getIntegral();//获取专属积分
                                        llSeckill.setVisibility(android.view.View.GONE);
                                        tvRmb.setVisibility(android.view.View.VISIBLE);
                                        mallItemIntegral.setVisibility(URegex.convertDouble("" + specialInfoVointegral) > 0 ? android.view.View.VISIBLE : android.view.View.GONE);  //是否显示积分
                                        mallItemIntegral.setText("" + specialInfoVointegral);  //显示积分价格
                                        mallItemMoney.setText(URegex.resultIntegerForDouble(URegex.convertDouble(specialInfoVoPrice + "")));  //显示专属价格
                                        mallItemFirst.setVisibility(android.view.View.GONE);


                                        //价格大于0时，积分大于0则显示加号
                                        if (specialInfoVoPrice > 0) {
                                            mallItemFirst.setVisibility(specialInfoVointegral > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
                                        }

                                        //总计状态
                                        if (specialInfoVointegral > 0 && specialInfoVoPrice == 0) {
//                                            只显示积分
                                            tvRmb.setVisibility(android.view.View.GONE);
                                            mallItemMoney.setVisibility(android.view.View.GONE);

                                            mallItemFirsts.setVisibility(android.view.View.VISIBLE);
                                        } else if (specialInfoVoPrice > 0 && specialInfoVointegral == 0) {
//                                          只显示金额
                                            tvRmb.setVisibility(android.view.View.VISIBLE);
                                            mallItemMoney.setVisibility(android.view.View.VISIBLE);

                                            mallItemFirsts.setVisibility(android.view.View.GONE);
                                        } else if (specialInfoVoPrice > 0 && specialInfoVointegral > 0) {
                                            tvRmb.setVisibility(android.view.View.VISIBLE);
                                            mallItemMoney.setVisibility(android.view.View.VISIBLE);

                                            mallItemFirsts.setVisibility(android.view.View.VISIBLE);

                                            mallItemFirst.setVisibility(android.view.View.VISIBLE);
                                        }


                                        // Unlike the time-limited case, the struck-through value
                                        // here is the goods' originalPrice, not a special-info
                                        // price.
                                        if (originalPrice > 0) {
                                            mallItemPrice.setVisibility(android.view.View.VISIBLE);
                                            mallItemPrice.getPaint().setFlags(mallItemPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            mallItemPrice.setText(StringUtils.getString(R.string.rmb) + URegex.resultIntegerForDouble(originalPrice));
                                        }
                                    }
                                }
                                // A null or empty name is shown as an empty string.
                                mallItemTitle.setText(!StringUtils.isEmpty(goodsName) ? goodsName : "");
                                mallItemPayNum.setText(sellTotal + StringUtils.getString(R.string.shopping_mall_num));
                                // A sales count of 0 is hidden as INVISIBLE, keeping the line's
                                // space. The text is still set, for example "0" plus the suffix.
                                mallItemPayNum.setVisibility(sellTotal > 0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
                            }
                        }
                    }
                };
            }
            return mMallTopAdapter;
        }


        /**
         * Each setter below only stores its value. The caller must notify the matching adapter for
         * the row to change.
         */
        public void setGoodsDetail(MallGoodsDetailBean bean) {
            mBean = bean;
        }

        public void setMemberAddressBean(MemberAddressBean memberAddressBean) {
            mMemberAddressBean = memberAddressBean;
        }
        /**
         * Stores the review list, the rating percentage and the id used for routing. Only these
         * three arguments are kept.
         */
        public void setProductEvaluate(List<ProductEvaluateDataBean> mRecordsBean,int mTotalPage,int mMallDetailId,int extra) {
            this.mRecordsBean = mRecordsBean;
            this.mTotalPage = mTotalPage;
            this.mMallDetailId = mMallDetailId;
        }

        /**
         * Stores the count shown in the evaluate row's title.
         */
        public void setProductEvaluateCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
        }
    }
}
