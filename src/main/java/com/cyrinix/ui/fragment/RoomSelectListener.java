/*
 * Handles the "select" button of a room row by passing the chosen room, plus the site details from
 * the fragment's arguments, to the next screen. The entry value in the argument bundle picks the
 * target: 0 opens the coach search with a Bundle, 2 opens the time change screen, and any other
 * value opens time selection. The last two screens get their data through fields on the
 * application object rather than intent extras.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.site.SiteInfo;

import org.apache.commons.lang3.StringUtils;

class RoomSelectListener implements View.OnClickListener {

    final SiteInfo site;
    final HeadTableDataTask adapter;

    RoomSelectListener(HeadTableDataTask adapter, SiteInfo site) {
        this.adapter = adapter;
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        if (adapter.fragment.argBundle != null) {
            String roomId = site.getSiteId();
            String roomName = site.getSiteNameOrCode();
            String siteId = adapter.fragment.argBundle.getString("siteId");
            String siteName = adapter.fragment.argBundle.getString("siteName");
            String siteType = adapter.fragment.argBundle.getString("siteType");
            String address = adapter.fragment.argBundle.getString("siteAddress");
            // All six values must be non-empty, or the click does nothing. This also keeps
            // siteType.equals below from being called on null.
            if (!StringUtils.isEmpty(roomId)
                    && !StringUtils.isEmpty(roomName)
                    && !StringUtils.isEmpty(siteId)
                    && !StringUtils.isEmpty(siteName)
                    && !StringUtils.isEmpty(siteType)
                    && !StringUtils.isEmpty(address)) {

                // The application object is fetched lazily and cached on the fragment.
                if (adapter.fragment.app == null) {
                    adapter.fragment.app = ((MyApplication) adapter.fragment
                            .getApplication());
                }

                int wherefrom = adapter.fragment.argBundle.getInt("fromWhereEnter");

                if (wherefrom == 0) {
                    Bundle arg2 = new Bundle();
                    arg2.putString("siteId", siteId);
                    arg2.putString("siteName", siteName);
                    arg2.putString("roomId", roomId);
                    arg2.putString("roomName", roomName);
                    arg2.putString("siteAddress", address);

                    if (siteType.equals("1005")) {
                        arg2.putString("searchContent", "");
                    } else if (siteType.equals("1010")) {
                        arg2.putString("searchContent", "");
                    } else if (siteType.equals("1011")) {
                        arg2.putString("searchContent", "");
                    }

                    arg2.putBoolean("fromRoomListFragmentFromHeadEnter", true);

                    // Both application fields are set before the screen opens, so it can read them
                    // when it starts.
                    adapter.fragment.app.toMakeOrderType = 6;

                    adapter.fragment.app.typeOfCoach = siteType;

                    adapter.fragment.openActivity(SearchCoachFragmentFromHead.class, arg2);
                } else {
                    // Time selection is the default; only an entry value of 2 replaces the target.
                    Intent intent = new Intent(adapter.fragment,
                            SelectTimeFragment.class);

                    if (wherefrom == 2) {
                        intent = new Intent(adapter.fragment, ChangeTimeFragmentUserWithDwInfo.class);
                    }

                    // These shared fields are written before startActivity so the started screen
                    // finds them, and they stay set afterwards.
                    adapter.fragment.app.fromRoomListEnter = true;
                    adapter.fragment.app.siteId = siteId;
                    adapter.fragment.app.siteName = siteName;
                    adapter.fragment.app.roomId = roomId;
                    adapter.fragment.app.roomName = roomName;
                    adapter.fragment.app.siteAddress = address;

                    adapter.fragment.startActivity(intent);
                }
            }
        }

    }
}
