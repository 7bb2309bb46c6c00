// Stand-in for the Baidu LBS cloud search request within a region.
package com.baidu.mapapi.cloud;

public class LocalSearchInfo {

    public String ak;
    public int geoTableId;
    public int pageIndex;
    public int pageSize;
    public String region;
}
