/*
 * Static entry points that each write a debug log line and then forward their arguments to static
 * calls in the imported library classes. init runs a chained builder over the context, app id,
 * channel and log level and hands the result on in one call; the other methods are one-line
 * pass-throughs.
 */
package com.dravilio.sdk.ad.toutiao;

import android.content.Context;

import com.dravilio.sdk.util.LogUtil;
import com.ss.android.b.b.c;
import com.ss.android.b.b.f;
import com.ss.android.b.e.b;

public class TTTracker {

    public static void init(Context context, String appId, String channel, int logLevel, boolean autoAdClick) {
        c.a(f.a(context)
                .a(appId)
                .b(channel)
                .a(logLevel)
                .a());
        LogUtil.d("init");
    }

    public static void setPurchase(String transactionId, String productName, String paymentType,
                                   int status, String currency, String packageName, int price, boolean iapv2) {
        LogUtil.d("setPurchase");
        // The forwarded call takes iapv2 before price, the reverse of this method's parameter
        // order.
        b.a(transactionId, productName, paymentType, status, currency, packageName, iapv2, price);
    }

    public static void setRegister(String registerType, boolean status) {
        LogUtil.d("setRegister");
        b.a(registerType, status);
    }

    public static void setUpdateLevel(int level) {
        LogUtil.d("setUpdateLevel");
        b.a(level);
    }

    public static void setUserUniqueID(String userUniqueID) {
        LogUtil.d("setUserUniqueID");
        c.a(userUniqueID);
    }
}
