// Stand-in for UMeng's configuration API: each call logs what it would set up.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Only logs, and ignores pushSecret; UMeng's init starts the SDK with these settings.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMeng", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }

    public static void setEncryptEnabled(boolean enabled) {
        Log.i("UMeng", "setEncryptEnabled " + enabled);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i("UMeng", "setLogEnabled " + enabled);
    }
}
