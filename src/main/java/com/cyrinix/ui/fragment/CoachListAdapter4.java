/*
 * Fills coach rows for SearchCoachFragmentFromHead from its coachList: each row shows portrait,
 * name, age and sex styling, credit value, a diamond rating from the integral, hourly price,
 * distance, coach type with teaching years, score and an authentication mark. getView reuses rows
 * through a CoachViewHolder3 tag and reads the fragment's image loader, image options and coach
 * type catalog.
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

/**
 * @Description: 列表适配器，显示教练基本信息
 */
class CoachListAdapter4 extends BaseAdapter {
    /**
     * The owning fragment, which supplies the list, context, resources, image loader and coach
     * type catalog.
     */
    final SearchCoachFragmentFromHead fragment;

    CoachListAdapter4(SearchCoachFragmentFromHead searchcoachfragmentfromhead) {
        super();
        fragment = searchcoachfragmentfromhead;
    }

    /**
     * The count follows the fragment's coachList, which must not be null while this adapter is
     * attached.
     */
    public int getCount() {
        return fragment.coachList.size();
    }

    /**
     * Returns the position itself, not the CoachInfo.
     */
    public Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    /**
     * Each branch below sets the views it touches, because a recycled row keeps the previous
     * coach's values until they are overwritten.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        CoachInfo coachinfo = (CoachInfo) fragment.coachList.get(i);
        CoachViewHolder3 coachviewholder3;
        if (view != null) {
            coachviewholder3 = (CoachViewHolder3) view.getTag();
        } else {
            view = View.inflate(fragment.activityContext, R.layout.item_listview_distance_sort, null);
            coachviewholder3 = new CoachViewHolder3(fragment);
            coachviewholder3.nameText = (TextView) view.findViewById(R.id.tv_name_item_listview_distance_sort);
            coachviewholder3.coachDescText = (TextView) view.findViewById(R.id.tv_coachdesc_an_teachyear_item_listview_distance_sort);
            coachviewholder3.ageText = (TextView) view.findViewById(R.id.tv_age_item_listview_distance_sort);
            coachviewholder3.diamondBlueRating = (RatingBar) view.findViewById(R.id.rating_bar_diamond_blue_item_listview_distance_sort);
            coachviewholder3.diamondYellowRating = (RatingBar) view.findViewById(R.id.rating_bar_diamond_yellow_item_listview_distance_sort);
            coachviewholder3.distanceText = (TextView) view.findViewById(R.id.tv_go_distance_item_listview_distance_sort);
            coachviewholder3.distanceRating = (RatingBar) view.findViewById(R.id.rating_bar_go_distance_item_listview_distance_sort);
            coachviewholder3.headIcon = (ImageView) view.findViewById(R.id.iv_coach_head_icon_item_listview_distance_sort);
            coachviewholder3.authIcon = (ImageView) view.findViewById(R.id.iv_hava_authentication_item_listview_distance_sort);
            coachviewholder3.sexIcon = (ImageView) view.findViewById(R.id.iv_sex_item_listview_distance_sort);
            coachviewholder3.priceText = (TextView) view.findViewById(R.id.tv_price_item_listview_distance_sort);
            coachviewholder3.creditText = (TextView) view.findViewById(R.id.tv_credit_item_listview_distance_sort);
            coachviewholder3.ageSexLayout = (LinearLayout) view.findViewById(R.id.ll_age_an_sex_item_listview_distance_sort);
            view.setTag(coachviewholder3);
        }
        // The head icon carries its row position as a tag.
        coachviewholder3.headIcon.setTag(Integer.valueOf(i));
        // A null CoachInfo leaves the row as it was inflated or recycled.
        if (coachinfo != null) {
            UserInfo userinfo = coachinfo.getUserInfo();
            if (userinfo != null) {
                // Without a portrait object the head icon shows the default logo.
                if (userinfo != null && userinfo.getPortraitUrl() != null) {
                    Image image = userinfo.getPortraitUrl();
                    // A null or empty portrait URI falls back to the logo, just as a missing
                    // portrait object does.
                    if (image.getUri() != null && !StringUtils.isEmpty(image.getUri())) {
                        fragment.imageLoader.displayImage(image.getUri(), coachviewholder3.headIcon, fragment.imageOptions);
                    } else {
                        coachviewholder3.headIcon.setImageResource(R.drawable.logo);
                    }
                } else {
                    coachviewholder3.headIcon.setImageResource(R.drawable.logo);
                }
                String s;
                // A null display name shows empty text.
                if (userinfo.getDisplayName() == null) {
                    s = "";
                } else {
                    s = userinfo.getDisplayName();
                }
                coachviewholder3.nameText.setText(s);
                // The age is shown with a fixed suffix appended.
                coachviewholder3.ageText.setText((new StringBuilder()).append(userinfo.getAge()).append("\u5C81").toString());
                GenderEnum genderenum = userinfo.getGender();
                // Gender code 1 gets blue text, a blue background and the male icon; code 2 gets
                // pink text, a pink background and the female icon.
                if (genderenum != null) {
                    if (genderenum.getCode() == 1) {
                        coachviewholder3.ageText.setTextColor(fragment.getResources().getColor(R.color.blue_coach_list));
                        coachviewholder3.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
                        coachviewholder3.sexIcon.setImageResource(R.drawable.bg_male);
                    } else if (genderenum.getCode() == 2) {
                        coachviewholder3.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
                        coachviewholder3.ageSexLayout.setBackgroundResource(R.drawable.bg_pink_coachlist);
                        coachviewholder3.sexIcon.setImageResource(R.drawable.bg_female);
                    } else {
                        coachviewholder3.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
                        coachviewholder3.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
                        coachviewholder3.sexIcon.setImageResource(0);
                    }
                } else {
                    coachviewholder3.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
                    coachviewholder3.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
                    coachviewholder3.sexIcon.setImageResource(0);
                }
                int j = userinfo.getCreditValue();
                coachviewholder3.creditText.setText((new StringBuilder()).append("\u4FE1\u8A89\u503C\uFF1A").append(j).toString());
                float f;
                // The integral picks the bar and its rating by integer division: 100000 or more
                // fills the yellow bar at 5; 10000 to 99999 uses the yellow bar with (k / 10000) /
                // 10, e.g. 35000 gives 0.3; below 10000 uses the blue bar with (k / 1000) / 10,
                // e.g. 4500 gives 0.4.
                int k = userinfo.getIntegral();
                int l;
                if (k >= 100000) {
                    l = 2;
                    f = 5F;
                } else if (k < 100000 && k >= 10000) {
                    l = 2;
                    f = (float) (k / 10000) / 10F;
                } else {
                    l = 1;
                    f = (float) (k / 1000) / 10F;
                }
                // Only the chosen bar stays visible; the other is set GONE so it takes no space.
                if (l == 1) {
                    coachviewholder3.diamondYellowRating.setVisibility(View.GONE);
                    coachviewholder3.diamondBlueRating.setVisibility(View.VISIBLE);
                    coachviewholder3.diamondBlueRating.setRating(f);
                } else {
                    coachviewholder3.diamondBlueRating.setVisibility(View.GONE);
                    coachviewholder3.diamondYellowRating.setVisibility(View.VISIBLE);
                    coachviewholder3.diamondYellowRating.setRating(f);
                }
            }
            // The service price is divided by 100 before the fixed suffix is added.
            coachviewholder3.priceText.setText((new StringBuilder()).append(coachinfo.getServicePrice() / 100).append("\u5143/\u5C0F\u65F6").toString());
            // A missing location or a distance of -1 shows "-km"; 1000 or more is passed to
            // DistanceFormatter in km (e.g. 1800 passes 1.8), and smaller values show in meters,
            // e.g. 600 gives "600m".
            if (coachinfo.getLocation() != null && coachinfo.getLocation().getDistance() != -1) {
                int i1 = coachinfo.getLocation().getDistance();
                String s1;
                if (i1 >= 1000) {
                    s1 = DistanceFormatter.format((double) i1 / 1000D);
                    coachviewholder3.distanceText.setText((new StringBuilder()).append(s1).append("km").toString());
                } else {
                    coachviewholder3.distanceText.setText((new StringBuilder()).append(i1).append("m").toString());
                }
            } else {
                coachviewholder3.distanceText.setText("-km");
            }
            int j1 = coachinfo.getTeachTime();
            int k1 = coachinfo.getCoachType();
            String name = "";
            // Coach types of 100000 or more show the coach's own name; smaller types are looked up
            // in the coach type catalog's type map by their string key.
            if (k1 >= 100000) {
                if (coachinfo.getCoachName() != null) {
                    name = coachinfo.getCoachName();
                } else {
                    name = "";
                }
            } else if (fragment.coachTypeCatalog != null && fragment.coachTypeCatalog.coachTypeMap != null && fragment.coachTypeCatalog.coachTypeMap.get("" + k1) != null) {
                // The catalog entry is a map whose "coach_type_desc" value is formatted together
                // with the type key; a null description shows empty text.
                name = ((String) fragment.coachTypeCatalog.coachTypeMap.get("" + k1).get("coach_type_desc"));
                if (name != null) {
                    name = DistanceFormatter.formatCoachType(name, "" + k1);
                } else {
                    name = "";
                }
            } else {
                name = "";
            }
            // The description line is the type name, a bar separator and the teaching years with a
            // fixed suffix.
            coachviewholder3.coachDescText.setText((new StringBuilder()).append(name).append(" | ").append(j1).append("\u5E74").toString());
            // The score is divided by 5 for the rating bar, e.g. a score of 20 gives a rating of
            // 4.0.
            float f1 = (float) ((double) coachinfo.getScore() / 5D);
            coachviewholder3.distanceRating.setRating(f1);
            // The auth icon is set INVISIBLE rather than GONE, so it keeps its space in the row
            // when the coach is unauthenticated or has no user info.
            if (userinfo != null && userinfo.isAuthentication()) {
                coachviewholder3.authIcon.setVisibility(View.VISIBLE);
            } else {
                coachviewholder3.authIcon.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }
}
