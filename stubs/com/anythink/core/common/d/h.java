// Stand-in for the ad SDK's ad record: its id.
package com.anythink.core.common.d;

public class h {
    private final String id;

    public h(String id) {
        this.id = id;
    }

    public String e() {
        return id;
    }
}
