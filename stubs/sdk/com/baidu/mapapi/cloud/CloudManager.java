// Stand-in for the Baidu LBS cloud search: searches the few places it keeps (below) by region, a page at a time, and answers through the code's CloudListener on the main looper.
package com.baidu.mapapi.cloud;

import android.os.Handler;
import android.os.Looper;

public class CloudManager {

    /** The region that holds every kept place. */
    private static final String COUNTRY = "中国";

    /** City, name, latitude, longitude. */
    private static final String[][] PLACES = {
            {"北京市", "天安门", "39.9087", "116.3975"},
            {"北京市", "北京站", "39.9029", "116.4270"},
            {"北京市", "国家体育场", "39.9929", "116.3965"},
            {"上海市", "人民广场", "31.2304", "121.4737"},
            {"上海市", "上海体育场", "31.1831", "121.4373"},
    };

    private static final CloudManager INSTANCE = new CloudManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CloudListener listener;

    public static CloudManager getInstance() {
        return INSTANCE;
    }

    public void init(CloudListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void localSearch(LocalSearchInfo info) {
        final CloudSearchResult result = new CloudSearchResult();
        for (String[] place : PLACES) {
            // Ignores ak and geoTableId, which the Baidu service needs to pick the table.
            if (info.region == null || COUNTRY.equals(info.region) || place[0].equals(info.region)) {
                int index = result.total++;
                if (index >= info.pageIndex * info.pageSize && index < (info.pageIndex + 1) * info.pageSize) {
                    CloudPoiInfo poi = new CloudPoiInfo();
                    poi.latitude = Double.parseDouble(place[2]);
                    poi.longitude = Double.parseDouble(place[3]);
                    result.poiList.add(poi);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSearchResult(result, 0);
                }
            }
        });
    }
}
