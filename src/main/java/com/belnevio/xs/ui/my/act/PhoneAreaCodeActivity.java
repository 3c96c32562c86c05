/*
 * Shows a list of phone area codes with a side letter index. obtainData asks the presenter to
 * prepare the data, which comes back through showContext. That call builds the adapter, adds
 * section-title and divider decorations, and derives the index letters from the list. Touching a
 * letter in the CharIndexBar scrolls the list so that letter's first entry sits at the top.
 */
package com.belnevio.xs.ui.my.act;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.activity.BaseTopActivity;
import com.belnevio.xs.R;
import com.belnevio.xs.contract.my.PhoneAreaCodeContract;
import com.belnevio.xs.model.my.PhoneAreaCodeModel;
import com.belnevio.xs.ui.my.AreaTitleItemDecoration;
import com.belnevio.xs.ui.my.adp.PhoneAreaCodeAdapter;
import com.belnevio.xs.widgets.CharIndexBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my/phoneAreaCode")
public class PhoneAreaCodeActivity extends BaseTopActivity<PhoneAreaCodeContract.View, PhoneAreaCodeContract.Presenter> implements PhoneAreaCodeContract.View {
  @BindView(R.id.title_bar) CommonTitleBar titleBar;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.char_index_bar) CharIndexBar charIndexBar;

  private PhoneAreaCodeAdapter adapter;
  private LinearLayoutManager layoutManager;

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    setTitleBar(titleBar);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    // Uses adapter, so it relies on showContext having run. Position -1 means no entry has that
    // section, and the list stays where it is.
    charIndexBar.setOnIndexChangedListener(new CharIndexBar.OnIndexChangedListener() {
      @Override public void onIndexChanged(String word) {
        // Only the first character of the index entry is used for the lookup.
        int position = adapter.getPositionForSection(word.charAt(0));
        if (position != -1){
          layoutManager.scrollToPositionWithOffset(position,0);
        }
      }
    });
  }

  @Override protected void initEvent() {
  }

  @Override public void obtainData() {
    getPresenter().formatAreaData();
  }

  @Override public void showContext(List<PhoneAreaCodeModel> areaList) {
    adapter = new PhoneAreaCodeAdapter(this,areaList);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new AreaTitleItemDecoration(this,areaList));
    recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));


    // Index letters come from collapsing runs of equal getFirstPy values, so the list must arrive
    // grouped by that key. For example, A, A, B, C, C gives A, B, C, while A, B, A would give A,
    // B, A. An empty list yields an empty index.
    List<String> indexList = new ArrayList<>();
    for (int i = 0; i < areaList.size(); i++) {
      if (i == 0){
        indexList.add(areaList.get(i).getFirstPy());
      } else {
        if (!indexList.get(indexList.size()-1).equals(areaList.get(i).getFirstPy())) {
          indexList.add(areaList.get(i).getFirstPy());
        }
      }
    }
    String[] indexArray = new String[indexList.size()];
    indexArray = indexList.toArray(indexArray);
    charIndexBar.setIndexs(indexArray);
  }

  @NonNull @Override public PhoneAreaCodeContract.Presenter createPresenter() {
    return new PhoneAreaCodeContract.Presenter();
  }

  @Override public int getLayoutId() {
    return R.layout.act_phone_areacode;
  }
}
