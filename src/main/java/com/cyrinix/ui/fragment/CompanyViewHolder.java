/*
 * Caches a company row's six views so CompanyListAdapter looks them up only when a row is first
 * inflated.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class CompanyViewHolder {
    public TextView companyNameText;
    public TextView companyAddressText;
    public TextView detailAddressText;
    public TextView distanceText;
    public ImageView callIcon;
    public ImageView companyIcon;
    final SearchCompanyFragment fragment;

    CompanyViewHolder(SearchCompanyFragment searchcompanyfragment) {
        super();
        fragment = searchcompanyfragment;
    }
}
