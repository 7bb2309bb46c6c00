/*
 * Handles the confirm and cancel buttons of a region wheel popup for SetWorkTimeFragment. On
 * confirm it closes the popup and resolves the picked district to a city code through
 * RegionCoachDao, scoped by the picked province's code. It then writes the place name into the
 * fragment's city text.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;

import com.zennotro.yzh.manager.WheelPopupWindow;
import com.zennotro.yzh.net.RegionCoachDao;

class CityPickerDialog extends WheelPopupWindow {
	CityPickerDialog(SetWorkTimeFragment fragment, Context context, int provinceCode, int cityCode, int distictCode) {
		super(context, provinceCode, cityCode, distictCode);
		this.fragment = fragment;
	}

	final SetWorkTimeFragment fragment;
	//选择地区popupWindow的确定按钮处理
	@Override
	public void onSelect() {
		fragment.cityPopup.dismiss();
		String myProvinceName = fragment.cityPicker.getSelectedCity().trim();
		if (myProvinceName == null)
			myProvinceName = "北京市";
		RegionCoachDao dao = new RegionCoachDao(fragment.getApplicationContext());
		// The province code has to be resolved first because it scopes the city-code lookup below.
		String myProvinceCode = dao.getProvinceCode(myProvinceName);
		// The picked district is kept in selectedCityName and used to look up cityCode under the
		// chosen province.
		fragment.selectedCityName = fragment.cityPicker.getSelectedDistrict().trim();
		if (fragment.selectedCityName != null)
			fragment.cityCode = dao.getCityCode(fragment.selectedCityName, myProvinceCode);
		if (myProvinceName.contains("北京") || myProvinceName.contains("天津") || myProvinceName.contains("上海") || myProvinceName.contains("重庆")) {
			fragment.cityText.setText(fragment.selectedCityName);// 首个为直辖市时仅显示后者
		}else //首个非直辖市时显示两者
			fragment.cityText.setText(myProvinceName + " "+fragment.selectedCityName);
	}
	@Override
	public void onCancel() {
		// Cancel only closes the popup and leaves the fragment's selected city and code as they
		// were.
		fragment.cityPopup.dismiss();
	}
}
