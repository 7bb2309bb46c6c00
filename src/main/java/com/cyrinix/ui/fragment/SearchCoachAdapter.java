/*
 * Binds the fragment's coachList to list rows, one row per CoachInfo. getView inflates a row and
 * its CoachViewHolder2 only when no recycled view is given. It then writes the portrait, name, age
 * and gender styling, credit, a diamond rating derived from integral points, hourly price,
 * distance, type label with teaching years, score and verification badge. Data, image loader,
 * resources and the coach type catalog all come from the fragment. Because getCount follows
 * coachList's size, the adapter must be notified after that list changes.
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

class SearchCoachAdapter extends BaseAdapter {
        final SearchCoachFragment fragment;

        SearchCoachAdapter(SearchCoachFragment fragment) {
            super();
            this.fragment = fragment;
        }

        public String getItemAt(int position) {
            return null;
        }

        /**
         * coachList is read on every call, so it must be non-null while this adapter is attached
         * to a list.
         */
        public int getCount() {
            return fragment.coachList.size();
        }
        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, so an id changes when rows are inserted or
            // removed ahead of it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A null entry skips all binding below except the head icon tag, so a recycled row
            // would keep showing the previous coach.
            CoachInfo coachInfo = fragment.coachList.get(position);
            CoachViewHolder2 holder = null;
            // A recycled row already carries its holder in its tag, set when it was first inflated
            // in the branch below.
            if (convertView != null) {
                holder = (CoachViewHolder2) convertView.getTag();
            } else {
                // Inflating with a null parent means the layout params declared on the row
                // layout's root are not applied by the list.
                convertView = View.inflate(fragment.activityContext, R.layout.item_listview_distance_sort, null);
                holder = new CoachViewHolder2(fragment);
                holder.nameText = (TextView) convertView.findViewById(R.id.tv_name_item_listview_distance_sort);
                holder.descText = (TextView) convertView.findViewById(R.id.tv_coachdesc_an_teachyear_item_listview_distance_sort);
                holder.ageText = (TextView) convertView.findViewById(R.id.tv_age_item_listview_distance_sort);
                holder.blueDiamondRating = (RatingBar) convertView.findViewById(R.id.rating_bar_diamond_blue_item_listview_distance_sort);
                holder.yellowDiamondRating = (RatingBar) convertView.findViewById(R.id.rating_bar_diamond_yellow_item_listview_distance_sort);
                holder.distanceText = (TextView) convertView.findViewById(R.id.tv_go_distance_item_listview_distance_sort);
                holder.distanceRating = (RatingBar) convertView.findViewById(R.id.rating_bar_go_distance_item_listview_distance_sort);
                holder.headIcon = (ImageView) convertView.findViewById(R.id.iv_coach_head_icon_item_listview_distance_sort);
                holder.authIcon = (ImageView) convertView.findViewById(R.id.iv_hava_authentication_item_listview_distance_sort);
                holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex_item_listview_distance_sort);
                holder.priceText = (TextView) convertView.findViewById(R.id.tv_price_item_listview_distance_sort);
                holder.creditText = (TextView) convertView.findViewById(R.id.tv_credit_item_listview_distance_sort);
                holder.ageSexLayout = (LinearLayout) convertView.findViewById(R.id.ll_age_an_sex_item_listview_distance_sort);
                // Storing the holder as the tag is what lets the recycled path above skip all the
                // view lookups.
                convertView.setTag(holder);
            }

            // 设置属性
            holder.headIcon.setTag(Integer.valueOf(position));
            if (coachInfo != null) {
                UserInfo userInfo = coachInfo.getUserInfo();
                // When userInfo is null, the portrait, name, age, gender, credit and rating views
                // are not reset, so a recycled row keeps the previous coach's values there.
                if (userInfo != null) {
                        // A missing portrait object or an empty uri falls back to the logo
                        // drawable. Otherwise the fragment's image loader fills headIcon from the
                        // uri using the fragment's display options.
                        if ((userInfo != null) && (userInfo.getPortraitUrl() != null)) {
                            Image image = userInfo.getPortraitUrl();
                            if ((image.getUri() == null) || (StringUtils.isEmpty(image.getUri()))) {
                                holder.headIcon.setImageResource(R.drawable.logo);
                            } else {
                                fragment.imageLoader.displayImage(image.getUri(), holder.headIcon, fragment.imageOptions);
                            }
                        } else {
                            holder.headIcon.setImageResource(R.drawable.logo);
                        }
                        holder.nameText.setText((userInfo.getDisplayName() == null ? "" : userInfo.getDisplayName()));
                        holder.ageText.setText(userInfo.getAge() + "岁");
                        GenderEnum gen = userInfo.getGender();
                        if (gen != null) {
                            // Code 1 uses blue text, a blue background and the male icon, and code
                            // 2 uses pink with the female icon. Any other code, or a null gender,
                            // gets pink text on the blue background and clears the icon with
                            // resource 0. Every branch sets all three views because rows are
                            // reused.
                            if (gen.getCode() == 1) {
                                //男性
                                holder.ageText.setTextColor(fragment.getResources().getColor(R.color.blue_coach_list));
                                holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
                                holder.sexIcon.setImageResource(R.drawable.bg_male);
                            } else if (gen.getCode() == 2) {
                                //女性
                                holder.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
                                holder.ageSexLayout.setBackgroundResource(R.drawable.bg_pink_coachlist);
                                holder.sexIcon.setImageResource(R.drawable.bg_female);
                            } else {
                                holder.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
                                holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
                                holder.sexIcon.setImageResource(0);
                            }
                        } else {
                            holder.ageText.setTextColor(fragment.getResources().getColor(R.color.pink_coach_list));
                            holder.ageSexLayout.setBackgroundResource(R.drawable.bg_blue_coachlist);
                            holder.sexIcon.setImageResource(0);
                        }
                        int credit = userInfo.getCreditValue();
                        holder.creditText.setText("信誉值：" + credit);

                        int integral = userInfo.getIntegral();
                        float score = 0.0f;
                        int level = 0;
                        // integral chooses both the bar and the rating. 100000 or more gives the
                        // yellow bar at 5.0. 10000 to 99999 gives yellow at integral/10000/10.0,
                        // e.g. 35000 gives 3/10.0 = 0.3. Anything lower gives blue at
                        // integral/1000/10.0, e.g. 4500 gives 0.4. The integer divisions truncate
                        // before the division by 10.0.
                        if (integral >= 100000) {
                            level = 2;
                            score = 5.0f;
                        } else if (integral >= 10000 && integral < 100000) {
                            level = 2;
                            score = (float) (integral / 10000 / 10.0);
                        } else {
                            level = 1;
                            score = (float) (integral / 1000 / 10.0);
                        }
                        // Exactly one of the two bars is left visible, and the other is hidden
                        // explicitly because a recycled row may have shown it.
                        if (level == 1) {
                            holder.yellowDiamondRating.setVisibility(View.GONE);
                            holder.blueDiamondRating.setVisibility(View.VISIBLE);
                            holder.blueDiamondRating.setRating(score);
                        } else {
                            holder.blueDiamondRating.setVisibility(View.GONE);
                            holder.yellowDiamondRating.setVisibility(View.VISIBLE);
                            holder.yellowDiamondRating.setRating(score);
                        }
                }
                // Integer division by 100 drops the remainder, e.g. 12050 shows 120 followed by
                // the per-hour unit text.
                holder.priceText.setText((coachInfo.getServicePrice() / 100) + "元/小时");
                if (coachInfo.getLocation() != null) {
                    // A distance of -1, like a missing location, shows "-km". 1000 or more is
                    // divided by 1000.0 and formatted, e.g. 2350 becomes 2.35 before
                    // DistanceFormatter runs. Smaller values are shown in metres as they are.
                    int dinstance = coachInfo.getLocation().getDistance();
                    if (dinstance != -1) {
                        if (dinstance >= 1000) {
                            double tempDistance = dinstance / 1000.0;
                            String distanceStr = DistanceFormatter.formatDistance(tempDistance);
                            holder.distanceText.setText(distanceStr + "km");
                        } else {
                            holder.distanceText.setText(dinstance + "m");
                        }
                    } else {
                        holder.distanceText.setText("-km");
                    }
                } else {
                    holder.distanceText.setText("-km");
                }
                // The label uses the fragment app's current typeOfCoach, not this row's coach
                // type, so every row shows the same type text.
                int teachTime = coachInfo.getTeachTime();
                String coachType = "";
                // The type label comes from the coach type catalog entry for the app's current
                // coach type, and stays empty when any part of that lookup is missing.
                if (fragment.app.typeOfCoach != null && fragment.coachTypeCatalog != null) {
                    if (fragment.coachTypeCatalog.coachTypes != null && fragment.coachTypeCatalog.coachTypes.get(fragment.app.typeOfCoach) != null) {
                        coachType = (String) fragment.coachTypeCatalog.coachTypes.get(fragment.app.typeOfCoach).get("coach_type_desc");
                        if (coachType != null) {
                            coachType = DistanceFormatter.formatCoachDesc(coachType, fragment.app.typeOfCoach);
                        } else {
                            coachType = "";
                        }
                    }

                }
                // Without a description the separator still appears, e.g. " | 3年" for three
                // teaching years.
                holder.descText.setText(coachType + " | " + teachTime + "年");
                // The score is divided by 5.00 to set distanceRating, e.g. a score of 4 gives 0.8.
                holder.distanceRating.setRating((float) (coachInfo.getScore() / 5.00));
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift between verified and unverified coaches.
                if (userInfo != null && userInfo.isAuthentication()) {
                    holder.authIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.authIcon.setVisibility(View.INVISIBLE);
                }
            }

            return convertView;
        }
    }
