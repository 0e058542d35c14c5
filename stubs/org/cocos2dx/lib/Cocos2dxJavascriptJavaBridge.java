// Stand-in for the Cocos2d-x JS bridge (the engine is not rebuilt here): there is no script
// engine, so each script that would reach the game is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJsBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
