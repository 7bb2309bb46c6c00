/*
 * Caches carousel pictures and the day each picture set was last updated, grouped by a type code,
 * in the SQLite file showpicsv29.db. Unlike the message store, it opens one read-write connection
 * in the constructor and reuses it for every call, so close() must come last and no method can be
 * used after it. saveDayUpdate and getDayUpdate keep one update day per type in day_update_pics.
 * insertPicture, getCarouselPhotos and deletePictures manage the rows of pics_info.
 */
package com.zennotro.yzh.net;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.showpicture.CarouselPhoto;
import com.zennotro.yzh.util.AppInfoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图片数据库，文件为showpicsv29.db
 */
public class PicturesDao {
	/**
	 * Shared connection opened by the constructor; it stays open until close() is called.
	 */
	SQLiteDatabase database;

	public PicturesDao(Context context) {
		database = SQLiteDatabase.openDatabase("/data/data/"
				+ AppInfoHelper.getPackageName(context) + "/files/showpicsv29.db",
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	/***
	 * 获取最新的一套轮播图什么时候更新
	 * 
	 * @param coach
	 *            教练的code/type/表示轮播图的分类
	 * @return day 最新一套轮播图的更新时间
	 */
	public int getDayUpdate(String coach) {
		Cursor cursor = database.rawQuery(
				"select day_update from day_update_pics where coach_type = ?",
				new String[] { coach });
		// -1 means no update day is stored for this type. If several rows match, the last one read
		// wins.
		int day = -1;
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				day = cursor.getInt(0);
			}
			cursor.close();
		}
		return day;
	}

	/**
	 * 关闭数据库连接
	 */
	public void close() {
		database.close();
	}

	/***
	 * 存储最新一套轮播图的更新时间
	 * 
	 * @param coach
	 *            轮播图分类代码
	 * @param day
	 *            轮播图更新时的天数
	 */
	public void saveDayUpdate(String coach, int day) {
		Cursor cursor = database.rawQuery(
				"select day_update from day_update_pics where coach_type = ?",
				new String[] { coach });
		// Select-then-write acts as an upsert: an existing row for the type is updated, otherwise
		// a row of (type, day) is inserted. While only this method writes the table, each type
		// keeps at most one row.
		if (cursor != null && cursor.getCount() > 0) {
			database.execSQL(
					"update day_update_pics set day_update=? where coach_type=?",
					new Object[] { day, coach });
		} else {
			database.execSQL("insert into day_update_pics values(?,?)",
					new Object[] { coach, day });
		}
		cursor.close();
	}

	/***
	 * 插入一张轮播图
	 * 
	 * @param coach_type
	 *            轮播图分类代码
	 * @param redirect_url
	 *            轮播图点击时的跳转地址
	 * @param compulsoryLogin
	 *            轮播图是否需要登录
	 * @param supportSharing
	 *            是否支持轮播图分享
	 * @param imageUrl
	 *            轮播图链接地址
	 */
	public void insertPicture(String coach_type, String redirect_url,
			int compulsoryLogin, int supportSharing, String imageUrl) {

		// Positional insert: image URL, type, redirect URL, login flag and sharing flag must match
		// the column order of pics_info.
		database.execSQL("insert into pics_info values (?,?,?,?,?)",
				new Object[] { imageUrl, coach_type, redirect_url,
						compulsoryLogin, supportSharing });

	}

	/***
	 * 根据轮播图类型coach_type,获取组轮播图
	 * 
	 * @param coach_type
	 *            轮播图分类代码，
	 */
	public List<CarouselPhoto> getCarouselPhotos(String coach_type) {
		Cursor cursor = database
				.rawQuery("select * from pics_info where coach_type = ?",
						new String[] { coach_type });
		List<CarouselPhoto> list = new ArrayList<CarouselPhoto>();
		if (cursor != null && cursor.getCount() > 0) {

			while (cursor.moveToNext()) {
				CarouselPhoto carouselPhoto = new CarouselPhoto();
				Image image = new Image();
				image.setUri(cursor.getString(cursor.getColumnIndex("image_url")));
				carouselPhoto.setPhotoUrl(image);

				carouselPhoto.setRedirectUrl(cursor.getString(cursor
						.getColumnIndex("redirect_url")));
				carouselPhoto.setCompulsoryLogin(cursor.getInt(cursor
						.getColumnIndex("force_login")));
				carouselPhoto.setSupportSharing(cursor.getInt(cursor
						.getColumnIndex("can_share")));
				list.add(carouselPhoto);
			}
			cursor.close();
		} else {
			// An empty result is reported as null, not as an empty list.
			list = null;
		}
		return list;
	}

	/***
	 * 根据分类coach_type删除图片
	 * 
	 * @param coach_type
	 *            轮播图片分类代码
	 */
	public void deletePictures(String coach_type) {
		Cursor cursor = database
				.rawQuery("select * from pics_info where coach_type = ?",
						new String[] { coach_type });
		if (cursor != null && cursor.getCount() > 0) {

			database.execSQL("delete from pics_info where coach_type=?",
					new String[] { coach_type });
		}
		cursor.close();
	}
}
