// Stand-in for the ad SDK's extension hook that takes over an offer's click.
package com.anythink.core.api;

import android.content.Context;

import com.anythink.core.common.d.h;
import com.anythink.core.common.d.i;

public interface IExHandler {
    void handleOfferClick(Context context, i offer, h ad, String unitId, String channelExInfo, Runnable onDone);
}
