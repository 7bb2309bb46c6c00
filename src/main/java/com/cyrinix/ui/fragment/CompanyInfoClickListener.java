/*
 * Opens CompanyInfoFragment for the company bound to a row's logo icon, passing its id under the
 * key "companyId"; CompanyListAdapter creates a new instance on each bind, so a recycled row
 * points at the company it currently shows.
 */
package com.cyrinix.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zennotro.yzh.bean.company.PracticeCompany;

class CompanyInfoClickListener implements View.OnClickListener {
    final PracticeCompany company;
    final CompanyListAdapter adapter;
    CompanyInfoClickListener(CompanyListAdapter companylistadapter, PracticeCompany practicecompany) {
        super();
        adapter = companylistadapter;
        company = practicecompany;
    }

    @Override
    public void onClick(View view) {
        int i = company.getCompanyId();
        Bundle bundle = new Bundle();
        bundle.putInt("companyId", i);
        adapter.fragment.openActivity(CompanyInfoFragment.class, bundle);
    }
}
