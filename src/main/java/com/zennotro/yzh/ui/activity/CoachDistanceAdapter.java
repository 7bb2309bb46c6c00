/*
 * Binds MainActivity's coach list to list rows, one CoachInfo per row. getView either reuses a
 * recycled row through the CoachViewHolder kept in its tag, or inflates a new row and caches its
 * child views there. Each row then shows the portrait, name, age with gender colours, credit, a
 * diamond rating derived from points, hourly price, distance, teaching type and years, score and
 * verification badge. getItem and getItemId both return the position rather than the coach.
 */
package com.zennotro.yzh.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.util.DistanceFormatter;

import org.apache.commons.lang3.StringUtils;

/**
 * 用于显示教练信息的界面布局adapter */
 class CoachDistanceAdapter extends
		BaseAdapter {
		 
		CoachDistanceAdapter(MainActivity a){
			super();
			this.activity = a;
		}
		
		/**
		 * Supplies the coach list, image loader, coach type table and resources read during
		 * binding.
		 */
		final MainActivity activity;
		@Override
		public int getCount() {

			// The row count reads the activity's list on every call, so it follows changes made to
			// that list.
			return activity.coachList.size();
		}

		@Override
		public Object getItem(int position) {

			return position;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}


		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// The element is cast to CoachInfo; a null element leaves a recycled row showing its
			// previous contents.
			CoachInfo bean = (CoachInfo) activity.coachList.get(position);
			CoachViewHolder holder = null;
			
			// A recycled row carries the holder that was stored in its tag when the row was first
			// inflated below.
			if (convertView != null) {
				holder = (CoachViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(activity,
						R.layout.item_listview_distance_sort, null);
				holder = new CoachViewHolder(activity);
				//教练姓名
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_name_item_listview_distance_sort);
				//教练所教车型和从教年限
				holder.descText = (TextView) convertView
						.findViewById(R.id.tv_coachdesc_an_teachyear_item_listview_distance_sort);
				//教练年龄
				holder.ageText = (TextView) convertView.findViewById(R.id.tv_age_item_listview_distance_sort);
				//钻星布局
				holder.blueDiamondBar = (RatingBar) convertView
						.findViewById(R.id.rating_bar_diamond_blue_item_listview_distance_sort);
				holder.yellowDiamondBar = (RatingBar) convertView
						.findViewById(R.id.rating_bar_diamond_yellow_item_listview_distance_sort);

				//距离信息
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.tv_go_distance_item_listview_distance_sort);
				holder.distanceBar = (RatingBar) convertView
						.findViewById(R.id.rating_bar_go_distance_item_listview_distance_sort);
				//教练头像
				holder.headIcon = (ImageView) convertView
						.findViewById(R.id.iv_coach_head_icon_item_listview_distance_sort);
				holder.authIcon = (ImageView) convertView
						.findViewById(R.id.iv_hava_authentication_item_listview_distance_sort);
				//性别图标
				holder.sexIcon = (ImageView) convertView.
						findViewById(R.id.iv_sex_item_listview_distance_sort);
				//费用
				holder.priceText = (TextView)convertView.findViewById(R.id.tv_price_item_listview_distance_sort);
				//信誉值
				holder.creditText = (TextView)convertView.findViewById(R.id.tv_credit_item_listview_distance_sort);
				holder.ageSexLayout = (LinearLayout)convertView.findViewById(R.id.ll_age_an_sex_item_listview_distance_sort);
				// Storing the holder lets later calls for this row skip the findViewById lookups.
				convertView.setTag(holder);
			}
			//图像的tag
			holder.headIcon.setTag(position);

			if (bean != null) {
				UserInfo userInfo = bean.getUserInfo();
				// All user-dependent fields, including the diamond rating, are set only when user
				// info is present; otherwise a recycled row keeps its old values for them.
				if(userInfo != null){
					// If the portrait is null the head icon falls back to the default logo.
					if (userInfo != null && userInfo.getPortraitUrl() != null) {
						Image img = userInfo.getPortraitUrl();
						// An empty or missing portrait URI falls back to the bundled logo, so a
						// recycled row does not keep another coach's picture.
						if (img.getUri() != null && !StringUtils.isEmpty(img.getUri())) {
							activity.imageLoader.displayImage(img.getUri(),
									holder.headIcon, activity.logoOptions);
						}else{
							holder.headIcon.setImageResource(R.drawable.logo);
						}
					}else{
						holder.headIcon.setImageResource(R.drawable.logo);
					}
					//加载教练名字
					holder.nameText.setText(userInfo.getDisplayName()==null?"":userInfo.getDisplayName());
					holder.ageText.setText(userInfo.getAge()+"岁");
					GenderEnum ge = userInfo.getGender();
					if(ge != null){
						// Gender code 1 uses the blue style with the male icon, and 2 uses the
						// pink style with the female icon; any other code, or no gender, gets pink
						// text on the blue background with no icon.
						if(ge.getCode() == 1){
							holder.ageText.setTextColor(activity.getResources().getColor(R.color.blue_coach_list));
							holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
							holder.sexIcon.setImageResource(R.drawable.bg_male);
						}else if(ge.getCode() == 2){
							holder.ageText.setTextColor(activity.getResources().getColor(R.color.pink_coach_list));
							holder.ageSexLayout.setBackgroundResource(R.drawable.bg_pink_coachlist);
							holder.sexIcon.setImageResource(R.drawable.bg_female);
						}else{
							holder.ageText.setTextColor(activity.getResources().getColor(R.color.pink_coach_list));
							holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
							holder.sexIcon.setImageResource(0);
						}
					}else{
						holder.ageText.setTextColor(activity.getResources().getColor(R.color.pink_coach_list));
						holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
						holder.sexIcon.setImageResource(0);
					}

					int creditValue = userInfo.getCreditValue();
					holder.creditText.setText("信誉值："+creditValue);
					//钻星信息
					int diamondLev = 0;
					float rateNum = 0;

					int userScore = userInfo.getIntegral();
					// Integer division drops the remainder first. 100000 points or more give a
					// full yellow bar of 5. From 10000, 35000 gives 35000/10000 = 3, then 3/10 =
					// 0.3 on the yellow bar. Below 10000, 4500 gives 4500/1000 = 4, then 0.4 on
					// the blue bar.
					if(userScore >= 100000){
						diamondLev = 2;
						rateNum = 5;
					}else{
						if(userScore<100000 && userScore >=10000){
							diamondLev = 2;
							rateNum = (userScore/10000)/(float)10.0;
						}else{
							diamondLev = 1;
							rateNum = (userScore/1000)/(float)10.0;
						}
					}

					//设置钻星
					if(diamondLev == 1){
						holder.yellowDiamondBar.setVisibility(View.GONE);
						holder.blueDiamondBar.setVisibility(View.VISIBLE);
						holder.blueDiamondBar.setRating(rateNum);
					}else{
						holder.blueDiamondBar.setVisibility(View.GONE);
						holder.yellowDiamondBar.setVisibility(View.VISIBLE);
						holder.yellowDiamondBar.setRating(rateNum);
					}
				}
				//费用
				holder.priceText.setText(bean.getServicePrice()/100+"元/小时");
				//距离信息
				if (bean.getLocation() == null || bean.getLocation().getDistance() == -1) {
					// A missing location or a distance of -1 is shown as an unknown kilometre
					// value.
					holder.distanceText.setText("-km");
				} else {
					int dis = bean.getLocation().getDistance();
					// Distances of 1000 or more are converted to kilometres for DistanceFormatter,
					// for example 2500 becomes 2.5 before the km suffix; shorter ones print as
					// whole metres, such as 750m.
					if(dis >= 1000){
						double tkm = ((double) dis/1000);
						String  showDis = DistanceFormatter.formatDistance(tkm);
						holder.distanceText.setText(showDis+"km");
					}else{
						holder.distanceText.setText(dis+"m");
					}
				}
				//加载教练的教龄
		         int teachYear = bean.getTeachTime();
		       //从教车型描述信息
				String ct = "";
		         int coachtype = bean.getCoachType();
		         // Codes of 100000 or more show getCoachName; lower codes look up a description in
		         // the activity's coach type table keyed by the code as a string, so code 3 uses
		         // key "3".
		         if(coachtype >= 100000){
		        	 if(bean.getCoachName() != null){
		        		 ct = bean.getCoachName();
		        	 }
		         }else{
		        	 if (activity.coachTypes != null && activity.coachTypes.allCoachTypes != null
				         	 && activity.coachTypes.allCoachTypes.get(coachtype+"") != null) {
						// The description is formatted together with its code; if any lookup step
						// is missing, the type text stays empty and the row shows only the
						// separator and years.
						String data = (String) activity.coachTypes.allCoachTypes.get(coachtype+"").get("coach_type_desc");
						if (data != null) {
							ct = DistanceFormatter.formatCoachType(data, coachtype+"");
						}
					}
		         }
		         
				holder.descText.setText(ct+" | "+teachYear+"年");

				// The score is divided by 5.0 before it is set on the bar, so a score of 4 gives a
				// rating of 0.8.
				holder.distanceBar.setRating((float) (bean.getScore()/5.0));
				// The badge is set to INVISIBLE rather than GONE, so it keeps its space in the
				// layout when hidden.
				if(userInfo != null && userInfo.isAuthentication()){
		         	holder.authIcon.setVisibility(View.VISIBLE);
		         }else{
		        	 holder.authIcon.setVisibility(View.INVISIBLE);
		         }
			}
			return convertView;
		}
	}
