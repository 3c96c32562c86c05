/* Stand-in for the unserved library AMap 3D map (com.amap.api:3dmap): the map state of a MapView (markers, camera, listeners). */
package com.amap.api.maps;

import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent motionEvent);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<OnMapTouchListener> touchListeners = new ArrayList<>();
    OnMapClickListener mapClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener infoWindowClickListener;
    // 默认镜头：北京，10 级
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (update.zoom != null) zoom = update.zoom;
        view.refresh();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.refresh();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        view.refresh();
    }

    public List<Marker> getMapScreenMarkers() {
        // Returns every marker added since the last clear, whether or not it lies inside the view,
        // whereas AMap lists only the markers on screen.
        return new ArrayList<>(markers);
    }

    /**
     * Called by Marker: a changed icon is redrawn, an opened info window asks the adapter for its
     * view (only one window is open at a time).
     */
    public void onMarkerChanged(final Marker marker, boolean openInfoWindow) {
        // With no adapter nothing opens, unlike AMap, which shows a default window with the title
        // and snippet; a getInfoContents view is shown bare, not inside AMap's default frame.
        if (openInfoWindow && infoWindowAdapter != null) {
            View window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
            if (window != null) {
                window.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
                    }
                });
            }
            view.showInfoWindow(marker, window);
        }
        view.refresh();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void addOnMapTouchListener(OnMapTouchListener listener) {
        touchListeners.add(listener);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
