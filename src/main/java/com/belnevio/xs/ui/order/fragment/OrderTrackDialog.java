/*
 * Shows an order's tracking history in a full-width dialog that slides in from the bottom. The
 * constructor builds the dialog and its RecyclerView once. show copies the given entries into
 * trackList, the same list the adapter reads, then refreshes the rows, sizes the scroll container
 * and opens the dialog. OrderTrackItemAdapter draws each entry with one of three row layouts,
 * chosen by whether the entry is first, last or in between.
 */
package com.belnevio.xs.ui.order.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.GoodsOrderHistoryTrackBean;
import com.belnevio.xs.utils.MyCommonDialog;
import com.belnevio.xs.widgets.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderTrackDialog implements View.OnClickListener {
    private AppCompatActivity activity;
    private MyRecyclerView recyclerView;
    private NestedScrollView scrollView;
    /**
     * Owned by the dialog and shared with the adapter; show changes it in place, so the adapter
     * never needs a new list.
     */
    private List<GoodsOrderHistoryTrackBean> trackList;
    private OrderTrackItemAdapter adapter;
    //构造dialog
    private MyCommonDialog dialog;

    public OrderTrackDialog(AppCompatActivity activity) {
        this.activity = activity;
        // Must exist before initView, because initRecyclerView hands this list to the adapter.
        trackList = new ArrayList<>();
        initView();
    }

    private void initView() {
        dialog = new MyCommonDialog.Builder(activity)
                .setView(R.layout.dialog_order_track)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .showAnimationFormBottom()
                .bulider();
        dialog.setOnClickListener(R.id.finish_dialog, this);
        // The findView results are cast directly to these types, so the layout must use these
        // widget classes for these ids.
        scrollView = (NestedScrollView) dialog.findView(R.id.nsv_order_track);
        recyclerView = (MyRecyclerView) dialog.findView(R.id.rv_order_track);
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OrderTrackItemAdapter(activity, trackList);
        recyclerView.setAdapter(adapter);
    }

    private void updateScrollHeight() {
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        if (params != null) {
            // Seven or more entries fix the container at 370dp so the list scrolls inside it. For
            // example, 10 entries give 370dp and 3 entries give wrap_content.
            if (trackList.size() >= 7) {
                params.height = SizeUtils.dp2px(370);
            } else {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
            scrollView.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id within the fast-click window are ignored.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.finish_dialog) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public void show(List<GoodsOrderHistoryTrackBean> trackList) {
        // A null or empty list does nothing: the dialog stays closed and the previous entries
        // remain.
        if (trackList != null && trackList.size() > 0) {
            this.trackList.clear();
            this.trackList.addAll(trackList);
            adapter.notifyDataSetChanged();
            // The height is updated after the list changes because it depends on the new size.
            updateScrollHeight();
            dialog.showDialog();
        }
    }

    public class OrderTrackItemAdapter extends RecyclerBaseAdapter<GoodsOrderHistoryTrackBean> {

        /**
         * Instantiates a new track item adapter.
         *
         * @param context      the context
         * @param mDatas       the track items
         */
        protected OrderTrackItemAdapter(@NonNull Context context, @NonNull List<GoodsOrderHistoryTrackBean> mDatas) {
            super(context, mDatas);
        }

        @Override
        protected void bindDataForView(BaseHolder holder, GoodsOrderHistoryTrackBean bean, int position) {
            TextView titleView1 = (AppCompatTextView) holder.getView(R.id.track_item_title_1);
            TextView timeView1 = (AppCompatTextView) holder.getView(R.id.track_item_time_1);
            LinearLayout linearLayout1 = (LinearLayout) holder.getView(R.id.track_item_ll_1);
            TextView titleView2 = (AppCompatTextView) holder.getView(R.id.track_item_title_2);
            TextView timeView2 = (AppCompatTextView) holder.getView(R.id.track_item_time_2);
            LinearLayout linearLayout2 = (LinearLayout) holder.getView(R.id.track_item_ll_2);
            TextView titleView3 = (AppCompatTextView) holder.getView(R.id.track_item_title_3);
            TextView timeView3 = (AppCompatTextView) holder.getView(R.id.track_item_time_3);
            LinearLayout linearLayout3 = (LinearLayout) holder.getView(R.id.track_item_ll_3);
            // All three rows are hidden first because holders are reused. Exactly one is shown
            // again below, or none if bean is null.
            linearLayout1.setVisibility(View.GONE);
            linearLayout2.setVisibility(View.GONE);
            linearLayout3.setVisibility(View.GONE);

            if (bean != null) {
                String title = bean.getText();
                String time = bean.getCreateTime();
                // Times are parsed with TimeUtils' default pattern. Today's entries show only hour
                // and minute; others also show month and day.
                if (!StringUtils.isEmpty(time)) {
                    if (TimeUtils.isToday(time)) {
                        time = TimeUtils.millis2String(TimeUtils.string2Millis(time), "HH:mm");
                    } else {
                        time = TimeUtils.millis2String(TimeUtils.string2Millis(time), "MM月dd日 HH:mm");
                    }
                } else {
                    time = "";
                }
                // The position 0 check comes first, so a single entry uses the first-row layout.
                if (position == 0) {
                    linearLayout1.setVisibility(View.VISIBLE);
                    titleView1.setText(StringUtils.isEmpty(title) ? "" : title);
                    timeView1.setText(time);
                } else if (position == getItemCount() - 1) {
                    linearLayout3.setVisibility(View.VISIBLE);
                    titleView3.setText(StringUtils.isEmpty(title) ? "" : title);
                    timeView3.setText(time);
                } else {
                    linearLayout2.setVisibility(View.VISIBLE);
                    titleView2.setText(StringUtils.isEmpty(title) ? "" : title);
                    timeView2.setText(time);
                }
            }
        }

        @NonNull
        @Override
        public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against parent without attaching gives the row the parent's layout params.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_order_track_item, parent, false);
            return new BaseHolder(view);
        }
    }
}
