/*
 * Click handler for a company row's call icon: it reads the company's contact phone and, if that
 * is not empty, opens a CallConfirmDialog that dismisses itself through this listener's callDialog
 * field.
 */
package com.cyrinix.ui.fragment;

import android.view.View;

import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.manager.NoticeDialog;

import org.apache.commons.lang3.StringUtils;

class CompanyCallClickListener implements View.OnClickListener {
    final PracticeCompany company;
    final CompanyListAdapter adapter;
    NoticeDialog callDialog;

    CompanyCallClickListener(CompanyListAdapter companylistadapter, PracticeCompany practicecompany) {
        super();
        adapter = companylistadapter;
        company = practicecompany;

    }

    @Override
    public void onClick(View view) {
        final String phone = company.getContactPhone();
        if (!StringUtils.isEmpty(phone)) {
            // callDialog is assigned before show(), so CallConfirmDialog can dismiss it; the phone
            // number doubles as the dialog message.
            callDialog = new CallConfirmDialog(this, adapter.fragment.activityContext, phone, "\u547C\u53EB",
                    "\u53D6\u6D88", phone);
            callDialog.show();
        }
    }
}
