/*
 * Background task that fetches one venue's details and fills SiteInfoFragmentFromHead with them.
 * doInBackground picks the venue id and endpoint from the application's APP_ID and calls
 * ZpmsApi.fetchNew. On code 0, onPostExecute writes venueInfo, logoUrl and imageUrls back into
 * head and sets the logo, banner, name, price, address, intro and rating views. A null result
 * shows a busy toast, and any non-zero code goes to head.handleErrorCode.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.site.VenueInfoResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/** 场地信息加载任务 */
public class SiteInfoLoadTask extends BaseActivityNetworkTask
{
    final SiteInfoFragmentFromHead head;
    public SiteInfoLoadTask(SiteInfoFragmentFromHead head)
    {
        super(head);
        this.head = head;
    }

    @Override
    protected Object doInBackground(Object... params)
    {
        Map<String, String> keyValues =
            new HashMap<String, String>();
        String apiUrl=null;
        // With no APP_ID, the venue id comes from the siteId bundle argument and URL_GET_SITEINFO
        // is used; otherwise APP_ID itself is sent as venueid to URL_GET_SITEINFO_NEW.
        if(StringUtils.isEmpty(((MyApplication) head.getApplicationContext()).APP_ID)){
            if (head.argBundle != null)
            {
                String venueId = head.argBundle.getString("siteId");
                // A null bundle or an empty siteId leaves keyValues empty, so the request goes out
                // without a venueid parameter.
                if (!StringUtils.isEmpty(venueId))
                {
                    keyValues.put("venueid", venueId);
                }
            }
            apiUrl=  ((MyApplication) head.getApplicationContext()).URL_GET_SITEINFO;
        }else{
            keyValues.put("venueid", ((MyApplication) head.getApplicationContext()).APP_ID);
            apiUrl=  ((MyApplication) head.getApplicationContext()).URL_GET_SITEINFO_NEW;
        }


        return ZpmsApi.fetchNew(VenueInfoResponse.class,apiUrl,
            keyValues, head.getApplicationContext());
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object object)
    {
        super.onPostExecute(object);

        // 关闭对话框
        if (null != head.activityHelper && head.activityHelper.isShowing())
        {
            head.activityHelper.dismiss();
        }

        ZpmsResponseMessage<VenueInfoResponse> message =
            (ZpmsResponseMessage<VenueInfoResponse>)object;
        // A null message shows a server-busy toast and leaves every view unchanged.
        if (null == message)
        {
            ToastUtil.showToast(head.activityContext, "服务器繁忙");
        }
        else
        {
            int errCode = message.getCode();
            VenueInfoResponse response = message.getBizData();
            // Only code 0 fills the screen; a code 0 with null bizData or null venue info leaves
            // every view as it was and shows no message.
            if (errCode == 0)
            {
                if(response!=null){
                    head.venueInfo = response.getVenueInfo();
                    // Everything below runs only for a non-null venue. The rating at the end
                    // divides popularity by 5.0, so 20 gives 4.0 stars.
                    if(head.venueInfo!=null){
                        head.selectRoomButton.setVisibility(View.VISIBLE);
                        head.infoLayout.setVisibility(View.VISIBLE);
                        head.dividerView.setVisibility(View.VISIBLE);
                        head.logoUrl=head.venueInfo.getPhotoUri();

                        if (!StringUtils.isEmpty(head.logoUrl))
                        {
                            head.imageLoader.displayImage(head.logoUrl, head.siteLogo,
                                head.imageOptions);
                        }
                        else
                        {
                            // An empty photo URI falls back to a drawable resource addressed by a
                            // numeric id.
                            head.imageLoader.displayImage("drawable://2130837716",
                                head.siteLogo, head.imageOptions);
                        }

                        // 图集
                        List<Image> images =head.venueInfo.getVenueIntroductionImages();
                        // Each result replaces head.imageUrls with a new list, so earlier URLs
                        // never carry over.
                        head.imageUrls =new ArrayList<String>();
                        if(images!=null&&images.size()>0){
                            for(Image image:images){
                                // Null images and images with empty URIs are skipped, e.g. three
                                // images with one blank URI give two banner pages.
                                if(image!=null&&!StringUtils.isEmpty(image.getUri())){
                                    head.imageUrls.add(image.getUri());
                                }
                            }
                            // When every URI was skipped, the logo becomes the single banner
                            // image; with no logo either, no banner pager or points are set up.
                            if(head.imageUrls!=null&& head.imageUrls.size()>0){
                                // 轮播
                                head.setupBannerPager();
                                head.addBannerPoints();
                            }else{
                                if (!StringUtils.isEmpty(head.logoUrl))
                                {
                                    head.imageUrls.add(head.logoUrl);
                                    // 轮播
                                    head.setupBannerPager();
                                    head.addBannerPoints();
                                }

                            }
                        }else{
                            // A missing or empty image list gets the same logo fallback.
                            if (!StringUtils.isEmpty(head.logoUrl))
                            {
                                head.imageUrls.add(head.logoUrl);
                                // 轮播
                                head.setupBannerPager();
                                head.addBannerPoints();
                            }

                        }


                        // 场地名称
                        if (!StringUtils.isEmpty(head.venueInfo.getVenueName()))
                        {
                            head.siteNameView.setText(head.venueInfo.getVenueName());
                        }
                        else
                        {
                            head.siteNameView.setText("");
                        }

                        // 收费方式及价格
                        int consumptionType = head.venueInfo.getConsumptionType();
                        // Integer division truncates: a stored 2550 becomes 25, and 99 becomes 0.
                        int price = head.venueInfo.getConsumptionMoney_3_2() / 100;
                        // Type 1 shows the first layout with the bare number; any other type shows
                        // the second layout with a per-hour suffix, so only one of the two stays
                        // visible.
                        if (consumptionType == 1)
                        {
                            head.noticePriceLayout2.setVisibility(View.GONE);
                            head.noticePriceLayout1.setVisibility(View.VISIBLE);
                            head.averagePriceView.setText("" + price);
                        }
                        else
                        {
                            head.noticePriceLayout1.setVisibility(View.GONE);
                            head.noticePriceLayout2.setVisibility(View.VISIBLE);
                            head.minPriceView.setText(price + "元/小时");
                        }

                        // 地址
                        String venueAddress = head.venueInfo.getVenueAddress() == null
                            ? "" : head.venueInfo.getVenueAddress();
                        String cityName = head.venueInfo.getCityName() == null ? ""
                            : head.venueInfo.getCityName();
                        String countyName = head.venueInfo.getCountyName() == null ? ""
                            : head.venueInfo.getCountyName();
                        // Null parts become empty strings and are joined without separators, e.g.
                        // city "A", county null and address "B" give "AB".
                        head.addressView.setText(cityName + countyName + venueAddress);

                        // 站点说明
                        String intro = head.venueInfo.getVenueMessage();
                        // An empty intro shows placeholder text instead.
                        if (!StringUtils.isEmpty(intro))
                        {
                            head.introView.setText(intro);
                        }
                        else
                        {
                            head.introView.setText("暂无简介");
                        }

                        // 星级
                        head.ratingBar.setRating((float)(head.venueInfo.getPopularity() / 5.0));
                    }
                }

            }
            else
            {
                // A blank server error text is replaced by the busy-server message before
                // head.handleErrorCode receives it with the code.
                String errMsg = StringUtils.isEmpty(message.getErr()) ? "服务器繁忙" : message.getErr();
                head.handleErrorCode(errCode, errMsg);
            }
        }
    }
}
