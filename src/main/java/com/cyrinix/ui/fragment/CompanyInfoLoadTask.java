/*
 * Loads one company's details in the background and fills CompanyInfoFragment's logo, name,
 * address, introduction and scene gallery with them. The caller passes the company id as the first
 * task parameter, and onPostExecute closes the loading dialog and then fills the views. The
 * contact phone and the image list it stores on the fragment are later read by DialPhoneDialog and
 * GalleryItemClickListener.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.bean.ZpmsResponseMessage;
import com.zennotro.yzh.bean.company.CompanyData;
import com.zennotro.yzh.bean.company.CompanyDetailResponse;
import com.zennotro.yzh.manager.ToastUtil;
import com.zennotro.yzh.network.ZpmsApi;
import com.zennotro.yzh.ui.activity.BaseActivityNetworkTask;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CompanyInfoLoadTask extends BaseActivityNetworkTask {
    final CompanyInfoFragment fragment;

    public CompanyInfoLoadTask(CompanyInfoFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The first parameter must be an Integer company id; it is sent as the "companyid" string,
        // for example 25 becomes "25".
        int companyID = (Integer) params[0];

        Map<String, String> m = new HashMap<String, String>();
        m.put("companyid", companyID + "");

        // Uses fetchNew, not the authenticated fetch that the coach tasks use.
        return ZpmsApi.fetchNew(CompanyDetailResponse.class, ((MyApplication) fragment.getApplicationContext()).URL_GET_COMPANY_INFO, m, fragment.getApplicationContext());
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Runs before the null check so the dialog also closes on failure.
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }

        ZpmsResponseMessage rsp = (ZpmsResponseMessage) result;
        if (rsp == null) {

            ToastUtil.showToast(fragment.activityContext, "服务器繁忙");

            return;
        }

        int status = rsp.getCode();
        CompanyDetailResponse response = (CompanyDetailResponse) rsp.getBizData();
        switch (status) {
            case 0:
                // A success code with no business data or no company data changes nothing and
                // shows no message.
                if (response != null) {
                    CompanyData cData = response.getCompanyData();

                    if (cData != null) {
                        fragment.logoImagePath = cData.getLogoImageUrl();

                        if (!StringUtils.isEmpty(fragment.logoImagePath)) {
                            fragment.imageLoader.displayImage(fragment.logoImagePath, fragment.logoImage, fragment.imageOptions);
                        } else {
                            // An empty logo URL shows the default company icon, which also
                            // replaces any logo shown earlier.
                            fragment.logoImage.setImageResource(R.drawable.default_company_icon);
                        }

                        String cName = cData.getCompanyName();

                        if (!StringUtils.isEmpty(cName)) {
                            fragment.companyName.setText(cName);
                        }

                        String cityName = cData.getCityName();
                        String countyName = cData.getCountyName();
                        String address = cData.getAddress();

                        // Null parts become "" so the address never contains "null"; for example
                        // city "A", county null and address "B" shows as "AB".
                        cityName = (cityName == null) ? "" : cityName;
                        countyName = (countyName == null) ? "" : countyName;
                        address = (address == null) ? "" : address;

                        fragment.companyAddress.setText(cityName + countyName + address);

                        String intro = cData.getIntroduction();

                        if (!StringUtils.isEmpty(intro)) {
                            fragment.companyIntro.setText(intro);
                        } else {
                            fragment.companyIntro.setText("暂无");
                        }

                        // Stored for DialPhoneDialog, which builds its tel: URI from this value.
                        fragment.phone = cData.getContactPhone();

                        // The gallery adapter and GalleryItemClickListener both index into this
                        // same list, so a click position matches the image shown.
                        fragment.images = cData.getSceneImages();

                        if (fragment.images != null && fragment.images.size() > 0) {
                            fragment.noticeText.setVisibility(View.GONE);

                            fragment.galleryView.setVisibility(View.VISIBLE);

                            CompanyInfoFragment.GalleryAdapter adapter = fragment.new GalleryAdapter(fragment.images);

                            fragment.galleryView.setAdapter(adapter);
                        } else {
                            // With no scene images, the gallery is hidden and the notice text is
                            // shown in its place.
                            fragment.galleryView.setVisibility(View.GONE);

                            fragment.noticeText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;

            default:
                String err = (StringUtils.isEmpty(rsp.getErr())) ? "服务器繁忙" : rsp.getErr();

                fragment.handleErrorCode(status, err);

                break;
        }
    }
}
