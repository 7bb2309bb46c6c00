/*
 * Starts a coach search when the keyboard's search action fires on SearchYnFragment. It sets
 * toMakeOrderType to 6, then opens SearchCoachFragmentFromHead with the typed text under the key
 * search.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zennotro.yzh.manager.ToastUtil;

class SearchKeyListener implements TextView.OnEditorActionListener{
	private final SearchYnFragment searchFragment;
	SearchKeyListener(SearchYnFragment searchFragment) {
		this.searchFragment = searchFragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		 if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			 String content = searchFragment.searchEditText.getText().toString();
			 if(content!=null && !"".equals(content)){
				 Bundle bundle = new Bundle();
				 bundle.putString("search", content);
				 searchFragment.app.toMakeOrderType=6;
				 searchFragment.openActivity(SearchCoachFragmentFromHead.class, bundle);
				 return true;
			 }else{
				 ToastUtil.showToast(searchFragment.activityContext, "搜索内容不能为空");
			 }
		 }
		// Returning false, for empty text or for other actions, leaves the event to the editor's
		// default handling.
		return false;
	}
	
}
