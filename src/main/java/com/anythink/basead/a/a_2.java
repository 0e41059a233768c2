/*
 * Static helpers around ad offers: one hands an offer click to the extension handler, one runs a
 * report for an ad inline on the main thread or passes it to an executor, two read int flags on
 * offers to decide eligibility, and one asks the package manager about a package name. The public
 * int constants run from 1 to 32.
 */
package com.anythink.basead.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.anythink.core.api.IExHandler;
import com.anythink.core.common.d.i;
import com.anythink.core.common.d.j;
import com.anythink.core.common.d.p;
import com.anythink.core.common.d.u;
import com.anythink.core.common.d.v;

public final class a_2 {

    public static final int A = 27;

    public static final int B = 28;

    public static final int C = 29;

    public static final int D = 30;

    public static final int E = 31;

    public static final int F = 32;


    public static final int a_4 = 1;

    public static final int b = 2;

    public static final int c = 3;

    public static final int d = 4;

    public static final int e = 5;

    public static final int f_3 = 6;

    public static final int g_3 = 7;

    public static final int h_2 = 8;

    public static final int i = 9;

    public static final int j = 10;

    public static final int k = 11;

    public static final int l = 12;

    public static final int m = 13;

    public static final int n = 14;

    public static final int o = 15;


    public static final int p = 16;

    public static final int q = 17;

    public static final int r = 18;

    public static final int s = 19;

    public static final int t = 20;

    public static final int u = 21;

    public static final int v = 22;

    public static final int w = 23;


    public static final int x = 24;


    public static final int y = 25;

    public static final int z = 26;


    /**
     * Returns true only when an extension handler exists and the call returns without throwing,
     * and any Throwable gives false. Channel info is the splash event's c when non-empty, else an
     * empty string. The callback handed over acts only for u ads, calling a() then a(ad.e(), ad)
     * on f.a for the application context.
     */
    public static boolean a(final Context context, final i offer, final com.anythink.core.common.d.h ad, com.anythink.basead.c.e splashClickEvent, final String unitId) {
        try {

            IExHandler exHandler = com.anythink.core.common.b.g.a().b();
            String channelExInfo = splashClickEvent != null && !TextUtils.isEmpty(splashClickEvent.c) ? splashClickEvent.c : "";
            if (exHandler != null) {
                exHandler.handleOfferClick(context, offer, ad, unitId, channelExInfo, new Runnable() {
                    @Override
                    public final void run() {
                        if (ad instanceof u) {
                            f.a(context.getApplicationContext()).a();
                            f.a(context.getApplicationContext()).a(ad.e(), ad);
                        }
                    }
                });
                return true;
            }

        } catch (Throwable th) {
            return false;
        }

        return false;
    }


    /**
     * For a p ad, type 8 first sends an h.c report, then an h.b reporter built from type, offer
     * and basicInfoAdapter.a takes basicInfoAdapter.b and fires. Any other ad is cast to u for
     * h.a, so it must be a u.
     */
    public static void a(final int type, final com.anythink.core.common.d.h ad, @NonNull final com.anythink.basead.c.h basicInfoAdapter) {
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                if (ad instanceof p) {
                    final p offer = (p) ad;

                    if (type == 8) {
                        new com.anythink.basead.h.c(offer.z(), basicInfoAdapter.a).a(0, null);
                    }

                    final com.anythink.basead.h.b finalLogReporter = new com.anythink.basead.h.b(type, offer, basicInfoAdapter.a);
                    finalLogReporter.b(basicInfoAdapter.b);
                    finalLogReporter.a(0, null);

                } else {
                    h.a(type, (u) ad, basicInfoAdapter);
                }
            }
        };
        // On the main thread the runnable runs inline; on any other thread it goes to the shared
        // com.anythink.core.common.g.a.a instance.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            com.anythink.core.common.g.a.a.a().a(runnable);
        }
    }


    /**
     * Display types 1 to 5 and 8 need v() == 1, and type 9 needs w() == 1, each on a v offer; for
     * example type 9 with w() of 0 gives false, as does any other type.
     */
    public static boolean a(int displayType, j offer) {
        switch (displayType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 8:
                return offer instanceof v
                        && ((v) offer).v() == 1;
            case 9:
                return offer instanceof v
                        && ((v) offer).w() == 1;
        }

        return false;
    }


    /**
     * An f ad is judged by the offer's u() flag and a p ad by its own y() flag; any other ad gives
     * false.
     */
    private static boolean a(com.anythink.core.common.d.h ad, j offer) {
        if (ad instanceof com.anythink.core.common.d.f) {
            return offer instanceof v && ((v) offer).u() == 1;
        } else if (ad instanceof p) {
            return ((p) ad).y() == 1;
        }

        return false;
    }

    /**
     * A null context or empty name gives false without a lookup. GET_UNINSTALLED_PACKAGES also
     * counts packages removed with their data kept, and NameNotFoundException or any other
     * Throwable gives false.
     */
    public static boolean a(Context context, String packageName) {

        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Throwable th) {
            return false;
        }
    }
}
