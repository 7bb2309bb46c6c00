// Stand-in for the Baidu location SDK's position fix, made by the stand-in LocationClient.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeCacheLocation = 3;
    public static final int TypeOffLineLocation = 4;
    public static final int TypeOffLineLocationFail = 5;
    public static final int TypeOffLineLocationNetworkFail = 6;

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String city, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    /**
     * Always a GPS fix in this stub, whereas the Baidu class reports how each fix was obtained.
     */
    public int getLocType() {
        return TypeGpsLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy in metres. */
    public float getRadius() {
        return 30f;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
