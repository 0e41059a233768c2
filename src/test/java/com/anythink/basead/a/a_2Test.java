/*
 * Checks static overloads of a_2 only by their observable results: boolean answers, calls into a
 * handler registered on g.a(), and log lines under the AnyThinkClick and AnyThinkReport tags. It
 * runs on the plain Robolectric application with no activity launched, and reads logs through
 * GameTest.logs.
 */
package com.anythink.basead.a;

import static org.cocos2dx.javascript.GameTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.anythink.core.common.b.g;
import com.anythink.core.common.d.i;
import com.anythink.core.common.d.j;
import com.anythink.core.common.d.p;
import com.anythink.core.common.d.u;
import com.anythink.core.common.d.v;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void installedPackageCheck() {
        // Expected true only for the app's own installed package; an unknown name, an empty name
        // and a null context all give false.
        assertTrue(a_2.a(context, context.getPackageName()));
        assertFalse(a_2.a(context, "com.example.absent"));
        assertFalse(a_2.a(context, ""));
        assertFalse(a_2.a((Context) null, context.getPackageName()));
    }

    @Test
    public void displayTypeRule() {
        // flagV has only its second value set and flagW only its third.
        v flagV = new v(0, 1, 0);
        v flagW = new v(0, 0, 1);
        // 8 is expected to pass with the second value set and 9 with the third, each failing with
        // the other. 6 fails even with all three set, and a j fails with 1.
        assertTrue(a_2.a(8, flagV));
        assertFalse(a_2.a(8, flagW));
        assertTrue(a_2.a(9, flagW));
        assertFalse(a_2.a(9, flagV));
        assertFalse(a_2.a(6, new v(1, 1, 1)));
        assertFalse(a_2.a(1, new j()));
    }

    @Test
    public void offerClickIsHandedToTheExHandler() {
        com.anythink.basead.c.e click = new com.anythink.basead.c.e();
        click.c = "ch1";
        u ad = new u("ad1");
        // With no handler registered yet, the call is expected to return false.
        assertFalse(a_2.a(context, new i(), ad, click, "unit1"));

        final StringBuilder seen = new StringBuilder();
        // The handler records the unit id and channel info, then calls onDone; with it in place
        // the call returns true.
        g.a().a((ctx, offer, clicked, unitId, channelExInfo, onDone) -> {
            seen.append(unitId).append('|').append(channelExInfo).append(';');
            onDone.run();
        });
        assertTrue(a_2.a(context, new i(), ad, click, "unit1"));
        // A null click still reaches the handler. The expected "unit2|" shows the channel info
        // arrives as an empty string, since a null would have appended "null".
        assertTrue(a_2.a(context, new i(), ad, null, "unit2"));
        assertEquals("unit1|ch1;unit2|;", seen.toString());
        // A handled click is also expected to log a record line carrying the ad's id.
        assertTrue(logs("AnyThinkClick").contains("record ad1"));

        // A handler that throws makes the call return false instead of passing the exception on.
        g.a().a((ctx, offer, clicked, unitId, channelExInfo, onDone) -> {
            throw new IllegalStateException();
        });
        assertFalse(a_2.a(context, new i(), ad, click, "unit1"));
    }

    @Test
    public void clickAndImpressionReports() throws Exception {
        final com.anythink.basead.c.h info = new com.anythink.basead.c.h("req1", "scene1");
        // Type 8 with a p that carries a URL is expected to log a tracking line first. Each report
        // then logs its type, id and request, with the scenario added for p but not for u.
        a_2.a(8, new p("offer1", 1, "https://track.test/1"), info);
        a_2.a(2, new p("offer2", 1, "https://track.test/2"), info);
        a_2.a(2, new u("ad1"), info);
        assertEquals(Arrays.asList("track https://track.test/1 request req1",
                "type 8 offer offer1 request req1 scenario scene1",
                "type 2 offer offer2 request req1 scenario scene1",
                "type 2 ad ad1 request req1"), logs("AnyThinkReport"));

        ShadowLog.clear();
        // Reports from a thread other than the main one.
        Thread other = new Thread(() -> a_2.a(3, new u("ad2"), info));
        other.start();
        other.join();
        CountDownLatch worked = new CountDownLatch(1);
        // The latch counts down only when this queued task runs. The test relies on the earlier
        // report having been written by then, within 5 s.
        com.anythink.core.common.g.a.a.a().a(worked::countDown);
        assertTrue(worked.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("type 3 ad ad2 request req1"), logs("AnyThinkReport"));
    }
}
