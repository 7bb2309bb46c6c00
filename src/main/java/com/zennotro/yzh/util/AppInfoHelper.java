package com.zennotro.yzh.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the app tells about itself: its version for the User-Agent, and the path piece that the
 * databases put after "/data/data/".
 */
public class AppInfoHelper {

	/**
	 * The version name, or "" when the package cannot be read.
	 */
	public static String getAppInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * Callers open "/data/data/" + this + "/files/...", the files directory that AppStartupTask
	 * copies the databases into. The app's data directory is given relative to /data/data, so the
	 * path is right wherever the host keeps that directory (/data/user/0/..., or a test's own).
	 */
	public static String getPackageName(Context context) {
		// getParent() of the files directory is absolute, for example /data/user/0/pkg. The
		// leading "../.." climbs from /data/data back to the root, so callers open
		// /data/data/../../data/user/0/pkg/files/... and reach that directory.
		return "../.." + context.getFilesDir().getParent();
	}
}
