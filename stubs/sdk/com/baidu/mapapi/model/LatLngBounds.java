// Stand-in for the Baidu map SDK's bounds; the stand-in map moves no camera, so the builder only gathers.
package com.baidu.mapapi.model;

public class LatLngBounds {

    public static class Builder {

        public Builder include(LatLng point) {
            return this;
        }
    }
}
