/*
 * Loads one order's logistics record and shows it as two vertical sections: a single top card with
 * the latest entry plus the delivery address, and a timeline list of all entries. The public
 * static address and signForStatus fields are read by the static holder classes while they bind,
 * so they must be set before the adapters bind. Each adapter is created anew on every init call
 * and given its data at once. Both holders turn runs of digits and brackets in the entry text into
 * tel: links.
 */
package com.belnevio.xs.contract.mall;

import android.support.v4.text.util.LinkifyCompat;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.belnevio.core.base.BaseModel;
import com.belnevio.core.base.BasePresenterNull;
import com.belnevio.core.http.ApiCallback;
import com.belnevio.core.http.ExceptionHandle;
import com.belnevio.core.view.adapter.VBaseAdapter;
import com.belnevio.core.view.adapter.VBaseHolder;
import com.belnevio.core.view.base.BaseLceView;
import com.belnevio.xs.R;
import com.belnevio.xs.api.Api;
import com.belnevio.xs.model.mall.GoodsOrderLogisticsBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LogisticsDetailContract {
    public interface View extends BaseLceView {
        void getGoodsOrderLogisticsList(GoodsOrderLogisticsBean data);
    }

    /**
     * The holders are static nested classes, so they reach the shared state only through the two
     * static fields below.
     */
    public static class Presenter extends BasePresenterNull<View> {
        //物流地址
        public static String address;
        //是否签收
        public static boolean signForStatus = false;
        /**
         * Distinct tags are passed to the top and list adapters.
         */
        private static final int TOP_TAG = 9;
        private static final int LIST_TAG = 10;

        //获取物流详情
        public void getGoodsOrderLogisticsList(String orderId) {
            // On success the bean goes straight to the view. On failure the callback does nothing,
            // so the view hears nothing back.
            Api.getApiManager().subscribe(Api.getApiService().getGoodsOrderLogisticsList(orderId), getView().getLifecycleProvider(), new ApiCallback<BaseModel<GoodsOrderLogisticsBean>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                }

                @Override
                public void onNext(BaseModel<GoodsOrderLogisticsBean> data) {
                    getView().getGoodsOrderLogisticsList(data.getData());
                }

                @Override
                public void start(Disposable d) {

                }
            });
        }

        public DelegateAdapter.Adapter initLogisticsTop(GoodsOrderLogisticsBean.LogisticsModelListBean modelListBean) {
            List<GoodsOrderLogisticsBean.LogisticsModelListBean> listBeans = new ArrayList<>();
            // The top section shows one entry, so it is wrapped in a one-element list for the
            // adapter.
            listBeans.add(modelListBean);
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            VBaseAdapter baseAdapter = new VBaseAdapter<GoodsOrderLogisticsBean.LogisticsModelListBean>(getView().getContextActivity(), TOP_TAG)
                    .setLayout(R.layout.adapter_logistics_details_top)
                    .setLayoutHelper(linearLayoutHelper).setHolder(LogisticsTopHolder.class);
            baseAdapter.setData(listBeans);
            return baseAdapter;
        }

        /**
         * The list is handed to the adapter as given; the holder below draws each item as one step
         * of the timeline.
         */
        public DelegateAdapter.Adapter initLogisticsInfo(List<GoodsOrderLogisticsBean.LogisticsModelListBean> list) {
            LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
            VBaseAdapter baseAdapter = new VBaseAdapter<GoodsOrderLogisticsBean.LogisticsModelListBean>(getView().getContextActivity(), LIST_TAG)
                    .setLayout(R.layout.adapter_logistics_details_list)
                    .setLayoutHelper(linearLayoutHelper).setHolder(LogisticsInfoHolder.class);
            baseAdapter.setData(list);
            return baseAdapter;
        }

        public static class LogisticsInfoHolder extends VBaseHolder<GoodsOrderLogisticsBean.LogisticsModelListBean> {

            public LogisticsInfoHolder(android.view.View itemView) {
                super(itemView);
            }

            @Override
            public void setData(int position, GoodsOrderLogisticsBean.LogisticsModelListBean data) {
                super.setData(position, data);
                // All three line markers and both text colors are reset first, because a reused
                // holder may still show the marker or color of an earlier position.
                setVisible(R.id.rl_line_start, false);
                setVisible(R.id.rl_line_center, false);
                setVisible(R.id.rl_line_end, false);
                setTextColor(R.id.tv_logistics_time, R.color.color_999999);
                setTextColor(R.id.tv_logistics_info, R.color.color_999999);
                // The first item gets the start marker and darker text only once the parcel is
                // signed for. Otherwise the first item falls through to the end or center checks.
                // E.g. size 3 signed gives start, center, end, and unsigned gives center, center,
                // end.
                if (position == 0 && signForStatus) {
                    setVisible(R.id.rl_line_start, true);
                    setTextColor(R.id.tv_logistics_info, R.color.color_333333);
                    setTextColor(R.id.tv_logistics_time, R.color.color_333333);
                } else if (position == (size - 1)) {
                    setVisible(R.id.rl_line_end, true);
                } else {
                    setVisible(R.id.rl_line_center, true);
                }
                String context = data.getContext();
                String time = data.getTime();
                // The time is parsed with TimeUtils' default pattern and split into a date line
                // (MM-dd) and a time line (HH:mm). An empty time leaves both views as they were.
                if (!StringUtils.isEmpty(time)) {
                    long stampStart = TimeUtils.string2Millis(time);
                    String formatStart = TimeUtils.millis2String(stampStart, "MM-dd");
                    String formatStart2 = TimeUtils.millis2String(stampStart, "HH:mm");
                    setText(R.id.tv_logistics_time, formatStart);
                    setText(R.id.tv_logistics_time_2, formatStart2);
                }
                setText(R.id.tv_logistics_info, context);
                // Any run of 5 to 18 digits, hyphens or ASCII or full-width parentheses becomes a
                // tel: link; e.g. "12345" is linked but "1234" is not.
                Pattern telPattern = Pattern.compile("[0-9-()（）]{5,18}", Pattern.CASE_INSENSITIVE);
                TextView tv_logistics_info =getView(R.id.tv_logistics_info);
                LinkifyCompat.addLinks(tv_logistics_info, telPattern, "tel://", null, null, null);
            }
        }


        /**
         * Shows the single latest entry with the address line; it has no timeline markers.
         */
        public static class LogisticsTopHolder extends VBaseHolder<GoodsOrderLogisticsBean.LogisticsModelListBean> {

            public LogisticsTopHolder(android.view.View itemView) {
                super(itemView);
            }

            @Override
            public void setData(int position, GoodsOrderLogisticsBean.LogisticsModelListBean data) {
                super.setData(position, data);
                // The address is the static field set elsewhere; when it is empty, only the prefix
                // text is shown.
                setText(R.id.tv_logistics_address, new StringBuilder().append(StringUtils.getString(R.string.logistics_tips))
                        .append(StringUtils.isEmpty(address) ? "" : address).toString());
                String context = data.getContext();
                String time = data.getTime();
                if (!StringUtils.isEmpty(time)) {
                    long stampStart = TimeUtils.string2Millis(time);
                    String formatStart = TimeUtils.millis2String(stampStart, "MM-dd");
                    String formatStart2 = TimeUtils.millis2String(stampStart, "HH:mm");
                    setText(R.id.tv_logistics_time, formatStart);
                    setText(R.id.tv_logistics_time_2, formatStart2);
                }
                setText(R.id.tv_logistics_info, context);
                // Uses the same phone-link rule as the timeline items.
                Pattern telPattern = Pattern.compile("[0-9-()（）]{5,18}", Pattern.CASE_INSENSITIVE);
                TextView tv_logistics_info =getView(R.id.tv_logistics_info);
                LinkifyCompat.addLinks(tv_logistics_info, telPattern, "tel://", null, null, null);
            }
        }

    }
}
