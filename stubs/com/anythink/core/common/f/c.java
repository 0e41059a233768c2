// Stand-in for the ad SDK's load tracker: logs the failure it would send.
package com.anythink.core.common.f;

import android.util.Log;

import com.anythink.core.api.AdError;

public class c {
    public static void a(String trackingInfo, AdError error) {
        Log.i("AnyThinkTracker", "load fail " + trackingInfo + " " + error);
    }
}
