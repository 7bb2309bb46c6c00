/*
 * Binds SearchCompanyFragment's companies list into company rows. getView reuses recycled rows
 * through a CompanyViewHolder tag and fills in the name, city plus county, detail address, logo
 * and a formatted distance. It also attaches per-row click listeners for the logo and the call
 * icon. The row count follows the fragment's list, so CompanyListTask calls notifyDataSetChanged
 * after changing it.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.address.Location;
import com.zennotro.yzh.bean.company.PracticeCompany;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

class CompanyListAdapter extends BaseAdapter {
	final SearchCompanyFragment fragment ;
	
	CompanyListAdapter(SearchCompanyFragment searchcompanyfragment) {
		super();
		fragment = searchcompanyfragment;
	}

	/**
	 * The size is read on each call, so the fragment's companies list must not be null while this
	 * adapter is set.
	 */
	public int getCount() {
		return fragment.companies.size();
	}

	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return (long) i;
	}

	public View getView(final int index, View convertView, ViewGroup viewgroup) {
		CompanyViewHolder companyviewholder;
		final PracticeCompany company = (PracticeCompany) fragment.companies.get(index);
		// A recycled row carries the holder it was tagged with; a new row is inflated and its
		// views are looked up once.
		if (convertView != null) {
			companyviewholder = (CompanyViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(fragment.activityContext, R.layout.item_listview_company_list, null);
			companyviewholder = new CompanyViewHolder(fragment);
			companyviewholder.companyNameText = (TextView) convertView.findViewById(R.id.tv_company_name_item_listview_companylist);
			companyviewholder.companyAddressText = (TextView) convertView.findViewById(R.id.tv_company_address_item_listview_companylist);
			companyviewholder.detailAddressText = (TextView) convertView.findViewById(R.id.tv_company_detail_address_item_listview_companylist);
			companyviewholder.distanceText = (TextView) convertView.findViewById(R.id.tv_distance_item_listview_companylist);
			companyviewholder.callIcon = (ImageView) convertView.findViewById(R.id.iv_call_company_item_listview_companylist);
			companyviewholder.companyIcon	= (ImageView) convertView.findViewById(R.id.iv_company_icon);
			convertView.setTag(companyviewholder);
		}
		companyviewholder.companyNameText.setText(company.getCompanyName());
		// City and county names are joined without a separator; a missing part becomes empty text.
		companyviewholder.companyAddressText.setText((new StringBuilder())
				.append(company.getCityName() == null ? "" : company.getCityName()).append(
						company.getCountyName() == null ? "" : company.getCountyName()).toString());
		companyviewholder.detailAddressText.setText(company.getAddress() == null ? "" : company.getAddress());
		// A null or empty logo URL shows the bundled default icon; otherwise the image loader
		// fetches it with the fragment's display options.
		if (company.getLogoImageUrl() ==null || StringUtils.isEmpty(company.getLogoImageUrl())) {
			companyviewholder.companyIcon.setImageResource(R.drawable.default_company_icon);
        }else{
        	fragment.imageLoader.displayImage(company.getLogoImageUrl(), companyviewholder.companyIcon, fragment.displayOptions);
        }
		Location location = company.getLocation();
		String s;
		// A distance of -1 or no location shows "-km"; 1000 or more is shown in km via
		// DistanceFormatter (e.g. 2500 passes 2.5), and smaller values in meters, e.g. 850 gives
		// "850m".
		if (location == null || location.getDistance() == -1) {
			s = "-km";
		} else {
			int i = location.getDistance();
			if (i >= 1000) {
				String s1 = DistanceFormatter.format((double) i / 1000D);
				s = (new StringBuilder()).append(s1).append("km").toString();
			} else {
				s = (new StringBuilder()).append(i).append("m").toString();
			}
		}
		companyviewholder.distanceText.setText(s);
		// New listeners are set on each bind, so a recycled row acts on the company it now shows.
		companyviewholder.companyIcon.setOnClickListener(new CompanyInfoClickListener(this, company));
		companyviewholder.callIcon.setOnClickListener(new CompanyCallClickListener(this, company));
		return convertView;
	}
}
