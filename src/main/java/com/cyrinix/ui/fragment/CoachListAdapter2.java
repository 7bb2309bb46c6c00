/*
 * Binds each CoachInfo in the list given to the constructor to one row of
 * item_listview_distance_sort. A row is inflated once, and its views are kept in a CoachViewHolder
 * stored as the row's tag, so recycled rows skip the lookups. Text and ratings come from the
 * CoachInfo and its UserInfo. The portrait goes through the fragment's imageLoader, colors come
 * from its resources, and type descriptions come from its coachTypeCatalog. The adapter keeps the
 * list reference it receives, so the tasks that append to or remove from fragment.coachList call
 * notifyDataSetChanged to redraw.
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

import com.zennotro.yzh.bean.GenderEnum;
import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.user.UserInfo;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class CoachListAdapter2 extends BaseAdapter {

	/**
	 * When CoachListRefreshTask builds this adapter, this is the same list object as
	 * fragment.coachList, so changes made there appear here after notifyDataSetChanged.
	 */
	List<CoachInfo> coaches;
	EmptyMarker marker = null ;

	final MyCollectFragment fragment;
	public CoachListAdapter2(MyCollectFragment fragment, List coaches){
		this.fragment = fragment;
		this.coaches = coaches;
	}
	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is never asked for a row of a null list.
		return (coaches != null && coaches.size()>0)?coaches.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		return 0;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		CoachInfo info = coaches.get(position);
		CoachViewHolder holder = null;
		// A recycled row already carries the holder set as its tag below. A new row is inflated
		// and its views are found once, then cached.
		if (contentView != null) {
			holder = (CoachViewHolder) contentView.getTag();
		}else{
			contentView = View.inflate(fragment.activityContext, R.layout.item_listview_distance_sort, null);
			holder = new CoachViewHolder(fragment);
			holder.nameText=(TextView) contentView.findViewById(R.id.tv_name_item_listview_distance_sort);
			holder.coachDescText=(TextView) contentView.findViewById(R.id.tv_coachdesc_an_teachyear_item_listview_distance_sort);
			holder.ageText=(TextView) contentView.findViewById(R.id.tv_age_item_listview_distance_sort);
			holder.blueDiamondRating=(RatingBar) contentView.findViewById(R.id.rating_bar_diamond_blue_item_listview_distance_sort);
			holder.yellowDiamondRating=(RatingBar) contentView.findViewById(R.id.rating_bar_diamond_yellow_item_listview_distance_sort);

			holder.distanceText=(TextView) contentView.findViewById(R.id.tv_go_distance_item_listview_distance_sort);
			holder.distanceRating = (RatingBar) contentView.findViewById(R.id.rating_bar_go_distance_item_listview_distance_sort);

			holder.headIcon=(ImageView) contentView.findViewById(R.id.iv_coach_head_icon_item_listview_distance_sort);
			holder.authenticationIcon = (ImageView) contentView.findViewById(R.id.iv_hava_authentication_item_listview_distance_sort);
			holder.genderIcon=(ImageView) contentView.findViewById(R.id.iv_sex_item_listview_distance_sort);
			holder.priceText=(TextView) contentView.findViewById(R.id.tv_price_item_listview_distance_sort);
			holder.creditText=(TextView) contentView.findViewById(R.id.tv_credit_item_listview_distance_sort);
			holder.ageSexLayout = (LinearLayout) contentView.findViewById(R.id.ll_age_an_sex_item_listview_distance_sort);
			contentView.setTag(holder);
		}
		// The head icon is tagged with the current position on every bind, whether the row is new
		// or reused.
		holder.headIcon.setTag(position);
		// A null entry sets only the icon tag above, so a recycled row keeps the contents it was
		// last given.
		if (info != null) {

			UserInfo userInfo = info.getUserInfo();
			if(userInfo != null){
				if (userInfo != null && userInfo.getPortraitUrl() != null) {

					Image image = userInfo.getPortraitUrl();
					// An empty or missing portrait uri falls back to the logo, as does no portrait
					// object at all.
					if(image.getUri()!=null && !StringUtils.isEmpty(image.getUri())){
						fragment.imageLoader.displayImage(image.getUri(), holder.headIcon, fragment.imageOptions);
					}else{
						holder.headIcon.setImageResource(R.drawable.logo);
					}
				}else{
					holder.headIcon.setImageResource(R.drawable.logo);
				}
				//设置姓名
				holder.nameText.setText(userInfo.getDisplayName() == null ? "" : userInfo.getDisplayName());
				//设置年龄
				holder.ageText.setText(userInfo.getAge()+"岁");

				// Code 1 gets blue age text, the blue background and the male icon. Code 2 gets
				// pink text, the pink background and the female icon. Any other code, and a null
				// gender, get pink text on the blue background, with the gender icon cleared by
				// resource 0.
				GenderEnum sex = userInfo.getGender();
				if (sex != null) {
					if (	sex.getCode() == 1) {
						holder.ageText.setTextColor(fragment.getResources().getColor(R.color.blue_coach_list));
						holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
						holder.genderIcon.setImageResource(R.drawable.bg_male);
					}else if(sex.getCode() == 2){
						holder.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
						holder.ageSexLayout.setBackgroundResource(R.drawable.bg_pink_coachlist);
						holder.genderIcon.setImageResource(R.drawable.bg_female);
					}else {
						holder.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
						holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
						holder.genderIcon.setImageResource(0);
					}
				}else {
					holder.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
					holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
					holder.genderIcon.setImageResource(0);
				}


				int credit = userInfo.getCreditValue();
				holder.creditText.setText("信誉值："+credit);
				int integer = userInfo.getIntegral();
				int type = 1;
				float value = 0.0f;
				// Integer division truncates before the float cast. For example, 150000 gives the
				// yellow bar at 5.0, 45000 gives 45000/10000 = 4, so yellow at 0.4, and 3500 gives
				// 3500/1000 = 3, so blue at 0.3. Between 10000 and 99999 the yellow value
				// therefore tops out at 0.9.
				if (integer >= 100000) {
					type = 2;
					value = 5.0f;
				}else if (integer < 100000 && integer >= 10000) {
					type = 2;
					value = ((float)(integer/10000))/10;
				}else {
					type = 1;
					value = ((float)(integer/1000))/10;
				}
				// Both visibilities are set on every bind because a recycled row may still show
				// the other bar.
				if (type == 1) {
					holder.yellowDiamondRating.setVisibility(View.GONE);
					holder.blueDiamondRating.setVisibility(View.VISIBLE);
					holder.blueDiamondRating.setRating(value);
				}else {
					holder.blueDiamondRating.setVisibility(View.GONE);
					holder.yellowDiamondRating.setVisibility(View.VISIBLE);
					holder.yellowDiamondRating.setRating(value);
				}


			}
			// The price is an int divided by 100, so 2550 shows as 25元/小时.
			holder.priceText.setText(info.getServicePrice()/100+"元/小时");
			// A missing location or a distance of -1 shows -km. 1000 m or more is passed to
			// DistanceFormatter as kilometres, so 2350 becomes format(2.35) plus km. Below that
			// the metres show as they are, for example 800m.
			if(info.getLocation() !=null && info.getLocation().getDistance() != -1){
				int distance = info.getLocation().getDistance();
				if(distance >= 1000)
				{
					String distanceStr=DistanceFormatter.format(distance/1000.0);
					holder.distanceText.setText(distanceStr+"km");
				}else {
					holder.distanceText.setText(distance+"m");
				}
			}else{
				holder.distanceText.setText("-"+"km");
			}

			int teach=info.getTeachTime();
			int coachtype = info.getCoachType();
			String descStr = "";
			// A type below 100000 is looked up in coachTypeMap by its decimal string. The entry's
			// coach_type_desc is then formatted with that same string, and any missing piece
			// leaves the description empty. A type of 100000 or more shows the coach name instead.
			if (coachtype < 100000) {
				if (fragment.coachTypeCatalog != null 
						&& fragment.coachTypeCatalog.coachTypeMap != null 
						&&fragment.coachTypeCatalog.coachTypeMap.get(""+coachtype)!= null) {

					String coachDesc = (String) fragment.coachTypeCatalog.coachTypeMap.get(""+coachtype).get("coach_type_desc");
					if (coachDesc != null) {
						descStr = DistanceFormatter.format(coachDesc, ""+coachtype);
					}
				}

			}else {
				descStr = info.getCoachName() != null ? info.getCoachName() : "";
			}
			holder.coachDescText.setText(descStr+" | "+teach+"年");

			// The score is divided by 5.0 for the rating bar, so a score of 20 shows 4.0.
			float grade = (float) (info.getScore()/5.0);

			holder.distanceRating.setRating(grade);
			// userInfo is read here with the same null check used above.
			if (userInfo != null && userInfo.isAuthentication()) {
				holder.authenticationIcon.setVisibility(View.VISIBLE);
			}else {
				holder.authenticationIcon.setVisibility(View.INVISIBLE);
			}
		}
		return contentView;
	}

}
