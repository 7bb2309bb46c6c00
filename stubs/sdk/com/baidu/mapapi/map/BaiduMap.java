// Stand-in for the Baidu map SDK's map: markers, location data and status updates draw nothing.
package com.baidu.mapapi.map;

public class BaiduMap {

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(MarkerOptions options) {
    }
}
