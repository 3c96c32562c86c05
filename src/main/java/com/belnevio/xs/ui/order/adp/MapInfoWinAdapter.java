/*
 * Supplies a custom info window for AMap markers on a delivery map. When the map asks for a
 * window, getInfoWindow inflates a fresh view and keeps its image and two text views in fields.
 * bindMarker then fills those views from the marker's title and snippet and from the delivery bean
 * passed in through setData. getInfoWindow always returns a non-null view, so the map uses it as
 * the whole window. setData must be called before any window is shown, because bindMarker reads
 * the bean without a null check.
 */
package com.belnevio.xs.ui.order.adp;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.belnevio.core.image.ImageHelper;
import com.belnevio.core.image.TTImageView;
import com.belnevio.xs.R;
import com.belnevio.xs.model.order.OrderGoodsDeliveryInfoBean;

public class MapInfoWinAdapter implements AMap.InfoWindowAdapter {
    /**
     * The view fields are replaced on every createInfoView call, so they always point into the
     * window most recently built.
     */
    private Context context;
    private TTImageView imageView;
    private TextView titleView;
    private TextView contentView;

    private String title;
    private String snippet;
    private LatLng position;
    /**
     * The delivery info read on each bind. It stays null until setData is called.
     */
    private OrderGoodsDeliveryInfoBean data;

    public MapInfoWinAdapter(Context context) {
        this.context = context;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        View view = createInfoView();
        bindMarker(marker);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * This depends on createInfoView having run first, since it writes into the views that call
     * stored. A status of 1 loads the store logo from its URL, and any other status shows the
     * bundled rider image.
     */
    private void bindMarker(Marker marker) {
        position = marker.getPosition();
        snippet = marker.getSnippet();
        title = marker.getTitle();
        String storeLogo = data.getStoreLogo();
        int status = data.getStatus();
        int type = data.getType();
        /***
         * imageView 根据送餐状态加载
         */
        if (status == 1) {
            ImageHelper.obtainImage(context, storeLogo, imageView);
        } else {
            ImageHelper.obtainResourceImage(context, R.mipmap.order_rider_image, imageView);
        }
        titleView.setText(title);
        // Only status 4 with a type other than 1 colors the snippet, from index 3 to its end. For
        // example, a 10-character snippet has characters 3 to 9 colored. The snippet must be at
        // least 3 characters long here, or setSpan throws.
        if (4 == status) {
            if (type != 1) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(snippet);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E2470E")), 3, snippet.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                contentView.setText(builder);
            } else {
                contentView.setText(snippet);
            }
        } else {
            contentView.setText(snippet);
        }
    }


    public void setData(OrderGoodsDeliveryInfoBean data) {
        this.data = data;
    }


    private String highlightText(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#009ad6")), 3, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder.toString();
    }

    /**
     * The layout is inflated with no parent, and the returned root is the entire window. The three
     * child views are cached for bindMarker.
     */
    private View createInfoView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_info_window, null);
        imageView = view.findViewById(R.id.iv_img);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        return view;
    }
}
