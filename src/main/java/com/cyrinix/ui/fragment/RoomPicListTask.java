/*
 * Fetches all images of one room and opens the fragment's image popup on the first one. The room
 * id arrives as the first task parameter. onPostExecute closes the progress helper and rebuilds
 * the fragment's imageUrls from the response's non-empty URIs. It calls showImagePopup(0) if at
 * least one URI remains, and passes non-zero codes to the fragment's error handler.
 */
package com.cyrinix.ui.fragment;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.site.SiteImageListResponse;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * @ClassName: RoomPicListTask
 * @Title: 获取场地图片
 *
 */
public class RoomPicListTask extends BaseActivityNetworkTask {
    final com.cyrinix.ui.fragment.RoomListFragment fragment;


    public RoomPicListTask(RoomListFragment f) {
        super(f);
        this.fragment = f;
    }


    @Override
    protected Object doInBackground(Object... params) {
        Map<String, String> args = new HashMap<String, String>();
        // A first parameter that is not a String throws ClassCastException here.
        String siteID = (String)params[0];
        args.put("siteid", siteID);

        return ZpmsApi.fetchNew(SiteImageListResponse.class, ((MyApplication)fragment.getApplicationContext()).URL_GET_ROOM_PIC_LIST, args, fragment.getApplicationContext());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // The progress helper is closed before anything else, so it goes away on every outcome.
        if (fragment.activityHelper != null && fragment.activityHelper.isShowing()) {
            fragment.activityHelper.dismiss();
        }

        ZpmsResponseMessage responseMessage = (ZpmsResponseMessage) result;
        if (null == responseMessage) {
            ToastUtil.showToast(fragment.activityContext, "");
            return;
        }

        int code = responseMessage.getCode();
        SiteImageListResponse response = null;
        List<Image> siteImageList;

        response = (SiteImageListResponse) responseMessage.getBizData();

        switch (code) {
            case 0:
                if (response != null) {
                    siteImageList = response.getSiteImageList();
                    if(siteImageList != null && siteImageList.size() > 0){
                        // An existing list is cleared, so images from a previously viewed room do
                        // not carry over.
                        if (fragment.imageUrls == null) {
                            fragment.imageUrls = new ArrayList<>();
                        } else {
                            fragment.imageUrls.clear();
                        }
                        for (Image image: siteImageList) {
                            // Null entries and empty URIs are skipped, e.g. 4 images with one
                            // empty URI give 3 URLs.
                            if (image != null && !StringUtils.isEmpty(image.getUri())) {
                                fragment.imageUrls.add(image.getUri());
                            }
                        }

                        // If every URI was empty, no popup is shown.
                        if (fragment.imageUrls != null && fragment.imageUrls.size() > 0) {
                            fragment.showImagePopup(0);
                        }
                    }
                }
                break;

            default:
               fragment.handleErrorCode(code, StringUtils.isEmpty(responseMessage.getErr()) ? "" : responseMessage.getErr());
                break;
        }
    }
}
