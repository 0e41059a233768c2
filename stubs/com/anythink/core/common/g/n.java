// Stand-in for the ad SDK's tracking-info builder: the fields of one load, as one line.
package com.anythink.core.common.g;

import com.anythink.core.c.d;

public class n {
    public static String a(String placementId, String requestId, int format, d strategy, String adSourceId,
                           String strategyId, int groupId, int refresh) {
        return "placement=" + placementId + "&request=" + requestId + "&format=" + format + "&adsource="
                + adSourceId + "&strategy=" + strategyId + "&group=" + groupId + "&refresh=" + refresh;
    }
}
