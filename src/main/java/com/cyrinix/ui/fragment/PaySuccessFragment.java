/*
 * Shows the result of placing an order from the "resCode" argument. A code of 0 shows the order
 * number, amount and payment method and starts a countdown timer. Any other code hides those parts
 * and shows an error message. The OK button goes to MainActivity after success or closes the page
 * after failure, and the back key closes the page only after failure.
 */
package com.cyrinix.ui.fragment;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.ui.activity.MainActivity;
import com.zennotro.yzh.util.ErrorCodeUtil;

import org.apache.commons.lang3.StringUtils;

//支付结果页面
public class PaySuccessFragment extends BaseActivity implements View.OnClickListener 
{
	
	//结果码
	private int resultCode; 
	//订单号
	private TextView orderNumberText; 
	//已支付金额
	private TextView payMoneyText; 
	//支付方式
	private TextView payModeText;  
	private Button okButton;		    
	//支付成功倒计时
	private PaySuccessCountdownTimer countdownTimer;
	TextView countdownText;
	private TextView noticeText;
	//笑脸图标
	private ImageView noticeIcon;
	//订单信息
	private LinearLayout orderInfoLayout;
	//倒计时
	private LinearLayout countdownLayout; 
	
	@Override
	public View createContentView(LayoutInflater inflater) 
	{
		View content = View.inflate(activityContext, R.layout.fragment_pay_success, null);
		orderNumberText = (TextView) content.findViewById(R.id.pay_success_order_number);
		payModeText = (TextView) content.findViewById(R.id.pay_success_pay_mode);
		payMoneyText = (TextView) content.findViewById(R.id.pay_success_pay_money);
		okButton = (Button) content.findViewById(R.id.pay_success_pay_ok);
		okButton.setOnClickListener(this);
		countdownText = (TextView) content.findViewById(R.id.tv_countdown_fragment_pay_success);
		noticeText = (TextView) content.findViewById(R.id.tv_notice_fragment_pay_success);
		noticeIcon = (ImageView) content.findViewById(R.id.iv_notice_fragment_pay_success);
		orderInfoLayout = (LinearLayout)content.findViewById(R.id.ll_order_info_fragment_pay_success);
		countdownLayout = (LinearLayout)content.findViewById(R.id.ll_countdown_fragment_pay_success);
		return content;
	}
	
	@Override
	public void initData() 
	{
		if(argBundle != null) 
		{
			// Bundle.getInt returns 0 for a missing key, so arguments without "resCode" take the
			// success branch.
			resultCode = argBundle.getInt("resCode");
			if(0 == resultCode) //成功
			{ 
				setTitleBar(4, 0, "下单成功", 4, null);
				noticeIcon.setImageResource(R.drawable.smile_do_ok);
				orderInfoLayout.setVisibility(View.VISIBLE);
				countdownLayout.setVisibility(View.VISIBLE);
				okButton.setText("完成");
				noticeText.setText("订单提交成功！");
				String order_id = "";
				String ordermoney = "";
				String paymentWayStr = "";

				// Each missing string keeps its "" default, so the views show empty text rather
				// than null.
				if(argBundle.getString("orderId") != null) {
					order_id = argBundle.getString("orderId");
				}
				if(argBundle.getString("salesPriceYuan") != null) {
					ordermoney = argBundle.getString("salesPriceYuan");
				}
				if(argBundle.getString("paymentWayStr") != null) {
					paymentWayStr = argBundle.getString("paymentWayStr");
				}

				orderNumberText.setText(order_id);
				payModeText.setText(paymentWayStr);
				// The amount is shown as given, with the yuan sign appended.
				payMoneyText.setText(ordermoney+"元");
				
				// 界面跳转倒计时
				countdownTimer = new PaySuccessCountdownTimer(this,5000, 1000);
				countdownTimer.start();
				
			}else{ //失败 
				setTitleBar(0, 0, "下单失败", 4, null);
				noticeIcon.setImageResource(R.drawable.smile_do_fail);
				orderInfoLayout.setVisibility(View.GONE);
				countdownLayout.setVisibility(View.GONE);
				okButton.setText("返回");
				//优先显示错误码对应的说明,其次显示传入的提示
				String errorStr = ErrorCodeUtil.getErrorMessage(resultCode);
				// For example, a code with no known message and no "noticeStr" argument shows
				// "服务器繁忙".
				if(StringUtils.isEmpty(errorStr)) {
					String noticeStr = argBundle.getString("noticeStr");
					if(StringUtils.isEmpty(noticeStr)) 
					{
						noticeText.setText("服务器繁忙");
					}else{
						noticeText.setText(noticeStr);
					}
					
				}else{
					noticeText.setText(errorStr);
				}
			}
		}
	}
	
	
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
			case R.id.pay_success_pay_ok:
			{
				// The countdown is stopped before navigating so its own finish does not run as
				// well.
				if(countdownTimer != null) countdownTimer.cancel();
				if(0 == resultCode)
				{
					//根据需求标识跳转到需要的界面
					app.needBackToRefresh = 6;
					// needBackToRefresh is set to 6 just before MainActivity opens, with no
					// arguments.
					openActivity(MainActivity.class, null);
				}else{ 
					//退回到上一层
					this.finishWithAnimation();
				}
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes the page only after a failure. Back is always consumed, so it does nothing
		// after success and the user must use the button or wait for the countdown; other keys go
		// on to the framework.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.resultCode != 0) 
		{
			this.finishWithAnimation();	
		}
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}

}
