/*
 * Shows a two-choice dialog in the MyDialog style that a touch outside does not close. A tap on
 * either text view is handed to one of two abstract hooks that a subclass implements.
 */
package com.zennotro.yzh.manager;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cn.evradex.yn1001.R;

/**
 * 有车/无车选择提醒对话框
 */
public abstract class HavaCarNoticeDialog extends Dialog {


	/**
	 * 有车提醒
	 */
	private TextView tv_dialog_notice_havacar_hava_car;
	
	/**
	 * 无车提醒
	 */
	private TextView tv_dialog_notice_havacar_no_car;
	
	public HavaCarNoticeDialog(Context context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.dialog_notice_havacar_fragment_coachcar);

		this.tv_dialog_notice_havacar_hava_car = (TextView)findViewById(R.id.tv_hava_car_dialog_notice_havacar);
		this.tv_dialog_notice_havacar_no_car = (TextView)findViewById(R.id.tv_hava_no_car_dialog_notice_havacar);

		//设置点击外边部分不允许关闭对话框
		this.setCanceledOnTouchOutside(false);

		// Nothing here dismisses the dialog, so closing it after a choice is left to the hooks.
		this.tv_dialog_notice_havacar_hava_car.setOnClickListener(new HavaCarClickListener(this));
		this.tv_dialog_notice_havacar_no_car.setOnClickListener(new HavaNoCarClickListener(this));
	}
	
	public abstract void onHavaCar();
	public abstract void onHavaNoCar();
	
}
