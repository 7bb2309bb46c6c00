// Stand-in for ShareSDK's entry point: hands out the stand-in platform.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void registerPlatform(Class<?> platform) {
    }

    public static void setConnTimeout(int timeout) {
    }

    public static void setReadTimeout(int timeout) {
    }

    /**
     * Ignores name here; ShareSDK looks the platform up by it.
     */
    public static Platform getPlatform(Context context, String name) {
        return new Platform();
    }
}
