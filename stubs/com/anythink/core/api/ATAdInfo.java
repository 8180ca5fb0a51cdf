// Stand-in for the AnyThink ad SDK's ATAdInfo (an ad service, not served by any registry here):
// what the SDK tells about the ad that is showing.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
