/*
 * Builds a bottom dialog that lists up to six upcoming delivery days and their half-hour delivery
 * slots, each with a delivery fee, and reports the picked time to a listener. initData fills the
 * day list from today onward, skipping days not after the start day. It then builds slot labels
 * from the first half-hour mark at least an hour after opening, pricing each slot from the static
 * fee tables set through setTime. Tapping a day adds or removes the "立即送出" entry; tapping a slot
 * sends "yyyy-MM-dd HH:mm:00" or "1" and dismisses. setTime and setSelectTime must run before
 * initData to take effect.
 */
package com.belnevio.xs.utils.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.belnevio.core.view.adapter.RecyclerBaseAdapter;
import com.belnevio.core.view.base.BasePresenter;
import com.belnevio.core.view.fragment.BaseDialogFragment;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.ShoppingCartStoreBean;
import com.belnevio.xs.utils.URegex;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 选择配送日期与时间段的弹窗
 */
public class SubscribeTimeFragment extends BaseDialogFragment {

    /**
     * Offsets from today that initData scans, both inclusive; isSubscribe raises the last one from
     * 4 to 5, so five or six days are considered.
     */
    int startDayIndex = 0;
    int maxDayOffset = 4;
    String openTime;
    String closeTime;
    String startTime;
    private boolean isSubscribe;
    /**
     * Chinese weekday names, Sunday first; a day is listed only when TimeUtils.getChineseWeek
     * returns one of these.
     */
    String[] weekNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    @BindView(R.id.titlebar)
    CommonTitleBar titlebar;
    @BindView(R.id.rv_day)
    RecyclerView rvDay;
    @BindView(R.id.rv_hour)
    RecyclerView rvHour;
    private OnClickTimeListener timeListener;
    int todayOffset = 0;

    public interface OnClickTimeListener {
        void showSubscribeTime(String timeString);

    }


    private SubscribeTimeAdapter dayAdapter;
    private SubscribeTimeAdapter hourAdapter;

    /**
     * Positions in dates, dayLabels and dayAdapter line up one to one.
     */
    private List<Date> dates = new ArrayList<>();
    private List<String> dayLabels = new ArrayList<>();
    /**
     * hourLabels holds the raw HH:mm slots (or the immediate label) used to build the returned
     * time, and hourDisplayLabels holds the same entries with fee text for display; the immediate
     * entry is inserted into and removed from index 0 of both together.
     */
    private List<String> hourLabels = new ArrayList<>();

    /**
     * Each buildPriceLabel call appends its fee text here.
     */
    private List<String> hourPrices = new ArrayList<>();

    private List<String> hourDisplayLabels = new ArrayList<>();

    private String immediateLabel = "立即送出";
    /**
     * Set when a scanned day is skipped for not being after the start day; it is passed to the
     * hour adapter together with startTime.
     */
    private boolean isDelayed;

    /**
     * Expected as "yyyy-MM-dd HH:mm:ss": initSelection splits it on the space and matches the
     * second part against slot labels plus ":00".
     */
    private String selectedTime;
    /**
     * Day and slot restored by initSelection; tapping that day again reselects the slot. Both
     * start at 0.
     */
    private int selectedDayIndex;
    private int selectedHourIndex;


    /**
     * Static, so the fee settings are shared by every instance and stay until setTime is called
     * again.
     */
    private static double defaultDeliveryFee;

    private static List<ShoppingCartStoreBean.FoodDeliveryVoBean.FoodDeliveryTimeDetailBean> deliveryTimeDetails;

    /**
     *
     * @param defaultDeliveryFee 默认配送费(没有匹配的时间段时使用)
     * @param deliveryTimeDetails  配送费用时间段列表
     */
    public static void setTime(double defaultDeliveryFee, List<ShoppingCartStoreBean.FoodDeliveryVoBean.FoodDeliveryTimeDetailBean> deliveryTimeDetails) {
        // Read when initData builds the slots, so this must be called before the dialog is shown.
        SubscribeTimeFragment.defaultDeliveryFee = defaultDeliveryFee;
        SubscribeTimeFragment.deliveryTimeDetails = deliveryTimeDetails;
    }

    /**
     * Times are "HH:mm" strings; null or empty ones become 10:00 and 21:30 in initData. The
     * listener is kept only in the field, not in the argument bundle. This overload omits
     * startTime, so initData reads it as "".
     */
    public static SubscribeTimeFragment newInstance(String hoursOpen, String hoursClose, boolean isSubscribe, OnClickTimeListener timeListener) {
        SubscribeTimeFragment fragment = new SubscribeTimeFragment();
        fragment.setShowBottom(true);
        fragment.setOutCancel(true);
        Bundle args = new Bundle();
        args.putString("hoursOpen", hoursOpen);
        args.putString("hoursClose", hoursClose);
        args.putBoolean("isSubscribe", isSubscribe);
        fragment.setArguments(args);
        fragment.timeListener = timeListener;
        return fragment;
    }

    /**
     * startTime is a date-time whose date part marks the day that listed days must come after.
     */
    public static SubscribeTimeFragment newInstance(String hoursOpen, String hoursClose, String startTime, boolean isSubscribe, OnClickTimeListener timeListener) {
        SubscribeTimeFragment fragment = new SubscribeTimeFragment();
        fragment.setShowBottom(true);
        fragment.setOutCancel(true);
        Bundle args = new Bundle();
        args.putString("hoursOpen", hoursOpen);
        args.putString("hoursClose", hoursClose);
        args.putString("startTime", startTime);
        args.putBoolean("isSubscribe", isSubscribe);
        fragment.setArguments(args);
        fragment.timeListener = timeListener;
        return fragment;
    }


    @Override
    public int getDialogStyle() {
        return R.style.DialogFullScreen;
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_subscribe_time;
    }

    @Override
    @NonNull
    public MvpPresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        setShowBottom(true);
        setAnimStyle(R.style.main_menu_anim_style);
        Bundle args = getArguments();
        // The getString default applies only when the key is absent; empty values are replaced
        // below.
        openTime = args.getString("hoursOpen", "10:00");
        closeTime = args.getString("hoursClose", "21:30");
        startTime = args.getString("startTime", "");
        isSubscribe = args.getBoolean("isSubscribe", false);
        maxDayOffset = isSubscribe ? ++maxDayOffset : maxDayOffset;
        // Midnight of the start day: a startTime of "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
        // 00:00:00".
        String currTime0 = startTime.split(" ")[0] + " 00:00:00";
        if (StringUtils.isEmpty(openTime)) {
            openTime = "10:00";
        }
        if (StringUtils.isEmpty(closeTime)) {
            closeTime = "21:30";
        }
        SimpleDateFormat mmDd = new SimpleDateFormat("MM-dd", Locale.getDefault());
        SimpleDateFormat hhMm = new SimpleDateFormat("HH:mm", Locale.getDefault());
        for (int i = startDayIndex; i <= maxDayOffset; i++) {
            Date date = TimeUtils.getDateByNow(i, TimeConstants.DAY);
            String s1 = TimeUtils.date2String(date);
            boolean startLargeEnd = TimeUtils.getTimeSpan(s1, currTime0, TimeConstants.MSEC) <= 0;
            if (startLargeEnd) {
                //不晚于起始日零点的日期不显示
                isDelayed = true;
            } else {
                String week = TimeUtils.getChineseWeek(s1);

                boolean contains = Arrays.asList(weekNames).contains(week);
                if (contains) {
                    String monthAndDay = TimeUtils.date2String(date, mmDd);
                    dates.add(date);
                    // Labels follow the offset i, not the list position, so "今天" and "明天" appear
                    // only for offsets 0 and 1 that passed the filter; later days show "MM-dd 周X".
                    if (i == 0) {
                        dayLabels.add("今天 " + week);
                    } else if (i == 1) {
                        dayLabels.add("明天 " + week);
                    } else {
                        dayLabels.add(monthAndDay + " " + week);
                    }
                }

                if (i == 0 && !contains) {
                    todayOffset = -1;
                }

            }

        }

        // Adapters are set on rvDay and rvHour here, so the views must already be bound when
        // initData runs.
        dayAdapter = new SubscribeTimeAdapter(getContext(), dayLabels, true);
        rvDay.setAdapter(dayAdapter);

        //起始时间
        long openTimeMills = TimeUtils.string2Millis(openTime, hhMm);
        // Parsing "HH:mm" alone gives millis on the epoch day, so this is the opening time as
        // minutes since the epoch in the default zone; millis2String later formats it back in the
        // same zone.
        long l1 = openTimeMills / 1000 / 60;//获取分钟
        //起始时间加60分钟
        long startLong = l1 + 60;
        // Rounds up to the next half hour: with a whole-hour zone offset, opening at 10:10 gives
        // 11:10 and then 11:30, while 10:00 gives 11:00 unchanged.
        roundedStartMinute = startLong;
        if (startLong % 30 > 0) {
            roundedStartMinute = startLong + 30 - startLong % 30;
        }
        //营业时长(分钟)
        long timeMinute = TimeUtils.getTimeSpan(closeTime, openTime, hhMm, TimeConstants.MIN);
        //时间差
        spanMinutes = timeMinute;
        //时间段数量
        Long cnt = spanMinutes / 30;
        //尾数分钟
        int compareLong = spanMinutes % 30 < 0 ? -1 : (spanMinutes % 30 == 0 ? 0 : 1);

        // The loop runs cnt+1 times: for 10:00 to 21:30 the span is 690 minutes, cnt is 23, and
        // the 24 slots run from 11:00 to 22:30.
        for (int i = 0; i <= cnt; i++) {

            //当前分钟
            String currMin = TimeUtils.millis2String((((i * 30 + roundedStartMinute)) * 60 * 1000), hhMm);
            // Zero-padded "HH:mm" strings sort like times, so a label smaller than the previous
            // one means the slots wrapped past midnight. The wrapped slot is dropped, and
            // appendLastSlot may add "23:59" in its place.
            if (i > 0 && currMin.compareTo(hourLabels.get(hourLabels.size() - 1)) < 0) {
                appendLastSlot();
                break;
            }
            hourLabels.add(currMin);
            hourDisplayLabels.add(currMin + " " + buildPriceLabel(currMin));
        }


        hourAdapter = new SubscribeTimeAdapter(getContext(), hourLabels, false);
        rvHour.setAdapter(hourAdapter);


        // The adapter is built on the raw labels and then receives the priced labels for display;
        // clicks still read hourLabels by position.
        hourAdapter.setData(hourDisplayLabels);
        hourAdapter.setParentSelPosition(0);
        // dates.get(0) needs at least one listed day and fails if every scanned day was skipped.
        String sYmd = TimeUtils.date2String(dates.get(0), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        hourAdapter.setParentSelYmd(sYmd);
        hourAdapter.isDelay(isDelayed, startTime);
        dayAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                dayAdapter.setSelPosition(position);
                dayAdapter.notifyDataSetChanged();
                // Clearing the slot selection first means a day with no restored slot shows no
                // selection.
                hourAdapter.setSelPosition(-1);
                hourAdapter.setParentSelPosition(position);
                String sYmd = TimeUtils.date2String(dates.get(position), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                hourAdapter.setParentSelYmd(sYmd);
                // Position 0 is the first listed day, which is today only when today passed the
                // filters. addImmediateSlot checks that this day is today and within opening hours.
                if (position == 0) {
                    //今天
                    addImmediateSlot();
                } else {

                    // Leaving day 0 removes the immediate entry from index 0, because it only
                    // applies to today.
                    String h0 = hourLabels.get(0);
                    if (immediateLabel.equals(h0)) {
                        hourLabels.remove(0);
                        hourPrices.remove(0);

                        hourDisplayLabels.remove(0);
                    }

                }
                //点击的是已选定时间所在的日期
                if (position == selectedDayIndex) {
                    // Restores the slot remembered for this day and scrolls it into view.
                    if (selectedHourIndex >= 0) {
                        hourAdapter.setSelPosition(selectedHourIndex);
                        hourAdapter.notifyDataSetChanged();
                        rvHour.smoothScrollToPosition(selectedHourIndex);
                    }
                } else {
                    //其他日期,回到第一个时间段
                    hourAdapter.notifyDataSetChanged();
                    rvHour.smoothScrollToPosition(0);

                }

            }

        });
        hourAdapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View itemView, int position) {
                hourAdapter.setSelPosition(position);

                if (timeListener != null) {
                    // Builds, for example, "yyyy-MM-dd 11:30:00" from the selected day and the raw
                    // slot label at the selected position.
                    String selectedDateTime = TimeUtils.date2String(dates.get(dayAdapter.getSelPosition()),
                            new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
                            + " " + hourLabels.get(hourAdapter.getSelPosition()) + ":00";

                    // For the first slot of the first day, "1" is sent when the built string is
                    // for today or holds the immediate label (as "yyyy-MM-dd 立即送出:00" does); every
                    // other pick sends the date-time string.
                    if (dayAdapter.getSelPosition() == 0 && position == 0) {
                        if (TimeUtils.isToday(selectedDateTime) || selectedDateTime.contains(immediateLabel)) {
                            timeListener.showSubscribeTime("1");
                        } else {
                            timeListener.showSubscribeTime(selectedDateTime);
                        }
                    } else {
                        timeListener.showSubscribeTime(selectedDateTime);
                    }
                }
                hourAdapter.notifyDataSetChanged();
                // Every slot tap closes the dialog, after the listener is notified if one is set.
                dismiss();
            }
        });

        // Runs last, so the lists and adapters it selects into are already filled.
        initSelection();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        titlebar.getCenterTextView().setText(R.string.subscribe_select_time);
        titlebar.getRightImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Both lists scroll vertically.
        rvDay.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHour.setLayoutManager(new LinearLayoutManager(getContext()));


    }


    /**
     * Created on the first buildPriceLabel call and reused after that.
     */
    SimpleDateFormat hhMmSs;

    //起始时间段(使可显示的时间为30分钟的整数倍)
    long roundedStartMinute;
    //总的时间跨度
    long spanMinutes;

    /**
     * 构造显示的时间标签+金额  HH:mm +  (金额)
     *
     * @param currMin
     */
    private String buildPriceLabel(String currMin) {
        if (hhMmSs == null) {
            hhMmSs = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        }
        LogUtils.e("currMin = " + currMin);
        double unitPrice = 0;
        // Keeps the price of the last range whose start and end, parsed as "HH:mm:ss" on the same
        // epoch day, include the slot. For example, ranges 11:00:00–14:00:00 at 3 and
        // 13:00:00–15:00:00 at 5 give 5 for "13:30".
        if (deliveryTimeDetails != null && deliveryTimeDetails.size() > 0) {
            for (ShoppingCartStoreBean.FoodDeliveryVoBean.FoodDeliveryTimeDetailBean d : deliveryTimeDetails) {
                if (d == null) {
                    continue;
                }
                String timeStart = d.getTimeStart();
                String timeEnd = d.getTimeEnd();
                long timeStartLong = TimeUtils.string2Millis(timeStart, hhMmSs);
                long timeEndLong = TimeUtils.string2Millis(timeEnd, hhMmSs);
                long curTime = TimeUtils.string2Millis(currMin + ":00", hhMmSs);
                double price = d.getPrice();


                LogUtils.e("timeStartLong = " + timeStartLong + " ; timeEndLong = " + timeEndLong + " ; curTime = " + curTime + " ; price = " + price);
                if (timeStartLong <= curTime && curTime <= timeEndLong) {
                    unitPrice = price;
                }
            }
        }


        // No matching range, or a price of zero or below, falls back to defaultDeliveryFee.
        if (unitPrice <= 0) {
            unitPrice = defaultDeliveryFee;
        }
        String s = "（" + URegex.resultIntegerForDouble(unitPrice) + "元配送费）";
        hourPrices.add(s);
        return s;
    }

    /**
     * 初始化预约时间
     */
    private void initSelection() {
        String rawSelHms = "";

        //没有指定时间
        if (StringUtils.isEmpty(selectedTime)) {
            //今天-立即送出
            addImmediateSlot();
            hourAdapter.setSelPosition(0);
            hourAdapter.notifyDataSetChanged();
            return;
        }

        //选择的时间与起始时间相同
        if (startTime.equals(selectedTime)) {
            selectedDayIndex = 0;
            selectedHourIndex = 0;
            addImmediateSlot();
            hourAdapter.setSelPosition(0);
            hourAdapter.notifyDataSetChanged();
            return;
        }

        // Needs a space in selectedTime; split[1] is the time part compared with each slot label
        // plus ":00".
        String[] split = selectedTime.split(" ");
        //时间
        String hms = split[1];


        for (String d : dayLabels) {
            if (d == null) {
                continue;
            }
            d.split(" ");
        }

        // Today selects day 0 and adds the immediate entry before searching, so slot indices match
        // the list as displayed.
        if (TimeUtils.isToday(selectedTime)) {
            selectedDayIndex = 0;
            addImmediateSlot();
            rawSelHms = hms;
            int hourIndex = 0;
            for (int h = 0; h < hourLabels.size(); h++) {
                String h1 = hourLabels.get(h);
                if (h1 == null) {
                    continue;
                }

                if ((h1 + ":00").equals(rawSelHms)) {
                    hourIndex = h;
                    this.selectedHourIndex = h;
                    break;
                }
            }
            // A match at index 0, or no match at all, leaves the slot selection as it is.
            if (hourIndex != 0) {
                hourAdapter.setSelPosition(hourIndex);
                hourAdapter.notifyDataSetChanged();
                rvHour.smoothScrollToPosition(hourIndex);
            }


        } else {
            rawSelHms = hms;
            //日期
            Date selTimeDate = TimeUtils.string2Date(selectedTime);
            int dayIndex = 0;
            int hourIndex = 0;
            // Days are matched by weekday alone. The list spans at most six consecutive days, so
            // no weekday repeats. Without a match, day 0 and slot 0 are selected.
            for (int i = 0; i < dates.size(); i++) {
                Date date = dates.get(i);
                if (selTimeDate.getDay() != date.getDay()) {
                    continue;
                }
                dayIndex = i;
                this.selectedDayIndex = i;

                //时间
                for (int h = 0; h < hourLabels.size(); h++) {
                    String h1 = hourLabels.get(h);
                    if (h1 == null) {
                        continue;
                    }

                    if ((h1 + ":00").equals(rawSelHms)) {
                        hourIndex = h;
                        this.selectedHourIndex = h;
                    }
                }
                break;

            }


            // dayIndex starts at 0 and only ever takes list positions, so this block always runs.
            if (dayIndex >= 0) {
                dayAdapter.setSelPosition(dayIndex);
                dayAdapter.notifyDataSetChanged();
                hourAdapter.setParentSelPosition(dayIndex);
                String sYmd = TimeUtils.date2String(dates.get(dayIndex), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
                hourAdapter.setParentSelYmd(sYmd);
                hourAdapter.setSelPosition(hourIndex);
                hourAdapter.notifyDataSetChanged();
                rvHour.smoothScrollToPosition(hourIndex);
            }
        }


    }

    /**
     * 当天添加 立即送出
     */
    private void addImmediateSlot() {
        String nowString = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        long millis = System.currentTimeMillis();
        // Opening and closing times are placed on today's date so they can be compared with the
        // current millis.
        long currMillis = TimeUtils.string2Millis(nowString + " " + openTime, "yyyy-MM-dd HH:mm");
        long endMillis = TimeUtils.string2Millis(nowString + " " + closeTime, "yyyy-MM-dd HH:mm");
        String currTime = TimeUtils.millis2String(millis, "HH:mm");
        // The immediate entry is offered only when the first listed day is today and the current
        // time is within today's opening hours, both ends included.
        if (TimeUtils.isToday(dates.get(0).getTime()) && currMillis <= millis && millis <= endMillis) {
            String h0 = hourLabels.get(0);
            // Prevents a second immediate entry, since each tap on day 0 calls this again.
            if (immediateLabel.equals(h0)) {
                return;
            }
            hourLabels.add(0, immediateLabel);
            // The fee for the immediate entry is looked up by the current HH:mm.
            hourDisplayLabels.add(0, immediateLabel + " " + buildPriceLabel(currTime));
        }
    }


    /**
     * 结束时间加一小时跨过当天时,添加配送最晚时间段
     */
    private void appendLastSlot() {
        String nowString = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        long endMillis = TimeUtils.string2Millis(nowString + " " + closeTime, "yyyy-MM-dd HH:mm");
        // Closing at 23:30 plus an hour is 00:30 the next day, so "23:59" is appended. Closing at
        // 21:30 gives 22:30 today, so nothing is added.
        endMillis = endMillis + 1000 * 60 * 60;
        if (!TimeUtils.isToday(endMillis)) {
            hourLabels.add("23:59");
            hourDisplayLabels.add("23:59 " + buildPriceLabel("23:59"));
        }

    }

    /**
     * Replaces the listener given to newInstance; with null, a slot tap still dismisses the dialog
     * but reports nothing.
     */
    public void setOnClickTimeListener(OnClickTimeListener timeListener) {
        this.timeListener = timeListener;
    }

    /**
     * Must be called before initData runs initSelection. Returns this, so it can be chained onto
     * newInstance.
     */
    public SubscribeTimeFragment setSelectTime(String selectData) {
        selectedTime = selectData;
        return this;
    }
}
