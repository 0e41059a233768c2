/*
 * Checks that FenlaVel passes game tracking calls to UMeng only once UMeng is enabled, reading
 * what arrived from the log under the UMeng tag. State lasts across tests in one process. Each
 * test therefore counts log lines first and compares only the lines added after that count.
 */
package fenlavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.JSBridge;

import java.util.Arrays;

import org.cocos2dx.javascript.GameTest;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** UMeng stays enabled once enabled, so the test that starts before enabling runs first (by name). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FenlaVelTest extends GameTest {
    /**
     * Sends every event kind once. Going by the expected log, login becomes signIn, while a level
     * skip and a non-numeric player level are dropped.
     */
    private static void trackEveryKind() {
        FenlaVel.trackingEvent("login", "u1", "");
        FenlaVel.trackingEvent("level", "L1", "start");
        FenlaVel.trackingEvent("level", "L1", "finish");
        FenlaVel.trackingEvent("level", "L1", "fail");
        FenlaVel.trackingEvent("level", "L1", "skip");
        FenlaVel.trackingEvent("playerLevel", "7", "");
        FenlaVel.trackingEvent("playerLevel", "seven", "");
        FenlaVel.trackingEvent("event", "e1", "");
    }

    @Test
    public void a_eventsReachUMengOnlyOnceEnabled() {
        trackEveryKind();
        // Nothing is logged before enabling, and nothing is held back for later either: the second
        // round alone produces the expected events.
        assertTrue(logs("UMeng").isEmpty());
        // An unknown SDK name gives 0 and UMeng gives 1. Enabling UMeng logs its init with the app
        // key and channel of the test build.
        assertEquals(0, FenlaVel.enabledTrackingSDK("Other"));
        assertEquals(1, FenlaVel.enabledTrackingSDK("UMeng"));
        assertTrue(logs("UMeng").contains("init appkey=umeng-app-key channel=acme deviceType=1"));
        assertTrue(logs("UMeng").containsAll(Arrays.asList("setEncryptEnabled true", "setLogEnabled false")));
        int before = logs("UMeng").size();
        trackEveryKind();
        assertEquals(Arrays.asList("signIn u1", "startLevel L1", "finishLevel L1", "failLevel L1", "playerLevel 7",
                "event e1"), logs("UMeng").subList(before, logs("UMeng").size()));
    }

    @Test
    public void b_rewardAdsPagesPurchasesAndLifecycleReachUMeng() {
        // Enabled again so the test still works when run alone.
        FenlaVel.enabledTrackingSDK("UMeng");
        int before = logs("UMeng").size();
        JSBridge.OnPreLoadRes("{\"adCodes\":[\"r1\"]}");
        idle();
        JSBridge.LoadRewardAd("r1|evt", "\"k1\"");
        idle();
        JSBridge.hideSplash();
        pass(2000);
        JSBridge.onPurchase("o1", "gems", 0.99, "USD", "");
        // Each pause and resume is expected to log onPause and onResume, and destroy to log
        // signOff.
        controller.pause().resume();
        controller.pause().stop().destroy();
        // The expected order puts video_complete_count before video_trigger_count, and the splash
        // page end after hideSplash's 2 s hold.
        assertEquals(Arrays.asList("event video_complete_count", "event video_trigger_count", "onPageEnd Splash",
                "pay gems 0.99 USD", "onPause", "onResume", "onPause", "signOff"),
                logs("UMeng").subList(before, logs("UMeng").size()));
    }
}
