// Stand-in for Alipay's PayTask, a billing stand-in: pay answers unpaid (6001, user cancelled), unless a test's own call to setPaid(true) sets paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static boolean paid;

    /** For tests only: whether Alipay answers that the payment was made. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Unlike Alipay's, shows no payment screen.
     */
    public String pay(String payInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + payInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
