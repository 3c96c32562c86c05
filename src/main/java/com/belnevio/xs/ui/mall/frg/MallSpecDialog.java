/*
 * Runs a bottom-sheet dialog where the user picks one value per spec row of a goods item, sets a
 * quantity and then adds it to the cart or buys it now. The map selectedSpecs holds row index to
 * chosen value, and the tag, price and stock logic all read it. Each tag tap toggles a value and
 * calls checkSelection. That method either loads the matched sku's price fields or clears them,
 * then rebuilds the top price adapter and the spec adapters. The constructor builds and binds the
 * dialog, so showDialog must be called to fill and show it. submitSelection resolves the sku id
 * and passes goods id, sku id and quantity to the listener.
 */
package com.belnevio.xs.ui.mall.frg;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.core.view.adapter.vlayout.BaseDelegateAdapter;
import com.belnevio.xs.R;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.mall.MallGoodsDetailBean;
import com.belnevio.xs.ui.mall.act.MallDetailActivity;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.utils.URegex;
import com.belnevio.xs.utils.UserUtil;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 规格弹窗
 */

public class MallSpecDialog implements View.OnClickListener {

    /**
     * View-type ids passed to each BaseDelegateAdapter: one for the price header, one for a spec
     * row and one for a tag inside a row.
     */
    private final static int TYPE_TOP = 1;
    private final static int TYPE_SPEC = 2;
    private final static int TYPE_TAB = 3;

    /**
     * Host screen; it is also registered as the OnMallNumListener in the constructor, so it
     * receives the add-to-cart and buy callbacks.
     */
    private MallDetailActivity activity;
    private MyCommonDialog dialog;
    MyRecyclerView specRecyclerView;
    AppCompatImageView lessButton;
    AppCompatTextView numText;
    AppCompatImageView addButton;
    AppCompatTextView addCartButton,payButton;
    private DelegateAdapter delegateAdapter;
    LinearLayout contentLayout;
    /**
     * Receives the final goods id, sku id and quantity; submitSelection dismisses the dialog only
     * when this is set.
     */
    private OnMallNumListener numListener;
    /**
     * Key is a spec row index written as a decimal string ("0", "1", ...); value is the tag text
     * chosen in that row, so each row holds at most one choice. It is created in initRecyclerView
     * and is never null after construction.
     */
    private ArrayMap<String, String> selectedSpecs;
    /**
     * buyNum starts at 1 and is reset to 1 whenever a full selection is made; goodsType 0 selects
     * one pair of behaviour-record types in onClick, any other value selects the other pair.
     */
    private int buyNum,goodsType;
    private MallGoodsDetailBean.GoodsBean goods;
    private List<MallGoodsDetailBean.GoodsBean.SkuListBean> skuList;
    private List<MallGoodsDetailBean.GoodsBean.GoodsSpecListBean> specList;
    private MallGoodsDetailBean goodsDetail;
    /**
     * Filled by updateSkuSelection once every row has a value and cleared by checkSelection
     * otherwise; the top adapter reads them to choose which price and points to show.
     */
    private int selectedSpecId;
    /**
     * selectedPrice drives the struck-through old price; selectedActivityPrice and selectedPoint
     * replace the goods-level price and points only while selectedTag is non-empty.
     */
    private double selectedPrice,extraPrice,selectedActivityPrice;
    private int selectedPoint;
    private String selectedSpecName, selectedTag;
    private Integer selectedIntegral;
    private int specId;

    //分隔符
    private String separator = ",";

    /**
     * Registers the activity as listener first, then builds the dialog; bindViews inside
     * initDialog needs the dialog, and initRecyclerView needs the bound RecyclerView.
     */
    public MallSpecDialog(MallDetailActivity activity) {
        this.activity = activity;
        setOnMallNumListener(activity);
        initDialog();
    }

    /**
     * 创建顶部Adapter
     *
     * @return
     */
    private BaseDelegateAdapter createTopAdapter() {
        // Header adapter with exactly one item showing image, current price, points and
        // struck-through old price. When goods special info is missing, only the close button is
        // wired. Example: type 3, price 199, activity price 99, no points, nothing selected: the
        // old price shows the RMB sign with 199 struck through, and the main price shows 99
        // formatted by URegex.
        return new BaseDelegateAdapter(activity, new LinearLayoutHelper(), R.layout.adapter_mall_spec_top, 1, TYPE_TOP) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                TTImageView specIv = (TTImageView) holder.getView(R.id.mall_spec_iv);
                AppCompatTextView itemRMB = (AppCompatTextView) holder.getView(R.id.mall_item_rmb);
                AppCompatTextView rmbMoney = (AppCompatTextView) holder.getView(R.id.mall_item_money);
                AppCompatTextView itemMi = (AppCompatTextView) holder.getView(R.id.mall_item_1);
                AppCompatTextView mi = (AppCompatTextView) holder.getView(R.id.mall_item_point);
                AppCompatTextView item = (AppCompatTextView) holder.getView(R.id.mall_item_2);
                AppCompatTextView oldPrice = (AppCompatTextView) holder.getView(R.id.mall_item_old_money);
                AppCompatImageView finish = (AppCompatImageView) holder.getView(R.id.mall_spec_finish);

                if (goodsDetail != null) {
                    MallGoodsDetailBean.GoodsBean info = goodsDetail.getGoods();
                    if (info != null) {
                        String url = info.getGoodsUrl();
                        double oPrice = info.getOriginalPrice();
                        // Every price in the header comes from this special-info object of the
                        // goods, unless a matched sku without special info has set selectedTag.
                        MallGoodsDetailBean.GoodsBean.SpecialInfoVoBean vo = info.getSpecialInfoVo();
                        if (vo != null) {
                            int tag = vo.getType();
                            double activitiesPrice;
                            // For type 3 the activity price is the displayed price, and the
                            // regular price becomes the struck-through one; this also writes the
                            // selectedPrice field during binding.
                            if (tag == 3) {
                                activitiesPrice = vo.getActivitiesPrice();
                                selectedPrice = vo.getPrice();
                            } else {
                                activitiesPrice = vo.getPrice();
                            }
                            // Local variable shadowing the field: starts as the goods-level points
                            // and switches to the field value only when a matched sku set
                            // selectedTag.
                            int selectedPoint = vo.getIntegral();
                            if (!TextUtils.isEmpty(selectedTag)) {
                                activitiesPrice = MallSpecDialog.this.selectedActivityPrice;
                                selectedPoint = MallSpecDialog.this.selectedPoint;
                            }

                            // Shows the struck-through price only while selectedPrice is positive;
                            // it is 0 after a partial selection unless the type-3 branch above
                            // just set it.
                            if (selectedPrice > 0) {
                                oldPrice.setVisibility(View.VISIBLE);
                                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                oldPrice.setText(StringUtils.getString(R.string.rmb) +
                                        URegex.resultIntegerForDouble(selectedPrice));
                            } else {
                                //比如选择完规格之后，又没有选中规格
                                oldPrice.setVisibility(View.GONE);
                            }
                            // Path for a matched sku with special info: the price is shown as
                            // plain double-to-string concatenation instead of the URegex
                            // formatting used in the default path, and points are hidden.
                            if (selectedSpecId > 0) {//选中价格
                                setViewsVisibility(View.VISIBLE, itemRMB, rmbMoney);
                                rmbMoney.setText(activitiesPrice + "");
                                setViewsVisibility(View.GONE, itemMi, mi, item);
                                oldPrice.setVisibility(View.VISIBLE);
                                if (selectedPrice > 0) {
                                    oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    oldPrice.setText(StringUtils.getString(R.string.rmb) +
                                            URegex.resultIntegerForDouble(selectedPrice));
                                }
                            } else {
                                //默认没有选中规格，显示不带规格的价格
                                setViewsVisibility(View.VISIBLE, itemRMB, rmbMoney);
                                // Default path with no matched special spec: price is formatted
                                // through URegex and points are shown only when positive.
                                rmbMoney.setText(URegex.resultIntegerForDouble(activitiesPrice));
                                if (selectedPoint > 0) {
                                    setViewsVisibility(View.VISIBLE, mi, item);
                                    mi.setText(selectedPoint + "");
                                } else {
                                    setViewsVisibility(View.GONE, itemMi, mi, item);
                                }

                                // The separator between money and points appears only when both
                                // are positive, for example 99 plus 500 points.
                                if (activitiesPrice > 0 && selectedPoint > 0) {
                                    setViewsVisibility(View.VISIBLE, itemMi);
                                } else {
                                    setViewsVisibility(View.GONE, itemMi);
                                }

                                // Points-only goods: for example activity price 0 and 500 points
                                // hides the money part, leaving just "500" and its label.
                                if (selectedPoint > 0 && activitiesPrice == 0) {
                                    itemRMB.setVisibility(View.GONE);
                                    rmbMoney.setVisibility(View.GONE);
                                }
                                // Original price is shown struck through only when positive;
                                // otherwise the view keeps whatever the earlier steps set.
                                if (oPrice > 0) {
                                    oldPrice.setVisibility(View.VISIBLE);
                                    oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    oldPrice.setText(StringUtils.getString(R.string.rmb) +
                                            URegex.resultIntegerForDouble(oPrice));
                                }
                            }
                            // When no sku without special info is matched, this step decides the
                            // old price last: type 3 uses the special-info regular price; other
                            // types use the original price if positive and otherwise keep the
                            // earlier text.
                            if (TextUtils.isEmpty(selectedTag)) {
                                oldPrice.setVisibility(View.VISIBLE);
                                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                if (tag == 3) {
                                    oldPrice.setText(StringUtils.getString(R.string.rmb) +
                                            URegex.resultIntegerForDouble(vo.getPrice()));
                                } else if (oPrice > 0) {
                                    oldPrice.setText(StringUtils.getString(R.string.rmb) +
                                            URegex.resultIntegerForDouble(oPrice));
                                }
                            }

                            // Image loads on every bind, and each refreshAdapters rebinds the
                            // header, so every selection change reloads it.
                            ImageHelper.obtainImage(activity, url, specIv);
                        }
                    }
                }

                // The close icon only dismisses; selection and quantity stay, so reopening shows
                // the previous choices.
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != dialog) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
            }
        };
    }

    /**
     * 刷新Adapter
     */
    private void refreshAdapters() {
        //赋值商品
        if (goods != null) {
            // Adapters are dropped and recreated on every refresh instead of being updated, so
            // each selection change rebinds the header and every spec row from the current fields.
            delegateAdapter.clear();
            delegateAdapter.addAdapter(createTopAdapter());//赋值顶部
            // Goods without spec rows get only the header, and submitSelection then stops at the
            // selection check.
            if (specList != null && specList.size() > 0) {
                delegateAdapter.addAdapter(createSpecAdapter(specList));//赋值规格集合
            }
            delegateAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新整个布局高度
     */
    private void updateContentHeight() {
        // Starts from wrap-content and switches to the fixed height only when the content is
        // likely to be tall.
        setContentHeight(0);

        if (specList != null) {
            // Two or more spec rows, or one row with more than 6 values (more than two lines of
            // the 3-column tag grid), gets the fixed 450dp height. Example: "S,M,L,XL,XXL,3XL,4XL"
            // has 7 values, so 450dp.
            if (specList.size() > 1) {
                setContentHeight(1);
            } else if (specList.size() == 1) {
                MallGoodsDetailBean.GoodsBean.GoodsSpecListBean bean = specList.get(0);
                if (bean != null) {
                    String text = bean.getText();
                    if (!StringUtils.isEmpty(text)) {
                        String[] arr = text.split(separator);
                        if (arr != null && arr.length > 6) {
                            setContentHeight(1);
                        }
                    }
                }
            }

        }
    }

    /**
     * 取消选择的内容
     */
    public void cancelSelectData() {
        // Clears the chosen values and resets the quantity, but leaves the price fields and
        // adapters as they are; the next showDialog or tag tap rebuilds them.
        if (selectedSpecs != null) {
            selectedSpecs.clear();
        }
        // The number view is redrawn only when the quantity actually changes.
        if (buyNum > 1) {
            buyNum = 1;
            updateNumView();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps repeated too quickly on the same view id are ignored, so one fast double tap cannot
        // change the quantity twice or submit twice.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.mall_less://购买减少
                // Quantity never goes below 1; the decrement is recorded only when it happens.
                if (buyNum > 1) {
                    buyNum = buyNum - 1;
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(goodsType == 0 ? MemberRecordType.Z_SELECT_SHOP_MALL_6 : MemberRecordType.Z_SELECT_SHOP_MALL_8,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("点击类型","减少"));
                    updateNumView();
                }
                break;
            case R.id.mall_add://购买增加
                // Increment is blocked only once a full selection maps to a sku whose stock is
                // already reached; otherwise it is unlimited here and limits are checked on
                // submit.
                if (canIncreaseNum()) {
                    buyNum = buyNum + 1;
                    MemberRecordUtil.getInstance().sendMemberBehaviorRecord(goodsType == 0 ? MemberRecordType.Z_SELECT_SHOP_MALL_6 : MemberRecordType.Z_SELECT_SHOP_MALL_8,
                            MemberRecordUtil.getInstance().returnMemberRecordTab("点击类型","增加"));
                    updateNumView();
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.has_exceeded_inventory));
                }
                break;
            case R.id.add_shopping_cart://加入购物车
                // The behaviour record is sent after submitSelection, whether or not the
                // submission passed its checks; it reads the goods name through goodsDetail
                // without a null check.
                submitSelection(0);
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_SHOP_MALL_7,
                        MemberRecordUtil.getInstance().returnMemberRecordTab("商品名称", goodsDetail.getGoods().getGoodsName()));
                break;
            case R.id.to_pay://直接购买
                submitSelection(1);
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.Z_SELECT_SHOP_MALL_9,
                        MemberRecordUtil.getInstance().returnMemberRecordTab("商品名称", goodsDetail.getGoods().getGoodsName()));
                break;
        }
    }

    public void setOnMallNumListener(OnMallNumListener listener) {
        numListener = listener;
    }

    /**
     * Entry point for filling and showing the dialog; a null goodsDetail stores nulls and shows
     * nothing.
     */
    public void showDialog(int goodsType,MallGoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
        this.goodsType = goodsType;
        // Adapters are rebuilt before the dialog is shown, and the height is adjusted after show;
        // previous entries in selectedSpecs are kept across calls.
        if (goodsDetail != null) {
            goods = goodsDetail.getGoods();

            if (goods != null) {
                skuList = goods.getSkuVoList();
                specList = goods.getGoodsSpecList();
                refreshAdapters();
            }

            if (dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }

            updateContentHeight();
        }
    }

    /**
     * tag 1 sets 450dp converted to pixels, any other value sets wrap-content; contentLayout must
     * already be bound by bindViews.
     */
    private void setContentHeight(int tag) {
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        if (layoutParams != null) {
            if (tag == 1) {
                layoutParams.height = SizeUtils.dp2px(450);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    //选择规格后检测库存
    private void checkSelection() {
        // Runs after every tag toggle; a complete selection means one entry per spec row, because
        // keys are row indexes.
        if (specList == null || selectedSpecs == null) {
            return;
        }
        // Complete: load the matched sku's price fields and restart the quantity at 1, because the
        // old count may exceed the new sku's stock.
        if (selectedSpecs.size() == specList.size()) {//选择完规格
            //更新选中规格的价格信息
            updateSkuSelection();
            //重置选中数量
            buyNum = 1;
            updateNumView();
        } else {//没选择完规格
            // Incomplete: clearing selectedSpecId and selectedTag sends the header back to the
            // goods-level price. selectedActivityPrice and selectedPoint keep stale values, but
            // they are ignored while selectedTag is null.
            selectedSpecId = 0;
            selectedPrice = 0;
            selectedSpecName = null;
            selectedIntegral = null;
            selectedTag = null;
        }
        // Rebuilding here is what re-evaluates every tag's enabled state against the new
        // selection.
        refreshAdapters();
    }


    //查找对应skuId
    private int findSkuId() {
        // Three empty placeholders let each chosen value be inserted at its row index. Example:
        // {"0":"red","1":"S"} gives ["red","S","",""]. Empty entries are skipped when joining,
        // which yields "red,S".
        List<String> selectedSpecs = new ArrayList<>();
        selectedSpecs.add("");
        selectedSpecs.add("");
        selectedSpecs.add("");

        // Keys are converted to int by URegex.convertInt and used as insertion positions in the
        // placeholder list.
        for (Map.Entry<String, String> stringStringEntry : MallSpecDialog.this.selectedSpecs.entrySet()) {
            String key = stringStringEntry.getKey();
            String value = stringStringEntry.getValue();
            selectedSpecs.add(URegex.convertInt(key), value);
        }

        StringBuffer buffer = new StringBuffer();
        //拼接成数据格式"red,s"
        for (String s : selectedSpecs) {
            if (!StringUtils.isEmpty(s)) {
                buffer.append(s + separator);
            }
        }
        String name = buffer.toString();
        if (name.endsWith(separator)) {//去掉末尾的，
            name = name.substring(0, name.length() - 1);
        }
        // Only an exact string match with a sku's specName counts, so order, spacing and separator
        // must match the sku data.
        for (MallGoodsDetailBean.GoodsBean.SkuListBean bean : skuList) {
            if (bean != null) {
                String specName = bean.getSpecName();
                if (!StringUtils.isEmpty(specName) && specName.equals(name)) {
                    return bean.getId();
                }
            }
        }
        // 0 means no sku matched; submitSelection treats it like an incomplete selection and stops
        // without a toast of its own.
        return 0;
    }

    /**
     * 获取选择的规格中的skuId
     *
     * @return
     */
    private int getSelectedSkuId() {
        // Incomplete selection shows a toast naming the first missing row and returns 0 so the
        // caller aborts.
        if (specList == null || selectedSpecs == null
                || selectedSpecs.size() != specList.size()) {//没有选择完规格
            ToastUtils.showShort(getSpecPrompt());
            return 0;
        } else {
            return findSkuId();
        }
    }

    /**
     * Builds the prompt for the first unselected row. Example: rows "Color" and "Size" with only
     * "0" chosen gives "请选择Size". It returns an empty string when every row has a value.
     */
    private String getSpecPrompt() {
        if (specList == null || specList.size() == 0) {
            return "规格不能为空";
        }
        // With nothing chosen the first row is named; if that row's bean is null, the loop below
        // names the first non-null missing row.
        if (selectedSpecs == null || selectedSpecs.size() == 0) {
            MallGoodsDetailBean.GoodsBean.GoodsSpecListBean bean = specList.get(0);
            if (bean != null) {
                return "请选择" + bean.getName();
            }
        }

        // A row counts as chosen when some key converts to its index; the scan continues through
        // all entries without breaking.
        Set<Map.Entry<String, String>> set = selectedSpecs.entrySet();
        for (int i = 0; i < specList.size(); i++) {
            MallGoodsDetailBean.GoodsBean.GoodsSpecListBean bean = specList.get(i);
            boolean flag = false;
            for (Map.Entry<String, String> stringStringEntry : set) {
                if (URegex.convertInt(stringStringEntry.getKey()) == i) {
                    flag = true;
                }
            }
            if (!flag && bean != null) {
                return "请选择" + bean.getName();
            }

        }
        return "";
    }

    /**
     * Only the four buttons get this class as click listener; spec tags get their own listeners in
     * createSpecItemAdapter.
     */
    private void bindViews() {
        specRecyclerView = dialog.findView(R.id.mall_rv);
        lessButton = dialog.findView(R.id.mall_less);
        numText = dialog.findView(R.id.mall_mall_num);
        addButton = dialog.findView(R.id.mall_add);
        addCartButton = dialog.findView(R.id.add_shopping_cart);
        payButton = dialog.findView(R.id.to_pay);
        contentLayout = dialog.findView(R.id.mall_content_ll);

        lessButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    /**
     * Builds a full-width dialog that animates in from the bottom, then sets the starting quantity
     * and wires the views; this runs once, from the constructor.
     */
    private void initDialog() {
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_mall_full_spec)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showAnimationFormBottom()
                .bulider();
        buyNum = 1;
        bindViews();
        initRecyclerView();
    }

    /**
     * Also creates selectedSpecs, so the map exists before any adapter binds.
     */
    private void initRecyclerView() {
        selectedSpecs = new ArrayMap<>();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
        specRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        specRecyclerView.setRecycledViewPool(viewPool);
        // Caps the pool at 40 recycled views for view type 0.
        viewPool.setMaxRecycledViews(0, 40);
        delegateAdapter = new DelegateAdapter(layoutManager);
        specRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Stock limits are checked only against a complete selection; a partial one always allows
     * incrementing.
     */
    private boolean canIncreaseNum() {
        if (specList == null || selectedSpecs.size() != specList.size()) {//没有选择完规格
            return true;
        }
        Set<Map.Entry<String, String>> set = selectedSpecs.entrySet();
        // Uses the first sku whose split specName contains every chosen value; other skus are not
        // checked.
        if (skuList != null && skuList.size() > 0) {
            for (MallGoodsDetailBean.GoodsBean.SkuListBean bean : skuList) {
                if (bean != null) {
                    String specName = bean.getSpecName();
                    if (!StringUtils.isEmpty(specName)) {
                        String[] arr = specName.split(separator);
                        List<String> list = Arrays.asList(arr);
                        boolean flag = true;

                        //判断选中的规格是不是都包含在该sku中
                        for (Map.Entry<String, String> stringStringEntry : set) {
                            if (!list.contains(stringStringEntry.getValue())) {
                                flag = false;//没包含
                            }
                        }
                        if (flag) {//找到选中规格对应的sku
                            int stockTotal = bean.getStockTotal();
                            // Stock caps the quantity. Example: stockTotal 3 and buyNum 3 returns
                            // false and shows the exceeded-inventory toast.
                            if (buyNum < stockTotal) {//未超出库存,可以点击加号
                                return true;
                            } else {//超出库存
                                return false;
                            }
                        }
                    }
                }
            }

        }

        // No sku matched, or the sku list is empty: no stock limit applies.
        return true;
    }

    /**
     * Applies one visibility value to any number of views and skips nulls, so callers can pass
     * views that may be missing from a layout.
     */
    private void setViewsVisibility(int tag, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(tag);
                }
            }
        }
    }

    private void updateNumView() {
        // The minus icon turns grey at quantity 1, matching onClick, which ignores decrements at
        // 1.
        lessButton.setImageResource(buyNum == 1 ? R.mipmap.shop_detail_less_griy : R.mipmap.shop_detail_less);
        numText.setText(buyNum + "");
    }

    /**
     * One item per spec row; the item's position is the row index used as the selectedSpecs key.
     */
    private BaseDelegateAdapter<MallGoodsDetailBean.GoodsBean.GoodsSpecListBean> createSpecAdapter(List<MallGoodsDetailBean.GoodsBean.GoodsSpecListBean> specList) {
        return new BaseDelegateAdapter<MallGoodsDetailBean.GoodsBean.GoodsSpecListBean>(activity, new LinearLayoutHelper(), R.layout.adapter_mall_spec_item, specList, TYPE_SPEC) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                AppCompatTextView specName = (AppCompatTextView) holder.getView(R.id.spec_name);
                MyRecyclerView specItemRV = (MyRecyclerView) holder.getView(R.id.spec_item_rv);
                // Reads from the list passed in at creation, which is the specList captured at the
                // last refreshAdapters call.
                MallGoodsDetailBean.GoodsBean.GoodsSpecListBean bean = mList.get(position);
                if (bean != null) {
                    String name = bean.getName();
                    String text = bean.getText();
                    specName.setText(StringUtils.isEmpty(name) ? "" : name);
                    if (!StringUtils.isEmpty(text)) {
                        initItemRv(specItemRV, text, position);
                    }
                }
            }

            // Each bind creates a fresh layout manager, pool and adapter for the row's tag grid
            // instead of reusing the previous ones.
            private void initItemRv(MyRecyclerView specItemRV, String text, int position) {
                VirtualLayoutManager layoutManager = new VirtualLayoutManager(activity);
                specItemRV.setLayoutManager(layoutManager);
                RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
                specItemRV.setRecycledViewPool(viewPool);
                viewPool.setMaxRecycledViews(0, 40);
                DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
                specItemRV.setAdapter(delegateAdapter);

                // The clear on a newly created DelegateAdapter leaves it empty before the single
                // tag adapter is added.
                delegateAdapter.clear();
                delegateAdapter.addAdapter(createSpecItemAdapter(text, position));
            }
        };
    }

    /**
     * 创建规格标签
     *
     * @param text
     * @param positionIndex
     * @return
     */
    private BaseDelegateAdapter createSpecItemAdapter(String text, int positionIndex) {
        // Tags are the comma-split values of the row's text; the grid has one cell per value, 3
        // per line, with 15dp vertical and 12dp horizontal gaps.
        String[] split = text.split(separator);//规格的text
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setVGap(SizeUtils.dp2px(15));
        layoutHelper.setHGap(SizeUtils.dp2px(12));
        layoutHelper.setAutoExpand(false);
        layoutHelper.setSpanCount(3);
        return new BaseDelegateAdapter<String>(activity, layoutHelper, R.layout.adapter_meal_tab_select, split.length, TYPE_TAB) {

            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                AppCompatTextView tabSelectTV = (AppCompatTextView) holder.getView(R.id.tab_select_tv);
                String specName = split[position];
                tabSelectTV.setText(StringUtils.isEmpty(specName) ? "" : specName);
                Drawable bgSelect = ContextCompat.getDrawable(activity, R.drawable.e2470e_witdh_4dp);
                Drawable bgNormal = ContextCompat.getDrawable(activity, R.drawable.bg_color_4dp_rectangle);
                // Current choice for this row, looked up by the row index captured from the outer
                // adapter.
                String selectedSpec = MallSpecDialog.this.selectedSpecs.get("" + positionIndex);
                //判断当前规格下，标签是否可用
                boolean flag = isSpecAvailable(specName);
                // Availability decides both clickability and style: unavailable tags are struck
                // through and grey.
                tabSelectTV.setEnabled(flag);
                if (flag) {
                    tabSelectTV.setPaintFlags(tabSelectTV.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    // A tag is highlighted when its trimmed text equals the stored value;
                    // addMallItem stores the untrimmed text.
                    if (!StringUtils.isEmpty(selectedSpec) && !StringUtils.isEmpty(specName)
                            && selectedSpec.equals(specName.trim())) {//选中
                        tabSelectTV.setBackground(bgSelect);
                        tabSelectTV.setTextColor(ContextCompat.getColor(activity, R.color.color_e2470e));
                    } else {
                        tabSelectTV.setBackground(bgNormal);
                        tabSelectTV.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    }
                } else {
                    // The strike-through flag is added here and removed in the available branch,
                    // because recycled views keep paint flags.
                    tabSelectTV.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | tabSelectTV.getPaintFlags());
                    tabSelectTV.setBackground(bgNormal);
                    tabSelectTV.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                }

                // Every tap goes through addMallItem, which toggles the choice and triggers the
                // full refresh.
                tabSelectTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addMallItem(specName, positionIndex);
                    }
                });
            }

            /**
             * 添加到显示
             *
             * @param specName
             * @param positionIndex
             */
            private void addMallItem(String specName, int positionIndex) {
                // Tapping the chosen tag again removes the row's entry; tapping another value in
                // the same row replaces it, because the row index is the key.
                if (!StringUtils.isEmpty(specName)) {
                    String specValue = MallSpecDialog.this.selectedSpecs.get("" + positionIndex);
                    if (!StringUtils.isEmpty(specValue) && specValue.equals(specName)) {//删除选择
                        MallSpecDialog.this.selectedSpecs.remove("" + positionIndex);
                    } else {//添加选择
                        MallSpecDialog.this.selectedSpecs.put("" + positionIndex, specName);
                    }
                }
                //选择完规格后检测库存
                checkSelection();
                // checkSelection has already rebuilt all adapters through refreshAdapters; this
                // also redraws the tags of this grid.
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Decides whether a tag can be chosen given the current selection and sku stock; with no skus
     * every tag is unavailable.
     */
    private boolean isSpecAvailable(String specName) {
        if (skuList == null || skuList.size() == 0) {
            return false;
        } else {//判断规格是否可用
            //单规格情况
            if (specList != null && specList.size() == 1) {
                // Single-row goods: a tag whose text exactly equals a sku specName is available
                // only when that sku has stock. If no sku matches, the general rules below apply.
                String text = specList.get(0).getText();
                if (!StringUtils.isEmpty(text) && !StringUtils.isEmpty(specName)) {
                    for (MallGoodsDetailBean.GoodsBean.SkuListBean bean : skuList) {
                        if (bean != null && specName.equals(bean.getSpecName())) {
                            if (bean.getStockTotal() > 0) {//有库存
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }

            // With nothing chosen, every tag in a multi-row goods is available, whatever the
            // stock.
            if (selectedSpecs == null || selectedSpecs.size() == 0) {//初始规格选择,一条规格可以直接使用
                return true;
            }
            //选择了规格
            Set<Map.Entry<String, String>> set1 = selectedSpecs.entrySet();
            // A value already chosen in any row stays available regardless of stock, so it can
            // still be tapped to remove it.
            for (Map.Entry<String, String> entry : set1) {
                String value = entry.getValue();
                if (!StringUtils.isEmpty(value) && value.equals(specName)) {
                    return true;//不考虑库存情况
                }
            }

            // Otherwise the first sku containing this tag, whose other values are all among the
            // choices, decides by its stock. Example: skus "red,S" with stock 0 and "red,M" with
            // stock 5, and "red" chosen: "S" is unavailable and "M" is available.
            if (skuList != null && skuList.size() > 0) {
                for (MallGoodsDetailBean.GoodsBean.SkuListBean bean : skuList) {
                    if (bean != null) {
                        String s = bean.getSpecName();
                        if (!StringUtils.isEmpty(s)) {//以切割的规格，去匹配有库存的集合
                            List<String> list = Arrays.asList(s.split(separator));
                            if (list.contains(specName)) {//分割规格中包含检测的规格
                                Set<Map.Entry<String, String>> set = selectedSpecs.entrySet();
                                // A sku with n parts is checked only when at least n-1 values are
                                // chosen, so the choices can cover every part except the tag
                                // itself.
                                if (set.size() >= list.size() - 1) {//多条被选规格,测定规格==分割的规格，可以选中
                                    int count = 0;
                                    for (Map.Entry<String, String> entry : set) {
                                        String value = entry.getValue();
                                        if (!StringUtils.isEmpty(value) && list.contains(value)) {//有相同就加
                                            count++;
                                        }
                                    }

                                    // Counts chosen values found in the sku, in any row; once n-1
                                    // match, that sku's stock is the answer.
                                    if (count >= list.size() - 1) {
                                        if (bean.getStockTotal() > 0) {//有库存
                                            return true;
                                        } else {
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // No sku decided the case, for example when no sku with this tag has the other values
        // chosen yet, so the tag stays available.
        return true;
    }

    /**
     * Copies price data from every sku containing all chosen values; there is no break, so the
     * last matching sku wins.
     */
    private void updateSkuSelection() {
        Set<Map.Entry<String, String>> set = selectedSpecs.entrySet();
        if (skuList != null && skuList.size() > 0) {
            for (MallGoodsDetailBean.GoodsBean.SkuListBean bean : skuList) {
                if (bean != null) {

                    // specId is overwritten by each sku that has special info, not only the
                    // matched one.
                    MallGoodsDetailBean.GoodsBean.SpecialInfoVoBean specialInfoVo = bean.getSpecialInfoVo();
                    if (specialInfoVo != null) {
                        specId = specialInfoVo.getSpecId(); //获取当前活动规格
                    }

                    String specName = bean.getSpecName();
                    if (!StringUtils.isEmpty(specName)) {
                        String[] arr = specName.split(separator);
                        List<String> list = Arrays.asList(arr);
                        // flag stays true only if each chosen value appears among the sku's
                        // comma-split parts.
                        boolean flag = true;

                        //判断选中的规格是不是都包含在该sku中
                        for (Map.Entry<String, String> stringStringEntry : set) {
                            if (!list.contains(stringStringEntry.getValue())) {
                                flag = false;//没包含
                            }
                        }

                        if (flag) {//两者中存在一样的规格
                            if (specialInfoVo != null) {
                                // A matched sku with special info makes selectedSpecId positive,
                                // which switches the header to its selected-price path;
                                // selectedTag is left as it was.
                                selectedSpecId = specialInfoVo.getSpecId();
                                selectedPrice = specialInfoVo.getPrice();
                                selectedActivityPrice = specialInfoVo.getActivitiesPrice();
                            } else {
                                // Without special info the sku's own price and integral are used;
                                // a non-empty selectedTag tells the header to show
                                // selectedActivityPrice and selectedPoint. An integral of 0 leaves
                                // selectedIntegral null.
                                selectedSpecId = 0;
                                selectedIntegral = bean.getIntegral() == 0 ? null : bean.getIntegral();
                                selectedActivityPrice = bean.getPrice();
                                selectedPoint = bean.getIntegral();
                                selectedTag = "test";
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * @param tag 0：加入购物车。1：直接购买
     */
    private void submitSelection(int tag) {

        //判断用户是否登录
        if (!UserUtil.judgeStartLogin()) return;

        //没有sku不能加入购物车或购买
        if(skuList == null || skuList.size() == 0){
            // Nothing is submitted when UserUtil.judgeStartLogin() returns false or the goods has
            // no skus.
            ToastUtils.showShort("规格不能为空");
            return;
        }

        if (goods != null) {
            int startNum = goods.getStartSellNum();
            int purchaseNum = goods.getUserPayNum();
            int goodsId = goods.getId();
            // Resolving the sku also checks that every row is chosen, with its own toast, so 0
            // ends the submission here.
            int skuId = getSelectedSkuId();

            if (skuId == 0) {
                return;
            }
            //商品购买判断
            if (startNum > 0 && buyNum < startNum) {
                // Minimum start quantity applies only when positive. Example: startNum 2 and
                // buyNum 1 shows the at-least-2 toast.
                ToastUtils.showShort("商品至少" + startNum + "件起售哦");
                return;
            }

            // Per-user maximum applies only when positive. Example: limit 5 and buyNum 6 is
            // rejected with a toast.
            if (purchaseNum > 0 && buyNum > purchaseNum) {
                ToastUtils.showShort("商品最多购买" + purchaseNum + "件哦");
                return;
            }

            // tag 0 goes to addShopping and any other value goes to toPay, with the goods id
            // converted to a string.
            if (numListener != null) {
                if (tag == 0) {
                    numListener.addShopping(goodsId + "", skuId, buyNum);
                } else {
                    numListener.toPay(goodsId + "",skuId, buyNum);
                }
                // The dialog closes only after the listener was called; selection and quantity
                // stay for the next showDialog.
                dialog.dismiss();
            }

        }
    }


    /**
     * Implemented by the host activity; it receives the goods id as a string, the resolved sku id
     * (never 0 here) and the quantity after the start-quantity and per-user checks.
     */
    public interface OnMallNumListener {
        void addShopping(String mallId, int skuId, int num);

        void toPay(String mallId,int skuId,int num);
    }

}
