// Stand-in for one kind of the ad SDK's ad record.
package com.anythink.core.common.d;

public class u extends h {
    public u(String id) {
        super(id);
    }
}
