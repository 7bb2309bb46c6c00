/*
 * Reacts to each edit of the address input by clearing recentPois, then either starting a
 * PoiResultListener query for the keyword in the activity's region or, for empty input, refilling
 * the list with recent addresses and redrawing it.
 */
package com.zennotro.yzh.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class PoiTextWatcher implements TextWatcher {
    final InputSearMapAddreNoticeActivity activity;

    PoiTextWatcher(InputSearMapAddreNoticeActivity inputsearmapaddrenoticeactivity) {
        this.activity = inputsearmapaddrenoticeactivity;
    }

    public void afterTextChanged(Editable s) {
        String keyword = activity.addressInput.getText().toString();
        if (activity.recentPois == null)
            activity.recentPois = new ArrayList<Map<String, String>>();
        // Cleared before any query starts, so rows from the new request replace the previous ones
        // instead of following them; the query branch leaves the adapter notification to the task.
        activity.recentPois.clear();
        if (keyword != null && (keyword.length() > 0)) {
            // Without a region no request is sent for the typed keyword.
            if (!StringUtils.isEmpty(activity.region)) {
                // A new task is created for each edit, since an AsyncTask instance can be executed
                // only once.
                activity.resultListener = new PoiResultListener(activity);
                activity.resultListener.execute(new String[]{keyword,
                        activity.region});
            }
        } else {
            activity.fillRecentList();
            if (activity.adapter == null) {
                activity.adapter = new PoiAddressAdapter(activity);
                activity.addressList.setAdapter(activity.adapter);
            } else
                activity.adapter.notifyDataSetChanged();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
