// Stand-in helper for the ad SDK's full-screen ads: a load answers on the main looper, loaded (then
// ready until shown) or failed for the reason ATSDK gives.
package com.anythink.core.common;

import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public abstract class LoadableAd {
    protected final String placementId;
    protected boolean ready = false;

    protected LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    protected abstract void onLoaded();

    protected abstract void onFailed(AdError error);

    public void load() {
        final AdError error = ATSDK.loadError(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = error == null;
                if (ready) onLoaded();
                else onFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }
}
