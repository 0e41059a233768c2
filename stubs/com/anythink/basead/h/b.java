// Stand-in for the ad SDK's own-offer click or impression report: logs what it would send.
package com.anythink.basead.h;

import android.util.Log;

import com.anythink.core.common.d.p;

public class b {
    private final int type;
    private final p offer;
    private final String requestId;
    private String scenario;

    public b(int type, p offer, String requestId) {
        this.type = type;
        this.offer = offer;
        this.requestId = requestId;
    }

    public void b(String scenario) {
        this.scenario = scenario;
    }

    public void a(int retry, Object extra) {
        Log.i("AnyThinkReport", "type " + type + " offer " + offer.e() + " request " + requestId + " scenario " + scenario);
    }
}
