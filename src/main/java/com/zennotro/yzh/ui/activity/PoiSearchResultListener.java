/*
 * Turns a map SDK point search result into address rows for InputSearMapAddreNoticeActivity. Each
 * point that has a location is added to the shared recentPois list as its name and street address
 * on two lines, plus its coordinates as strings, and the list adapter is then created or
 * refreshed. Detail results are ignored.
 */
package com.zennotro.yzh.ui.activity;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class PoiSearchResultListener implements OnGetPoiSearchResultListener {

    final InputSearMapAddreNoticeActivity activity;

    PoiSearchResultListener(InputSearMapAddreNoticeActivity inputsearmapaddrenoticeactivity) {
        this.activity = inputsearmapaddrenoticeactivity;
    }

    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    public void onGetPoiResult(PoiResult result) {
        if (result != null) {
            List<PoiInfo> pois = result.getAllPoi();
            if (pois != null && pois.size() > 0) {
                for (PoiInfo poi : pois) {
                    if (poi != null) {
                        // Joins name and street address with CR LF so the row text spans two
                        // lines; a null part appears as the text "null".
                        String address = poi.name + "\r\n" + poi.address;
                        if (!StringUtils.isEmpty(address) && poi.location != null) {
                            LatLng location = poi.location;
                            double longitude = location.longitude;
                            double latitude = location.latitude;
                            Map<String, String> data = new HashMap<String, String>();
                            data.put("address", address);
                            // Coordinates are kept as double text so these rows share the string
                            // map shape used by PoiResultListener and the adapter.
                            data.put("longitude", longitude + "");
                            data.put("latitude", latitude + "");
                            activity.recentPois.add(data);
                        }
                    }
                }
            }
        }
        // Runs even for a null or empty result, so the list is redrawn with whatever recentPois
        // already holds.
        if (activity.adapter == null) {
            activity.adapter = new PoiAddressAdapter(activity);
            activity.addressList.setAdapter(activity.adapter);
        } else
            activity.adapter.notifyDataSetChanged();
    }
}
