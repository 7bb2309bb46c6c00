// Stand-in for the JPush SDK's interface: keeps the app Context from init, and deliverMessage hands a pushed message to the app as the push SDK does, as a broadcast with ACTION_MESSAGE_RECEIVED and EXTRA_MESSAGE.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** The id this device has with the push service; empty until init. */
    public static String getRegistrationID(Context context) {
        // Made from the package name here; JPush returns the id its server assigned.
        return appContext == null ? "" : "stub-" + appContext.getPackageName();
    }

    /** Delivers a pushed message to the app (context may be null: the one from init is used). */
    public static void deliverMessage(Context context, String message) {
        Context target = context != null ? context : appContext;
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.setPackage(target.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        target.sendBroadcast(intent);
    }
}
