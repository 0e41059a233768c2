// Stand-in for the ad SDK's splash load listener.
package com.anythink.splashad.a;

import com.anythink.core.api.AdError;

public interface b {
    void onCallbackAdLoaded();

    void onCallbackNoAdError(AdError error);
}
