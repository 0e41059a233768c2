// Stand-in for the ad SDK's click recorder: logs each ad click it would record.
package com.anythink.basead.a;

import android.content.Context;
import android.util.Log;

public class f {
    private static f instance;

    public static synchronized f a(Context context) {
        if (instance == null) instance = new f();
        return instance;
    }

    public void a() {
        Log.i("AnyThinkClick", "open");
    }

    public void a(String adId, com.anythink.core.common.d.h ad) {
        Log.i("AnyThinkClick", "record " + adId);
    }
}
