// Stand-in for yixia VCamera's device helpers.
package com.yixia.camera.util;

import android.content.Context;
import android.os.Build;

public class DeviceUtils {

    public static boolean isZte() {
        return "zte".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
