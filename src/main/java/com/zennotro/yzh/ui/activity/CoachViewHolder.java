/*
 * Holds the child views of one coach row so CoachDistanceAdapter can rebind a recycled row without
 * looking them up again; the adapter stores it as the row's tag.
 */
package com.zennotro.yzh.ui.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class CoachViewHolder {

	//距离 教练头像 蓝盾标识 教练姓名 星 费用 条形圆点 距离
	public TextView nameText,descText,priceText,creditText,distanceText;
	public ImageView headIcon,authIcon,sexIcon;
	public RatingBar distanceBar,blueDiamondBar,yellowDiamondBar;
	public LinearLayout ageSexLayout;
	public TextView ageText;

	final MainActivity activity;
	
	CoachViewHolder(MainActivity a){
		this.activity = a;
	}
}
