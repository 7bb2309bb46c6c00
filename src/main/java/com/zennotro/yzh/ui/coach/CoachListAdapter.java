/*
 * Binds CoachCollectView's shared coach list to list rows, one CoachInfo per row. getView reuses
 * rows through a CoachViewHolder kept as the row's tag. It then fills in portrait, name, age and
 * gender styling, credit, diamond level, price, distance, coach type with years, star score and
 * the verification mark. The adapter holds the same list object that LoadCoachListTask and
 * CancelCollectTask change, so those tasks refresh it with notifyDataSetChanged afterwards. The
 * host activity must be a MyCollectFragment2, whose image loader and options load the portraits.
 */
package com.zennotro.yzh.ui.coach;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.bean.coach.CoachInfo;
import com.zennotro.yzh.bean.common.Image;
import com.zennotro.yzh.bean.user.UserInfo;
import com.cyrinix.ui.fragment.MyCollectFragment2;
import com.zennotro.yzh.util.DistanceFormatter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

class CoachListAdapter extends BaseAdapter {
    final CoachCollectView collectView;
    /**
     * The same list instance the tasks add to and remove from, stored as given rather than copied.
     */
    List<CoachInfo> coaches;

    public CoachListAdapter(CoachCollectView collectView, List coaches) {
        this.collectView = collectView;
        this.coaches = coaches;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        return coaches != null && coaches.size() > 0 ? coaches.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns 0 for every position, as does getItemId, so code that needs a row's CoachInfo
        // reads coaches directly.
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null entry skips all the binding below, so a recycled row keeps whatever it showed
        // before.
        CoachInfo coachInfo = coaches.get(position);
        CoachViewHolder viewHolder;
        // Recycled rows carry their CoachViewHolder as the tag set at the end of the else branch,
        // so view lookups happen only when a row is first inflated.
        if (convertView != null) {
            viewHolder = (CoachViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(collectView.activity,
                    R.layout.item_listview_distance_sort, null);
            viewHolder = new CoachViewHolder(collectView);

            viewHolder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_name_item_listview_distance_sort);
            viewHolder.descText = (TextView) convertView
                    .findViewById(R.id.tv_coachdesc_an_teachyear_item_listview_distance_sort);
            viewHolder.ageText = (TextView) convertView
                    .findViewById(R.id.tv_age_item_listview_distance_sort);
			viewHolder.blueDiamondRating = (RatingBar) convertView.findViewById(
					R.id.rating_bar_diamond_blue_item_listview_distance_sort);
			viewHolder.yellowDiamondRating = (RatingBar) convertView.findViewById(
					R.id.rating_bar_diamond_yellow_item_listview_distance_sort);
			viewHolder.distanceText = (TextView) convertView
                    .findViewById(R.id.tv_go_distance_item_listview_distance_sort);
            viewHolder.distanceRating = (RatingBar) convertView.findViewById(
                    R.id.rating_bar_go_distance_item_listview_distance_sort);
            viewHolder.headIcon = (ImageView) convertView.findViewById(R.id.iv_coach_head_icon_item_listview_distance_sort);
            viewHolder.authIcon = (ImageView) convertView.findViewById(R.id.iv_hava_authentication_item_listview_distance_sort);
            viewHolder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex_item_listview_distance_sort);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price_item_listview_distance_sort);
            viewHolder.creditText = (TextView) convertView.findViewById(R.id.tv_credit_item_listview_distance_sort);
            viewHolder.ageSexLayout = (LinearLayout) convertView.findViewById(R.id.ll_age_an_sex_item_listview_distance_sort);
            convertView.setTag(viewHolder);
        }
        // Tagged with the row position on every bind, recycled rows included, so the image view
        // always carries its current position.
        viewHolder.headIcon.setTag(Integer.valueOf(position));

        if (coachInfo != null) {
            UserInfo user = coachInfo.getUserInfo();
            if (user != null) {
                //头像加载
                if (user != null) {
                    if (user.getPortraitUrl() != null) {
                        Image portraitUrl = user.getPortraitUrl();
                        // An empty or missing portrait URI shows the logo instead, as does a null
                        // portrait object.
                        if (portraitUrl.getUri() != null && !StringUtils.isEmpty(portraitUrl.getUri())) {
                            ((MyCollectFragment2)collectView.activity).imageLoader.displayImage(portraitUrl.getUri(),
                                    viewHolder.headIcon, ((MyCollectFragment2)collectView.activity).imageOptions);
                        }else{
                            viewHolder.headIcon.setImageResource(R.drawable.logo);
                        }
                    } else {
                        viewHolder.headIcon.setImageResource(R.drawable.logo);
                    }
                }
                viewHolder.nameText.setText(user.getDisplayName() == null ? "" : user.getDisplayName());
                //年龄与性别，按性别显示蓝色或粉色
                viewHolder.ageText.setText(user.getAge()+"岁");
                // Gender code 1 gives blue text and background with the male icon, and 2 gives
                // pink with the female icon. Any other code, or a missing gender, gives pink text
                // on the blue background and clears the icon with resource 0.
                if(user.getGender()!=null) {
                    if (user.getGender().getCode() == 1) {
                        viewHolder.ageText.setTextColor(collectView.activity.getResources().getColor(R.color.blue_coach_list));
                        viewHolder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
                        viewHolder.sexIcon.setImageResource(R.drawable.bg_male);

                    } else if (user.getGender().getCode() == 2) {
                        viewHolder.ageText.setTextColor(collectView.activity.getResources().getColor(R.color.pink_coach_list));
                        viewHolder.ageSexLayout.setBackgroundResource(R.drawable.bg_pink_coachlist);
                        viewHolder.sexIcon.setImageResource(R.drawable.bg_female);
                    } else {
                        viewHolder.ageText.setTextColor(collectView.activity.getResources().getColor(R.color.pink_coach_list));
                        viewHolder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
                        viewHolder.sexIcon.setImageResource(0);
                    }
                }else{
                    viewHolder.ageText.setTextColor(collectView.activity.getResources().getColor(R.color.pink_coach_list));
                    viewHolder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
                    viewHolder.sexIcon.setImageResource(0);
                }

                int creditValue = user.getCreditValue();
                viewHolder.creditText.setText("信誉值："+creditValue);
                //钻石，根据积分转换
                int integral = user.getIntegral();
                // The integral value picks the bar and its fill. 100000 or more shows a full
                // yellow bar of 5. From 10000 to 99999 it is yellow with integral/10000/10F;
                // integer division runs first, so 35000 gives 3/10F = 0.3. Below 10000 it is blue
                // with integral/1000/10F, so 4500 gives 0.4.
                int type = 0;
                float rating = 0;
                if(integral >= 100000){
                    type = 2;
                    rating = 5;
                }else if(integral < 100000 && integral >= 10000){
                    type = 2;
                    rating = integral/10000/10F;
                }else{
                    type = 1;
                    rating = integral/1000/10F;
                }
                // Only one of the two diamond bars is visible at a time, and type 1 is the blue
                // one.
                if(type == 1){
					viewHolder.yellowDiamondRating.setVisibility(View.GONE);
					viewHolder.blueDiamondRating.setVisibility(View.VISIBLE);
					viewHolder.blueDiamondRating.setRating(rating);
                }else{
					viewHolder.blueDiamondRating.setVisibility(View.GONE);
					viewHolder.yellowDiamondRating.setVisibility(View.VISIBLE);
					viewHolder.yellowDiamondRating.setRating(rating);
                }
            }

            viewHolder.priceText.setText((coachInfo.getServicePrice() / 100 ) + "元/小时");

            String distance = "";
            // A missing location or a distance of -1 shows -km. At 1000 or more the value becomes
            // kilometres for DistanceFormatter, so 2500 is passed as 2.5. Below that it shows
            // whole metres, such as 800m.
            if (coachInfo.getLocation() != null && coachInfo.getLocation().getDistance() != -1) {
                int distanceInt = coachInfo.getLocation().getDistance();
                if (distanceInt >= 1000) {
                    distance =  DistanceFormatter.format(distanceInt / 1000D);
                    viewHolder.distanceText.setText(distance + "km");
                } else {
                    viewHolder.distanceText.setText(distanceInt + "m");
                }
            } else {
                viewHolder.distanceText.setText("-km");
            }

            //教练经验时长，几年
            String desc="";
            int coachTypeInt = coachInfo.getTeachTime();
            //教练车类型
            int coachType = coachInfo.getCoachType();
            // Types of 100000 or more show the coach's own name. Smaller types are looked up in
            // typeInfo.typeMap by their decimal string key, and a missing map, entry or
            // description leaves desc empty.
            if (coachType >= 100000) {
                if (coachInfo.getCoachName() != null) {
                    desc = coachInfo.getCoachName();
                }
            } else {
                if (collectView.typeInfo != null && collectView.typeInfo.typeMap != null
                        && collectView.typeInfo.typeMap.get(coachType + "") != null) {
                    desc = (String)collectView.typeInfo.typeMap.get(coachType + "").get("coach_type_desc");
                    if(desc != null ){
                        //教练车类型中可能出现“陪练”描述。若陪练则取前两个字
                        if(desc.contains("陪练") && desc.length() >= 2){
                            desc = desc.substring(0,2);
                        }
                    } else {
                        desc = "";
                    }
                }
            }
            viewHolder.descText.setText(desc+" | "+coachTypeInt+"年");

            //设置星星评分
            float score = (float) (coachInfo.getScore() / 5.0);
            viewHolder.distanceRating.setRating(score);

            // 实名认证
            boolean authentication = user != null && user.isAuthentication();
            if(authentication){
                viewHolder.authIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.authIcon.setVisibility(View.INVISIBLE);
            }

        }
        return convertView;
    }
}
