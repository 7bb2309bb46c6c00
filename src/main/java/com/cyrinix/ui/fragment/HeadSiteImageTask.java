/*
 * Fetches the picture list for one site and opens the fragment's image popup on the first picture.
 * The caller passes the site id as the first task parameter. onPostExecute hides the progress
 * helper, rebuilds the fragment's imageUrls from the response, and sends errors to
 * handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.site.SiteImageListResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HeadSiteImageTask extends BaseActivityNetworkTask {

    final RoomListFragmentFromHead fragment;

    public HeadSiteImageTask(RoomListFragmentFromHead activity) {
        super(activity);
        this.fragment = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> params1 = new HashMap<String, String>();
        // params[0] must be a String; a missing or non-String argument fails here, on the
        // background thread.
        params1.put("siteid", (String) params[0]);
        return ZpmsApi.fetchNew(SiteImageListResponse.class,
                ((MyApplication) fragment.getApplicationContext()).URL_GET_ROOM_PIC_LIST, params1,
                fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        ZpmsResponseMessage responseMsg = (ZpmsResponseMessage) result;
        if (responseMsg == null) {
            ToastUtil.showToast(fragment.activityContext, "");
        } else {
            int errCode = responseMsg.getCode();
            SiteImageListResponse obj = (SiteImageListResponse) responseMsg.getBizData();
            if (errCode == 0) {
                if (obj != null) {
                    List<Image> imageList = obj.getSiteImageList();
                    // An empty or missing image list leaves imageUrls as it was and opens nothing.
                    if (imageList != null && imageList.size() > 0) {

                        // The existing list is cleared and refilled rather than replaced, so
                        // anything holding the same list object sees the new URLs.
                        if (fragment.imageUrls == null) {
                            fragment.imageUrls = new ArrayList<String>();
                        } else {
                            fragment.imageUrls.clear();
                        }

                        // Null entries and empty URIs are skipped, so imageUrls may end up shorter
                        // than the response list, or empty.
                        for (Image image : imageList) {
                            if (image != null) {
                                if (!StringUtils.isEmpty(image.getUri())) {
                                    fragment.imageUrls.add(image.getUri());
                                }
                            }
                        }

                        // The popup opens at index 0 only if at least one usable URL remains.
                        if (fragment.imageUrls != null && fragment.imageUrls.size() > 0) {
                            fragment.showImagePopup(0);
                        }
                    }
                }

            } else {
                String errDesc = "";
                if (!StringUtils.isEmpty(responseMsg.getErr())) {
                    errDesc = responseMsg.getErr();
                }
                fragment.handleErrorCode(errCode, errDesc);
            }
        }
    }
}
