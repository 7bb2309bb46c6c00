/*
 * Holds the views of one coach row. CoachListAdapter2 finds these views once per inflated row and
 * stores the holder as the row's tag, so recycled rows are rebound without repeated findViewById
 * calls.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class CoachViewHolder {

	final MyCollectFragment fragment;
	CoachViewHolder(MyCollectFragment fragment){
		this.fragment = fragment;
	}
    /**
     * 教练的姓名
     */
    public TextView nameText;
    /**
     * 教练的类型和教龄
     */
    public TextView coachDescText;
    /**
     * 教练的年龄
     */
    public TextView ageText;
    /**
     * 教练价格,distance,信誉值
     */
    public TextView priceText , distanceText,creditText;
    /**
     * 教练的积分等级和评分
     */
    public RatingBar blueDiamondRating,yellowDiamondRating,distanceRating;

    /**
     * 教练的头像、认证和性别图标
     */
    public ImageView headIcon,authenticationIcon,genderIcon;

    /**
     * Background switched between blue and pink by gender code in CoachListAdapter2.
     */
    public LinearLayout ageSexLayout;
}
