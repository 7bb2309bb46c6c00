/*
 * Lets the user type a free-form address and hands it back to the calling screen. It also keeps a
 * history of confirmed addresses in UserInfoPreferences under "addressNoticeStr", stored as one
 * string joined by ";,;". onCreate parses that string into historyAddresses, and fillRecentList
 * copies the newest entries, newest first, into recentAddresses. The adapter, text watcher and
 * item click listener are each given the activity. On confirm, saveAddress runs before
 * returnAddressResult, so the entry is stored while the activity is still alive. Application state
 * is copied into and out of the instance-state bundle, and the activity registers itself as
 * current on resume.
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

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.manager.StatusBarHelper;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.manager.UserInfoPreferences;
import com.zennotro.yzh.ui.sortlistview.ClearEditText;
import com.zennotro.yzh.util.AppStateBundles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InputAddressNoticeActivity extends Activity implements View.OnClickListener {
	Button backButton;
	ClearEditText addressInput;
	private TextView sureText;
	ListView addressList;
	
	/**
	 * Newest-first copy of the history, capped at 100 entries, filled once in onCreate after
	 * historyAddresses is parsed.
	 */
	List<String> recentAddresses;
	/**
	 * Parsed history in stored order, oldest first; after a non-empty load it is the fixed-size
	 * list from Arrays.asList, so it must not be added to.
	 */
	List<String> historyAddresses;
	InputAddressAdapter adapter;
	
	private UserInfoPreferences settings;
	/**
	 * Raw stored history string, kept so saveAddress can append to it without re-joining the list.
	 */
	private String savedAddressStr = "";
	
	/**
	 * Walks the history backwards so the newest address comes first, stopping after 100 items:
	 * with 150 entries i runs from 149 down to 50, exactly 100 items. An empty or null history
	 * leaves recentAddresses empty.
	 */
	final void fillRecentList(){
		if(historyAddresses != null && historyAddresses.size() > 0){
			if(historyAddresses.size() > 100){
				for(int i = (historyAddresses.size() - 1); i >= historyAddresses.size() - 100; i--){
					recentAddresses.add(historyAddresses.get(i));
				}
			}else{
				for(int i = (historyAddresses.size() - 1); i >= 0; i--){
					recentAddresses.add(historyAddresses.get(i));
				}
			}
		}
	}
	
	/**
	 * Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK, so the caller must test for
	 * 1; the address travels in the "address" extra.
	 */
	final void returnAddressResult(String address){
		Intent resultIntent = new Intent();
		resultIntent.putExtra("address", address);
		setResult(1, resultIntent);
		
		this.finish();
		// Zero resources turn off the exit animation.
		overridePendingTransition(0,0);
	}
	
	/**
	 * Stores an address only when it is not already in the history; a duplicate leaves the stored
	 * string unchanged. Below 1000 entries the address is appended to the raw string. With no
	 * history, the address becomes the whole stored string.
	 */
	private void saveAddress(String caName){
		if(historyAddresses != null && historyAddresses.size() > 0){
			if(!historyAddresses.contains(caName)){
				if(historyAddresses.size() < 1000){
					settings.saveString("addressNoticeStr", savedAddressStr + ";,;" + caName);
				}else{
					// Trimming example: 1000 entries give subList(500, 1000), which keeps 500; the
					// new address is added after them, for 501 in total.
					List<String> newAddrList = historyAddresses.subList(500, historyAddresses.size());
					StringBuilder sb = new StringBuilder("");
					for(String address : newAddrList){
						if(newAddrList.indexOf(address) == newAddrList.size() - 1)
							sb.append(address);
						else
							sb.append(address + ";,;");
					}
					settings.saveString("addressNoticeStr", sb.toString() + ";,;" + caName);
				}
			}
		}else{
			settings.saveString("addressNoticeStr", caName);
		}
		// Runs in every branch, including the duplicate case where nothing was written.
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
			InputAddressNoticeActivity.this.finish();
			overridePendingTransition(0,0);
			break;
		case R.id.tv_sure_fragment_input_address:
			{
				// Trimmed so that input of only spaces fails the emptiness check and stored
				// addresses carry no padding.
				String cbName = addressInput.getText().toString().trim();
				if(StringUtils.isEmpty(cbName)){
					ToastUtil.showToast(InputAddressNoticeActivity.this, "请输入详细地址");
					return;
				}
				saveAddress(cbName);
				returnAddressResult(cbName);
			}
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
		
		backButton = (Button) InputAddressNoticeActivity.this.findViewById(R.id.but_back_fragment_input_address_notice);
		backButton.setOnClickListener(this);
		addressInput = (ClearEditText) InputAddressNoticeActivity.this.findViewById(R.id.et_address_fragment_input_address);
		sureText = (TextView) InputAddressNoticeActivity.this.findViewById(R.id.tv_sure_fragment_input_address);
		sureText.setOnClickListener(this);
		addressList = (ListView) InputAddressNoticeActivity.this.findViewById(R.id.lv_address_fragment_input_address_notice);
		
		historyAddresses = new ArrayList<String>();
		recentAddresses = new ArrayList<String>();
		settings = new UserInfoPreferences(this.getApplicationContext());
		
		// A missing key yields an empty string, which leaves historyAddresses as the empty
		// ArrayList created above.
		savedAddressStr = settings.getString("addressNoticeStr", "");
		if(!StringUtils.isEmpty(savedAddressStr)){
			String[] addressArr = savedAddressStr.split(";,;");
			if(addressArr != null && addressArr.length > 0){
				historyAddresses = Arrays.asList(addressArr);
			}
		}
		fillRecentList();
		
		adapter = new InputAddressAdapter(InputAddressNoticeActivity.this);
		addressList.setAdapter(adapter);
		addressInput.addTextChangedListener(new InputAddressTextWatcher(InputAddressNoticeActivity.this));
		addressList.setOnItemClickListener(new InputAddressItemClickListener(InputAddressNoticeActivity.this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			InputAddressNoticeActivity.this.finish();
			overridePendingTransition(0,0);
		}
		// Back is consumed; other keys go on to the framework.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
