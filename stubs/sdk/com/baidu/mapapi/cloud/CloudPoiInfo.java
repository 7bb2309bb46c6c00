// Stand-in for one place of a Baidu LBS cloud search result.
package com.baidu.mapapi.cloud;

public class CloudPoiInfo {

    public double latitude;
    public double longitude;
}
