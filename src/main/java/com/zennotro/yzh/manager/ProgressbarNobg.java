/*
 * Compound LinearLayout like Progressbar, but it inflates the no-background loading layout and
 * uses that layout's own message view. Only the constructor that takes attributes inflates the
 * layout and finds the message TextView; the one-argument constructor leaves the view empty. Each
 * window focus change starts the frame animation on the loadingImageView background, and
 * setLoadText shows text or a string resource.
 */
package com.zennotro.yzh.manager;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

public class ProgressbarNobg extends LinearLayout {

	private Context context;
	private TextView tv;	//显示的提示文字

	public ProgressbarNobg(Context context) {
		super(context);

	}
	
	public ProgressbarNobg(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the root attaches the inflated views under this layout, so later lookups
		// find them.
		View view = View.inflate(context, R.layout.myprogressdialog_nobg, this);
		tv = (TextView) view.findViewById(R.id.id_tv_loadingmsg_nobg);
	}

	/**
	 * Runs on every focus change; the image found must have an AnimationDrawable background or the
	 * cast throws.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		// 加载动画所在的ImageView
		ImageView animationProgress = (ImageView) findViewById(R.id.loadingImageView);
		// 启动背景帧动画
		AnimationDrawable ad = (AnimationDrawable) animationProgress
				.getBackground();
		ad.start();
	}
	
	public void setLoadText(int id) {
		setLoadText(getContext().getString(id));
	}

	public void setLoadText(CharSequence charSequence) {
		tv.setText(charSequence);
	}
	

}
