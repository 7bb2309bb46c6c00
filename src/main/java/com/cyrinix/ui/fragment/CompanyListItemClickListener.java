/*
 * Opens CoachListOfCompanyFragment for the tapped company row, passing its id under "companyId".
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zennotro.yzh.bean.company.PracticeCompany;

class CompanyListItemClickListener implements AdapterView.OnItemClickListener {
    final SearchCompanyFragment fragment;

    CompanyListItemClickListener(SearchCompanyFragment searchcompanyfragment) {
        super();
        fragment = searchcompanyfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // Positions at or past the end of the companies list, such as extra rows below the
        // companies, are ignored so that get() cannot go out of bounds.
        if (i < fragment.companies.size()) {
            int j = ((PracticeCompany) fragment.companies.get(i)).getCompanyId();
            Bundle bundle = new Bundle();
            bundle.putInt("companyId", j);
            fragment.openActivity(CoachListOfCompanyFragment.class, bundle);
        }
    }
}
