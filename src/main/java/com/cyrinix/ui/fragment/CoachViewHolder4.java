/*
 * Holds the views of one coach row, so CoachListAdapter5 looks them up once per inflated row,
 * stores the holder in the view's tag and reuses it when the row is recycled. The adapter fills
 * the fields; the constructor only stores the fragment.
 */
package com.cyrinix.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

class CoachViewHolder4 {
	//头像
	public ImageView headIcon;
	//是否实名认证
	public ImageView authIcon;
	//性别
	public ImageView sexIcon;
	//教练名称
	public TextView nameText;
	//年龄
	public TextView ageText;
	//信誉值
	public TextView creditText;
	//价格
	public TextView priceText;
	//顶部蓝钻石坐标等级
	public RatingBar blueDiamondRating;
	//顶部黄钻石坐标等级
	public RatingBar yellowDiamondRating;
	//评分
	public RatingBar distanceRating;
	//距离字段
	public TextView distanceText;
	//描述字段和教龄
	public TextView descText;
	//年龄和性别部分的布局layout
	public LinearLayout ageSexLayout;
	
	
	final SortCollectCoachFragment fragment;
	
	CoachViewHolder4(SortCollectCoachFragment fragment)
	{
		this.fragment = fragment;
	}

}
