// Stand-in for the Baidu map SDK's map status change factory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    /**
     * The center is ignored in this stub, so the update moves the map nowhere, unlike Baidu's.
     */
    public static MapStatusUpdate newLatLng(LatLng center) {
        return new MapStatusUpdate();
    }
}
