/*
 * Handles a tap on a room row's select text by passing the chosen room and the venue details from
 * the screen's arguments on to the next booking screen. Nothing happens unless the argument bundle
 * exists and all six strings are non-empty: room id and name, and venue id, name, type and
 * address. fromWhereEnter chooses the target. With 0 the details go in a bundle to
 * SearchCoachFragmentFromHead. Any other value writes them to the shared application object and
 * opens a time screen.
 */
package com.cyrinix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.site.SiteInfo;

import org.apache.commons.lang3.StringUtils;

class RoomItemClickListener implements OnClickListener {
    final RoomListAdapter adapter;
    final SiteInfo site;


    RoomItemClickListener(RoomListAdapter adaptor, SiteInfo s) {
        this.adapter = adaptor;
        this.site = s;
    }


    @Override
    public void onClick(View v) {
        // Without the argument bundle there is no venue to attach the room to, so the tap is
        // ignored.
        if (adapter.fragment.argBundle != null) {
            String roomId = site.getSiteId();
            String roomName = site.getSiteNameOrCode();

            String siteId = adapter.fragment.argBundle.getString("siteId");
            String siteName = adapter.fragment.argBundle.getString("siteName");
            String siteType = adapter.fragment.argBundle.getString("siteType");
            String siteAddress = adapter.fragment.argBundle.getString("siteAddress");

            if (!StringUtils.isEmpty(roomId) && !StringUtils.isEmpty(roomName) && !StringUtils.isEmpty(siteId) && !StringUtils.isEmpty(siteName) && !StringUtils.isEmpty(siteType) && !StringUtils.isEmpty(siteAddress)) {
                // app is filled on first use so the shared fields below can be written even if the
                // fragment had not set it.
                if (adapter.fragment.app == null) {
                    adapter.fragment.app = (MyApplication) adapter.fragment.getApplication();
                }

                // Bundle.getInt returns 0 for a missing key, so a bundle without fromWhereEnter
                // takes the first branch.
                int fromWhereEnter = adapter.fragment.argBundle.getInt("fromWhereEnter");
                if (fromWhereEnter == 0) {

                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", siteId);
                    bundle.putString("siteName", siteName);
                    bundle.putString("roomId", roomId);
                    bundle.putString("roomName", roomName);
                    bundle.putString("siteAddress", siteAddress);
                    // The venue type is compared with fixed codes; a type matching none of them
                    // leaves searchContent out of the bundle.
                    if (siteType.equals("1005")) {
                        bundle.putString("searchContent", "");
                    } else if (siteType.equals("1010")) {
                        bundle.putString("searchContent", "");
                    } else if (siteType.equals("1011")) {
                        bundle.putString("searchContent", "");
                    }
                    // toMakeOrderType is set on the shared application object before the next
                    // screen opens, so that screen can read it there.
                    adapter.fragment.app.toMakeOrderType = 6;
                    adapter.fragment.openActivity(com.cyrinix.ui.fragment.SearchCoachFragmentFromHead.class, bundle);
                } else {
                    // SelectTimeFragment is the default target; only the value 2 swaps it for
                    // ChangeTimeFragmentUserWithDwInfo.
                    Intent intent = new Intent(adapter.fragment, SelectTimeFragment.class);
                    if (fromWhereEnter == 2) {
                        intent = new Intent(adapter.fragment, com.cyrinix.ui.fragment.ChangeTimeFragmentUserWithDwInfo.class);
                    }
                    // These screens get the selection through the application object, not intent
                    // extras, with fromRoomListEnter marking that it came from this list.
                    adapter.fragment.app.fromRoomListEnter = true;
                    adapter.fragment.app.siteId = siteId;
                    adapter.fragment.app.siteName = siteName;
                    adapter.fragment.app.roomId = roomId;
                    adapter.fragment.app.roomName = roomName;
                    adapter.fragment.app.siteAddress = siteAddress;
                    adapter.fragment.startActivity(intent);
                }
            }
        }
    }
}
