/* Stand-in for the unserved library AMap search (com.amap.api:search): reads the POI data file that replaces AMap's servers, measures straight-line distances and answers on the main looper. */
package com.amap.api.services.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PoiData {

    /** Result code of a successful search. */
    public static final int CODE_OK = 1000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs a search's answer later on the main looper, as AMap's callbacks arrive. */
    public static void answer(Runnable r) {
        MAIN.post(r);
    }

    /** Fresh items for every call, so that a search can set their distances. */
    public static List<PoiItem> load(Context context) {
        List<PoiItem> items = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(R.raw.amap_poi)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiItem item = new PoiItem();
                item.poiId = o.getString("id");
                item.title = o.getString("name");
                item.snippet = o.getString("address");
                item.typeDes = o.getString("type");
                item.typeCode = o.getString("typeCode");
                item.adName = o.getString("district");
                item.adCode = o.getString("adcode");
                item.cityName = o.getString("city");
                item.provinceName = o.getString("province");
                item.cityCode = o.getString("citycode");
                item.latLonPoint = new LatLonPoint(o.getDouble("lat"), o.getDouble("lng"));
                items.add(item);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("amap_poi.json", e);
        }
        return items;
    }

    /** Whether a place is in a city given as "深圳" or "深圳市"; an empty city matches all. */
    public static boolean inCity(PoiItem item, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        String c = city.trim().replaceAll("市$", "");
        return item.cityName.replaceAll("市$", "").equals(c);
    }

    /** Whether the keyword is in the name, address or type; an empty keyword matches all. */
    public static boolean matches(PoiItem item, String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) return true;
        String k = keyword.trim();
        return item.title.contains(k) || item.snippet.contains(k) || item.typeDes.contains(k);
    }

    /** Great-circle distance in metres (haversine). */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return (float) (2 * 6371008.8 * Math.asin(Math.sqrt(h)));
    }
}
