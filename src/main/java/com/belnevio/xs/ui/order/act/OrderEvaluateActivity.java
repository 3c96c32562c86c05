/*
 * Lets the user rate an order: per-food scores, a shop note, a satisfied or dissatisfied rider
 * choice with reason check boxes, a rider note and gallery photos. obtainData asks the presenter
 * for the order's foods by orderNo, getEvaluteList fills the list, and the list's click callback
 * keeps one FoodsBean per food id in selectedFoods. Submit saves the notes and checked reasons to
 * fields; with photos it shows a wait dialog and asks the presenter for an upload token, and
 * uploadOssSuccess then sends the evaluation with the uploaded paths, otherwise it is sent at
 * once. Several handlers recolour the submit button from these shared fields.
 */
package com.belnevio.xs.ui.order.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;
import com.kongzue.dialog.v3.WaitDialog;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.main.EvaluateContrat;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.model.mall.EvalutaeListBean;
import com.belnevio.xs.model.mall.FoodsBean;
import com.belnevio.xs.ui.home.adapter.EvaluateImgAdapter;
import com.belnevio.xs.ui.order.adp.OrderEvaluateGoodsAdapter;
import com.belnevio.xs.utils.MemberRecordUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/order/order_evaluate_path")
public class OrderEvaluateActivity extends BaseTopActivity<EvaluateContrat.View, EvaluateContrat.Presenter> implements EvaluateContrat.View {

    @BindView(R.id.title_bar)
    CommonTitleBar titleBar;
    /**
     * 商品列表
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 商品评分
     */
    private List<EvalutaeListBean> evaluateList;
    /**
     * Created in obtainData around evaluateList, so getEvaluteList, which notifies it, can only
     * work once obtainData has run.
     */
    private OrderEvaluateGoodsAdapter goodsAdapter;

    /**
     * 店铺评价
     */
    @BindView(R.id.et_shop_evaluate)
    AppCompatEditText etShopEvaluate;
    /**
     * Cap for both notes: limitTextLength trims each field to it, and updateInputCount shows it as
     * the denominator, e.g. "12/50".
     */
    private static final int MAX_TEXT_LENGTH = 50;
    @BindView(R.id.rb_dissatisfied)
    AppCompatRadioButton rbDissatisfied;
    @BindView(R.id.rb_satisfied)
    AppCompatRadioButton rbSatisfied;
    @BindView(R.id.rg_satisfied)
    RadioGroup rgSatisfied;
    @BindView(R.id.cb_fasttime)
    AppCompatCheckBox cbFasttime;
    @BindView(R.id.cb_courtesy)
    AppCompatCheckBox cbClean;

    @BindView(R.id.et_rider_evaluate)
    AppCompatEditText etRiderEvaluate;

    @BindView(R.id.bt_order_evaluation_submit)
    Button bt_order_evaluation_submit;
    /**
     * 是否允许无联系送货
     */
    @BindView(R.id.cb_without_notice)
    CheckBox cb_without_notice;

    @BindView(R.id.tv_shop_inputnum)
    AppCompatTextView tvShopInputnum;
    @BindView(R.id.tv_rider_inputnum)
    AppCompatTextView tvRiderInputnum;
    @BindView(R.id.rl_satisfaction)
    RelativeLayout rl_satisfaction;
    /**
     * 骑手不满意原因rl
     */
    @BindView(R.id.rl_discount)
    RelativeLayout rl_discount;

    /**
     * Holds at most one entry per food id, because the adapter click callback removes any entry
     * with the same id before adding the new one.
     */
    private List<FoodsBean> selectedFoods = new ArrayList<>();

    @Autowired(name = "ORDER_ID")
    public String orderNo;

    /**
     * shopNote and riderNote are read from the edit texts only when submit is tapped, so
     * obtainData sees them still null.
     */
    private String shopNote;
    /**
     * Comma-joined reason texts written by collectSelectedLabels on submit; it stays null until
     * then, and keeps its earlier value if submit runs with no rider choice.
     */
    private String selectedLabels;
    private String riderNote;
    /**
     * Set to 0 when dissatisfied is tapped and 1 when satisfied is tapped. It stays -1 if neither
     * is tapped, as isAgree does.
     */
    public int riderSatisfaction = -1; //骑手配送满意度

    /**
     * 1 after dissatisfied is tapped and 2 after satisfied; submit uses it to choose which reason
     * container to read labels from.
     */
    public int isAgree = -1;

    /**
     * 图片相关
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private EvaluateImgAdapter picAdapter;
    @BindView(R.id.rv_pic)
    RecyclerView rvPic;
    /**
     * 可选图片数量
     */
    private int maxPicCount = 3;

    /**
     * Draws both rider buttons with the unselected face, then keeps the face icons in step with
     * the radio group. Hooks both note fields to the counter and length cap, and sets up the photo
     * grid.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setTitleBar(titleBar);
        titleBar.getCenterTextView().setText(StringUtils.getString(R.string.mall_order_evaluate_3));
        // Any checked id other than dissatisfied, including -1 from a cleared group, shows the
        // satisfied face as the selected one.
        rgSatisfied.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == rbDissatisfied.getId()) {
                    setSatisfactionLabel(rbDissatisfied, R.mipmap.order_face_cry_s, R.string.order_evaluation_dissatisfied);
                    setSatisfactionLabel(rbSatisfied, R.mipmap.order_face_smile_u, R.string.order_evaluation_satisfied);
                } else {
                    setSatisfactionLabel(rbDissatisfied, R.mipmap.order_face_cry_u, R.string.order_evaluation_dissatisfied);
                    setSatisfactionLabel(rbSatisfied, R.mipmap.order_face_smile_s, R.string.order_evaluation_satisfied);
                }
            }
        });
        setSatisfactionLabel(rbDissatisfied, R.mipmap.order_face_cry_u, R.string.order_evaluation_dissatisfied);
        setSatisfactionLabel(rbSatisfied, R.mipmap.order_face_smile_u, R.string.order_evaluation_satisfied);

        etShopEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // limitTextLength calls setText, which fires this watcher again, so after an
                // overlong paste the counter ends at the trimmed length.
                updateInputCount(tvShopInputnum, charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                limitTextLength(etShopEvaluate, editable);
            }
        });
        // Shows "0/50" and sets the starting button colour before any typing.
        updateInputCount(tvShopInputnum, 0);
        etRiderEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                updateInputCount(tvRiderInputnum, charSequence.length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                limitTextLength(etRiderEvaluate, editable);
            }
        });
        updateInputCount(tvRiderInputnum, 0);

        initPicRecycler();
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Runs the food-list request, then builds the list and its score callback, and sets the
     * initial button colour.
     */
    @Override
    public void obtainData() {
        selectedMedia = new ArrayList<>();
        // getEvaluteList uses evaluateList and goodsAdapter, so the presenter's reply must arrive
        // after they are assigned below.
        getPresenter().getEvaluteList(orderNo);
        //商品列表
        evaluateList = new ArrayList<>();
        goodsAdapter = new OrderEvaluateGoodsAdapter(R.layout.adp_order_evaluate_goods, evaluateList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderEvaluateActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.notifyDataSetChanged();
        // Called with one food's score from the list. It builds a FoodsBean from the arguments and
        // replaces any earlier entry for that food id, e.g. scoring food 7 as 3 and then as 5
        // leaves one entry with score 5.
        goodsAdapter.setOnClickListener((foodName, foodId, score, foodIconUrl, specId, specName, tasteName, stallId, storeId) -> {
            //去除已选择的商品
            for (int i = 0; i < selectedFoods.size(); i++) {
                int id = selectedFoods.get(i).getFoodId();
                if (id == foodId) {
                    selectedFoods.remove(i);
                }
            }
            FoodsBean foodsBean = new FoodsBean();
            foodsBean.setFoodId(foodId);
            foodsBean.setScore(score);
            foodsBean.setFoodName(foodName);
            foodsBean.setFoodIconUrl(foodIconUrl);
            foodsBean.setSpecId(specId);
            foodsBean.setSpecName(specName);
            foodsBean.setTasteName(tasteName);
            foodsBean.setStallId(stallId);
            foodsBean.setStoreId(storeId);
            //添加商品
            selectedFoods.add(foodsBean);
            refreshFoodSubmitState();
        });
        refreshSubmitState();
        // This check ignores selectedFoods and runs last, so it alone sets the colour left by
        // obtainData, e.g. one scored food and nothing else ends gray.
        if (rbDissatisfied.isChecked() || rbSatisfied.isChecked() || !TextUtils.isEmpty(riderNote) || !TextUtils.isEmpty(shopNote) || selectedMedia.size() > 0) {
            bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
        } else {
            bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit_gray);
        }
    }

    /**
     * 批量获取图片的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result is taken; a cancelled pick leaves selectedMedia and the
        // button unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null) {
                    // Appends to photos already chosen, so repeated picks add up; before launch,
                    // the picker cap was set to the remaining slots.
                    selectedMedia.addAll(selectList);
                    picAdapter.setList(selectedMedia);
                    picAdapter.notifyDataSetChanged();
                    // Gray here needs an empty result with no earlier photos, e.g. 0 picked on top
                    // of 0 held.
                    if (selectedMedia.size() > 0) {
                        bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
                    } else {
                        bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit_gray);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public EvaluateContrat.Presenter createPresenter() {
        return new EvaluateContrat.Presenter();
    }

    /**
     * The view binding routes clicks from the two rider buttons, the fast-time check box and
     * submit here; the fast-time box has no case and ends in default.
     */
    @OnClick({R.id.rb_dissatisfied, R.id.rb_satisfied, R.id.cb_fasttime, R.id.bt_order_evaluation_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_dissatisfied:
                //骑手不满意原因
                isAgree = 1;
                rl_satisfaction.setVisibility(View.GONE);
                rl_discount.setVisibility(View.VISIBLE);//骑手服务满意度
                riderSatisfaction = 0;
                bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
                break;
            case R.id.rb_satisfied:
                //骑手满意原因
                isAgree = 2;
                rl_satisfaction.setVisibility(View.VISIBLE);
                rl_discount.setVisibility(View.GONE);//骑手服务满意度
                riderSatisfaction = 1;
                bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
                break;
            case R.id.bt_order_evaluation_submit:
                // The behaviour record is sent on every submit tap, before any check can stop the
                // submit.
                MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.L_ORDER_EVALUATE_PAGE);
                riderNote = etRiderEvaluate.getText().toString().trim();
                shopNote = etShopEvaluate.getText().toString().trim();
                // The food-score check is made only when there is no rider choice, no note and no
                // photo. Any one of those lets submit go on with no scored food.
                if (!rbDissatisfied.isChecked() && !rbSatisfied.isChecked() && TextUtils.isEmpty(riderNote) && TextUtils.isEmpty(shopNote) && selectedMedia.size() <= 0) {
                    //灰色
                    bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit_gray);
                    if (selectedFoods.size() < 1) {
                        ToastUtils.showShort(StringUtils.getString(R.string.please_score)); //请选择商品评分
                        return;
                    }
                } else {
                    //橙色
                    bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
                }
                // With isAgree still -1, no labels are collected.
                if (isAgree == 1) {
                    collectSelectedLabels(rl_discount);
                } else if (isAgree == 2) {
                    collectSelectedLabels(rl_satisfaction);
                }

                //提交评价
                if (selectedMedia != null && selectedMedia.size() > 0) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (LocalMedia localMedia : selectedMedia) {
                        if (localMedia != null) {
                            String path = localMedia.getPath();
                            if (!StringUtils.isEmpty(path)) {
                                strings.add(path);
                            }
                        }
                    }
                    if (strings.size() > 0) {
                        WaitDialog.show(this, getString(R.string.loading));
                        // The evaluation itself is sent later from uploadOssSuccess, using the
                        // notes, labels and satisfaction stored in fields above.
                        getPresenter().getStsToken(strings, false);
                    }
                } else {
                    // Without photos the evaluation goes out now, with null as the image list.
                    getPresenter().getEvalute(orderNo, shopNote, riderSatisfaction, selectedLabels, riderNote, selectedFoods, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Second half of a photo submit; it reads the note, label and satisfaction fields set by the
     * submit tap that started the upload.
     */
    @Override
    public void uploadOssSuccess(ArrayList<String> submitImgPath) {
        getPresenter().getEvalute(orderNo, shopNote, riderSatisfaction, selectedLabels, riderNote, selectedFoods, submitImgPath);
    }

    /**
     * 根据已评分商品刷新提交按钮的状态
     */
    private void refreshFoodSubmitState() {
        // Judges by food scores alone, so each score turns the button orange even with empty notes
        // and no rider choice.
        if (selectedFoods != null && selectedFoods.size() > 0) {
            //橙色
            bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
        } else {
            //灰色
            bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit_gray);
        }
    }

    @Override
    public void getEvaluteList(List<EvalutaeListBean> evaluetes) {
        // A null list is ignored; otherwise the foods are appended to whatever evaluateList
        // already holds.
        if (evaluetes != null) {
            evaluateList.addAll(evaluetes);
            goodsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Success callback: shows thanks, posts the "EVALUATE_ORDER_UPDATE" string on RxBus for
     * listeners elsewhere, and closes the screen.
     */
    @Override
    public void getEvalute() {
        //感谢您的反馈
        ToastUtils.showShort(StringUtils.getString(R.string.thank_feedback));
        RxBus.get().post("EVALUATE_ORDER_UPDATE", "EVALUATE_ORDER_UPDATE");
        finish();
    }

    /**
     * 根据已评分商品及骑手满意度刷新提交按钮的状态
     */
    private void refreshSubmitState() {
        if (selectedFoods != null && selectedFoods.size() > 0) {
            //橙色
            bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
        } else {
            //灰色
            bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit_gray);
        }
        // Any rider choice overrides a gray from the food check, turning the button orange even
        // with no scored food.
        if (rbDissatisfied.isChecked() || rbSatisfied.isChecked()) {
            bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
        }
    }

    /**
     * Replaces the radio button's whole text with the icon image followed by the label text, so
     * each call redraws the label instead of adding to it.
     */
    private void setSatisfactionLabel(AppCompatRadioButton rbButton, @DrawableRes int icon, @StringRes int text) {
        SpanUtils.with(rbButton)
                .appendImage(icon)
                .append(getString(text))
                .setVerticalAlign(2)
                .create();
    }

    /**
     * 更新输入字数及提交按钮状态
     */
    private void updateInputCount(AppCompatTextView textView, int inputNum) {
        // Any typed character turns the button orange; at zero length the colour falls back to the
        // rider choice, food scores and photos.
        if (inputNum > 0) {
            //橙色
            bt_order_evaluation_submit.setEnabled(true);
            bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
        } else {
            // && binds tighter than ||, so this reads as rider choice, or a non-empty food list,
            // or photos.
            if (rbDissatisfied.isChecked() || rbSatisfied.isChecked() || selectedFoods.size() > 0 && selectedFoods != null || selectedMedia.size() > 0) {
                //橙色
                bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit);
            } else {
                //灰色
                bt_order_evaluation_submit.setBackgroundResource(R.drawable.shape_evaluate_submit_gray);
            }
        }
        // Clamps the count so the counter can never show a negative number.
        if (inputNum < 0) inputNum = 0;
        // Builds text such as "12/50": the number takes one colour resource at zero and another
        // above it, while "/50" keeps the view's own colour.
        SpanUtils.with(textView)
                .append(String.valueOf(inputNum))
                .setForegroundColor(getResourceColor(inputNum == 0 ? R.color.color_bdbdbd : R.color.color_e2470e))
                .append("/" + MAX_TEXT_LENGTH)
                .create();
    }

    /**
     * Deletes the overflow just before the cursor. E.g. 53 characters with the cursor at 20 gives
     * excess 3 and removes 17–20; a 5-character paste at position 0 on 48 chars gives deleteStart
     * max(0, 5 − 3) = 2 and removes 2–5.
     */
    private void limitTextLength(AppCompatEditText editText, Editable s) {
        int cursorPosition = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        if (editText.length() > MAX_TEXT_LENGTH) {
            int excess = editText.length() - MAX_TEXT_LENGTH;
            int deleteStart = Math.max(0, Math.min(cursorPosition, selectionEnd) - excess);
            s.delete(deleteStart, deleteStart + excess);
            // setText fires the watchers again; that pass sees exactly 50 characters and does
            // nothing.
            editText.setText(s);
            // The cursor is moved to the end, not back to where the typing happened.
            editText.setSelection(s.length());
        }
    }

    /**
     * Joins the texts of the checked boxes in the container with commas.
     */
    private void collectSelectedLabels(RelativeLayout rl_container) {
        StringBuilder sb = new StringBuilder();
        int childCount = rl_container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = rl_container.getChildAt(i);
            // Only direct children are read; a check box nested inside another layout in the
            // container is skipped.
            if (childView instanceof CheckBox) {
                CheckBox reasonCheck = (CheckBox) childView;
                if (reasonCheck.isChecked()) {
                    sb.append(reasonCheck.getText() + ",");
                }
            }
        }
        // Example: checked "A" and "C" give "A,C". If nothing is checked, selectedLabels is set to
        // null.
        if (sb.length() != 0) {
            // lastIndexOf finds the comma appended after the final label, so commas inside a
            // label's own text are kept.
            selectedLabels = sb.deleteCharAt(sb.lastIndexOf(",")).toString();
        } else {
            selectedLabels = null;
        }
    }

    /**
     * 初始化图片
     */
    private void initPicRecycler() {
        // The adapter's add-photo click runs addPicClickListener; its select max is 3 here, since
        // no photo is held yet.
        picAdapter = new EvaluateImgAdapter(this, addPicClickListener);
        picAdapter.setList(selectedMedia);
        picAdapter.setSelectMax(maxPicCount);
        // Three photos per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvPic.setLayoutManager(layoutManager);
        rvPic.setAdapter(picAdapter);
    }

    /**
     * 点击添加图片跳转
     */
    private EvaluateImgAdapter.onAddPicClickListener addPicClickListener = () -> {
        // Sets the picker cap to the remaining slots, e.g. 1 photo held leaves 2; the adapter's
        // own max set in initPicRecycler is not changed. Only the gallery source is used.
        maxPicCount = 3 - selectedMedia.size();
        openPictureSelector(1);
    };

    /**
     * 打开图片选择器
     *
     * @param source 0：相机，1：相册
     */
    private void openPictureSelector(int source) {
        PictureSelectionModel pictureSelectionModel = null;
        if (source == 0) {
            // 进入相机
            pictureSelectionModel = PictureSelector.create(OrderEvaluateActivity.this)
                    .openCamera(PictureMimeType.ofImage());
        } else if (source == 1) {
            pictureSelectionModel = PictureSelector.create(OrderEvaluateActivity.this)
                    .openGallery(PictureMimeType.ofImage());
        }
        // A source other than 0 or 1 leaves the model null, and nothing opens.
        if (pictureSelectionModel == null) return;
        // Multiple selection is capped at maxPicCount. The CHOOSE_REQUEST code is what
        // onActivityResult checks to accept the result.
        pictureSelectionModel.selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
                .cropCompressQuality(70)
                .maxSelectNum(maxPicCount)// 最大图片选择数量
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .openClickSound(false)// 是否开启点击声音
                .previewEggs(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .previewEggs(false)//预览图片和选择图片两者是否联动。true为 不联动，设置false支持预览图片勾选图片改变选中数量
                .previewImage(false)// 是否可预览图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_evaluate;
    }

    /**
     * The base loading, content, error and progress callbacks do nothing here; a photo submit
     * shows progress with WaitDialog instead.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void showContent(boolean pullToRefresh, Object data) {
    }

    @Override
    public void showError(boolean pullToRefresh, int code, String message) {
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
    }
}
