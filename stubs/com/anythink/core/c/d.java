// Stand-in for the ad SDK's placement strategy: its strategy id (D).
package com.anythink.core.c;

public class d {
    private final String strategyId;

    public d(String strategyId) {
        this.strategyId = strategyId;
    }

    public String D() {
        return strategyId;
    }
}
