/*
 * Handles the soft keyboard's search action in the site list. It hides the keyboard and reads and
 * trims the search text. Empty text shows a toast; other text flags a search request and triggers
 * a pull refresh.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zennotro.yzh.manager.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/** 软键盘监听 */
class SearchEditorActionListener implements
        TextView.OnEditorActionListener {
    final SiteListFragment fragment;

    SearchEditorActionListener(SiteListFragment siteListFragment) {
        this.fragment=siteListFragment;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            // 隐藏软键盘
            ((InputMethodManager)fragment.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.backButton.getWindowToken(), 0);
            // The trimmed text is stored in the fragment even when it is empty, so every search
            // press overwrites searchText.
            fragment.searchText =fragment.searchEdit.getText().toString().trim();
            if (StringUtils.isEmpty(fragment.searchText))
            {
                ToastUtil.showToast(fragment.activityContext, "请填写搜索内容");
                return false;
            }
            else
            {
                fragment.isSearchRequest=true;
                fragment.siteListView.doPullRefreshing(true, 0);
            }
            return true;
        }
        // Other editor actions return false so the default handling still runs.
        return false;
    }
}
