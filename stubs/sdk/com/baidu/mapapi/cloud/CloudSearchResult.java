// Stand-in for a Baidu LBS cloud search result: one page of places and the count of all that matched.
package com.baidu.mapapi.cloud;

import java.util.ArrayList;
import java.util.List;

public class CloudSearchResult {

    public int total;
    public List<CloudPoiInfo> poiList = new ArrayList<CloudPoiInfo>();
}
