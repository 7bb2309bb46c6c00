// Stand-in for the Baidu location SDK's client: a device stand-in that reports one fix per start, at the position and city set by the stub_location_* strings (res/values/stubs.xml), on the main looper.
package com.baidu.location;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * This stub ignores the scan span and posts one fix, read from resources, to every listener
     * per start, whereas the Baidu client can keep reporting at the option's scan span.
     */
    public void start() {
        final BDLocation location = new BDLocation(Double.parseDouble(setting("stub_location_latitude")),
                Double.parseDouble(setting("stub_location_longitude")),
                option.isNeedAddress ? setting("stub_location_city") : null,
                option.isNeedAddress ? setting("stub_location_address") : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private String setting(String name) {
        Resources res = context.getResources();
        return res.getString(res.getIdentifier(name, "string", context.getPackageName()));
    }
}
