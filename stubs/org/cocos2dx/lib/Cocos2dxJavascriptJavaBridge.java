// Stand-in for the Cocos engine's script bridge: logs each script that the engine would run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJS";

    /**
     * Only logs the script here; the engine's evalString runs it in JavaScript.
     */
    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
