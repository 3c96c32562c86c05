/* Stand-in for the unserved library AMap search (com.amap.api:search): POI search over the POI data file, by keyword and city or around a point; answers on the main looper with code 1000. */
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** type: the POI category filter, not used with this data file. */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is taken as the first page too. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusMetres) {
            this.center = center;
            this.radius = radiusMetres;
        }
    }

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Around a bound: places within the radius, nearest first, each with its distance. Without
     * one: places in the query's city. Both match the keyword.
     */
    public void searchPOIAsyn() {
        PoiData.answer(new Runnable() {
            @Override
            public void run() {
                List<PoiItem> found = new ArrayList<>();
                for (PoiItem item : PoiData.load(context)) {
                    if (!PoiData.matches(item, query.keyword)) continue;
                    if (bound != null) {
                        int d = Math.round(PoiData.distance(bound.center, item.getLatLonPoint()));
                        if (d > bound.radius) continue;
                        item.setDistance(d);
                    } else if (!PoiData.inCity(item, query.city)) {
                        continue;
                    }
                    found.add(item);
                }
                if (bound != null) {
                    Collections.sort(found, new Comparator<PoiItem>() {
                        @Override
                        public int compare(PoiItem a, PoiItem b) {
                            return a.getDistance() - b.getDistance();
                        }
                    });
                }
                int from = Math.max(query.pageNum - 1, 0) * query.pageSize;
                ArrayList<PoiItem> page = new ArrayList<>();
                for (int i = from; i < found.size() && page.size() < query.pageSize; i++) {
                    page.add(found.get(i));
                }
                if (listener != null) listener.onPoiSearched(new PoiResult(query, page), PoiData.CODE_OK);
            }
        });
    }
}
