/*
 * Runs a keyword search when the soft keyboard's search action fires. It hides the keyboard and
 * reads the trimmed text into head.searchText. On empty input it warns; otherwise it sets
 * isSearchRequest and starts a pull refresh, so the load task adds the encoded text once.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.zennotro.yzh.manager.ToastUtil;

import org.apache.commons.lang3.StringUtils;

class SearchActionListener implements OnEditorActionListener {

    final SiteListFragmentFromHead head;

    SearchActionListener(SiteListFragmentFromHead head) {
        this.head = head;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true only when a search actually starts; other actions and empty text leave the
        // event unhandled.
        boolean isExecute = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) head.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(head.backButton.getWindowToken(), 0);
            // 读取搜索内容
            head.searchText = head.searchEdit.getText().toString().trim();
            // Because the text is trimmed first, input of only spaces counts as empty.
            if (StringUtils.isEmpty(head.searchText)) {
                ToastUtil.showToast(head.activityContext, "请填写搜索内容");
            } else {
                isExecute = true;
                head.isSearchRequest = true;
                head.siteListView.doPullRefreshing(true, 0);
            }
        }
        return isExecute;
    }
}
