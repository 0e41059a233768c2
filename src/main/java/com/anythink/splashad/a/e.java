/*
 * Holds a splash-ad fetch timeout and a callback object J, and relays the load outcome to J once.
 * a() or a(AdError) calls J, then clears it, so only the first of them reaches it. e() and b()
 * also clear J. Each adapter that is a CustomSplashAdapter gets the stored timeout, and on a
 * failed load its impression listener is cleared. f() sets two inherited flags and reports error
 * "2001", "Splash FetchAd Timeout."
 */
package com.anythink.splashad.a;

import android.content.Context;

import com.anythink.core.api.ATBaseAdAdapter;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.common.f_2;
import com.anythink.core.common.g.n;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

public final class e extends f_2 {
    /**
     * Passed unchanged to setFetchAdTimeout; stays 0 until the private a(int) sets it.
     */
    int a;
    com.anythink.splashad.a.b J;

    protected e(Context context) {
        super(context);
    }

    private void a(int time) {

        this.a = time;
    }

    private void a(com.anythink.splashad.a.b cb) {
        J = cb;
    }

    @Override
    public final void e() {
        super.e();
        this.J = null;
    }

    @Override
    public final void b() {
        this.J = null;
    }

    /**
     * 加载Ad失败时清除Impression相关监听
     */
    @Override
    protected final void a(ATBaseAdAdapter baseAdapter, AdError errMsg) {
        super.a(baseAdapter, errMsg);
        if (baseAdapter instanceof CustomSplashAdapter) {
            ((CustomSplashAdapter) baseAdapter).cleanImpressionListener();
        }
    }

    @Override
    public final void a() {
        if (this.J != null) {
            this.J.onCallbackAdLoaded();
        }
        // Cleared after the call, so a later a() or a(AdError) finds null and does nothing.
        this.J = null;
    }

    @Override
    public final void a(AdError error) {
        if (this.J != null) {
            this.J.onCallbackNoAdError(error);
        }
        this.J = null;
    }

    @Override
    public final void a(ATBaseAdAdapter adAdapter) {

        // Adapters of any other type get no timeout.
        if (adAdapter instanceof CustomSplashAdapter) {
            ((CustomSplashAdapter) adAdapter).setFetchAdTimeout(this.a);
        }
    }

    public final void f() {
        i_2 = true;
        h_2 = true;
        com.anythink.core.common.f.c.a(n.a(q, this.r, this.e_3,
                this.p, "", p.D(), this.s, 0), ErrorCode.getErrorCode("2001", "", "Splash FetchAd Timeout."));

    }
}
