/*
 * Builds the rows of the collected-coach list from a CoachInfo list shared with
 * SortCollectCoachFragment. Each row is inflated once, its views are cached in a CoachViewHolder4
 * kept in the view tag, and a recycled row is refilled from the coach at its position. Values come
 * from the coach's UserInfo (portrait, name, age, gender, credit, points), from the coach itself
 * (price, distance, teaching years, score, type) and from the fragment's coach type catalog, which
 * supplies the type description.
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

class CoachListAdapter5 extends BaseAdapter {

	/**
	 * This is the list object passed in by the fragment. A refresh replaces the fragment's list
	 * and builds a new adapter rather than updating this field.
	 */
	List<CoachInfo> coachList;
	CoachTypeMap typeMap = null;

	final SortCollectCoachFragment fragment;
	
	public CoachListAdapter5(SortCollectCoachFragment fragment,List list) {
		super();
		this.fragment = fragment;
		this.coachList = list;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows.
		return (coachList != null 
				&& coachList.size() > 0) ? coachList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int pos, View view,
			ViewGroup parent) {
		CoachInfo tempCoachInfo = coachList.get(pos); // 获取数据
		CoachViewHolder4 holder = null;
		// A recycled view already carries its holder in its tag, so the findViewById lookups below
		// run only for newly inflated rows.
		if (view != null) { // 判断是否缓存
			holder = (CoachViewHolder4) view.getTag(); // 重新获取ViewHolder
		} else {
			view = View.inflate(fragment.activityContext,
					R.layout.item_listview_distance_sort, null);
			holder = new CoachViewHolder4(fragment);
		 	holder.nameText = (TextView) view.findViewById(R.id.tv_name_item_listview_distance_sort);
		 	holder.descText = (TextView) view.findViewById(R.id.tv_coachdesc_an_teachyear_item_listview_distance_sort);
		 	holder.ageText = (TextView) view.findViewById(R.id.tv_age_item_listview_distance_sort);
		 	holder.blueDiamondRating = (RatingBar) view.findViewById(R.id.rating_bar_diamond_blue_item_listview_distance_sort);
		 	holder.yellowDiamondRating = (RatingBar) view.findViewById(R.id.rating_bar_diamond_yellow_item_listview_distance_sort);
		 	
		 	holder.distanceText = (TextView) view.findViewById(R.id.tv_go_distance_item_listview_distance_sort);
		 	holder.distanceRating = (RatingBar) view.findViewById(R.id.rating_bar_go_distance_item_listview_distance_sort);
		 	
		 	// 头像
		 	holder.headIcon = (ImageView) view.findViewById(R.id.iv_coach_head_icon_item_listview_distance_sort);
		 	
		 	holder.authIcon = (ImageView) view.findViewById(R.id.iv_hava_authentication_item_listview_distance_sort);
				
			holder.sexIcon = (ImageView) view.findViewById(R.id.iv_sex_item_listview_distance_sort);
		 	
		 	holder.priceText = (TextView) view.findViewById(R.id.tv_price_item_listview_distance_sort);
			
		 	holder.creditText = (TextView) view.findViewById(R.id.tv_credit_item_listview_distance_sort);
		 	holder.ageSexLayout=(LinearLayout) view.findViewById(R.id.ll_age_an_sex_item_listview_distance_sort);
			view.setTag(holder); // 为View设置标识
		}
		
		holder.headIcon.setTag(pos); // 设置索引
		
		if (tempCoachInfo != null) {
			UserInfo userInfo = tempCoachInfo.getUserInfo();
			if(null!=userInfo){
				
				// Without a portrait object the head icon shows the default logo.
				if (userInfo != null && userInfo.getPortraitUrl() != null) {
					Image portImage = userInfo.getPortraitUrl();
					if (portImage.getUri() != null && !StringUtils.isEmpty(portImage.getUri())) {
						fragment.imageLoader.displayImage(portImage.getUri(), holder.headIcon, fragment.imageOptions);
					} else {
						holder.headIcon.setImageResource(R.drawable.logo);
					}
					
				} else {
					holder.headIcon.setImageResource(R.drawable.logo);
				}
				holder.nameText.setText(userInfo.getDisplayName() == null ? "" : userInfo.getDisplayName());
				holder.ageText.setText(userInfo.getAge() + "岁");
				GenderEnum genderEnum = userInfo.getGender();
				// Code 1 gets blue text, a blue background and the male icon. Code 2 gets pink
				// text, a pink background and the female icon. Any other code, or a null gender,
				// gets pink text on the blue background and clears the sex icon with resource 0.
				if(null!=genderEnum){
					//标注性别
					if (genderEnum.getCode() == 1) {// 蓝色背景
						holder.ageText.setTextColor(fragment.getResources().getColor(R.color.blue_coach_list));
						holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
						holder.sexIcon.setImageResource(R.drawable.bg_male);
					}else if (genderEnum.getCode() == 2) {//粉色背景
						holder.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
						holder.ageSexLayout.setBackgroundResource(R.drawable.bg_pink_coachlist);
						holder.sexIcon.setImageResource(R.drawable.bg_female);
					}else{
						holder.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
						holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
						holder.sexIcon.setImageResource(0);
					}
				}else{
					holder.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
					holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
					holder.sexIcon.setImageResource(0);
				}
				
				//显示信誉值
				int creaditValue = userInfo.getCreditValue();
				holder.creditText.setText("信誉值："+creaditValue);
				
				// Points pick the diamond colour and fill. 100000 or more gives a yellow rating of
				// 5. From 10000 to 99999 the bar is yellow with integral/10000/10, so 45000 gives
				// 0.4. Below 10000 the bar is blue with integral/1000/10, so 4500 gives 0.4.
				// Integer division runs before the float divide, so 9999 gives 0.9.
				int integral = userInfo.getIntegral();
				int diamondLevel=1;
				float diamondRating = 0;
				if(integral>=100000){//显示五颗钻
					diamondLevel=2;
					diamondRating = 5; 
				}else if(integral<100000&&integral>=10000){
					diamondLevel=2;
					diamondRating = integral/10000/10.0F;
				}else{//显示积分的等级是积分千分之几
					diamondLevel=1;
					diamondRating = integral/1000/10.0F;
				}
				if(diamondLevel==1){//蓝色
					holder.yellowDiamondRating.setVisibility(View.GONE);
					holder.blueDiamondRating.setVisibility(View.VISIBLE);
					holder.blueDiamondRating.setRating(diamondRating);
				}else{//黄金钻
					holder.blueDiamondRating.setVisibility(View.GONE);
					holder.yellowDiamondRating.setVisibility(View.VISIBLE);
					holder.yellowDiamondRating.setRating(diamondRating);
				}
				
			}
			// Integer division by 100 drops the remainder, so 12550 shows as 125元/小时.
			holder.priceText.setText(tempCoachInfo.getServicePrice() / 100
					+ "元/小时");

			// A missing location or a distance of -1 shows "-km". 1000 or more is passed to
			// DistanceFormatter in kilometres, so 2500 becomes 2.5 followed by km. Shorter
			// distances show as whole metres, such as 850m.
			if(tempCoachInfo.getLocation()==null||tempCoachInfo.getLocation().getDistance()==-1){
				holder.distanceText.setText("-km");
			}else{
				int distence = tempCoachInfo.getLocation().getDistance();
				if(distence>=1000){
					String distanceStr = DistanceFormatter.format(distence/1000.0);
					holder.distanceText.setText(distanceStr+"km");
				}else{
					holder.distanceText.setText(distence+"m");
				}
			}
			
			int techTime = tempCoachInfo.getTeachTime();
			int coachTypeId = tempCoachInfo.getCoachType();
			String defaultTypeDescS="";
			// Ids of 100000 or more are custom types and show the coach's own name. Lower ids look
			// up coach_type_desc in the catalog and pass it, with the id, to
			// DistanceFormatter.formatDesc. Any missing piece gives an empty description, so the
			// row reads " | 5年" for five teaching years.
			if(coachTypeId>=100000){//自定义教练类型
				if(tempCoachInfo.getCoachName()!=null){
					defaultTypeDescS = tempCoachInfo.getCoachName();
				}else{
					defaultTypeDescS = "";
				}
			}else{//标准教练类型
				if(fragment.coachTypeCatalog!=null&&fragment.coachTypeCatalog.coachTypes!=null&&
						fragment.coachTypeCatalog.coachTypes.get(""+coachTypeId)!=null){
					String orginalDesc = (String) fragment.coachTypeCatalog.coachTypes.get(""+coachTypeId).get("coach_type_desc");
					if(orginalDesc!=null){
						defaultTypeDescS = DistanceFormatter.formatDesc(orginalDesc,""+coachTypeId);
					}else{
						defaultTypeDescS = "";
					}
				}else{
					defaultTypeDescS = "";
				}
			}

			holder.descText.setText(defaultTypeDescS+" | "+techTime+"年");
			
			// The score is divided by 5, so a score of 20 sets a rating of 4.0.
			holder.distanceRating.setRating((float) (tempCoachInfo.getScore()/5.0));
			
			// INVISIBLE rather than GONE keeps the icon's space, so unverified rows keep the same
			// layout.
			if (userInfo != null && userInfo.isAuthentication()) 
			{//已认证
				holder.authIcon.setVisibility(View.VISIBLE);
			}else 
			{
				holder.authIcon.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}
}
