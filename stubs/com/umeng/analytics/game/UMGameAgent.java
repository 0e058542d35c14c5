// Stand-in for the Umeng analytics SDK: no analytics server is reached; each call logs what it
// received under the tag UMeng.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

public class UMGameAgent {
    public static void init(Context context) {
        Log.i(UMConfigure.TAG, "game agent init " + context.getPackageName());
    }

    public static void pay(double money, double coin, int source) {
        Log.i(UMConfigure.TAG, "pay money=" + money + " coin=" + coin + " source=" + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        Log.i(UMConfigure.TAG, "pay money=" + money + " item=" + item + " number=" + number
                + " price=" + price + " source=" + source);
    }

    public static void setPlayerLevel(int level) {
        Log.i(UMConfigure.TAG, "playerLevel=" + level);
    }

    public static void onProfileSignIn(String userId) {
        Log.i(UMConfigure.TAG, "signIn userId=" + userId);
    }
}
