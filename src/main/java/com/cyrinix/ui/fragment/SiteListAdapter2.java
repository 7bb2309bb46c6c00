/*
 * Turns the fragment's venueList into venue rows. Each row shows a photo loaded through the
 * fragment's image loader or a default icon, the venue name, the distance, a popularity rating and
 * a price. Rows are recycled through a SiteViewHolder2 kept in the view tag, and the consumption
 * type decides which price layout is shown.
 */
package com.cyrinix.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.address.Location;
import com.zennotro.yzh.bean.site.VenueInfo;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

class SiteListAdapter2 extends BaseAdapter{

		final SiteListFragmentFromHead fragment;
		SiteListAdapter2(SiteListFragmentFromHead fragment)
		{
			super();
			this.fragment = fragment;
		}

		@Override
		public int getCount() {
			// The fragment's list is read on every call, so changes to venueList appear after
			// notifyDataSetChanged.
			return fragment.venueList.size();
		}

		@Override
		public Object getItem(int pos) {
			return null;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			VenueInfo tempVenueInfo = (VenueInfo) fragment.venueList.get(pos);
			SiteViewHolder2 holder=null;
			// A recycled view already holds its SiteViewHolder2 in the tag, so the lookups below
			// run only for newly inflated rows.
			if(view!=null){
				holder = (SiteViewHolder2) view.getTag();
			}else{
				view = View.inflate(fragment.activityContext, R.layout.item_lv_sitelist, null);
				holder = new SiteViewHolder2(fragment);
				holder.averagePrice = (TextView) view.findViewById(R.id.tv_averageprice_item_lv_sitelist);
				holder.minPrice = (TextView) view.findViewById(R.id.tv_minprice_item_lv_sitelist);
				holder.distance = (TextView) view.findViewById(R.id.tv_distance_item_lv_sitelist);
				holder.siteName = (TextView) view.findViewById(R.id.tv_sitename_item_lv_sitelist);
				holder.photo = (ImageView) view.findViewById(R.id.iv_item_lv_sitelist);
				holder.ratingBar = (RatingBar) view.findViewById(R.id.ratingbar_item_lv_sitelist);
				holder.averagePriceLayout = (LinearLayout) view.findViewById(R.id.ll1_noticeprice_item_lv_sitelist);
				holder.minPriceLayout = (LinearLayout) view.findViewById(R.id.ll2_noticeprice_item_lv_sitelist);
				view.setTag(holder);
			}
				
			if(tempVenueInfo != null){
				String url = tempVenueInfo.getPhotoUri();
				// An empty or null URL shows the default icon, so a recycled row does not keep the
				// previous venue's photo.
				if(!StringUtils.isEmpty(url)){
					fragment.imageLoader.displayImage(url, holder.photo,fragment.imageOptions3);
				}else{
					holder.photo.setImageResource(R.drawable.default_company_icon);
				}
				
				String siteName = tempVenueInfo.getVenueName();
				if(!StringUtils.isEmpty(siteName)){
					holder.siteName.setText(siteName);
				}else{
					holder.siteName.setText("");
				}
				
				Location location = tempVenueInfo.getLocation();
				// A missing location or a distance of -1 shows "-km". 1000 or more is passed to
				// DistanceFormatter in kilometres, so 2500 becomes 2.5 followed by km. Shorter
				// distances show as whole metres, such as 850m.
				if(location==null||location.getDistance()==-1){
					holder.distance.setText("-km");
				}else{
					int distence = location.getDistance();
					if(distence>=1000){
						String distanceStr = DistanceFormatter.format(distence/1000.0);
						holder.distance.setText(distanceStr+"km");
					}else{
						holder.distance.setText(distence+"m");
					}
				}
				// Popularity is divided by 5, so 20 sets a rating of 4.0.
				holder.ratingBar.setRating((float) (tempVenueInfo.getPopularity()/5.0));
				int type = tempVenueInfo.getConsumptionType();
				// Integer division by 100 drops the remainder, so 8850 shows as 88.
				int money = tempVenueInfo.getConsumptionMoney_3_2()/100;
				// Type 1 shows the average-price layout with the bare number; every other type
				// shows the minimum-price layout with the 元/小时 suffix.
				if(type==1){
					holder.minPriceLayout.setVisibility(View.GONE);
					holder.averagePriceLayout.setVisibility(View.VISIBLE);
					holder.averagePrice.setText(""+money);
				}else{
					holder.averagePriceLayout.setVisibility(View.GONE);
					holder.minPriceLayout.setVisibility(View.VISIBLE);
					holder.minPrice.setText(money+"元/小时");
				}
			}
			
			return view;
		}
		
	}
