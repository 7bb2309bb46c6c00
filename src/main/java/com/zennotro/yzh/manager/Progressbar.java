/*
 * Compound LinearLayout that shows a frame animation with a loading message. Only the constructor
 * that takes attributes, used when the view is inflated from XML, inflates the layout into the
 * view and finds the message TextView. The one-argument constructor leaves the view empty. Each
 * window focus change starts the animation on the image's background, and setLoadText sets the
 * message from text or a string resource.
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

public class Progressbar extends LinearLayout {

	private Context context;
	private TextView tv;	//显示的提示文字
	
	public Progressbar(Context context) {
		super(context);

	}
	
	public Progressbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing this as the root attaches the layout's views under this LinearLayout, so
		// findViewById on the view finds them.
		View view = View.inflate(context, R.layout.myprogressdialog, this);
		tv = (TextView) view.findViewById(R.id.id_tv_loadingmsg);
	}

	/**
	 * Runs on every focus change, whether gained or lost; the image's background must be an
	 * AnimationDrawable or the cast throws.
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
	
	
	/**
	 * The resource id is resolved to text through the view's context and then shown like any other
	 * text.
	 */
	public void setLoadText(int id) {
		setLoadText(getContext().getString(id));
	}

	public void setLoadText(CharSequence charSequence) {
		tv.setText(charSequence);
	}

}
