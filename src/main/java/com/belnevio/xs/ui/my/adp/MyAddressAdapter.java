/*
 * Shows a list of member addresses: name, phone, a combined address line and an edit icon. Rows
 * whose exceed-distance flag is 1 are marked out of range. selectAddressCode, set from outside,
 * chooses the mode. When it is 1, tapping an in-range row posts that address on RxBus under
 * "USER_RECEIPT_ADDRESS" and finishes the host screen. Otherwise only the edit icon acts, opening
 * the "/my/addAddress" route with the address attached. Out-of-range rows get a grey name and
 * ignore taps.
 */
package com.belnevio.xs.ui.my.adp;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SpanUtils;
import com.hwangjr.rxbus.RxBus;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.my.MemberAddressBean;

import java.util.List;

public class MyAddressAdapter extends RecyclerBaseAdapter<MemberAddressBean> {
  /**
   * 1 means the list is used to pick an address; any other value, including the default 0, means
   * browse and edit. The edit icon's visibility is fixed at bind time, so a change made later only
   * shows after a rebind.
   */
  private int selectAddressCode;
  public int mExceedDistance;//1 once the out-of-range header has been shown


  public MyAddressAdapter(@NonNull Context context, @NonNull List<MemberAddressBean> dataList) {
    super(context, dataList);

  }


  @NonNull
  @Override
  public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new BaseHolder(
      LayoutInflater.from(getContext()).inflate(R.layout.adp_my_address, parent, false));
  }

  public void setSelectAddressCode(int selectAddressCode) {
    this.selectAddressCode = selectAddressCode;
  }

  /**
   * Linear scan that returns the index of the first non-null item flagged 1, or -1 when there is
   * none. It is called again for each flagged row as that row binds.
   */
  private int firstExceedPosition() {
    List<MemberAddressBean> list = getDataList();
    for (int i = 0; i < list.size(); i++) {
      MemberAddressBean bean = list.get(i);
      if (bean != null && bean.getExceedDistance() == 1) return i;
    }
    return -1;
  }

  @Override
  protected void bindDataForView(BaseHolder holder, MemberAddressBean itemData, int position) {
    MemberAddressBean addressBean = getDataList().get(position);
    LinearLayout exceedDistanceLl = holder.getView(R.id.exceed_distance_ll);
    TextView tvName = holder.getView(R.id.tv_name);
    TextView tvPhone = holder.getView(R.id.tv_phone);
    TextView tvAddress = holder.getView(R.id.tv_address);
    ImageView myAddressEdit = holder.getView(R.id.my_address_edit);


    if (addressBean != null) {
      String userName = addressBean.getUserName();
      String mobile = addressBean.getMobile();
      String city = addressBean.getCity();
      String area = addressBean.getArea();
      String detailed = addressBean.getDetailed();
      String doorplate = addressBean.getDoorplate();
      int status = addressBean.getStatus();
      String address = city + area + detailed + doorplate;
      int exceedDistance = addressBean.getExceedDistance();
      // Only the first out-of-range row in the list shows the header.
      // Every other row hides it.
      if (exceedDistance == 1 && position == firstExceedPosition()) {
        mExceedDistance = 1;
        exceedDistanceLl.setVisibility(View.VISIBLE);
      } else {
        exceedDistanceLl.setVisibility(View.GONE);
      }
      // Status 1 puts a rounded label in 11sp white text on a coloured background in front of the
      // address, separated by two spaces. create() writes the spanned text into tvAddress.
      if (status == 1) {
        SpanUtils.with(tvAddress)
          .append("  默认地址  ")
          .setBackgroundColor(getContext().getResources().getColor(R.color.color_e2470e))
          .setBgRadius(5)
          .setForegroundColor(getContext().getResources().getColor(R.color.color_ffffff))
          .setFontSize(11, true)
          .append("  " + address)
          .create();
      } else {
        tvAddress.setText(address == null ? "" : address);
      }
      tvName.setTextColor(ContextCompat.getColor(getContext(), exceedDistance == 1 ? R.color.color_999999 : R.color.color_333333));
      tvName.setText(userName == null ? "" : userName);
      tvPhone.setText(mobile == null ? "" : mobile);
      // INVISIBLE rather than GONE, so the icon keeps its space in pick mode and cannot be tapped.
      myAddressEdit.setVisibility(selectAddressCode == 1 ? View.INVISIBLE : View.VISIBLE);
      myAddressEdit.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // exceedDistance is captured when the row binds, so the check uses the flag the row had
          // at that time.
          if (exceedDistance == 1) return;
          if (selectAddressCode == 1) {
            // Subscribers receive the chosen address before the screen finishes. The cast requires
            // the adapter to have been built with an Activity context.
            RxBus.get().post("USER_RECEIPT_ADDRESS", addressBean);
            ((Activity) getContext()).finish();
          } else {
            ARouter.getInstance().build("/my/addAddress").withSerializable("CHANGE_ADDRESS_INFO", addressBean).navigation();
          }
        }
      });
      // A row tap only does something in pick mode; in browse mode, editing goes through the icon.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          if (exceedDistance == 1) return;
          if (selectAddressCode == 1) {
            RxBus.get().post("USER_RECEIPT_ADDRESS", addressBean);
            ((Activity) getContext()).finish();
          }
        }
      });
    }
  }
}
