/*
 * Confirmation dialog for switching the service city to one matched by CityLocationListener. On
 * confirm it stores the name at the matched index and its code on the application object, saves
 * both to user preferences, refreshes the city label and dismisses.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;

import com.zennotro.yzh.manager.NoticeAlertDialog;

import java.util.List;

class CityPickDialog extends NoticeAlertDialog {

	final List cities;
	final CityLocationListener listener;
	final int index;
	final String cityCode;

	CityPickDialog(CityLocationListener c, Context context, String title,
			String msg, String onClickText, String cancelText, List names,
			int comparitePosition, String code) {
		super(context, title, msg, onClickText, cancelText);
		this.listener = c;
		cities = names;
		index = comparitePosition;
		cityCode = code;
	}

	@Override
	public void onSure() {

		// index came from namesTwo, whose entries were added in step with this list, so it picks
		// the full name of the matched city.
		listener.activity.app.serviceCity = (String) cities.get(index);
		listener.activity.app.serviceCityCode = cityCode;
		listener.activity.userPrefs.saveString("serviceCityName",
				listener.activity.app.serviceCity);
		listener.activity.userPrefs.saveString("serviceCityCode",
				listener.activity.app.serviceCityCode);
		listener.activity.userPrefs.commitEdits();

		listener.activity.refreshCityName();

		// Dismisses the dialog stored on the listener, which holds the one the listener last
		// created.
		listener.dialog.dismiss();
	}

	@Override
	public void onCancel() {
		listener.dialog.dismiss();
	}

}
