/*
 * Abstract base for a bottom picker that uses three wheels for either place or date.
 * CityDateWheelHelper builds the wheel view for the given type, and the view's confirm and cancel
 * buttons call the subclass's onConfirm and onCancel through two listener classes. The getters
 * read the wheels' current values. For some types they turn null into "", and they may fill an
 * empty district from the region database. The year, month and day getters return the same three
 * values under date names.
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.net.RegionCoachDao;

import java.util.List;

/**
 * 选择窗口帮助类
 */
public abstract class PopupHelper {

	/**
	 * Chooses the wheel layout in createView and how the getters treat null: types 3, 4 and 6 give
	 * "" where the wheels give null.
	 */
	private int type=0;
	private Context context;
	private PopupWindow popupWindow;
	public abstract void onConfirm();
	public abstract void onCancel();
	private CityDateWheelHelper wheelHelper;
	

	public PopupHelper(Context context, int type, int width, int height) {

		this.context = context;
		this.type = type;

		wheelHelper = new CityDateWheelHelper();

		// The returned view must hold both button ids used below; otherwise findViewById gives
		// null and setting the listener throws.
		View contentView = wheelHelper.createView(context, type);

		Button submit = (Button) contentView.findViewById(R.id.but_select_view_my_wheelview);
		Button cancel = (Button) contentView.findViewById(R.id.but_cancle_view_my_wheelview);

		submit.setOnClickListener(new ConfirmClickListener(this));
		cancel.setOnClickListener(new CancelClickListener(this));

		popupWindow = new PopupWindow(contentView, width,height);

		// ColorDrawable(0) is fully transparent; with focusable set, the window takes key and
		// touch focus while shown.
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style_wheelview);
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public String getSelectedProvince() {
		return wheelHelper.getSelectedProvince();
	}

	public String getSelectedCity() {
		String x;
		// For types 3, 4 and 6 a null city becomes ""; other types can return null.
		if(type==3 || type==4 || type == 6){
			x=wheelHelper.getSelectedCity()==null?"":wheelHelper.getSelectedCity();
		}else{
			x=wheelHelper.getSelectedCity();
		}
		return x;
	}

	public String getSelectedDistrict() {
		String x;
		// If a city is chosen but the district wheel is "", the first district of that city is
		// read from RegionCoachDao: province name to province code, then city name plus province
		// code to city code, then that city's district names.
		if (type==3 || type==4) {
			 
				// 已选城市但区县为空时，取该城市的第一个区县
				if(wheelHelper.getSelectedCity()!=null
						&& !wheelHelper.getSelectedCity()
								.equals("")
					&& wheelHelper.getSelectedDistrict().equals("")) {
					RegionCoachDao dao = new RegionCoachDao(context);
					String province = wheelHelper.getSelectedProvince();
					// With no province selected, the lookup uses a fixed default province name.
					if(province == null || "".equals(province)){
						province = "北京市";
					}
					String provinceID = dao.getProvinceCode(province);
					String cityID = dao.getCityCode(
							wheelHelper.getSelectedCity(), provinceID);

					List<String> xx = dao.getCountyNames(cityID);
					// A city with no districts in the database gives "".
					x = (xx == null || xx.isEmpty()) ? "" : xx.get(0);
					
				} else if (wheelHelper.getSelectedCity() == null) {
					// No city selected gives "" for these types.
					x = "";
				} else {
					x = wheelHelper.getSelectedDistrict();
				}
			
			
		}else if(type == 6){
			// Type 6 turns a null district into "" but does no database lookup.
			x= wheelHelper.getSelectedDistrict()==null?"":wheelHelper.getSelectedDistrict();
		} else {
			x = wheelHelper.getSelectedDistrict();
		}
		
		return x;
	}

	/**
	 * Returns the window built in the constructor, not a new one, so it is the same object as
	 * getPopupWindow.
	 */
	public PopupWindow createPopupWindow() {
		return popupWindow;
	}

	/*
	 * The date wheels: year, month and day are the helper's first, second and third values.
	 */
	public String getYear() {
		return getSelectedProvince();
	}

	public String getMonth() {
		return getSelectedCity();
	}

	public String getDay() {
		return getSelectedDistrict();
	}

	/**
	 * These aliases add nothing; each ends in the province, city or district getter with the same
	 * type rules.
	 */
	public String getSelectedYear() {
		return getYear();
	}

	public String getSelectedMonth() {
		return getMonth();
	}

	public String getSelectedDay() {
		return getDay();
	}
}
