// Stand-in for the ad SDK's banner view: a solid block that, once loaded on the main looper, shows.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(21, 101, 192));
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Fails only if ATSDK.init was not called or the placement id is empty; otherwise it loads
        // and shows with no network request, unlike the SDK.
        final AdError error = ATSDK.loadError(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (error != null) {
                    listener.onBannerFailed(error);
                    return;
                }
                listener.onBannerLoaded();
                listener.onBannerShow(new ATAdInfo(placementId));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
