// Stand-in for the Baidu map SDK's map status change.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
