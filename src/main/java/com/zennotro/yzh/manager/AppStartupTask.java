/*
 * Prepares local data at launch and loads saved settings into the application object. It copies
 * bundled asset files into the app's private files directory, skipping any that already exist. It
 * then puts the saved service city name and code, or built-in defaults, on MyApplication. Last, it
 * stores this build's version name in UserInfoPreferences and commits the edits. start() only runs
 * init(), so the work happens on whatever thread calls it.
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zennotro.yzh.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AppStartupTask {
	
	private MyApplication app;
	private Context context;
	
	/**
	 * @param context
	 */
	public AppStartupTask(Context context) {
		super();
		this.context = context;
	}
	
	public void init(){
		final UserInfoPreferences p = new UserInfoPreferences(context);
		
		// When no version has been stored yet, the stored version reads as "1.0".
		String currVersion = p.getString("currApkVersion", "1.0");
		String myVersion = getVersionName();
		
		// Both branches pass overwrite false, so an asset already in the files directory is kept
		// whichever version was stored.
		if (!currVersion.equals(myVersion)) {
			copyAsset("newcoach", false);
		} else {
			copyAsset("newcoach", false);
		}
	
		copyAsset("showpicsv29.db", false);
		copyAsset("city1124.db", false);
		copyAsset("ypl_message", false);
		// These defaults apply only when no service city has been saved under these keys.
		app = (MyApplication) context.getApplicationContext();
		app.serviceCity=p.getString("serviceCityName", "北京市");
		app.serviceCityCode=p.getString("serviceCityCode", "110100");
		// The next launch compares against this value; if the package lookup failed, it is the
		// empty string returned by getVersionName.
		p.saveString("currApkVersion", myVersion);
		p.commitEdits();
	}
	
	/**
	 * 复制asset文件
	 */
	private void copyAsset(String assetname) {
		// 输入流
		InputStream is = null;
		// 输出流
		FileOutputStream os = null;
		// 写入路径
		File of = new File(context.getFilesDir(), assetname);
		// A failed copy is logged and its partial file removed, so a later launch copies it
		// again.
		try {
			is = context.getAssets().open(assetname);
			os = new FileOutputStream(of);
			
			// The buffer is 8 KB; read returns -1 at end of stream, and only len bytes are written
			// because the last read may fill part of the block.
			byte[] block = new byte[8192];
			int len = 0;
			
			while ((len = is.read(block)) != -1) {
				os.write(block, 0, len);
			}			
		} catch (IOException e) {
			e.printStackTrace();
			of.delete();
		} finally {
			// Each stream is closed in its own try, so a failing close of the input still lets the
			// output close.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 复制asset文件
	 * @param overwrite 强制覆写
	 */
	private void copyAsset(String assetname, boolean overwrite) {
		// With overwrite the asset is copied again whether or not the file exists, replacing its
		// contents.
		if(overwrite) {
			copyAsset(assetname);
			return;
		}
		// 写入路径
		File of = new File(context.getFilesDir(), assetname);
		// Without overwrite a file already present, even from an older build, is left as it is.
		if (of == null || !of.exists()) {
			copyAsset(assetname);			
		}		
	}
	
	
	/**
	 * 当前版本名
	 * @return String
	 */
	public String getVersionName() {
		// 包管理器
		PackageManager pm = context.getPackageManager();
		String versionname;
		try {
			// 包信息
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			versionname = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An empty name is returned when the package lookup fails, and init then stores it as
			// the current version.
			return "";
		}
		return versionname;
	}

	public void start() {
		init();
	}
}
