// Stand-in for Umeng update's agent: compares the app's versionCode with the newest version set by the stub_update_* strings (res/values/stubs.xml) and reports through the code's listeners, with a plain AlertDialog when an update is found.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the real agent, which asks Umeng's server, this stub reads only local string resources. A
 * missing stub_update_* string, or a version code that is not a number, throws from update before
 * anything is posted.
 */
public class UmengUpdateAgent {

    private static boolean autoPopup = true;
    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    /**
     * Ignored here, whereas the real agent then checks only on wifi.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setDeltaUpdate(boolean delta) {
    }

    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    public static void update(final Context context) {
        final UpdateResponse response = new UpdateResponse();
        response.version = setting(context, "stub_update_version_name");
        response.updateLog = setting(context, "stub_update_log");
        response.hasUpdate = Integer.parseInt(setting(context, "stub_update_version_code")) > versionCode(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (updateListener != null) {
                    updateListener.onUpdateReturned(response.hasUpdate ? UpdateStatus.Yes : UpdateStatus.No, response);
                }
                if (response.hasUpdate && autoPopup) {
                    showDialog(context, response);
                }
            }
        });
    }

    /** Checks like update; the stand-in downloads nothing, so the two are the same. */
    public static void silentUpdate(Context context) {
        update(context);
    }

    private static void showDialog(Context context, UpdateResponse response) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + response.version)
                .setMessage(response.updateLog)
                .setPositiveButton("立即更新", new Button(UpdateStatus.Update))
                .setNeutralButton("以后再说", new Button(UpdateStatus.NotNow))
                .setNegativeButton("忽略该版", new Button(UpdateStatus.Ignore))
                .show();
    }

    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static String setting(Context context, String name) {
        Resources res = context.getResources();
        return res.getString(res.getIdentifier(name, "string", context.getPackageName()));
    }

    private static class Button implements DialogInterface.OnClickListener {

        private final int status;

        Button(int status) {
            this.status = status;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialogListener != null) {
                dialogListener.onClick(status);
            }
        }
    }
}
