/*
 * Handles the keyboard search action in the company search box: it hides the soft keyboard and
 * opens CoachListOfCompanyFragment with the entered text, or shows a toast when the box is empty.
 */
package com.cyrinix.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.zennotro.yzh.manager.ToastUtil;

/**  
 * @Description: 搜索栏输入法搜索键处理
 */  
class CompanySearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchCompanyFragment fragment;

    CompanySearchEditorActionListener(SearchCompanyFragment searchcompanyfragment) {
        super();
        this.fragment = searchcompanyfragment;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        boolean flag = false;
        // 3 is EditorInfo.IME_ACTION_SEARCH; other actions return false and are left to default
        // handling.
        if (i == 3) {
            ((InputMethodManager) fragment.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    fragment.inputAnchorView.getWindowToken(), 0);
            String s = fragment.searchEditText.getText().toString();
            // Only a non-empty search returns true and consumes the action; an empty box shows a
            // toast and returns false.
            if (s != null && !"".equals(s)) {
                Bundle bundle = new Bundle();
                bundle.putString("searchContent", s);
                fragment.openActivity(CoachListOfCompanyFragment.class, bundle);
                flag = true;
            } else {
                ToastUtil.showToast(fragment.activityContext, "\u8BF7\u586B\u5199\u641C\u7D22\u5185\u5BB9");
            }
        }
        return flag;
    }
}
