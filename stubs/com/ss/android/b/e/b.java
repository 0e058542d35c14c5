// Stand-in for the ByteDance conversion tracker under the shrunk names the project calls: no
// tracking server is reached; each call logs what it received under the tag TTTracker.
// b reports game events: a purchase, a registration and a level reached.
package com.ss.android.b.e;

import android.util.Log;

public class b {
    private static final String TAG = com.ss.android.b.b.c.TAG;

    public static void a(String transactionId, String productName, String paymentType, int status,
                         String currency, String packageName, boolean iapv2, int price) {
        Log.i(TAG, "purchase transactionId=" + transactionId + " productName=" + productName
                + " paymentType=" + paymentType + " status=" + status + " currency=" + currency
                + " packageName=" + packageName + " iapv2=" + iapv2 + " price=" + price);
    }

    public static void a(String registerType, boolean status) {
        Log.i(TAG, "register registerType=" + registerType + " status=" + status);
    }

    public static void a(int level) {
        Log.i(TAG, "level=" + level);
    }
}
