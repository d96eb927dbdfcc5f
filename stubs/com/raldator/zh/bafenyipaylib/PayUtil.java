// Stand-in for the Raldator pay library. There is no billing here: a payment
// stays pending (unpaid) and onSuccess runs only if a test completes it itself
// through pendingPayment. No orders exist, so the order check never answers.
package com.raldator.zh.bafenyipaylib;

import android.app.Activity;
import android.app.Application;

public class PayUtil {

    public static String goodTime;
    public static String goodInfo;

    public static String pendingPrice;
    public static PayListener.GetPayResult pendingPayment;

    public static void setGoodInfo(String time, String info) {
        goodTime = time;
        goodInfo = info;
    }

    public static void pay(Activity activity, String price, PayListener.GetPayResult listener) {
        pendingPrice = price;
        pendingPayment = listener;
    }

    public static void checkOrderForHome(Application app, Activity activity, String appId, String appSecret,
                                         String productId, String productName, String price,
                                         boolean isHome, PayListener.GetPayResult listener) {
    }
}
