/*
 * Wraps the private preferences file userInfo with one Editor made in the constructor. The save
 * and put methods only stage values, which are written when commitEdits, commit, save or
 * clearUserInfo commits. Reads go straight to the preferences, so a value that is staged but not
 * yet committed is not returned by the getters. clearUserInfo wipes the file but carries a few
 * keys across and stores the app's version name.
 */
package com.zennotro.yzh.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 自定义SharedPreferences
 * 
 * 对偏好设置文件 userInfo 提供编辑、提交和读取方法。
 */
public class UserInfoPreferences {

	private Context context;

	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	/**
	 * edit() is called here without a commit because the one editor is kept and committed later by
	 * commitEdits.
	 */
	@SuppressLint("CommitPrefEdits")
	public UserInfoPreferences(Context context){
		this.context = context;
		prefs = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * 提交编辑内容
	 */
	public void commitEdits() {
		editor.commit();
	}

	/**
	 * 编辑存储int数据<br>
	 * 
	 * @param key
	 * @param value
	 */
	public void saveInt(String key, int value) {
		editor.putInt(key, value);
	}

	/**
	 * 编辑存储String数据<br>
	 * 
	 * @param key
	 * @param value
	 */
	public void saveString(String key, String value) {
		editor.putString(key, value);
	}

	/**
	 * 编辑存储Boolean数据<br>
	 * 
	 * @param key
	 * @param value
	 */
	public void saveBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
	}

	/**
	 * 读取存储int数据<br>
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	/**
	 * 读取存储String数据<br>
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}
	
	
	/**
	 * 清空用户信息<br>
	 * 保留进入应用次数、顺风车协议显示状态和申请教练的用户id，并写入当前版本名
	 */
	public void clearUserInfo() {
		// These three values are read before the clear wipes them; a missing enterAppCount is
		// written back as 1 and a missing agreement flag as false.
		String userIdstr = prefs.getString("havaApplyCoachUserIdStr", "");
		
		int enterAppCount = prefs.getInt("enterAppCount", 1);
		
		boolean lastHavaShowFreeRideAgreement = prefs.getBoolean("havaShowFreeRideAgreement", false);
		
		// The clear is committed on its own first; the puts that follow are written by the commit
		// at the end.
		editor.clear().commit();
		
		editor.putBoolean("isFirst", false);
		
		editor.putInt("enterAppCount", enterAppCount);
		
		editor.putBoolean("havaShowFreeRideAgreement", lastHavaShowFreeRideAgreement);
		
		// An empty or missing id is not written back, so the key stays absent.
		if(!"".equals(userIdstr)){
			editor.putString("havaApplyCoachUserIdStr",userIdstr);
		}
		String currVersionName = getAppVersionName();
		editor.putString("currApkVersion", currVersionName);
		editor.commit();
	}

	/**
	 * 读取存储Boolean数据<br>
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public String getAppVersionName() {
		/**
		 * 获取packagemanager的实例
		 */
		PackageManager packageManager = context.getPackageManager();
		/**
		 * getPackageName()是当前应用的包名，0代表是获取版本信息
		 */
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			return packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returned when the package lookup fails, in which case currApkVersion is stored as an
		// empty string.
		return "";
	}

	/*
	 * The same edits and reads under the names that the screens' tasks use.
	 */
	public void putString(String key, String value) {
		// These aliases only stage edits, like the save methods; commit or save must follow to
		// write them.
		saveString(key, value);
	}

	public void put(String key, String value) {
		saveString(key, value);
	}

	public void putInt(String key, int value) {
		saveInt(key, value);
	}

	public void putBoolean(String key, boolean value) {
		saveBoolean(key, value);
	}

	public String get(String key, String defaultValue) {
		return getString(key, defaultValue);
	}

	public void commit() {
		commitEdits();
	}

	public void save() {
		commitEdits();
	}
}
