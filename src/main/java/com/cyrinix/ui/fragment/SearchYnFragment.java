/*
 * Filter screen for the home list. initData loads the current criteria from argBundle, checks the
 * matching gender radio and shows each criterion as the text of one row of its picker options. The
 * three criterion rows open a SearchFilterPicker of type 14, 15 or 16. Listeners outside this
 * class change the package-visible value fields, and the right title button returns them all.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.manager.WheelPopupWindow;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.PickerOptions;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页筛选: 关键词搜索陪练, 或按性别、饮酒量、玩乐程度、年龄筛选。右上"确定"把筛选条件交回首页
 * (resultCode 1, 键同 SearchClickListener 传入的 bundle)。
 */
public class SearchYnFragment extends BaseActivity implements View.OnClickListener {

	EditText searchEditText;// 搜索输入框
	private Button searchButton;
	RadioButton noTypeRadio, maleRadio, femaleRadio;// 性别: 不限, 男, 女
	TextView wineDegreeText, playDegreeText, ageText;// 饮酒量, 玩乐程度, 年龄
	// 筛选条件, 空串为不限
	String sexValue = "", wineDegreeValue = "", playDegreeValue = "", minAgeValue = "", maxAgeValue = "";
	WheelPopupWindow popupHelper;
	PopupWindow popupWindow;

	/**
	 * 性别选项变化时先把三个选项恢复为灰色, 选中的一项再由它的监听标为粉色
	 */
	void refreshFilter() {
		// Only resets colours; no value field changes here.
		int gray = getResources().getColor(R.color.my_gray_item_text);
		noTypeRadio.setTextColor(gray);
		maleRadio.setTextColor(gray);
		femaleRadio.setTextColor(gray);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_search_yn, null);
		searchEditText = (EditText) view.findViewById(R.id.et_search_fragment_search_yn);
		searchButton = (Button) view.findViewById(R.id.but_search_fragment_search_yn);
		noTypeRadio = (RadioButton) view.findViewById(R.id.rb_all_fragment_search_yn);
		maleRadio = (RadioButton) view.findViewById(R.id.rb_male_fragment_search_yn);
		femaleRadio = (RadioButton) view.findViewById(R.id.rb_female_fragment_search_yn);
		wineDegreeText = (TextView) view.findViewById(R.id.tv_wine_degree_fragment_search_yn);
		playDegreeText = (TextView) view.findViewById(R.id.tv_play_degree_fragment_search_yn);
		ageText = (TextView) view.findViewById(R.id.tv_age_fragment_search_yn);
		return view;
	}

	@Override
	public void initData() {
		setTitleBar(View.VISIBLE, View.VISIBLE, "筛选", View.VISIBLE, "确定");
		rightTitleView.setOnClickListener(this);
		searchEditText.setOnEditorActionListener(new SearchKeyListener(this));
		searchButton.setOnClickListener(new SearchYnButtonClickListener(this));
		noTypeRadio.setOnCheckedChangeListener(new SearchYnAllCheckListener(this));
		maleRadio.setOnCheckedChangeListener(new SearchYnType1CheckListener(this));
		femaleRadio.setOnCheckedChangeListener(new SearchYnType2CheckListener(this));
		wineDegreeText.setOnClickListener(this);
		playDegreeText.setOnClickListener(this);
		ageText.setOnClickListener(this);
		// 带入首页当前的筛选条件
		if (argBundle != null) {
			sexValue = argBundle.getString("sexForSearch", "");
			wineDegreeValue = argBundle.getString("wineDegreeForSearch", "");
			playDegreeValue = argBundle.getString("playDegreeForSearch", "");
			minAgeValue = argBundle.getString("minAgeForSearch", "");
			maxAgeValue = argBundle.getString("maxAgeForSearch", "");
		}
		// Sex "1" checks male, "2" female, and anything else, including "", checks 不限; setChecked
		// fires that radio's change listener.
		RadioButton checked = "1".equals(sexValue) ? maleRadio : "2".equals(sexValue) ? femaleRadio : noTypeRadio;
		checked.setChecked(true);
		// 各条件显示为滚动控件中对应行的文字, 第 0 行为不限
		int ageRow = minAgeValue.isEmpty() ? (maxAgeValue.isEmpty() ? 0 : 1) : (maxAgeValue.isEmpty() ? 3 : 2);
		try {
			// Wine and play values sit one row below their number because row 0 is the "any"
			// option: "0" shows row 1, "2" shows row 3.
			showRow(wineDegreeText, PickerOptions.getDrinkLevelWithAnyOptions(),
					wineDegreeValue.isEmpty() ? 0 : Integer.parseInt(wineDegreeValue) + 1);
			showRow(playDegreeText, PickerOptions.getSafetyLevelWithAnyOptions(),
					playDegreeValue.isEmpty() ? 0 : Integer.parseInt(playDegreeValue) + 1);
			showRow(ageText, PickerOptions.getAgeOptions(), ageRow);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads options.citylist[row].p; throws JSONException when the array, the row or the key is
	 * absent.
	 */
	private static void showRow(TextView text, JSONObject options, int row) throws JSONException {
		text.setText(options.getJSONArray("citylist").getJSONObject(row).getString("p"));
	}

	/**
	 * 弹出筛选滚动控件, type 14 饮酒量, 15 玩乐程度, 16 年龄
	 */
	private void showPicker(int type) {
		// Each tap builds a new picker; popupWindow keeps only the latest one, shown at the bottom
		// of rootLayout.
		popupHelper = new SearchFilterPicker(this, activityContext, type, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, type);
		popupWindow = popupHelper.getPopupWindow();
		popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
	}

	@Override
	public void onClick(View v) {
		if (v == rightTitleView) {
			// Every criterion is returned, including unchanged ones, under the same keys initData
			// read, so a value passed in comes back as it was.
			Intent data = new Intent();
			data.putExtra("sexForSearch", sexValue);
			data.putExtra("wineDegreeForSearch", wineDegreeValue);
			data.putExtra("playDegreeForSearch", playDegreeValue);
			data.putExtra("minAgeForSearch", minAgeValue);
			data.putExtra("maxAgeForSearch", maxAgeValue);
			// The result is set before finishing, since Android delivers the result that is set
			// when the activity finishes.
			setResult(1, data);
			finishWithAnimation();
		} else if (v == wineDegreeText) {
			showPicker(14);
		} else if (v == playDegreeText) {
			showPicker(15);
		} else if (v == ageText) {
			showPicker(16);
		}
	}
}
