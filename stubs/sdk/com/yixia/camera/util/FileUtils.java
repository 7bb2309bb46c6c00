// Stand-in for yixia VCamera's file helpers.
package com.yixia.camera.util;

import android.os.Environment;

public class FileUtils {

    /** Free space of the external storage, in MB. */
    public static double showFileAvailable() {
        return Environment.getExternalStorageDirectory().getUsableSpace() / 1024.0 / 1024.0;
    }
}
