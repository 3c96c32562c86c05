/* Stand-in for the unserved library AMap search (com.amap.api:search): the distance from one origin to the destination. */
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;

    DistanceItem(float distance) {
        this.distance = distance;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }
}
