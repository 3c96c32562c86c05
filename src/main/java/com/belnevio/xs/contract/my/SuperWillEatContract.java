/*
 * Builds the view contract and presenter for a meal card purchase screen made of stacked vlayout
 * delegate adapters. The presenter fetches the card list and the user's card statistics from the
 * API and stores the selected card, its privileges and the statistics in shared fields. It passes
 * results back through V. The adapter factories read those fields when their cells bind, so the
 * card list must have loaded before the charge, content and bottom sections are bound. Tapping a
 * card in the charge grid replaces the selection fields and calls changeData so the view can
 * refresh the sections that depend on it.
 */
package com.belnevio.xs.contract.my;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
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
import com.belnevio.xs.model.my.MealCardListAllBean;
import com.belnevio.xs.model.my.MealCardStatisticsBean;
import com.belnevio.xs.utils.ARouterUtils;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.utils.NumberUtil;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Groups the view interface, the presenter, and the view-type constants that keep each section's
 * cells apart inside the delegate adapters.
 */
public class SuperWillEatContract {

    // view types of the delegate adapters
    private static final int TYPE_TOP = 1;
    private static final int TYPE_CHARGE = 2;
    private static final int TYPE_CONTENT = 3;
    private static final int TYPE_BOTTOM = 4;
    /**
     * Both item grids under a privilege share this type, but only one of them is added to a given
     * nested list, chosen by the privilege type.
     */
    private static final int TYPE_CONTENT_ITEM = 5;
    private static final int TYPE_CHARGE_ITEM = 6;

    /**
     * Callbacks the presenter drives. mealCardListAll receives the selected card and the whole
     * list, both null after a failed request. mealCardBuyLogSearchPage receives the statistics,
     * and changeData receives the card the user just tapped.
     */
    public interface V extends BaseLceView {
        void mealCardListAll(MealCardListAllBean model, List<MealCardListAllBean> modelList);

        void mealCardBuyLogSearchPage(MealCardStatisticsBean model);

        void changeData(MealCardListAllBean model);
    }

    /**
     * Keeps the fetched data and the current selection between calls. Most binding code in the
     * adapters it creates reads these fields when a cell binds instead of keeping its own copy, so
     * a change shows up on the next bind.
     */
    public static class P extends BasePresenterNull<V> {

        /**
         * The currently selected card. It becomes the first card of the first successful list load
         * and afterwards changes only when a card is tapped.
         */
        private MealCardListAllBean mMealCardListAllBean;
        /**
         * Id of the selected card, 0 until one is chosen. The charge grid compares each card's id
         * with it to pick the highlighted background.
         */
        private int mMealCardId;
        /**
         * Full card list from the last successful load, used as the data of the charge grid.
         */
        private List<MealCardListAllBean> mListAllBeans;
        /**
         * Privileges of the selected card, one content-section cell each.
         */
        private List<MealCardListAllBean.PrivilegesBean> mPrivileges;
        /**
         * Statistics from mealCardStatistics, read by the header to show the expiry or savings
         * line.
         */
        private MealCardStatisticsBean mMealCardBuyLogBean;
        /**
         * Payment success dialog, created on first use and reused by later calls.
         */
        private MyCommonDialog mPaySuccessDialog;

        /**
         * Requests all cards. On success it stores the list and selects the first card only when
         * no card has been picked yet (id 0), so a later refresh keeps the user's current choice.
         */
        public void mealCardListAll() {
            Api.getApiManager()
                    .subscribe(Api.getApiService().mealCardListAll(),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<List<MealCardListAllBean>>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                    // Passing nulls lets the view treat a failed load differently
                                    // from a loaded one before the toast is shown.
                                    getView().mealCardListAll(null, null);
                                    getView().showToast(responeThrowable.message);
                                }

                                @Override
                                public void onNext(BaseModel<List<MealCardListAllBean>> model) {
                                    // Replaces the stored list with the response data, including a
                                    // null one.
                                    mListAllBeans = model.getData();
                                    // A null or empty list leaves the selection untouched, so the
                                    // view receives whatever card was selected before, possibly
                                    // null.
                                    if (mListAllBeans != null && mListAllBeans.size() > 0 && mMealCardId == 0) {
                                        mMealCardListAllBean = mListAllBeans.get(0);
                                        if (mMealCardListAllBean != null) {
                                            mMealCardId = mMealCardListAllBean.getId();
                                            mPrivileges = mMealCardListAllBean.getPrivileges();
                                        }
                                    }
                                    getView().mealCardListAll(mMealCardListAllBean, mListAllBeans);
                                }

                                @Override
                                public void start(Disposable d) {

                                }

                                @Override
                                public void onCompleted() {

                                }
                            });
        }

        /**
         * Single-cell header. Whether its record strip appears depends on the statistics stored by
         * mealCardBuyLogSearchPage at the moment this cell binds.
         */
        public DelegateAdapter.Adapter loadTop() {

            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_super_will_top, 1,
                    TYPE_TOP) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    TTImageView image = (TTImageView) holder.getView(R.id.iv_top_image);
                    RelativeLayout rlSuperWillRecord = (RelativeLayout) holder.getView(R.id.rl_super_will_record);
                    TextView purchaseRecord =
                            (AppCompatTextView) holder.getView(R.id.tv_purchase_record);
                    TextView superWillTitle =
                            (AppCompatTextView) holder.getView(R.id.tv_super_will_title);
                    TextView superWillSubTitle =
                            (AppCompatTextView) holder.getView(R.id.tv_super_will_sub_title);

                    // With no statistics, or with an empty valid time, the whole record strip is
                    // hidden.
                    if (mMealCardBuyLogBean != null) {
                        String validTime = mMealCardBuyLogBean.getValidTime();
                        double discount = mMealCardBuyLogBean.getDiscount();
                        if (ObjectUtils.isNotEmpty(validTime)) {
                            rlSuperWillRecord.setVisibility(View.VISIBLE);
                            superWillTitle.setText("HI, " + UserUtil.getNickName() + "!");
                            // Compares the parsed valid time with the current time. A future time
                            // shows the expiry date formatted as yyyy.MM.dd, and a past one shows
                            // the expired text with the discount total formatted by URegex.
                            superWillSubTitle.setText(TimeUtils.string2Millis(validTime) > TimeUtils
                                    .getNowMills() ? "你的超级嗨吃卡 " + TimeUtils.millis2String(TimeUtils.string2Millis(validTime), "yyyy.MM.dd") + " 到期" : "你的超级嗨吃卡已过期，已为你节省" + URegex.resultIntegerForDouble(discount) + "元");
                        } else {
                            rlSuperWillRecord.setVisibility(View.GONE);
                        }
                    } else {
                        rlSuperWillRecord.setVisibility(View.GONE);
                    }

                    // The listener is reattached on each bind and opens the purchase record screen
                    // through its router path.
                    purchaseRecord.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouterUtils.navigation("/membership/membership_card_bug_record");
                        }
                    });
                }
            };
        }

        /**
         * Single cell that hosts its own RecyclerView containing the card grid.
         */
        public DelegateAdapter.Adapter loadChargeView() {

            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_super_will_charge, 1,
                    TYPE_CHARGE) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    RecyclerView chargeRecyclerView = (RecyclerView) holder.getView(R.id.rv_super_will_charge);
                    // A fresh layout manager, view pool and DelegateAdapter are built on every
                    // bind, so the nested grid uses the card list as it is at that moment.
                    final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);

                    chargeRecyclerView.setLayoutManager(layoutManager);
                    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                    chargeRecyclerView.setRecycledViewPool(viewPool);
                    // Caps recycled views of view type 0 in this nested pool at 40.
                    viewPool.setMaxRecycledViews(0, 40);
                    DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                    chargeRecyclerView.setAdapter(delegateAdapter);

                    // Starts from an empty adapter list so that only the card grid is added.
                    delegateAdapter.clear();

                    delegateAdapter.addAdapter(loadChargeItemView());
                    delegateAdapter.notifyDataSetChanged();
                }
            };
        }

        /**
         * One cell per privilege of the selected card. The item count comes from the mPrivileges
         * list passed here, and each bind looks up its privilege by position in the field.
         */
        public DelegateAdapter.Adapter loadContent() {
            return new BaseDelegateAdapter<MealCardListAllBean.PrivilegesBean>(getView().getContextActivity(),
                    new LinearLayoutHelper(),
                    R.layout.adapter_super_will_interests, mPrivileges, TYPE_CONTENT) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    TextView interestsName = (AppCompatTextView) holder.getView(R.id.tv_interests_name);
                    AppCompatTextView interestsSubName = (AppCompatTextView) holder.getView(R.id.tv_interests_sub_name);
                    RecyclerView contentRecyclerView = (RecyclerView) holder.getView(R.id.rv_interests_content);

                    // A null privilege skips all binding, so the cell keeps whatever its recycled
                    // views showed before.
                    MealCardListAllBean.PrivilegesBean privilegesBean = mPrivileges.get(position);
                    if (privilegesBean != null) {
                        int mealVoucherNumber = privilegesBean.getMealVoucherNumber();
                        double mealVoucherValue = privilegesBean.getMealVoucherValue();
                        List<String> iconArray = privilegesBean.getIconArray();
                        int type = privilegesBean.getType();
                        String intro = privilegesBean.getIntro();
                        double mealVoucherDiscountRate = privilegesBean.getMealVoucherDiscountRate();
                        // Labels the cell with the privilege's 1-based ordinal converted by
                        // NumberUtil, so position 0 shows the numeral for one.
                        interestsName.setText("权益" + NumberUtil.int2chineseNum(position + 1));
                        // Builds the subtitle from three spans: a grey lead-in from initTips, an
                        // optional red voucher summary for voucher types, and a grey ending from
                        // initEndTips.
                        SpanUtils spanUtils = SpanUtils.with(interestsSubName)
                                .append(initTips(type, intro)).setFontSize(SizeUtils.sp2px(12))
                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        // Types 0 and 1 are vouchers. A positive face value gives count x value
                        // with the yuan unit; otherwise a positive discount rate gives count x
                        // rate with the discount unit. For example, 4 vouchers worth 5 give 4张 x,
                        // the formatted 5, then 元. If neither value is positive, nothing is
                        // appended.
                        if (type == 0 || type == 1) {
                            if (mealVoucherValue > 0) {
                                spanUtils.append(mealVoucherNumber + "张 x " + URegex.resultIntegerForDouble(mealVoucherValue) + "元").setFontSize(SizeUtils.sp2px(12))
                                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
                            } else if (mealVoucherDiscountRate > 0) {
                                spanUtils.append(mealVoucherNumber + "张 x " + URegex.resultIntegerForDouble(mealVoucherDiscountRate) + "折").setFontSize(SizeUtils.sp2px(12))
                                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_e2470e));
                            }

                        }
                        spanUtils.append(initEndTips(type, intro)).setFontSize(SizeUtils.sp2px(12))
                                .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999999));
                        // create applies the accumulated spans to interestsSubName.
                        spanUtils.create();
                        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);

                        contentRecyclerView.setLayoutManager(layoutManager);
                        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                        contentRecyclerView.setRecycledViewPool(viewPool);
                        viewPool.setMaxRecycledViews(0, 40);
                        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                        contentRecyclerView.setAdapter(delegateAdapter);

                        delegateAdapter.clear();

                        // Voucher privileges get a price grid with mealVoucherNumber cells. Every
                        // other type shows its icon URLs in a five-column image grid.
                        if (type == 0 || type == 1) {
                            delegateAdapter.addAdapter(loadContentItem(mealVoucherNumber, mealVoucherValue, type, intro));
                        } else {
                            delegateAdapter.addAdapter(loadContentImageItem(iconArray));
                        }

                        delegateAdapter.notifyDataSetChanged();
                    }
                }
            };
        }

        /**
         * Single-cell footer that shows the selected card's statement rendered from HTML.
         */
        public DelegateAdapter.Adapter loadBottom() {
            return new BaseDelegateAdapter(getView().getContextActivity(), new LinearLayoutHelper(),
                    R.layout.adapter_super_will_bottom, 1,
                    TYPE_BOTTOM) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    TextView statement = (AppCompatTextView) holder.getView(R.id.text_view_bug_card_know);
                    // Needs a selected card (the first until one is picked), or this throws.
                    if (ObjectUtils.isNotEmpty(mMealCardListAllBean.getStatement())) {
                        statement.setText(Html.fromHtml(mMealCardListAllBean.getStatement()));
                    }
                    super.onBindViewHolder(holder, position);
                }
            };
        }


        /**
         * Builds a three-column grid with one cell per voucher, and every cell shows the same
         * price, intro and label. For example, 4 vouchers fill a row of 3 and a second row of 1,
         * which stays one column wide because auto expand is off.
         */
        private BaseDelegateAdapter loadContentItem(int mealVoucherNumber, double mealVoucherValue, int type, String intro) {
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setHGap(SizeUtils.dp2px(20));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(15));
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setSpanCount(3);
            return new BaseDelegateAdapter(getView().getContextActivity(),
                    gridLayoutHelper, R.layout.adapter_super_will_item_i, mealVoucherNumber, TYPE_CONTENT_ITEM) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    AppCompatTextView tvPrice = (AppCompatTextView) holder.getView(R.id.tv_price);
                    AppCompatTextView tvIntro = (AppCompatTextView) holder.getView(R.id.tv_intro);
                    AppCompatTextView tvType = (AppCompatTextView) holder.getView(R.id.tv_type);

                    // The price text is a 12sp yuan sign followed by the 20sp formatted value.
                    SpanUtils.with(tvPrice)
                            .append(StringUtils.getString(R.string.rmb)).setFontSize(SizeUtils.sp2px(12))
                            .append(URegex.resultIntegerForDouble(mealVoucherValue)).setFontSize(SizeUtils.sp2px(20))
                            .create();
                    tvIntro.setText(intro);

                    // Type 0 gets the takeout voucher label, and any other type gets the mall
                    // voucher label; callers only pass 0 or 1.
                    tvType.setText(type == 0 ? "外卖饭票" : "商城饭票");
                }
            };
        }

        /**
         * Five-column grid with one image per icon URL. The item layout's root view is itself the
         * TTImageView, so holder.itemView is cast directly and loaded through ImageHelper.
         */
        private DelegateAdapter.Adapter loadContentImageItem(List<String> iconArray) {
            final GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(5);
            gridLayoutHelper.setHGap(SizeUtils.dp2px(20));
            gridLayoutHelper.setVGap(SizeUtils.dp2px(15));
            gridLayoutHelper.setAutoExpand(false);
            gridLayoutHelper.setSpanCount(5);

            return new BaseDelegateAdapter<String>(getView().getContextActivity(), gridLayoutHelper, R.layout.adapter_super_will_item_image, iconArray, TYPE_CONTENT_ITEM) {
                @Override
                public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);

                    String iconUrl = mList.get(position);
                    TTImageView imageView = (TTImageView) holder.itemView;
                    ImageHelper.obtainImage(mContext, iconUrl, imageView);
                }
            };
        }

        /**
         * Three-column grid of all loaded cards. Each cell shows a type label, the price and, when
         * discounted, the struck-through original price.
         */
        private BaseDelegateAdapter loadChargeItemView() {

            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
            gridLayoutHelper.setVGap(SizeUtils.dp2px(10));
            gridLayoutHelper.setHGap(SizeUtils.dp2px(8));
            gridLayoutHelper.setSpanCount(3);
            gridLayoutHelper.setAutoExpand(false);

            return new BaseDelegateAdapter<MealCardListAllBean>(getView().getContextActivity(), gridLayoutHelper,
                    R.layout.adapter_super_will_item_v,
                    mListAllBeans, TYPE_CHARGE_ITEM) {
                @Override
                public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                    super.onBindViewHolder(holder, position);

                    Drawable seleteDrawable = ContextCompat.getDrawable(mContext, R.drawable.e2470e_fff4f0_8dp);
                    Drawable unSeleteDrawable =  ContextCompat.getDrawable(mContext,R.drawable.color_eaeaea_8dp);
                    RelativeLayout relativeLayout = (RelativeLayout)holder.getView(R.id.rl_item);
                    TextView superWillTips = (AppCompatTextView) holder.getView(R.id.tv_super_will_tips);
                    AppCompatTextView superWillPrice = (AppCompatTextView) holder.getView(R.id.tv_super_will_price);
                    TextView superWillOldPrice = (AppCompatTextView) holder.getView(R.id.tv_super_will_old_price);

                    // A null card skips all binding, leaving the recycled cell as it was.
                    final MealCardListAllBean mealCardListAllBean = mListAllBeans.get(position);
                    if (mealCardListAllBean != null) {
                        final String typeTips = getTypeTips(mealCardListAllBean.getType());
                        double originalPrice = mealCardListAllBean.getOriginalPrice();
                        double activityPrice = mealCardListAllBean.getActivityPrice();
                        // The highlight depends only on the id match with mMealCardId, so every
                        // card sharing the selected id is drawn as selected.
                        relativeLayout.setBackground(mMealCardId != mealCardListAllBean.getId() ? unSeleteDrawable : seleteDrawable);
                        superWillTips.setText(typeTips);
                        SpanUtils superWillPriceSpan = SpanUtils.with(superWillPrice);
                        SpanUtils superWillOldPriceSpan = SpanUtils.with(superWillOldPrice);
                        superWillPriceSpan.append(StringUtils.getString(R.string.rmb))
                                .setFontSize(SizeUtils.sp2px(14));
                        superWillOldPriceSpan.append(StringUtils.getString(R.string.rmb)).setStrikethrough();

                        // With a positive activity price, such as activity 19.9 and original 30,
                        // the main text shows the yuan sign with 19.9 and the old price shows the
                        // struck yuan sign with 30. Otherwise the original price becomes the main
                        // price and the old price view is made INVISIBLE, which keeps its layout
                        // space.
                        if (activityPrice > 0) {
                            superWillOldPrice.setVisibility(View.VISIBLE);
                            superWillPriceSpan.append(URegex.resultIntegerForDouble(activityPrice));
                            superWillOldPriceSpan.append(URegex.resultIntegerForDouble(originalPrice)).setStrikethrough();
                        } else {
                            superWillPriceSpan.append(URegex.resultIntegerForDouble(originalPrice));
                            superWillOldPrice.setVisibility(View.INVISIBLE);
                        }
                        superWillPriceSpan.create();
                        superWillOldPriceSpan.create();

                        // Tapping a card makes it the selection and loads its privileges. It then
                        // passes the card to the view through changeData and rebinds this grid so
                        // the highlight moves to it.
                        relativeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMealCardListAllBean = mealCardListAllBean;
                                mMealCardId = mealCardListAllBean.getId();
                                mPrivileges = mealCardListAllBean.getPrivileges();
                                P.this.getView().changeData(mMealCardListAllBean);
                                notifyDataSetChanged();
                            }
                        });


                    }
                }

                // Maps card types 1, 2 and 3 to the month, quarter and year labels; any other
                // value gives an empty label.
                private String getTypeTips(int type) {
                    if (type == 1) {
                        return "月卡";
                    } else if (type == 2) {
                        return "季卡";
                    } else if (type == 3) {
                        return "年卡";
                    }

                    return "";
                }
            };
        }

        /**
         * Fetches the user's card statistics and stores them for the header before passing them to
         * the view. On error only a toast is shown, and the previous statistics stay.
         */
        public void mealCardBuyLogSearchPage() {
            Api.getApiManager()
                    .subscribe(Api.getApiService().mealCardStatistics(),
                            getView().getLifecycleProvider(),
                            new ApiCallback<BaseModel<MealCardStatisticsBean>>() {
                                @Override
                                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                    getView().showToast(responeThrowable.message);
                                }

                                @Override
                                public void onNext(BaseModel<MealCardStatisticsBean> model) {
                                    // Stored even when null, which hides the header's record strip
                                    // on its next bind.
                                    mMealCardBuyLogBean = model.getData();
                                    getView().mealCardBuyLogSearchPage(mMealCardBuyLogBean);
                                }

                                @Override
                                public void start(Disposable d) {

                                }

                                @Override
                                public void onCompleted() {

                                }
                            });
        }

        /**
         * 显示支付成功提示
         */
        public void showPaySuccessTips(MealCardStatisticsBean paySuccessModel) {
            if (paySuccessModel == null) return;
            // The dialog is built once, with its button wired to dismiss it. Later calls reuse it
            // and only replace the message.
            if (mPaySuccessDialog == null) {
                mPaySuccessDialog = new MyCommonDialog.Builder(getView().getContextActivity())
                        .setView(R.layout.dialog_pay_success_item)
                        .setGravity(Gravity.CENTER)
                        .setWidth(SizeUtils.dp2px(260))
                        .bulider();

                mPaySuccessDialog.setOnClickListener(R.id.bt_pay_success, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPaySuccessDialog.dismiss();
                    }
                });
            }

            AppCompatTextView tvPaySuccessTips = (AppCompatTextView) mPaySuccessDialog.findView(R.id.tv_pay_success_tips);
            // The message alternates fixed string resources with the card name and the end date.
            // Each of those two is coloured red by the setForegroundColor call that follows its
            // append.
            SpanUtils tipsSpan = SpanUtils.with(tvPaySuccessTips);

            int mealCardType = paySuccessModel.getMealCardType();
            String end = paySuccessModel.getValidTime();
            // Card type 3 maps to the year label and 2 to the quarter label. Every other value,
            // including 1, maps to the month label.
            String cardName = mealCardType == 3 ? "年卡" : (mealCardType == 2 ? "季卡" : "月卡");
            // The valid time is parsed to milliseconds and reformatted as yyyy.MM.dd for display.
            String endTime = TimeUtils.millis2String(TimeUtils.string2Millis(end), "yyyy.MM.dd");

            tipsSpan.append(StringUtils.getString(R.string.pay_success_content_tips_1))
                    .append(cardName)
                    .setForegroundColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e))
                    .append(StringUtils.getString(R.string.pay_success_content_tips_2))
                    .append(endTime)
                    .setForegroundColor(ContextCompat.getColor(getView().getContextActivity(), R.color.color_e2470e))
                    .append(StringUtils.getString(R.string.pay_success_content_tips_3))
                    .create();


            mPaySuccessDialog.showDialog();
        }

        /**
         * Lead-in for a privilege subtitle, empty when no card is selected. For voucher types 0
         * and 1 it depends on the selected card's type: card type 1 gives one fixed phrase, and
         * any other card type gives the monthly gift phrase. Privilege type 2 uses its intro, and
         * any other type gives an empty string.
         */
        private String initTips(int type, String intro) {
            String content = "";
            if (mMealCardListAllBean != null) {
                int mealCardListAllBeanType = mMealCardListAllBean.getType();
                if (type == 0 || type == 1) {
                    if (mealCardListAllBeanType == 1) {
                        content = "开通即包括";
                    } else {
                        content = "每月赠送";
                    }
                } else if (type == 2) {
                    content = intro;
                }
            }
            return content;
        }

        /**
         * Trailing label naming the voucher kind: type 0 gives takeout and type 1 gives mall,
         * otherwise it is empty. The intro argument is not read.
         */
        private String initEndTips(int type, String intro) {
            String content = "";
            if (type == 0) {
                content = "外卖饭票";
            } else if (type == 1) {
                content = "商城饭票";
            } else {
                content = "";
            }

            return content;
        }
    }
}
