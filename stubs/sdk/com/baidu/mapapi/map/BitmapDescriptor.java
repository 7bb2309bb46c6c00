// Stand-in for the Baidu map SDK's marker picture.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
