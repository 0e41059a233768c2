/*
 * Tests e's callback handling through a listener set directly on its J field, which records each
 * call as a string in heard. Each test builds e on the Robolectric application and assigns the
 * fields a call reads just before that call. The tests expect only the first of a loaded or no-ad
 * result to reach the listener. They also check how splash adapters are handled on load and on
 * failure, and that a fetch timeout is logged under AnyThinkTracker.
 */
package com.anythink.splashad.a;

import static org.cocos2dx.javascript.GameTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.c.d;
import com.anythink.splashad.unitgroup.api.CustomSplashAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class eTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * The failure used in each test; the listener records it as "noAd 4001".
     */
    private final AdError noFill = ErrorCode.getErrorCode("4001", "", "No fill.");
    private e callbacks;

    /**
     * Reaches the adapter's protected fields. A non-null impression listener set at construction
     * lets the failure test see it cleared, and the getters expose what e set.
     */
    private static class SplashAdapter extends CustomSplashAdapter {
        SplashAdapter() {
            mImpressionListener = new Object();
        }

        int timeout() {
            return mFetchAdTimeout;
        }

        Object impressionListener() {
            return mImpressionListener;
        }
    }

    @Before
    public void listen() {
        callbacks = new e(RuntimeEnvironment.getApplication());
        callbacks.J = new b() {
            @Override
            public void onCallbackAdLoaded() {
                heard.add("loaded");
            }

            @Override
            public void onCallbackNoAdError(AdError error) {
                heard.add("noAd " + error.getCode());
            }
        };
    }

    @Test
    public void theListenerHearsLoadedOnce() {
        // After the first result, a later failure and a second load are both expected to be
        // dropped.
        callbacks.a();
        callbacks.a(noFill);
        callbacks.a();
        assertEquals(Arrays.asList("loaded"), heard);
    }

    @Test
    public void theListenerHearsNoAdOnce() {
        // The reverse order: after a failure, a load is dropped too.
        callbacks.a(noFill);
        callbacks.a();
        assertEquals(Arrays.asList("noAd 4001"), heard);
    }

    @Test
    public void splashAdaptersGetTheTimeoutAndLoseTheirImpressionListenerOnFailure() {
        SplashAdapter adapter = new SplashAdapter();
        callbacks.a = 5000;
        // The value assigned just before is expected to reach the adapter unchanged, so 5000 gives
        // a timeout of 5000.
        callbacks.a(adapter);
        assertEquals(5000, adapter.timeout());
        callbacks.a(adapter, noFill);
        assertNull(adapter.impressionListener());
    }

    @Test
    public void fetchTimeoutIsReportedAs2001() {
        callbacks.q = "placement1";
        callbacks.r = "req1";
        callbacks.p = new d("strategy1");
        // Both flags are expected to be set afterwards. The first tracker line should carry the
        // placement, the request and code 2001.
        callbacks.f();
        assertTrue(callbacks.i_2 && callbacks.h_2);
        String report = logs("AnyThinkTracker").get(0);
        assertTrue(report, report.contains("placement=placement1&request=req1") && report.contains("code[2001]"));
    }
}
