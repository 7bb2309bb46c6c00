/*
 * Attached by WheelPopupWindow's constructor to the confirm button; each click calls that window's
 * onSelect, whose subclass then reads the chosen values.
 */
package com.zennotro.yzh.manager;

import android.view.View;

/**
 * 内部点击监听器，完成
 * 
 */
class PopupSelectClickListener implements View.OnClickListener {
	/**
	 * 引用
	 */
	private final WheelPopupWindow wheelPopupWindow;

	/**
	 * 构造函数
	 * 
	 * @param wheelPopupWindow
	 *            引用
	 */
	PopupSelectClickListener(WheelPopupWindow wheelPopupWindow) {
		this.wheelPopupWindow = wheelPopupWindow;
	}

	/**
	 * 实现View.OnClickListener接口中的方法，进行点击处理
	 */
	@Override
	public void onClick(View v) {
		wheelPopupWindow.onSelect();
	}
}
