/*
 * Lets the user pick an address found through a Baidu map POI search and returns it, with its
 * coordinates, to the caller. It keeps a history under "addressNoticeStrFromBd" in
 * UserInfoPreferences, where each entry is "address::longitude::latitude" and entries are joined
 * by ";,;". onCreate parses the entries into maps keyed address, longitude and latitude, and
 * fillRecentList copies up to 20 of the newest into recentPois. The adapter, text watcher and item
 * click listener receive the activity. A PoiSearch is created in onCreate with a result listener
 * and destroyed in onDestroy. The confirm button is hidden, so in this file only the back button
 * and the back key close the screen.
 */
package com.zennotro.yzh.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.baidu.mapapi.search.poi.PoiSearch;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.StatusBarHelper;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.sortlistview.ClearEditText;
import com.zennotro.yzh.util.AppStateBundles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 通过百度地图搜索区域内地址
 * @ClassName: InputSearMapAddreNoticeActivity 
 * @Description: 通过百度地图搜索区域内地址
 *
 */
public class InputSearMapAddreNoticeActivity extends Activity implements View.OnClickListener {
	Button backButton;
	ClearEditText addressInput;
	private TextView sureText;
	ListView addressList;
	
	/**
	 * Search region from the caller's "region" extra; getStringExtra returns null when the extra
	 * is absent, which replaces this empty default.
	 */
	String region = "";
	
	/**
	 * Newest-first copy of the history, capped at 20 entries.
	 */
	List<Map<String, String>> recentPois;
	private List<Map<String, String>> historyPois;
	PoiAddressAdapter adapter;
	
	private UserInfoPreferences settings;
	private String savedAddressStr = "";
	
	//百度地图搜索组件
	private PoiSearch poiSearch;
	PoiResultListener resultListener;
	
	
	/**
	 * Same backwards walk as the capped copy: with 30 entries i runs from 29 down to 10, giving 20
	 * items, newest first.
	 */
	final void fillRecentList(){
		if(historyPois != null && historyPois.size() > 0){
			if(historyPois.size() > 20){
				for(int i = (historyPois.size() - 1); i >= historyPois.size() - 20; i--){
					recentPois.add(historyPois.get(i));
				}
			}else{
				for(int i = (historyPois.size() - 1); i >= 0; i--){
					recentPois.add(historyPois.get(i));
				}
			}
		}
	}
	
	/**
	 * Result code 1 equals Activity.RESULT_FIRST_USER; the caller reads the address, longitude and
	 * latitude extras, all as strings.
	 */
	final void returnPoiResult(String address, String longitude, String latitude){
		Intent resultIntent = new Intent();
		resultIntent.putExtra("address", address);
		resultIntent.putExtra("longitude", longitude);
		resultIntent.putExtra("latitude", latitude);
		setResult(1, resultIntent);
		
		this.finish();
		overridePendingTransition(0,0);
	}
	
	/**
	 * Saves one POI unless an entry with the same address text is already kept; a match returns
	 * early and skips commitEdits. Coordinates are not compared, so the same address text with
	 * other coordinates still counts as a duplicate.
	 */
	final void savePoiAddress(String address, String longtide, String latitude){
		if(historyPois != null && historyPois.size() > 0){
			boolean fast = false;
			List<Map<String, String>> newAddrList = historyPois;
			// At 1000 or more entries only those from index 800 on are kept, so 1000 entries
			// become 200 plus the new one. Below that the joined string is built but not used; the
			// new entry is appended to the raw stored string instead.
			if(historyPois.size() >= 1000){
				newAddrList = historyPois.subList(800, historyPois.size());
				fast = true;
			}
			
			StringBuilder sb = new StringBuilder("");
			for(Map<String, String> addressmap : newAddrList){
				// Missing keys become empty strings, so a rebuilt entry keeps its "::" layout.
				String adds = addressmap.get("address") == null ? "" : addressmap.get("address");
				String longi = addressmap.get("longitude") == null ? "" : addressmap.get("longitude");
				String lati = addressmap.get("latitude") == null ? "" : addressmap.get("latitude");
				
				// The duplicate check covers newAddrList only, so when trimming it looks at the
				// kept tail.
				if(adds.equals(address)){
					return ;
				}
				
				// Each kept entry is followed by ";,;", so the new entry can be appended straight
				// after the loop.
				sb.append(adds + "::" + longi + "::" + lati + ";,;");
			}
			if(fast)
				settings.saveString("addressNoticeStrFromBd", sb.toString() + address + "::" + longtide + "::" + latitude);
			else
				settings.saveString("addressNoticeStrFromBd", savedAddressStr + ";,;" + address + "::" + longtide + "::" + latitude);
		}else{
			// With no parsed history, the new entry replaces whatever was stored, including a
			// string whose entries all failed to parse.
			settings.saveString("addressNoticeStrFromBd", address + "::" + longtide + "::" + latitude);
		}
		settings.commitEdits();
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before any click is handled, so it does not stay open once the
		// screen closes.
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(backButton.getWindowToken(), 0);
		
		switch (v.getId()) {
		case R.id.but_back_fragment_input_address_notice:
			InputSearMapAddreNoticeActivity.this.finish();
			overridePendingTransition(0,0);
			break;

		default:
			break;
		}
	}
	
	private MyApplication app;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onSaveInstanceState can come before onResume has set app, so it is fetched here if still
		// null.
		if(app == null){
			app = (MyApplication) this.getApplication();
		}
		AppStateBundles.saveToBundle(app, outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			if (app == null) {
				app = (MyApplication) this.getApplication();
			}
			// Application state is put back before the superclass restores view state.
			AppStateBundles.restoreFromBundle(app, savedInstanceState);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		app = (MyApplication) this.getApplication();
		// Records this activity as the current one each time it comes to the front.
		app.currActivityClzz = this.getClass();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_input_address_notice);
		StatusBarHelper statusBarHelper = new StatusBarHelper(this);
		statusBarHelper.setStatusBarBackground(R.drawable.shape_gradient_white2gray_up2down);
		
		backButton = (Button) InputSearMapAddreNoticeActivity.this.findViewById(R.id.but_back_fragment_input_address_notice);
		backButton.setOnClickListener(this);
		addressInput = (ClearEditText) InputSearMapAddreNoticeActivity.this.findViewById(R.id.et_address_fragment_input_address);
		sureText = (TextView) InputSearMapAddreNoticeActivity.this.findViewById(R.id.tv_sure_fragment_input_address);
		sureText.setOnClickListener(this);
		sureText.setVisibility(View.GONE);	//隐藏“确定”按钮
		addressList = (ListView) InputSearMapAddreNoticeActivity.this.findViewById(R.id.lv_address_fragment_input_address_notice);
		
		Intent intent = getIntent();
		if(intent != null)
			region = intent.getStringExtra("region");
		
		historyPois = new ArrayList<Map<String,String>>();
		recentPois = new ArrayList<Map<String,String>>();
		settings = new UserInfoPreferences(this.getApplicationContext());
		
		// A missing key yields an empty string, which leaves historyPois empty.
		savedAddressStr = settings.getString("addressNoticeStrFromBd", "");
		if(!StringUtils.isEmpty(savedAddressStr)){
			String[] addressArr = savedAddressStr.split(";,;");
			if(addressArr != null && addressArr.length > 0){
				List<String> addressList = Arrays.asList(addressArr);
				if(addressList != null && addressList.size() > 0){
					for(String address : addressList){
						// Entries with fewer than three parts are dropped. String.split also
						// discards trailing empty strings, so "a::1::" splits into two parts and
						// is dropped. Parts after the third are ignored.
						String[] arrs = address.split("::");
						if(arrs != null && arrs.length >= 3){
							Map<String, String> addrMap = new HashMap<String, String>();
							addrMap.put("address", arrs[0]);
							addrMap.put("longitude", arrs[1]);
							addrMap.put("latitude", arrs[2]);
							historyPois.add(addrMap);
						}
					}
				}
			}
		}
		fillRecentList();
		
		adapter = new PoiAddressAdapter(InputSearMapAddreNoticeActivity.this);
		addressList.setAdapter(adapter);
		addressInput.addTextChangedListener(new PoiTextWatcher(InputSearMapAddreNoticeActivity.this));
		addressList.setOnItemClickListener(new PoiItemClickListener(InputSearMapAddreNoticeActivity.this));
		
		//百度地图检索
		//初始化POI检索模块，注册检索结果监听
		poiSearch = PoiSearch.newInstance();
		// The listener is registered right after the search object is created, before any search
		// can run.
		PoiSearchResultListener searchListener = new PoiSearchResultListener(InputSearMapAddreNoticeActivity.this);
		poiSearch.setOnGetPoiSearchResultListener(searchListener);
	}

	
	@Override
	protected void onDestroy() {
		if (poiSearch != null) {
			// Releases the search component created in onCreate before the activity goes away.
			poiSearch.destroy();
		}
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InputSearMapAddreNoticeActivity.this.finish();
			overridePendingTransition(0,0);
		}
		// Back closes the screen and is consumed; other keys go on to the framework.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
