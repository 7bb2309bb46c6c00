/*
 * Confirmation dialog for switching the service city to the located city in the name-matched case
 * of CityLocationListener. On confirm it copies the listener's city to the application, looks up
 * its area code, saves both to preferences, refreshes the label and dismisses.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;
import com.zennotro.yzh.net.RegionCoachDao;

class SwitchCityDialog extends NoticeAlertDialog {
	final RegionCoachDao citydb;

	SwitchCityDialog(CityLocationListener c, Context context, String title, String msg,
			String onClickText, String cancelText, RegionCoachDao db) {
		super(context, title, msg, onClickText, cancelText);
		this.listener = c;
		this.citydb = db;
	}

	final CityLocationListener listener;

	@Override
	public void onSure() {
		listener.activity.app.serviceCity = listener.city;
		// When the name has no area code, the previous service city code is kept and saved
		// alongside the new name.
		if (citydb.getAreaCodeByName(listener.city) != null) {
			listener.activity.app.serviceCityCode = citydb.getAreaCodeByName(listener.city);
		}
		listener.activity.userPrefs.saveString("serviceCityName",
				listener.activity.app.serviceCity);
		listener.activity.userPrefs.saveString("serviceCityCode",
				listener.activity.app.serviceCityCode);
		listener.activity.userPrefs.commitEdits();

		listener.activity.refreshCityName();

		listener.dialog.dismiss();

	}

	@Override
	public void onCancel() {
		listener.dialog.dismiss();
	}

}
