/* Stand-in for the unserved library AMap search (com.amap.api:search): distances from each origin to the destination, measured in a straight line (no road network here); answers on the main looper with code 1000. */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiData;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        /** The route type (straight line, driving, ...): every type is a straight line here. */
        public void setType(int type) {
        }
    }

    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    /** The listener may be set after this call: it is read when the answer comes. */
    public void calculateRouteDistanceAsyn(final DistanceQuery query) {
        PoiData.answer(new Runnable() {
            @Override
            public void run() {
                List<DistanceItem> items = new ArrayList<>();
                for (LatLonPoint origin : query.origins) {
                    items.add(new DistanceItem(PoiData.distance(origin, query.destination)));
                }
                if (listener != null) listener.onDistanceSearched(new DistanceResult(items), PoiData.CODE_OK);
            }
        });
    }
}
