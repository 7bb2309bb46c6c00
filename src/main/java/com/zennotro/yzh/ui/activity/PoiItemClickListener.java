/*
 * On a tap in the address list, takes the chosen entry from recentPois, hides the keyboard,
 * records the address through savePoiAddress and hands it back with returnPoiResult. Entries whose
 * address is null or empty are ignored.
 */
package com.zennotro.yzh.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final InputSearMapAddreNoticeActivity activity;

    PoiItemClickListener(InputSearMapAddreNoticeActivity inputsearmapaddrenoticeactivity) {
        this.activity = inputsearmapaddrenoticeactivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Ignores taps while the list is null or empty; position indexes the same list the adapter
        // shows.
        if (activity.recentPois != null && activity.recentPois.size() > 0) {
            Map<String, String> poi = activity.recentPois.get(position);
            String address = poi.get("address");
            // Missing coordinates become empty strings, so an entry with no longitude passes "" on
            // to both calls.
            String longitude = (poi.get("longitude") == null) ? ""
                    : poi.get("longitude");
            String latitude = (poi.get("latitude") == null) ? ""
                    : poi.get("latitude");
            if (!StringUtils.isEmpty(address)) {
                InputMethodManager imm = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The back button's window token only serves to name the window whose input should
                // be hidden.
                imm.hideSoftInputFromWindow(
                        activity.backButton.getWindowToken(), 0);
                activity.savePoiAddress(address, longitude, latitude);
                activity.returnPoiResult(address, longitude, latitude);
            }
        }
    }
}
