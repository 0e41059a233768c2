// Stand-in for the ad SDK's reward video: a load answers on the main looper, a show plays the
// video's callbacks in order (start, reward, end, close).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready = false;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        final AdError error = ATSDK.loadError(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ready = error == null;
                if (ready) listener.onRewardedVideoAdLoaded();
                else listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo(placementId);
        if (!ready) {
            listener.onRewardedVideoAdPlayFailed(ErrorCode.getErrorCode("4001", "", "No ad is ready."), info);
            return;
        }
        ready = false;
        listener.onRewardedVideoAdPlayStart(info);
        listener.onReward(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
