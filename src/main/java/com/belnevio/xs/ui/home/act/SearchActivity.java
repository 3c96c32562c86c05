/*
 * Lets the user type a keyword or pick one from recent searches, then opens the search result
 * route with that keyword in the "SEARCH_KEY" extra. Recent keywords live in shared preferences as
 * one comma-terminated string under "search_history". loadSearchHistory parses that string,
 * saveSearchHistory moves the keyword to the front and rewrites it, and refreshHistoryView
 * rebuilds the tag list from it after each change. Searches come from the keyboard search action,
 * a history tag or an "UPDATE_SEARCH_DATA" bus event posted by the result page, and each one is
 * sent as a member behavior record. A "START_SHOPPING_CART" event closes the page.
 */
package com.belnevio.xs.ui.home.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.jaeger.library.StatusBarUtil;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.xs.R;
import com.belnevio.xs.model.MemberRecordType;
import com.belnevio.xs.utils.MemberRecordUtil;
import com.belnevio.xs.utils.SharedPreferencesUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 全站搜索
 */

@Route(path = "/home/search")
public class SearchActivity extends BaseTopActivity {
    @BindView(R.id.et_keyword)
    EditText etSearch;
    @BindView(R.id.iv_search_del)
    ImageView iv_search_del;
    @BindView(R.id.hotSearchTL)
    TagFlowLayout flowlayoutHistory;
    @BindView(R.id.clear_text)
    ImageView clearBtn;
    @BindView(R.id.ll_search_history)
    LinearLayout ll_search_history;


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {


        //清除状态栏的阴影
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setLightMode(this);

        refreshHistoryView();

        bindSearchListeners();
    }

    private void bindSearchListeners() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search; returning false leaves the event
                // unconsumed, so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                return false;
            }
        });


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check uses trimmed text, so whitespace-only input counts as empty and hides
                // the clear button.
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    if (etSearch.getText().toString().trim().length() > 0) {
                        clearBtn.setVisibility(View.VISIBLE);
                        // This replaces any listener already on the button, including the one set
                        // by view binding, so a tap clears the text directly; clearing it runs
                        // afterTextChanged again, which hides the button.
                        clearBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                etSearch.setText("");
                            }
                        });
                    }
                } else {
                    clearBtn.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Splits the stored string on commas; String.split drops trailing empty strings, so
     * "rice,tea," gives [rice, tea]. A missing or empty value, such as the one written by the
     * delete icon, yields an empty list, never null.
     */
    private List<String> loadSearchHistory() {
        List<String> list = new ArrayList<>();
        String search_history = SharedPreferencesUtil.getString(this, "search_history", null);
        if (!TextUtils.isEmpty(search_history)) {
            String[] histories = search_history.split(",");
            for (int i = 0; i < histories.length; i++) {
                list.add(i, histories[i]);
            }
        }
        return list;
    }


    /**
     * Back closes the page. The delete icon erases the stored history by writing an empty string
     * and then redraws the list, which hides the history section.
     */
    @OnClick({R.id.iv_back, R.id.iv_search_del, R.id.clear_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_del:
                SharedPreferencesUtil.putString(this, "search_history", "");
                refreshHistoryView();
                break;
        }
    }

    /**
     * 开始点单之后，停止搜索页面
     */
    @Subscribe(
            tags = {
                    @Tag("START_SHOPPING_CART")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void onPageFinish(String notifySearch) {
        // Any non-empty payload closes the page; a null or empty payload is ignored.
        if (!StringUtils.isEmpty(notifySearch)) {
            finish();
        }
    }

    /**
     * 再次搜索
     */
    @Subscribe(
            tags = {
                    @Tag("UPDATE_SEARCH_DATA")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void toSearch(String notifySearch) {
        // Saves the keyword submitted from the result page's search box and redraws the tags, but
        // does not open another result page.
        if (!StringUtils.isEmpty(notifySearch)) {
            saveSearchHistory(notifySearch);
            refreshHistoryView();
            MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.MEAL_SEARCH, MemberRecordUtil.getInstance().returnMemberRecordTab("搜索关键字", notifySearch));
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void obtainData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    private void performSearch() {
        // The keyword is trimmed before the empty check, so input of only spaces shows the
        // please-input toast and nothing is saved or opened.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showShort(getResources().getString(R.string.please_input_key));
            return;
        }
        // History is saved and redrawn before navigating, so the list is already current when the
        // user comes back.
        saveSearchHistory(keyword);
        refreshHistoryView();
        openSearchResult(keyword);
        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.MEAL_SEARCH, MemberRecordUtil.getInstance().returnMemberRecordTab("搜索关键字", keyword));

    }

    /**
     * 跳转到搜索结果页面
     */
    private void openSearchResult(String keyword) {
        // The extra name "SEARCH_KEY" must match the name that SearchResultActivity's injector
        // reads into searchKey.
        ARouter.getInstance()
                .build("/home/search_result")
                .withString("SEARCH_KEY", keyword)
                .navigation();
    }

    private void refreshHistoryView() {
        // Builds a fresh adapter from stored history on each call; readHistory is never null
        // because loadSearchHistory always returns a list.
        List<String> list = loadSearchHistory();

//这里是历史搜索的标签
        final List<String> readHistory = list;
                // Hides the whole history section when nothing is saved.
                if (readHistory != null && readHistory.size() > 0) {
                    ll_search_history.setVisibility(View.VISIBLE);
                } else {
                    ll_search_history.setVisibility(View.GONE);
                }
                TagAdapter hotTagAdapter = new TagAdapter(readHistory) {

                    @Override
                    public View getView(FlowLayout parent, int position, Object o) {
                        TextView tv = (TextView) View.inflate(SearchActivity.this, R.layout.flowlayout_search, null);
                        tv.setText(readHistory.get(position));
                        return tv;
                    }
                };
                flowlayoutHistory.setAdapter(hotTagAdapter);
                flowlayoutHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Puts the tapped keyword in the box with the cursor at its end and opens
                        // its results; unlike performSearch, this path does not move the keyword
                        // to the front of the history.
                        etSearch.setText(readHistory.get(position));
                        etSearch.setSelection(readHistory.get(position).length());
                        openSearchResult(readHistory.get(position));
                        MemberRecordUtil.getInstance().sendMemberBehaviorRecord(MemberRecordType.MEAL_SEARCH_HISTORY, MemberRecordUtil.getInstance().returnMemberRecordTab("历史搜索词", readHistory.get(position)));
                        // Returning true marks the tap as handled.
                        return true;
                    }
                });
    }

    private void saveSearchHistory(String keyword) {
        // Null or empty keywords are not saved.
        if (TextUtils.isEmpty(keyword))
            return;
        // Entries are comma-separated, so a comma inside the keyword is stored as a full-width comma.
        keyword = keyword.replace(",", "，");

        List<String> list = loadSearchHistory();
        // 如果有包含这次搜索的关键词，删除列表该关键词，然后将它添加到第一个位置
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(keyword)) {
                list.remove(i);
                break;
            }
        }

        // Example: with "tea,rice," stored and keyword "rice", the list [tea, rice] becomes [tea]
        // after removal and [rice, tea] after this insert.
        list.add(0, keyword);
        // 控制在10个以内
        if (list.size() > 10) {
            // Keeps the ten newest entries; an 11-entry list loses its last, oldest item.
            list = list.subList(0, 10);
        }
        String history = "";
        // Each entry is followed by a comma, so [rice, tea] is stored as "rice,tea,", and split
        // drops the trailing comma again on load.
        for (int i = 0; i < list.size(); i++) {
            history += list.get(i) + ",";
        }
        SharedPreferencesUtil.putString(this, "search_history", history);
    }
}
