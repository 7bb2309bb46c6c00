/*
 * Stores and reads per-user messages in a SQLite file, ypl_message, under the app's files
 * directory. The path is built from the package name, which the constructor reads once. Every
 * method opens the database by that path, runs one statement and closes it again, so no connection
 * is held between calls. The file and its ypl_msg table must already exist.
 */
package com.zennotro.yzh.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennotro.yzh.util.AppInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息数据库<br/>
 * 存储YPL的消息
 */
public class MessageDb {

	private String packageName;

	public MessageDb(Context context) {
		packageName = AppInfoHelper.getPackageName(context);
	}

	/**
	 * 获取用户名下的所有消息
	 * 
	 * @param user
	 * @return 消息列表
	 */
	public ArrayList<HashMap<String, String>> getMessagesByUser(String user) {
		// Opened read-only because this method only queries. Rows come back newest first because
		// of the descending id order.
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/ypl_message", null,
				SQLiteDatabase.OPEN_READONLY);
		String[] args = { user };
		Cursor cursor = database.rawQuery(
				"select * from ypl_msg where user_id = ? order by id desc",
				args);
		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("msg", cursor.getString(cursor
						.getColumnIndex("msg_from_ypl")));
				map.put("date", cursor.getString(cursor
						.getColumnIndex("date_receive")));
				list.add(map);
			}
			cursor.close();
			database.close();
		} else {
			// No matching rows yields null rather than an empty list, so callers must check for
			// null.
			list = null;
			database.close();
		}
		return list;
	}

	/**
	 * 插入一条新消息
	 * 
	 * @param user
	 *            消息所属用户
	 * @param message
	 *            消息内容
	 * @param date
	 *            收到消息的时间
	 */
	public void insertMessage(String user, String message, String date) {

		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/ypl_message", null,
				SQLiteDatabase.OPEN_READWRITE);
		// Values are positional: a null first column, then user, message and date, so they must
		// follow the table's column order.
		database.execSQL("insert into ypl_msg values(?,?,?,?)", new Object[] {
				null, user, message, date });
		database.close();
	}

	/**
	 * 删除用户下的消息
	 * 
	 * @param user
	 *            用户
	 */
	public void deleteMessagesByUser(String user) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/ypl_message", null,
				SQLiteDatabase.OPEN_READWRITE);
		database.execSQL("delete from ypl_msg where user_id=? ",
				new Object[] { user });
		database.close();
	}

}
