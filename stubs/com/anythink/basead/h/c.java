// Stand-in for the ad SDK's tracking-url report: logs what it would send.
package com.anythink.basead.h;

import android.util.Log;

public class c {
    private final String url;
    private final String requestId;

    public c(String url, String requestId) {
        this.url = url;
        this.requestId = requestId;
    }

    public void a(int retry, Object extra) {
        Log.i("AnyThinkReport", "track " + url + " request " + requestId);
    }
}
