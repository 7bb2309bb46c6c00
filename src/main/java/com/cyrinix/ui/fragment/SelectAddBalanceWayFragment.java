/*
 * Recharge payment choice: shows the amount passed as "addBalanceNum" and offers Alipay or WeChat
 * Pay. A tap shows the progress helper, disables the chosen row and starts an order task. The
 * package-visible helpers work as follows: startAlipayPay hands a quoted key-value order string to
 * AlipayPayRunnable on a new thread, sendWxPayRequest sends a PayReq through the WeChat SDK, and
 * getLocalIpAddress supplies a device address.
 */
package com.cyrinix.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evradex.yn1001.R;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zennotro.yzh.ui.activity.BaseActivity;
import com.zennotro.yzh.util.DistanceFormatter;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 选择充值方式
 */
public class SelectAddBalanceWayFragment extends BaseActivity implements View.OnClickListener {
    LinearLayout alipayLayout, weixinLayout;
    private TextView numText;
    /**
     * Created together with the screen, so it exists before any pay thread starts.
     */
    PayResultHandler payHandler = new PayResultHandler(this);

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = View.inflate(activityContext, R.layout.fragment_select_add_balance_way, null);
        numText = (TextView) view.findViewById(R.id.tv_num_fragment_select_add_balance_way);
        alipayLayout = (LinearLayout) view.findViewById(R.id.ll_alipay_fragment_select_add_balance_way);
        weixinLayout = (LinearLayout) view.findViewById(R.id.ll_weixin_fragment_select_add_balance_way);
        return view;
    }

    @Override
    public void initData() {
        // A missing amount shows 0 formatted by DistanceFormatter.
        numText.setText("¥" + DistanceFormatter.format(argBundle.getDouble("addBalanceNum", 0)));
        alipayLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        // The title bar's back button gets its own listener here, replacing whatever was set on it
        // before.
        backButton.setOnClickListener(new AddBalanceZeroClickListener(this));
    }

    @Override
    public void onClick(View v) {
        if (activityHelper != null && !activityHelper.isShowing()) {
            activityHelper.show();
        }
        // 下单期间不可重复点击，失败时由任务恢复
        v.setClickable(false);
        // Only the two layouts are registered, so any view other than alipayLayout is the WeChat
        // row.
        if (v == alipayLayout) {
            new SubmitBalanceOrderTask(this).startTask();
        } else {
            new WechatPayOrderTask(this).startTask();
        }
    }

    /**
     * 本机IPv4地址（微信下单的spbill_create_ip），取不到时为null
     */
    String getLocalIpAddress() {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order and skips
            // IPv6 ones. Any exception while listing ends in null, the same as finding no address.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 调起支付宝，结果由payHandler处理
     */
    void startAlipayPay(String orderId, String price) {
        // Each value is wrapped in double quotes and the pairs are joined with &: orderId A1 and
        // price 0.01 give out_trade_no="A1"&subject="…"&total_fee="0.01"&notify_url="…".
        String payInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + app.appName + "\"&total_fee=\"" + price
                + "\"&notify_url=\"" + app.URL_ALIPAY_2_ZPMS + "\"";
        // A separate thread keeps the payment call off the UI thread.
        new Thread(new AlipayPayRunnable(this, payInfo)).start();
    }

    /**
     * 调起微信支付，结果回到WXPayEntryActivity
     */
    void sendWxPayRequest(String appId, String appKey, String nonceStr, String partnerId, String prepayId,
            String timeStamp, String paySign) {
        // The API is created and registered with appId on every call, before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // packageValue is the fixed string "Sign=WXPay"; the other request fields come from the
        // arguments.
        req.packageValue = "Sign=WXPay";
        req.sign = paySign;
        api.sendReq(req);
    }

    @Override
    public void onResume() {
        setTitleBar(0, 0, "选择充值方式", 4, null);
        super.onResume();
    }
}
