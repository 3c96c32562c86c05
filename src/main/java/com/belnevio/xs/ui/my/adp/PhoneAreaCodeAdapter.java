/*
 * Lists phone area codes, each row showing a name and a "+"-prefixed code. Tapping a row posts
 * that model on RxBus under "PHONE_AREA_CODE" and finishes the host Activity.
 * getPositionForSection maps a letter to the first matching row, so a caller can scroll to it.
 */
package com.belnevio.xs.ui.my.adp;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.my.PhoneAreaCodeModel;

import java.util.List;

public class PhoneAreaCodeAdapter extends RecyclerBaseAdapter<PhoneAreaCodeModel> {

  public PhoneAreaCodeAdapter(@NonNull Context context,
    @NonNull List<PhoneAreaCodeModel> dataList) {
    super(context, dataList);
  }
  /**
   * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
   */
  public int getPositionForSection(int section) {
    // Example: section 'B' (66) returns the first row whose getFirstPy upper-cased starts with
    // 'B', or -1 when no row matches. Every getFirstPy must be non-empty, or charAt(0) throws.
    for (int i = 0; i < getItemCount(); i++) {
      char firstChar = getDataList().get(i).getFirstPy().toUpperCase().charAt(0);
      if (firstChar == section) {
        return i;
      }
    }
    return -1;
  }

  @NonNull
  @Override
  public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new BaseHolder(
      LayoutInflater.from(getContext()).inflate(R.layout.adp_phone_areacode, parent, false));
  }


  @Override
  protected void bindDataForView(BaseHolder holder, PhoneAreaCodeModel itemData, int position) {
    final PhoneAreaCodeModel model = itemData;
    holder.setText(R.id.tv_area, model.getName());
    // For example, a tel of "86" is shown as "+86".
    holder.setText(R.id.tv_code, "+" + model.getTel());
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The model is posted before finishing, and the adapter's context must be an Activity.
        RxBus.get().post("PHONE_AREA_CODE", model);
        ((Activity) getContext()).finish();
      }
    });
  }
}
