/*
 * Answers region lookups from the city1124.db table cityData and tracks coach applications in the
 * newcoach table, both opened from files under the app's files directory. Regions form a tree
 * linked by parent_code, with area_level "1" used for provinces, "2" for cities and "3" for
 * counties. A caller walks down with getProvinceNames, getCityNames and getCountyNames, or maps
 * names to codes along the way. Each newcoach row is keyed by coachType and carries an isApply
 * flag: updateCoachApply sets it to "1", markApplyDone and resetAllApplies set it to "2", and
 * getAppliedCoaches lists the rows at "1". Each method opens and closes its own connection, and a
 * few calls are forwarded to CoachDao.
 */
package com.zennotro.yzh.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zennotro.yzh.util.AppInfoHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地区教练及申请数据库
 */
public class RegionCoachDao {
	/**
	 * Helper that the clear, remove and delete methods forward to; it is created with the same
	 * context.
	 */
	CoachDao coachDao;
	private String packageName;

	public RegionCoachDao(Context context) {
		coachDao = new CoachDao(context);
		packageName = AppInfoHelper.getPackageName(context);
	}

	/**
	 * 获取省份编码
	 * 
	 * @param name
	 *            省份名
	 * @return 省份编码
	 */
	public String getProvinceCode(String name) {
		String provinceCode = null;
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/city1124.db", null,
				SQLiteDatabase.OPEN_READONLY);
		// Level "1" limits the name match to provinces. When several rows share the name, the last
		// one read is returned; null means no match.
		String[] args = { "1", name };
		Cursor cursor = database.rawQuery(
				"select area_code from cityData "
						+ "where area_level=? and area_name=?", args);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				provinceCode = cursor.getString(0);
			}
			cursor.close();
			database.close();
		} else {
			database.close();
		}
		return provinceCode;
	}

	/**
	 * 获取城市代码
	 * 
	 * @param cityName
	 *            城市名
	 * @param parentCode
	 *            隶属的上级编码
	 * @return 城市代码
	 */
	public String getCityCode(String cityName, String parentCode) {
		String cityCode = null;
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/city1124.db", null,
				SQLiteDatabase.OPEN_READONLY);
		// Matches by name among level-2 rows only. As with provinces, the last matching row wins
		// and null means no match.
		String[] args = { "2", cityName };
		Cursor cursor = database.rawQuery(
				"select area_code from cityData "
						+ "where area_level=? and area_name=?", args);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				cityCode = cursor.getString(0);
			}
			cursor.close();
			database.close();
		} else {
			database.close();
		}
		return cityCode;
	}

	/**
	 * 获取所有城市，以构造Map<br/>
	 * key为城市名，value为城市code<br/>
	 * 级别为2的城市且名字不为“县”
	 * 
	 * @return 城市编码Map
	 */
	public Map<String, String> getCityCodeMap() {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/city1124.db", null,
				SQLiteDatabase.OPEN_READONLY);
		String[] args = { "2" };
		Cursor cursor = database.rawQuery("select area_code,area_name from "
				+ "cityData where area_level=?", args);
		Map<String, String> cityCodeMap = new HashMap<String, String>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String cityName = cursor.getString(1);
				// Rows named exactly "县" are left out. Since the name is the key, a later city
				// with the same name overwrites an earlier one.
				if (!cityName.equals("县")) {
					cityCodeMap.put(cursor.getString(1), cursor.getString(0));
				}
			}
			cursor.close();
			database.close();
		} else {
			// No level-2 rows at all gives null rather than an empty map.
			cityCodeMap = null;
			database.close();
		}
		return cityCodeMap;
	}

	/**
	 * 更新数据库，把报名状态设为1
	 * 
	 * @param coachType
	 *            教练类型代码
	 * @param coachId
	 *            教练ID
	 * @param isValid
	 *            是否已审核 0表示否
	 */
	public void updateCoachApply(String coachType, String coachId,
			String isValid) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/newcoach", null,
				SQLiteDatabase.OPEN_READWRITE);
		// One update sets the coach id, marks the row as applied with "1" and stores the review
		// flag. If no row has this coachType nothing changes, because update inserts no row.
		ContentValues values = new ContentValues();
		values.put("coachId", coachId);
		values.put("isApply", "1");
		values.put("isValid", isValid);
		database.update("newcoach", values, "coachType = ?",
				new String[] { coachType });
		database.close();
	}

	/**
	 * 获取所有一级城市（省级）的名字List
	 * 
	 * @return 一级城市列表
	 */
	public List<String> getProvinceNames() {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/city1124.db", null,
				SQLiteDatabase.OPEN_READONLY);
		String[] args = { "1" };
		// All level-1 names, in query order; null when the table has none.
		Cursor cursor = database.rawQuery("select area_name from cityData "
				+ "where area_level=?", args);
		List<String> list = new ArrayList<String>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
			cursor.close();
			database.close();
		} else {
			list = null;
			database.close();
		}
		return list;
	}

	/**
	 * 获取下级城市名
	 * 
	 * @param parentCode
	 *            上级城市代码
	 * @return 所有下级城市名称列表
	 */
	public List<String> getCityNames(String parentCode) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/city1124.db", null,
				SQLiteDatabase.OPEN_READONLY);
		// Level "2" rows whose parent_code is the given code; null when there are none.
		String[] args = { "2", parentCode };
		Cursor cursor = database.rawQuery("select area_name from cityData "
				+ "where area_level=? and parent_code=?", args);
		List<String> list = new ArrayList<String>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
			cursor.close();
			database.close();
		} else {
			list = null;
			database.close();
		}
		return list;
	}

	/**
	 * 更改教练审核的状态
	 * 
	 * @param coachType
	 *            教练类型代码
	 * @param isValid
	 *            已审核标志：1为已审核，0为未审
	 */
	public void updateCoachValid(String coachType, String isValid) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/newcoach", null,
				SQLiteDatabase.OPEN_READWRITE);
		// Changes only the review flag, leaving isApply and coachId as they are. Every row with
		// this coachType is affected.
		database.execSQL("update newcoach set isValid=? where coachType=?",
				new Object[] { isValid, coachType });
		database.close();
	}

	/**
	 * 获取上级行政区的编码及名称，格式为“编码,名称”
	 * 
	 * @param currentCode
	 *            区的code
	 * @return 上级行政区编码加名称组成的字符串
	 */
	public String getParentRegionPath(String currentCode) {
		String parentCode = null;
		// Starts empty, so the method returns "" rather than null when the code is not a level-2
		// row or its parent has no name.
		String regionPathCode = "";
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/city1124.db", null,
				SQLiteDatabase.OPEN_READONLY);
		String[] args = { "2", currentCode };
		// First step: find the parent code of a level-2 region.
		Cursor cursor = database.rawQuery("select parent_code from cityData "
				+ "where area_level=? and area_code=?", args);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				parentCode = cursor.getString(0);
			}
			cursor.close();
			if (parentCode != null) {
				String[] ar = { parentCode };
				// Second step: look up the parent's name by its code at any level. For a city
				// whose parent_code is P, with a parent row named N, the result is "P,N".
				Cursor cursor2 = database.rawQuery(
						"select area_name from cityData " + "where area_code=? ",
						ar);
				if (cursor2 != null && cursor2.getCount() > 0) {
					while (cursor2.moveToNext()) {
						regionPathCode = parentCode + ","
								+ cursor2.getString(0);
					}
				}
				cursor2.close();
			}
			database.close();
		} else {
			database.close();
		}
		return regionPathCode;
	}

	/**
	 * 获取用户已申报了的所有教练
	 * 
	 * @return 已申报的教练列表
	 */
	public ArrayList<HashMap<String, String>> getAppliedCoaches() {
		// Any failure while opening or reading is swallowed and reported as null, the same value
		// returned when no coach has applied.
		try {
			SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
					+ packageName + "/files/newcoach", null,
					SQLiteDatabase.OPEN_READWRITE);
			// "1" is the applied state written by updateCoachApply.
			String[] args = { "1" };
			Cursor cursor = database.rawQuery(
					"select * from newcoach " + "where isApply = ?", args);
			ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					HashMap<String, String> map = new HashMap<String, String>();
					// 教练类型
					map.put("coachType",
							cursor.getString(cursor
									.getColumnIndex("coachType")));
					// 教练id
					map.put(
							"coachId",
							cursor.getString(cursor
									.getColumnIndex("coachId")));
					// 教练名字
					map.put("coachName",
							cursor.getString(cursor
									.getColumnIndex("coachName")));
					map.put("parentType",
							cursor.getString(cursor
									.getColumnIndex("parentType")));
					// 是否已审核
					map.put("isValid",
							cursor.getString(cursor.getColumnIndex("isValid")));
					list.add(map);
				}
				cursor.close();
				database.close();
			} else {
				list = null;
				database.close();
			}
			return list;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 根据城市编码获取其所有区域
	 * 
	 * @param cityCode
	 *            城市编码
	 * @return 区域名
	 */
	public List<String> getCountyNames(String cityCode) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/city1124.db", null,
				SQLiteDatabase.OPEN_READONLY);
		// Level "3" rows under the given city code; null when the city has none.
		String[] args = { "3", cityCode };
		Cursor cursor = database.rawQuery("select area_name from cityData "
				+ "where area_level=? and parent_code=?", args);
		List<String> list = new ArrayList<String>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				list.add(cursor.getString(0));
			}
			cursor.close();
			database.close();
		} else {
			list = null;
			database.close();
		}
		return list;
	}

	/**
	 * 把所有教练申报全部设为状态2
	 */
	public void resetAllApplies() {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/newcoach", null,
				SQLiteDatabase.OPEN_READWRITE);
		// Touches every row, applied or not, and sets them all to the done state "2" that
		// markApplyDone uses for one type.
		database.execSQL("update newcoach set isApply=2");
		database.close();
	}

	/**
	 * 获取下级地点名及其编码<br/>
	 * 
	 * @param currentCode
	 *            当前地点编码
	 * @return 下级行政区（城市/地区）<br/>
	 *         [主键为名称，值为编码]
	 */
	public Map<String, String> getChildRegionCodes(String currentCode) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/city1124.db", null,
				SQLiteDatabase.OPEN_READONLY);
		String[] args = { currentCode };
		Cursor cursor = database.rawQuery("select area_code,area_name "
				+ "from cityData where parent_code=?", args);
		// Children at any level, keyed by name. Duplicate names collapse to the last row read, and
		// a code with no children gives null.
		Map<String, String> cityCodeMap = new HashMap<String, String>();
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				cityCodeMap.put(cursor.getString(1), cursor.getString(0));
			}
			cursor.close();
			database.close();
		} else {
			cityCodeMap = null;
			database.close();
		}
		return cityCodeMap;
	}

	/**
	 * 根据地区名获取地区编码
	 * 
	 * @param figure
	 *            地区名
	 * @return 地区编码
	 */
	public String getAreaCodeByName(String figure) {
		String areaCode = null;
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/city1124.db", null,
				SQLiteDatabase.OPEN_READONLY);
		String[] args = { figure };
		Cursor cursor = database
				.rawQuery("select area_code from cityData where area_name=?",
						args);
		Map<String, String> cityCodeMap = new HashMap<String, String>();
		if (cursor != null && cursor.getCount() > 0) {
			// Only the first matching row is used, unlike the lookups above that keep the last.
			cursor.moveToNext();
			areaCode = cursor.getString(0);
			cursor.close();
			database.close();
		} else {
			database.close();
		}
		return areaCode;
	}

	/**
	 * 标识该教练已申请完成
	 * 
	 * @param coachType
	 *            需要标识的教练
	 */
	public void markApplyDone(String coachType) {
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/newcoach", null,
				SQLiteDatabase.OPEN_READWRITE);
		ContentValues values = new ContentValues();
		// "2" is the same done state that resetAllApplies writes to every row. Here only rows of
		// this coachType change.
		values.put("isApply", "2");
		database.update("newcoach", values, "coachType = ?",
				new String[] { coachType });
		database.close();
	}

	/**
	 * 根据教练类型代码获取教练id
	 * 
	 * @param coachType
	 *            教练类型代码
	 * @return 教练id
	 */
	public String getCoachId(String coachType) {
		String coachId = null;
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/newcoach", null,
				SQLiteDatabase.OPEN_READWRITE);
		String[] args = { coachType };
		Cursor cursor = database.rawQuery("select coachId from newcoach "
				+ "where coachType = ?", args);
		// The last matching row wins; null when no row has this coachType.
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				coachId = cursor.getString(0);
			}
			cursor.close();
			database.close();
		} else {
			database.close();
		}
		return coachId;
	}

	/**
	 * 根据教练类型代码获取教练姓名
	 * 
	 * @param coachType
	 *            教练类型代码
	 * @return 教练姓名
	 */
	public String getCoachName(String coachType) {
		String coachName = null;
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/newcoach", null,
				SQLiteDatabase.OPEN_READWRITE);
		String[] args = { coachType };
		Cursor cursor = database.rawQuery("select coachName from newcoach "
				+ "where  coachType = ?", args);
		if (cursor != null && cursor.getCount() > 0) {
			// Set to "" once rows exist, then replaced by the column value of the last row. Null
			// is therefore returned only when no row matches or the stored value itself is null.
			coachName = "";
			while (cursor.moveToNext()) {
				coachName = cursor.getString(0);
			}
			cursor.close();
			database.close();
		} else {
			database.close();
		}
		return coachName;
	}

	/**
	 * Forgets the user's coach of this type, once the server has deleted it.
	 */
	public void clearCoachId(String coachType) {
		coachDao.clearApply(coachType);
	}

	/**
	 * Same delegation as clearCoachId and deleteCoachType: all three call CoachDao.clearApply with
	 * the type.
	 */
	public void removeCoach(String coachType) {
		coachDao.clearApply(coachType);
	}

	public void deleteCoachType(String coachType) {
		coachDao.clearApply(coachType);
	}

	/**
	 * The name of a user-defined coach type, kept as coachName in its row.
	 */
	public String getCoachTypeName(String coachType) {
		// Reads the same newcoach row through getCoachName, so it returns null when the type has
		// no row.
		return getCoachName(coachType);
	}
}
