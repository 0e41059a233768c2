// Stand-in for the ad SDK's own-offer ad record: its click flag (y) and tracking url (z).
package com.anythink.core.common.d;

public class p extends h {
    private final int clickFlag;
    private final String trackingUrl;

    public p(String id, int clickFlag, String trackingUrl) {
        super(id);
        this.clickFlag = clickFlag;
        this.trackingUrl = trackingUrl;
    }

    public int y() {
        return clickFlag;
    }

    public String z() {
        return trackingUrl;
    }
}
