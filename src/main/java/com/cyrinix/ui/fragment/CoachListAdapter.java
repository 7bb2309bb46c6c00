/*
 * Fills each row of a coach list from the fragment's coachList. A recycled row reuses the
 * CoachListViewHolder stored in its tag, while a new row inflates the layout and caches its child
 * views. Each row shows the portrait, name, age with a gender-coloured badge, credit, a diamond
 * rating based on integral, hourly price, distance, the coach-type description with teaching
 * years, score and an authentication mark. The adapter reads shared state from the fragment
 * (coachList, imageLoader, imageOptions, app.typeOfCoach and coachData), so that state must be set
 * before the list asks for rows.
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

import org.apache.commons.lang3.StringUtils;

class CoachListAdapter extends BaseAdapter {
    final CoachListOfCompanyFragment fragment;

    CoachListAdapter(CoachListOfCompanyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return this.fragment.coachList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the CoachInfo, so callers that want the coach must index
        // coachList themselves.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rateType;
        float rate;
        String coachIntroduction;
        CoachInfo coachInfo = (CoachInfo) this.fragment.coachList.get(position);
        CoachListViewHolder holder;
        // A recycled row already carries its holder in its tag, so the findViewById lookups run
        // once per inflated row.
        if (convertView != null) {
            holder = (CoachListViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(this.fragment.activityContext, R.layout.item_listview_distance_sort, null);
            holder = new CoachListViewHolder(this.fragment);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name_item_listview_distance_sort);
            holder.tvCoachDesc = (TextView) convertView.findViewById(R.id.tv_coachdesc_an_teachyear_item_listview_distance_sort);
            holder.tvAge = (TextView) convertView.findViewById(R.id.tv_age_item_listview_distance_sort);
            holder.ratingDiamondBlue = (RatingBar) convertView.findViewById(R.id.rating_bar_diamond_blue_item_listview_distance_sort);
            holder.ratingDiamondYellow = (RatingBar) convertView.findViewById(R.id.rating_bar_diamond_yellow_item_listview_distance_sort);
            holder.tvGoDistance = (TextView) convertView.findViewById(R.id.tv_go_distance_item_listview_distance_sort);
            holder.ratingGoDistance = (RatingBar) convertView.findViewById(R.id.rating_bar_go_distance_item_listview_distance_sort);
            holder.ivCoachHead = (ImageView) convertView.findViewById(R.id.iv_coach_head_icon_item_listview_distance_sort);
            holder.ivAuthentication = (ImageView) convertView.findViewById(R.id.iv_hava_authentication_item_listview_distance_sort);
            holder.ivSex = (ImageView) convertView.findViewById(R.id.iv_sex_item_listview_distance_sort);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price_item_listview_distance_sort);
            holder.tvCredit = (TextView) convertView.findViewById(R.id.tv_credit_item_listview_distance_sort);
            holder.llAgeSex = (LinearLayout) convertView.findViewById(R.id.ll_age_an_sex_item_listview_distance_sort);
            convertView.setTag(holder);
        }
        // Tags the portrait view with the current row position on every bind, because recycled
        // rows move between positions.
        holder.ivCoachHead.setTag(Integer.valueOf(position));
        // A null coach returns the row unchanged, so a recycled row keeps whatever its previous
        // binding set.
        if (coachInfo != null) {
            UserInfo userInfo = coachInfo.getUserInfo();
            if (userInfo != null) {
                // When the portrait is null the head image shows the default logo.
                if (!(userInfo == null || userInfo.getPortraitUrl() == null)) {
                    Image image = userInfo.getPortraitUrl();
                    // A missing or empty portrait URI falls back to the logo; otherwise the
                    // fragment's image loader displays it with the fragment's shared options.
                    if (image.getUri() == null || StringUtils.isEmpty(image.getUri())) {
                        holder.ivCoachHead.setImageResource(R.drawable.logo);
                    } else {
                        this.fragment.imageLoader.displayImage(image.getUri(), holder.ivCoachHead, this.fragment.imageOptions);
                    }
                } else {
                    holder.ivCoachHead.setImageResource(R.drawable.logo);
                }
                if (userInfo.getDisplayName() == null) {
                    holder.tvName.setText("");
                } else {
                    holder.tvName.setText(userInfo.getDisplayName());
                }
                // Shows the age number followed by the years-of-age suffix, e.g. 28 becomes "28岁".
                holder.tvAge.setText(userInfo.getAge() + "岁");
                GenderEnum genderEnum = userInfo.getGender();
                // Gender code 1 gets blue text, the blue badge and the male icon; code 2 gets pink
                // text, the pink badge and the female icon. A null or any other code gets pink
                // text on the blue badge with the icon cleared through resource 0, so a recycled
                // row loses its old icon.
                if (genderEnum == null) {
                    holder.tvAge.setTextColor(this.fragment.getResources().getColor(R.color.pink_coach_list));
                    holder.llAgeSex.setBackgroundResource(R.drawable.bg_blue_coachlist);
                    holder.ivSex.setImageResource(0);
                } else if (genderEnum.getCode() == 1) {
                    holder.tvAge.setTextColor(this.fragment.getResources().getColor(R.color.blue_coach_list));
                    holder.llAgeSex.setBackgroundResource(R.drawable.bg_blue_coachlist);
                    holder.ivSex.setImageResource(R.drawable.bg_male);
                } else if (genderEnum.getCode() == 2) {
                    holder.tvAge.setTextColor(this.fragment.getResources().getColor(R.color.pink_coach_list));
                    holder.llAgeSex.setBackgroundResource(R.drawable.bg_pink_coachlist);
                    holder.ivSex.setImageResource(R.drawable.bg_female);
                } else {
                    holder.tvAge.setTextColor(this.fragment.getResources().getColor(R.color.pink_coach_list));
                    holder.llAgeSex.setBackgroundResource(R.drawable.bg_blue_coachlist);
                    holder.ivSex.setImageResource(0);
                }
                int creditValue = userInfo.getCreditValue();
                holder.tvCredit.setText("信誉值：" + creditValue);
                int integral = userInfo.getIntegral();
                // Integral of 100000 and up gives a full yellow 5.0. From 10000 to 99999 the bar
                // is yellow, at 0.1 per 10000, e.g. 23456 / 10000 = 2, so 0.2. Integer division
                // drops the remainder before the float divide.
                if (integral >= 100000) {
                    rateType = 2;
                    rate = 5.0f;
                } else if (integral >= 100000 || integral < 10000) {
                    rateType = 1;
                    rate = ((float) (integral / 1000)) / 10.0f;
                } else {
                    rateType = 2;
                    rate = ((float) (integral / 10000)) / 10.0f;
                }
                // Only one of the two bars is visible; the other is set GONE so a recycled row
                // never shows both.
                if (rateType == 1) {
                    holder.ratingDiamondYellow.setVisibility(View.GONE);
                    holder.ratingDiamondBlue.setVisibility(View.VISIBLE);
                    holder.ratingDiamondBlue.setRating(rate);
                } else {
                    holder.ratingDiamondBlue.setVisibility(View.GONE);
                    holder.ratingDiamondYellow.setVisibility(View.VISIBLE);
                    holder.ratingDiamondYellow.setRating(rate);
                }
            }
            int price = coachInfo.getServicePrice();
            // The price is divided by 100 with integer division, e.g. 2550 shows as "25元/小时".
            holder.tvPrice.setText((price / 100) + "元/小时");
            // A missing location or a distance of -1 shows "-km". A distance of 1000 or more goes
            // through DistanceFormatter in kilometres (e.g. 1500 passes 1.5), and a smaller one
            // shows whole metres such as "800m".
            if (coachInfo.getLocation() == null || coachInfo.getLocation().getDistance() == -1) {
                holder.tvGoDistance.setText("-km");
            } else {
                int distance = coachInfo.getLocation().getDistance();
                if (distance >= 1000) {
                    holder.tvGoDistance.setText(DistanceFormatter.formatDistance(((double) distance) / 1000.0d) + "km");
                } else {
                    holder.tvGoDistance.setText(distance + "m");
                }
            }
            int gotime = coachInfo.getTeachTime();
            // The description is the "coach_type_desc" entry of the coachData type config for
            // app.typeOfCoach, formatted with that type. A null anywhere along that path gives an
            // empty string, so the row reads e.g. " | 3年".
            if (this.fragment.app.typeOfCoach == null || this.fragment.coachData == null) {
                coachIntroduction = "";
            } else if (this.fragment.coachData.typeConfigs == null || this.fragment.coachData.typeConfigs.get(this.fragment.app.typeOfCoach) == null) {
                coachIntroduction = "";
            } else {
                String introduction = (String) this.fragment.coachData.typeConfigs.get(this.fragment.app.typeOfCoach).get("coach_type_desc");
                if (introduction != null) {
                    coachIntroduction = DistanceFormatter.formatCoachTypeDesc(introduction, this.fragment.app.typeOfCoach);
                } else {
                    coachIntroduction = "";
                }
            }
            holder.tvCoachDesc.setText(coachIntroduction + " | " + gotime + "年");
            // The score is scaled by 1/5 for the bar, e.g. a score of 4 gives 0.8.
            holder.ratingGoDistance.setRating((float) (coachInfo.getScore() / 5.0d));
            // The authentication mark is hidden with INVISIBLE rather than GONE, so it still takes
            // up its space in the layout.
            if (userInfo != null && userInfo.isAuthentication()) {
                holder.ivAuthentication.setVisibility(View.VISIBLE);
            } else {
                holder.ivAuthentication.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }
}
