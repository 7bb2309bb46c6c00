package com.zennotro.yzh.net;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zennotro.yzh.util.AppInfoHelper;

/**
 * Writes to the newcoach table, one row per coach type: coachType, coachId, coachName,
 * parentType, isApply, isValid.
 */
public class CoachDao {
	private String packageName;

	public CoachDao(Context context) {
		packageName = AppInfoHelper.getPackageName(context);
	}

	/**
	 * After the server deleted the user's coach of this type: the row forgets the coach id and
	 * counts as neither applied nor checked, so the type can be applied for again.
	 */
	public void clearApply(String coachType) {
		// The file must already exist, because OPEN_READWRITE without CREATE_IF_NECESSARY fails on
		// a missing file. The database is opened and closed on every call.
		SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/"
				+ packageName + "/files/newcoach", null,
				SQLiteDatabase.OPEN_READWRITE);
		ContentValues values = new ContentValues();
		values.putNull("coachId");
		values.put("isApply", "0");
		values.put("isValid", "0");
		// Only rows whose coachType matches are changed. An unknown type updates nothing and
		// raises no error.
		database.update("newcoach", values, "coachType = ?",
				new String[] { coachType });
		database.close();
	}
}
