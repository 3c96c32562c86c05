/* Stand-in for the unserved library AMap 3D map (com.amap.api:3dmap): a plain view that draws the map's markers around the camera target and its open info window; no map tiles. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View infoWindow;
    private Marker infoMarker;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(238, 240, 230));
        paint.setColor(Color.rgb(226, 71, 14));
    }

    public AMap getMap() {
        return map;
    }

    // 生命周期：没有地图引擎，无事可做
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = window;
        infoMarker = marker;
        if (window != null) addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Screen position of a point: Web Mercator at the camera zoom, the camera target at the
     * centre of the view.
     */
    private float[] toScreen(LatLng p) {
        double[] c = world(map.target), w = world(p);
        return new float[]{(float) (getWidth() / 2.0 + w[0] - c[0]), (float) (getHeight() / 2.0 + w[1] - c[1])};
    }

    private double[] world(LatLng p) {
        double size = 256 * Math.pow(2, map.zoom);
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private LatLng fromScreen(float x, float y) {
        double size = 256 * Math.pow(2, map.zoom);
        double[] c = world(map.target);
        double wx = c[0] + x - getWidth() / 2.0, wy = c[1] + y - getHeight() / 2.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / size))));
        return new LatLng(lat, wx / size * 360 - 180);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker m : map.markers) {
            float[] s = toScreen(m.getPosition());
            BitmapDescriptor icon = m.getOptions().getIcon();
            if (icon != null) {
                Bitmap b = icon.getBitmap();
                canvas.drawBitmap(b, s[0] - m.getOptions().getAnchorU() * b.getWidth(),
                        s[1] - m.getOptions().getAnchorV() * b.getHeight(), null);
            } else {
                // A marker with no icon becomes a filled circle with an 8 dp radius here, where
                // AMap draws its default pin.
                canvas.drawCircle(s[0], s[1], 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            // 信息窗在标记上方居中
            float[] s = toScreen(infoMarker.getPosition());
            BitmapDescriptor icon = infoMarker.getOptions().getIcon();
            float above = icon == null ? 0 : infoMarker.getOptions().getAnchorV() * icon.getBitmap().getHeight();
            infoWindow.setTranslationX(s[0] - infoWindow.getWidth() / 2f);
            infoWindow.setTranslationY(s[1] - above - infoWindow.getHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (AMap.OnMapTouchListener l : map.touchListeners) {
            l.onTouch(event);
        }
        // Every finger lift counts as a map click, even after a drag, and a tap on a marker is
        // reported only as a map click; touches never pan or zoom the camera here, unlike AMap.
        if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
        }
        return true;
    }

    void refresh() {
        invalidate();
        requestLayout();
    }
}
