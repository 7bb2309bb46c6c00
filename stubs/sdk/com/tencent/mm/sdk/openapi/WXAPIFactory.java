// Stand-in for the old WeChat SDK's factory, a billing stand-in: handleIntent answers a pay response that says unpaid (user cancelled, -2), unless a test's own call to setPaid(true) sets paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    /** The type of a pay response. */
    private static final int TYPE_PAY = 5;

    private static boolean paid;

    /** For tests only: whether WeChat answers that the payment was made. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) {
                return true;
            }

            /** As WeChat does, opens the app's wxapi.WXPayEntryActivity, whose handleIntent gets the answer. */
            public boolean sendReq(BaseReq req) {
                // The request's fields are never read, so any request opens the pay entry.
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return TYPE_PAY;
                    }
                };
                resp.errCode = paid ? 0 : -2;
                handler.onResp(resp);
                return true;
            }
        };
    }
}
