/*
 * Lists "HH:mm" time slots for booking in one of two modes chosen at construction. Centered mode
 * only highlights the selected row by background colour; list mode shows a tick icon on the
 * selected row and, when the first parent entry (parentSelPosition 0) is chosen, collapses slots
 * that are not bookable. A slot is bookable in delay mode when it is not past compareDate on
 * parentSelYmd, and otherwise when it is more than one hour from now today. Callers set the parent
 * date, selections, delay mode and optional display labels, then use isItemClick to test a tapped
 * slot by the same rules.
 */
package com.belnevio.xs.utils.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.adapter.vlayout.BaseHolder;
import com.belnevio.xs.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SubscribeTimeAdapter extends RecyclerBaseAdapter<String> {
    private int selPosition = 0;
    /**
     * Index of the selected entry in the parent list; only 0 turns on the hiding of unbookable
     * slots.
     */
    private int parentSelPosition = 0;
    /**
     * delay and compareDate are set together by isDelay and choose which expiry rule applies.
     */
    private boolean delay;
    private String compareDate;
    /**
     * "yyyy-MM-dd" date that isSlotExpired joins with each slot; it must be set before binding in
     * delay mode.
     */
    private String parentSelYmd;
    private boolean centered;//是否2个或1个，默认为2个，false为1个
    /**
     * Optional labels shown instead of the raw times, matched by position; entries missing or
     * empty fall back to the time.
     */
    private List<String> data;

    /**
     * Leaves centered false and selPosition at 0.
     */
    protected SubscribeTimeAdapter(@NonNull Context context,
                                   @NonNull List<String> array) {
        super(context, array);

    }

    public SubscribeTimeAdapter(@NonNull Context context,
                                @NonNull List<String> array, boolean centered) {
        super(context, array);
        this.centered = centered;
        // Centered mode starts with the first row selected; list mode starts with -1, so no row
        // shows the tick.
        if (this.centered)
            selPosition = 0;
        else {
            selPosition = -1;
        }
    }

    /**
     * 判断当前选择的时间是否已过
     *
     * @param time time
     * @return boolean
     */
    private boolean isSlotExpired(String time) {
        // A slot "09:30" on parentSelYmd "2020-01-01" becomes "2020-01-01 09:30:00", the TimeUtils
        // default pattern, so compareDate must use the same "yyyy-MM-dd HH:mm:ss" form.
        String nowDate = parentSelYmd + " " + time + ":00";
        long milliseconds = TimeUtils.getTimeSpan(nowDate, compareDate, TimeConstants.MSEC);
        // Only a positive span counts as not expired; a span of exactly 0 is treated as expired.
        return !(milliseconds > 0);//开始时间早于结束时间
    }

    public int getParentSelPosition() {
        return parentSelPosition;
    }

    public int getSelPosition() {
        return selPosition;
    }

    @Override
    protected void bindDataForView(BaseHolder holder, String data, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_value);
        LinearLayout llValue = (LinearLayout) holder.getView(R.id.ll_value);
        View viewValue = (View) holder.getView(R.id.v_value);
        //有展示文本时优先显示，否则显示原始时间
        String text = data;
        // Here data is the time for this row, while this.data is the label list; the label wins
        // only when it exists and is non-empty.
        if(this.data != null && this.data.size() > position && !StringUtils.isEmpty(this.data.get(position))){
            text = this.data.get(position);
        }
        textView.setText(text);
        llValue.setVisibility(View.VISIBLE);
        holder.itemView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = llValue.getLayoutParams();
        // Height is reset to 50dp on each bind, because recycled rows may have been collapsed to 0
        // earlier.
        params.height = SizeUtils.dp2px(50f);
        if (centered) {
            viewValue.setVisibility(View.GONE);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(textView.getResources().getColor(R.color.color_333333));
            if (selPosition == position) {
                textView.setBackgroundResource(R.color.color_ffffff);
            } else {
                textView.setBackgroundResource(R.color.bg_color);
            }
        } else {
            viewValue.setVisibility(View.VISIBLE);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(SizeUtils.dp2px(20f), 0, SizeUtils.dp2px(15f), 0);
            textView.setTextColor(textView.getResources().getColor(R.color.color_333333));
            textView.setBackgroundResource(R.color.color_ffffff);
            Drawable drawable;
            if (selPosition == position) {
                drawable = ContextCompat.getDrawable(getContext(), R.mipmap.expected_delivery_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setTextColor(textView.getResources().getColor(R.color.color_e2470e));
            } else {
                textView.setCompoundDrawables(null, null, null, null);
                textView.setTextColor(textView.getResources().getColor(R.color.color_333333));
            }
            // Hiding applies only in list mode and only for the first parent entry; other parent
            // entries show every slot.
            if (parentSelPosition == 0) {
                if (delay) {
                    // Expired slots are collapsed to height 0 and greyed, so they stay in the list
                    // but are not visible.
                    if (isSlotExpired(data)) {
                        params.height = SizeUtils.dp2px(0f);
                        textView.setTextColor(textView.getResources().getColor(R.color.color_999999));
                    }
                } else {
                    if (isCurTimeAfter(data)) {
                        //取第1个可用时间
                        if (position == 0) {
                            params.height = SizeUtils.dp2px(50f);
                        } else {
                            params.height = SizeUtils.dp2px(0f);
                            textView.setTextColor(textView.getResources().getColor(R.color.color_999999));
                        }
                    }
                }
            }
        }
        // Params are written back at the end so the single height chosen above is applied once.
        llValue.setLayoutParams(params);
    }

    /**
     * 判断今天该时间距当前是否不足1小时（含已过）
     *
     * @return boolean true为不可用
     */
    public boolean isCurTimeAfter(String data) {
        Date date = new Date();
        SimpleDateFormat dateFmt = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Today's date plus the slot, for example "<today> 14:30:00", measured against now in
        // milliseconds.
        String nowDate = TimeUtils.date2String(date, dateFmt) + " " + data + ":00";
        long milliseconds = TimeUtils.getTimeSpanByNow(nowDate, TimeConstants.MSEC);
        // The limit is strict: a span of exactly 3600000 ms (one hour) counts as unavailable,
        // while 3600001 ms is available.
        return !(milliseconds > 3600000);//大于1小时可用
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adp_subscribe_time, parent, false);
        return new BaseHolder(view);
    }


    /**
     * Switches between the compareDate rule (true) and the one-hour-from-now rule (false); callers
     * rebind to see the change.
     */
    public void isDelay(boolean isDelay, String compareDate) {
        this.delay = isDelay;
        this.compareDate = compareDate;
    }


    /**
     * Returns true when the slot is unavailable under the current mode; unlike bindDataForView, it
     * does not look at parentSelPosition or the row position.
     */
    public boolean isItemClick(String data) {
        boolean dateClick = delay && isSlotExpired(data);
        boolean timeClick = !delay && isCurTimeAfter(data);
        return dateClick || timeClick;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setParentSelPosition(int parentSelPosition) {
        this.parentSelPosition = parentSelPosition;
    }

    public void setParentSelYmd(String parentSelYmd) {
        this.parentSelYmd = parentSelYmd;
    }

    /**
     * -1 clears the tick in list mode; the value is not checked against the list size.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }
}
