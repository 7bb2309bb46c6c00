/*
 * Wraps the view built by CityTimeWheelHelper in a focusable PopupWindow of the given size and
 * passes its confirm and cancel button clicks to the abstract onSelect and onCancel, which a
 * subclass implements. The helper keeps the wheel state; the getters read its selections and, for
 * some wheelTypes, turn null into "" or look up a fallback through RegionCoachDao.
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import java.util.List;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.net.RegionCoachDao;

public abstract class DatePopupWindow {
	private PopupWindow popupWindow;
	private int wheelType = 0;
	private CityTimeWheelHelper wheelHelper;
	private Context context;

	/**
	 * The helper's view must be built before the buttons are looked up, since both buttons live in
	 * that inflated layout.
	 */
	public DatePopupWindow(Context context, int wheelType, int width, int height) {
		super();
		this.context = context;
		this.wheelType = wheelType;
		this.wheelHelper = new CityTimeWheelHelper();
		View v = wheelHelper.createView(context, wheelType);
		Button sucim = (Button) v
				.findViewById(R.id.but_select_view_my_wheelview);
		Button cancn = (Button) v
				.findViewById(R.id.but_cancle_view_my_wheelview);
		sucim.setOnClickListener(new DateSelectClickListener(this));
		cancn.setOnClickListener(new DateCancelClickListener(this));
		this.popupWindow = new PopupWindow(v, width, height);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style_wheelview);
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public String getSelectedProvince (){
		return wheelHelper.getSelectedProvince();
	}
	/**
	 * Types 3, 4 and 6 map a null second-level selection to ""; other types return it as is.
	 */
	public String getSelectedCity() {
		if (wheelType == 3
				|| wheelType == 4|| wheelType == 6) {
			if (wheelHelper.getSelectedCity() == null) {
				return "";
			} else {
				return wheelHelper.getSelectedCity();
			}
		} else {
			return wheelHelper.getSelectedCity();
		}

	}

	/**
	 * For types 3 and 4, a null second level gives "", a blank second level or a non-blank third
	 * level returns the third level, and only a non-blank second level with a blank third level
	 * reaches the region lookup.
	 */
	public String getFormattedResult() {
		if (wheelType == 3
				|| wheelType == 4) {
			if (wheelHelper.getSelectedCity() == null) {
				return "";

			} else if (wheelHelper.getSelectedCity().equals("")) {
				return wheelHelper.getSelectedDistrict();

			} else if (!wheelHelper.getSelectedDistrict().equals("")) {
				return wheelHelper.getSelectedDistrict();

			} else {
				// A missing or empty county list yields "".
				RegionCoachDao mRegionCoachDao = new RegionCoachDao(context);
				// A missing first-level choice is replaced by a fixed province name, whose code
				// scopes the city-code lookup, and the first county name of that city is returned.
				String city2 = wheelHelper.getSelectedProvince();
				if (city2 == null || "".equals(city2)) {
					city2 = "北京市";
				}
				String code = mRegionCoachDao.getProvinceCode(city2);
				String code2 = mRegionCoachDao.getCityCode(
						wheelHelper.getSelectedCity(), code);
				List<?> counties = mRegionCoachDao.getCountyNames(code2);
				if (counties == null || counties.isEmpty()) {
					return "";
				}
				String result = (String) counties.get(0);
				return result;
			}
		} else if (wheelType == 6) {
			return wheelHelper.getSelectedDistrict() == null ? "" : wheelHelper
					.getSelectedDistrict();
		} else {
			return wheelHelper.getSelectedDistrict();
		}

	}

	/**
	 * Runs on a confirm-button click; nothing here dismisses the popup, so the subclass decides
	 * that.
	 */
	public abstract void onSelect();

	public abstract void onCancel();
}
