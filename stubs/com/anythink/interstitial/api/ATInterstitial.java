// Stand-in for the ad SDK's interstitial: a load answers on the main looper, a show plays the ad's
// callbacks in order (show, close).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready = false;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        final AdError error = ATSDK.loadError(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = error == null;
                if (ready) listener.onInterstitialAdLoaded();
                else listener.onInterstitialAdLoadFail(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdClose(info);
    }
}
