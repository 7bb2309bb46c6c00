/*
 * Receives location fixes for LocationActivity. Each fix updates the centre label, the stored
 * location and the map's my-location marker, while only the first fix also pans the map there and
 * starts a point search. A null fix, or a map view that is gone, makes it restart the location
 * client instead.
 */
package com.zennotro.yzh.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

public class LocationResultListener implements BDLocationListener {
    final LocationActivity activity;

    public LocationResultListener(LocationActivity locationactivity) {
        this.activity = locationactivity;
    }

    public void onReceiveLocation(BDLocation location) {
        if ((location != null) && (activity.mapView != null)) {
            activity.centerText.setText(location.getAddrStr()
            );
            activity.location = location;
            // Direction is fixed at 100 rather than taken from the fix; accuracy comes from the
            // fix radius.
            MyLocationData data = new MyLocationData.Builder()
                    .accuracy(location.getRadius()).direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            activity.baiduMap.setMyLocationData(data);
            // firstLocation is cleared before panning and searching, so every later fix only moves
            // the marker and leaves the camera and the list alone.
            if (activity.firstLocation) {
                activity.firstLocation = false;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(new LatLng(
                        location.getLatitude(), location.getLongitude()));
                activity.baiduMap.animateMapStatus(update);
                activity.searchPois();
            }
        } else {
            activity.locationClient.start();
        }
    }
}
