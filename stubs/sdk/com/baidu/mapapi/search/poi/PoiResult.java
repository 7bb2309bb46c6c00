// Stand-in for a Baidu POI search result.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {

    private List<PoiInfo> allPoi;

    /**
     * Always null in this stub, since nothing fills it, while Baidu fills it for a found result.
     */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
