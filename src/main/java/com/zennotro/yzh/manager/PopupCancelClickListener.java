/*
 * Calls onCancel on the WheelPopupWindow it holds for every click, so that window's subclass
 * decides what cancelling does, including any dismissal.
 */
package com.zennotro.yzh.manager;

import android.view.View;

/**
 * 内部点击监听器，取消
 * 
 */
class PopupCancelClickListener implements View.OnClickListener {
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
	PopupCancelClickListener(WheelPopupWindow wheelPopupWindow) {
		this.wheelPopupWindow = wheelPopupWindow;
	}

	/**
	 * 实现View.OnClickListener接口中的方法，处理点击事件
	 */
	@Override
	public void onClick(View v) {
		wheelPopupWindow.onCancel();
	}
}
