// Stand-in for the Baidu map SDK's marker options.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {

    /**
     * The icon and position are dropped in this stub, while Baidu's options keep them for the
     * marker.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }
}
