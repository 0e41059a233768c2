// Stand-in for the ad SDK's report of a network ad's click or impression: logs what it would send.
package com.anythink.basead.a;

import android.util.Log;

public class h {
    public static void a(int type, com.anythink.core.common.d.u ad, com.anythink.basead.c.h info) {
        Log.i("AnyThinkReport", "type " + type + " ad " + ad.e() + " request " + info.a);
    }
}
