/*
 * Starts a coach search from the search button: empty text shows a toast, and otherwise
 * SearchCoachFragmentFromHead opens with the text under "search".
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennotro.yzh.manager.ToastUtil;

class SearchYnButtonClickListener implements View.OnClickListener {
    final SearchYnFragment fragment;

    SearchYnButtonClickListener(SearchYnFragment searchynfragment) {
        super();
        fragment = searchynfragment;
    }

    @Override
    public void onClick(View view) {
        String s = fragment.searchEditText.getText().toString();
        if (s == null || "".equals(s)) {
            ToastUtil.showToast(fragment.activityContext, "\u641C\u7D22\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A");
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("search", s);
            // toMakeOrderType is set to 6 on the shared application object before openActivity is
            // called for the screen.
            fragment.app.toMakeOrderType = 6;
            fragment.openActivity(SearchCoachFragmentFromHead.class, bundle);
            return;
        }
    }
}
