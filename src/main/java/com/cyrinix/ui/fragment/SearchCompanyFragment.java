/*
 * Company picker for the service city. Paging and filter state (nextPage, needRefresh,
 * hasMoreData, sortType, countyCode, allCounties) lives in package-visible fields. Its refresh,
 * scroll, item-click and search listeners, the load task and the county picker read and change
 * that state. initData builds the logo display options, wires the listeners and asks for a
 * refresh. The county button opens a drop-down of the city's child regions.
 */
package com.cyrinix.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.net.RegionCoachDao;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.pulltorefreshview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Companies of the service city, filtered by county; a keyword search looks for coaches.
 */
public class SearchCompanyFragment extends BaseActivity implements View.OnClickListener {

	PullToRefreshListView companyListView;
	List<PracticeCompany> companies;
	CompanyListAdapter companyAdapter;
	CompanyListTask loadTask;
	DisplayImageOptions displayOptions;
	EditText searchEditText;
	View inputAnchorView;
	TextView countyButton;
	private LinearLayout sortLayout;
	PopupWindow countyPopupWindow;
	/** County filter; allCounties true means all counties. */
	String countyCode;
	boolean allCounties = true;
	/**
	 * Paging starts at page 1, with sort type 1 as the initial sort.
	 */
	int nextPage = 1;
	int sortType = 1;
	/** True while the next result replaces the list, false while it appends a page. */
	boolean needRefresh = true;
	/** True while more pages remain. */
	boolean hasMoreData = true;

	@Override
	public View createContentView(LayoutInflater inflater) {
		View view = View.inflate(activityContext, R.layout.fragment_search_company, null);
		inputAnchorView = view;
		searchEditText = (EditText) view.findViewById(R.id.et_search_fragment_search_company);
		sortLayout = (LinearLayout) view.findViewById(R.id.ll_sort_fragment_search_company);
		countyButton = (TextView) view.findViewById(R.id.tv_county_fragment_search_company);
		companyListView = (PullToRefreshListView) view.findViewById(R.id.lv_fragment_search_company);
		return view;
	}

	@Override
	public void initData() {
		// A missing or failing logo falls back to the default company icon; loaded logos are
		// cached in memory and on disk.
		displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_company_icon)
				.showImageOnFail(R.drawable.default_company_icon).cacheInMemory(true).cacheOnDisk(true).build();
		countyButton.setOnClickListener(this);
		searchEditText.setOnEditorActionListener(new CompanySearchEditorActionListener(this));
		companyListView.setPullLoadEnabled(false);
		companyListView.setPullRefreshEnabled(true);
		companyListView.setOnRefreshListener(new CompanyListRefreshListener(this));
		companyListView.initFooterView(activityContext);
		companyListView.setOnScrollListener(new CompanyListScrollListener(this));
		companyListView.getRefreshableView().setOnItemClickListener(new CompanyListItemClickListener(this));
		// Requests a pull refresh straight away, so the first load follows the needRefresh and
		// nextPage defaults.
		companyListView.doPullRefreshing(true, 0);
	}

	/**
	 * Opens the county picker; "全部" at index 0 lifts the filter.
	 */
	@Override
	public void onClick(View v) {
		// Only countyButton is registered, so every click builds the picker afresh. The child
		// regions of app.serviceCityCode are read again each time, and a null result becomes an
		// empty map so the list still opens with only "全部".
		Map<String, String> countyMap = new RegionCoachDao(getApplicationContext()).getChildRegionCodes(app.serviceCityCode);
		if (countyMap == null) {
			countyMap = new HashMap<String, String>();
		}
		List<String> names = new ArrayList<String>();
		names.add("全部");
		// The map keys are the names listed. HashMap key order is unspecified, so the counties
		// after "全部" may appear in any order. The listener gets both the map and this list, so a
		// tapped position can be turned back into a key and its value.
		names.addAll(countyMap.keySet());
		View view = View.inflate(activityContext, R.layout.pupop_window_select_county, null);
		ListView countyList = (ListView) view.findViewById(R.id.lv_select_pupop_window_select_county);
		countyList.setAdapter(new ArrayAdapter<String>(activityContext, R.layout.item_listview_popupwindow, names));
		countyList.setOnItemClickListener(new CountyFilterItemClickListener(this, countyMap, names));
		// Width follows the county button's current width and height is a fixed 500 pixels; the
		// popup drops down under sortLayout, not under the button.
		countyPopupWindow = new PopupWindow(view, countyButton.getWidth(), 500);
		countyPopupWindow.setFocusable(true);
		countyPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		countyPopupWindow.showAsDropDown(sortLayout);
	}

	@Override
	protected void onDestroy() {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		setTitleBar(0, 0, "选择公司", 4, null);
		super.onResume();
	}
}
