/*
 * Maps fixed route strings to the screen classes they open. The table is built once in the
 * constructor. The sites route points to one of two screens, depending on whether the
 * application's APP_ID is empty when the router is created. resolve and its two aliases look up
 * the exact string and return null for any unknown route.
 */
package com.zennotro.yzh.manager;

import android.app.Activity;
import android.content.Context;

import com.zennotro.yzh.MyApplication;
import com.cyrinix.ui.fragment.SiteInfoFragmentFromHead;
import com.cyrinix.ui.fragment.SiteListFragmentFromHead;
import com.cyrinix.ui.fragment.UserWalletFragment;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 根据链接地址查找对应的页面
 */
public class RedirectRouter {
	/**
	 * The keys are exact strings: the lookup is case sensitive and ignores no trailing characters.
	 */
	private Map<String, Class<? extends  Activity>> routes = new HashMap<>();

	public RedirectRouter(Context context) {
		routes.put("ypl://wallet", UserWalletFragment.class);
		MyApplication application = (MyApplication) context
                .getApplicationContext();
		// The choice is fixed when the router is constructed; a later change to APP_ID needs a new
		// router.
		if(StringUtils.isEmpty(application.APP_ID)) {
			routes.put("ypl://sites", SiteListFragmentFromHead.class);
		} else {
			routes.put("ypl://sites", SiteInfoFragmentFromHead.class);
		}
	}

	/**
	 * Returns null for an unknown or null uri, so callers must check before starting a screen.
	 */
	public Class<? extends  Activity> resolve(String uri) {
		return routes.get(uri);
	}

	public Class<? extends  Activity> route(String uri) {
		return resolve(uri);
	}

	public Class<? extends  Activity> getTargetClass(String uri) {
		return resolve(uri);
	}
}
