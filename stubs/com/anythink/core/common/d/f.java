// Stand-in for one kind of the ad SDK's ad record.
package com.anythink.core.common.d;

public class f extends h {
    public f(String id) {
        super(id);
    }
}
