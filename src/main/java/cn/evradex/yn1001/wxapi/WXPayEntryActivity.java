/*
 * Shows the outcome of a WeChat pay request. createContentView inflates the layout and caches its
 * three views, so it must run before initData, which wires the button and creates the API with the
 * application's wechatAppId. handleIntent passes the launch intent, and later ones from
 * onNewIntent, to the SDK, which calls onResp. onResp stores errCode in resultCode and sets the
 * icon, and the click listener reads resultCode when the user confirms or presses back.
 */
package cn.evradex.yn1001.wxapi;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zennotro.yzh.MyApplication;
import com.zennotro.yzh.ui.activity.BaseActivity;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private IWXAPI api;
	
	/**
	 * Package-private so the click listener can read it; until a pay response arrives it stays 0,
	 * so the button takes the success path.
	 */
	int resultCode = 0;
	private TextView noticeText;
	private Button confirmButton;
	private ImageView resultIcon;

	@Override
	public View createContentView(LayoutInflater inflater) {
		View ll = View.inflate(activityContext, R.layout.pay_result, null);
		noticeText = (TextView) ll.findViewById(R.id.tv_result_notice_info_pay_result);
		confirmButton = (Button) ll.findViewById(R.id.but_sure_pay_result);
		resultIcon = (ImageView) ll.findViewById(R.id.iv_pay_result);
		return ll;
	}

	@Override
	public void initData() {
		confirmButton.setOnClickListener(new PayResultClickListener(this));
		api = WXAPIFactory.createWXAPI(this, ((MyApplication) getApplication()).wechatAppId);

		api.handleIntent(getIntent(), this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Leaving by the back key does what the button does.
			confirmButton.performClick();
		}
		// Returns true for the back key so it is consumed; every other key goes to the superclass.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == 5) {// 微信支付结果
			// Any errCode is stored, but only 0, -1 and -2 change the icon and text.
			resultCode = resp.errCode;
			if (resp.errCode == 0) {// 成功
				resultIcon.setImageResource(R.drawable.smile_do_ok);
				noticeText.setText("");
			} else if (resp.errCode == -1) {// 错误
				resultIcon.setImageResource(R.drawable.smile_do_fail);
				noticeText.setText("");
			} else if (resp.errCode == -2) {// 用户取消
				resultIcon.setImageResource(R.drawable.smile_do_fail);
				noticeText.setText("");
			}
		}
	}

	@Override
	protected void onResume() {
		setTitleBar(4, 0, "", 0, "");
		super.onResume();
	}

}
