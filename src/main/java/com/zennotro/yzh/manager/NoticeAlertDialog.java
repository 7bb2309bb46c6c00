/*
 * Builds a titled message dialog with a confirm and a cancel text view and fills their texts from
 * the constructor arguments. Each tap goes through a small listener class to an abstract hook,
 * onSure or onCancel. showButtons can be called afterwards to leave only the confirm view showing.
 */
package com.zennotro.yzh.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.evradex.yn1001.R;

/**
 * 带标题的提醒对话框（确定、取消按钮）
 */
public abstract class NoticeAlertDialog extends Dialog {

	/**
	 * 提醒标题
	 */
	private TextView tv_title;
	/**
	 * 提醒内容
	 */
	private TextView tv_notice;
	/**
	 * 确定
	 */
	private TextView tv_but_sure;
	
	/**
	 * 取消
	 */
	private TextView tv_but_cancle;
	
	public NoticeAlertDialog(Context context,String title,String notice,String butStr,
			String butCanelStr) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.view_notice_alert_dialog_with_title);
		
		this.tv_title = (TextView)findViewById(R.id.tv_title_notice_view_notice_alert_dialog);
		this.tv_notice = (TextView)findViewById(R.id.tv_notice_view_notice_alert_dialog);
		this.tv_but_sure=(TextView)findViewById(R.id.tv_but_sure_view_notice_alert_dialog);
		this.tv_but_cancle=(TextView)findViewById(R.id.tv_but_cancle_view_notice_alert_dialog);
		
		//设置点击外边部分不允许关闭对话框
		this.setCanceledOnTouchOutside(false);
		
		this.tv_title.setText(title);
		
		// The labels change only when both strings are non-null; passing null for either keeps
		// both labels from the layout.
		if(butStr != null && butCanelStr != null){
			this.tv_but_sure.setText(butStr);
			this.tv_but_cancle.setText(butCanelStr);
		}
		
		this.tv_notice.setText(notice);
		
		// Nothing here dismisses the dialog; the hooks decide that.
		this.tv_but_sure.setOnClickListener(new SureClickListener(this));
		this.tv_but_cancle.setOnClickListener(new AlertCancelClickListener(this));
	}
	
	/**
	 * 只显示确定按钮，隐藏取消按钮
	 */
	public void showButtons(){
		this.tv_but_sure.setVisibility(View.VISIBLE);
		this.tv_but_cancle.setVisibility(View.GONE);
	}

	public abstract void onSure();
	public abstract void onCancel();
	
}
