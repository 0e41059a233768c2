// Stand-in for the ad SDK's description of a shown ad: its placement.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo[" + placementId + "]";
    }
}
