// Stand-in for the ad SDK's base of splash network adapters: its fetch timeout and impression listener.
package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    protected int mFetchAdTimeout;
    protected Object mImpressionListener;

    public void setFetchAdTimeout(int timeout) {
        mFetchAdTimeout = timeout;
    }

    public void cleanImpressionListener() {
        mImpressionListener = null;
    }
}
