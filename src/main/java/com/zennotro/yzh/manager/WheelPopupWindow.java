package com.zennotro.yzh.manager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import java.util.List;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.net.RegionCoachDao;

/**
 * 弹出滚动控件类
 * 
 */
public abstract class WheelPopupWindow {
	private PopupWindow popupWindow;
	private int wheelType = 0;
	private CityPickerWheel wheelHelper;
	private Context context;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param wheelType
	 *            弹窗类型
	 * @param width
	 *            宽度
	 * @param height
	 *            长度
	 */
	public WheelPopupWindow(Context context, int wheelType, int width, int height) {
		super();
		this.context = context;
		this.wheelType = wheelType;
		this.wheelHelper = new CityPickerWheel();
		View v = wheelHelper.setup(context, wheelType);
		Button sucim = (Button) v.findViewById(R.id.but_select_view_my_wheelview);
		Button cancn = (Button) v.findViewById(R.id.but_cancle_view_my_wheelview);
		sucim.setOnClickListener(new PopupSelectClickListener(this));
		cancn.setOnClickListener(new PopupCancelClickListener(this));
		this.popupWindow = new PopupWindow(v, width, height);
		// A transparent background drawable lets the popup close on an outside touch and respond
		// to the back key.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style_wheelview);
	}

	/**
	 * 获取弹出框
	 * 
	 * @return 对象
	 */
	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	/**
	 * 获取滚动控件省级地址在数组中的类别
	 * 
	 * @return 类别
	 */
	public int getSelectedIndex() {
		return wheelHelper.getProvinceIndex();
	}

	/**
	 * 获取滚动控件所选择的省级地址
	 * 
	 * @return 省级地址名称
	 */
	public String getSelectedCity() {
		// Returns the first-level value even though the method name says city; getSelectedDistrict
		// likewise returns the second-level value.
		return wheelHelper.getSelectedProvince();
	}

	/**
	 * 获取滚动控件所选择的市级地址
	 * 
	 * @return 市级地址
	 */
	public String getSelectedDistrict() {
		if (wheelType == 3
				|| wheelType == 4
				|| wheelType == 6) {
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
	 * 获取格式化后的滚动控件所选择的市级地址
	 * 
	 * @return 格式化后的市级地址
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
				// With no third-level value, the result falls back to the first county for the
				// chosen city and province, and uses a fixed default province when none is chosen;
				// a missing or empty county list gives an empty result.
				RegionCoachDao mRegionCoachDao = new RegionCoachDao(context);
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
			if (wheelHelper.getSelectedDistrict() == null) {
				return "";
			} else {
				return wheelHelper.getSelectedDistrict();
			}
		} else {
			return wheelHelper.getSelectedDistrict();
		}

	}

	/**
	 * 抽象类，具体实现由子类完成
	 */
	public abstract void onSelect();

	/**
	 * 抽象类，具体实现由子类完成
	 */
	public abstract void onCancel();

	public PopupWindow createPopupWindow() {
		return getPopupWindow();
	}
}
