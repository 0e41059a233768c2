/*
 * Drives ads through the JSBridge calls the game script uses and checks two outputs collected by
 * GameTest: SDK callbacks logged under the ADUtil tag and script sent to the engine. Ad work is
 * posted to the main looper, so each step calls idle before asserting. The tests expect a reward
 * preload to load one ad, and playing it to emit one completion event and load a replacement.
 * Interstitials and banners each emit one callback. GDPR consent depends on the locale and a
 * stored level.
 */
package adutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;

import game.JSBridge;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.cocos2dx.javascript.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class ADUtilTest extends GameTest {
    /**
     * Counts load callbacks, so a count of 2 after one play shows that the played ad was replaced.
     */
    private static int loadedRewardAds() {
        return Collections.frequency(logs("ADUtil"), "onRewardedVideoAdLoaded");
    }

    @Test
    public void preloadCachesARewardAdAndMalformedJsonDoesNothing() {
        // Truncated JSON must neither throw nor load anything.
        JSBridge.OnPreLoadRes("{\"adCodes\":");
        idle();
        assertEquals(0, loadedRewardAds());
        JSBridge.OnPreLoadRes("{\"adCodes\":[\"r1\"]}");
        idle();
        assertEquals(1, loadedRewardAds());
        assertTrue(engine().isEmpty());
    }

    @Test
    public void rewardAdPlaysReportsItsEndAndCloseThenLoadsTheNext() {
        JSBridge.OnPreLoadRes("{\"adCodes\":[\"r1\"]}");
        idle();
        // The first argument joins an ad code and a second part with a bar. The second argument is
        // a JSON string whose value comes back as videoKey.
        JSBridge.LoadRewardAd("r1|evt", "\"k1\"");
        idle();
        assertEquals(Arrays.asList("cc.game.emit(\"NATIVE_VIDEO_CB\", { \"isComplete\": true, \"videoKey\": \"k1\" });"), engine());
        assertEquals(2, loadedRewardAds());
    }

    @Test
    public void aFailedRewardLoadAnswersNotComplete() {
        // An empty ad code makes the load fail, and the failure is expected to be answered with
        // isComplete false for the requested key.
        JSBridge.OnPreLoadRes("{\"adCodes\":[\"\"]}");
        idle();
        JSBridge.LoadRewardAd("|evt", "\"k2\"");
        idle();
        assertEquals("cc.game.emit(\"NATIVE_VIDEO_CB\", { \"isComplete\": false, \"videoKey\": \"k2\" });",
                engine().get(engine().size() - 1));
    }

    @Test
    public void interstitialShowsOnceReloadsQuietlyAndHideStopsAPendingOne() {
        JSBridge.LoadInterstitialAd("i1");
        idle();
        assertEquals(Arrays.asList("cc.game.emit(\"NATIVE_INTERSTITIAL_CB\", {});"), engine());
        // The second interstitial is hidden before the looper runs, so its pending show never
        // emits and the count stays at 1.
        JSBridge.LoadInterstitialAd("i2");
        JSBridge.HideInterstitial();
        idle();
        assertEquals(1, engine().size());
    }

    @Test
    public void bannerShowsAtTheBottomWithItsKeyReplacesTheLastAndHides() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Two shows with no idle between them; only the second banner should stay attached and be
        // reported.
        JSBridge.ShowBannerAdWith("\"b0\"", "p1", 0, 0, 0);
        JSBridge.ShowBannerAdWith("\"b1\"", "p1", 0, 0, 0);
        idle();
        View banner = content.getChildAt(content.getChildCount() - 1);
        // The view below the banner must not be another banner, which shows the first one was
        // removed.
        assertFalse(content.getChildAt(content.getChildCount() - 2) instanceof ATBannerView);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // A 600 by 150 size with bottom-centre gravity is what the test expects on the default
        // Robolectric screen.
        assertEquals(Arrays.asList(600, 150, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL),
                Arrays.asList(params.width, params.height, params.gravity));
        assertEquals(Arrays.asList("cc.game.emit(\"NATIVE_BANNER_CB\", { \"bannerKey\": \"b1\" });"), engine());
        JSBridge.HideBannerAd();
        idle();
        assertNull(banner.getParent());
    }

    @Test
    public void gdprConsentShowsOnlyForEuTrafficAtLevelTwo() {
        assertFalse(logs("ATSDK").contains("showGdprAuth"));
        // The locale is changed and the ad SDK is started again, so the new default locale is read
        // at start.
        Locale.setDefault(Locale.GERMANY);
        restartAds();
        assertTrue(logs("ATSDK").contains("showGdprAuth"));
        // commit writes synchronously, so gdpr_level 0 is stored before the restart and the prompt
        // is expected to stay hidden even with the German locale.
        activity.getSharedPreferences("anythink_sdk", 0).edit().putInt("gdpr_level", 0).commit();
        // Clearing the log leaves only the messages from the second restart to check.
        ShadowLog.clear();
        restartAds();
        assertFalse(logs("ATSDK").contains("showGdprAuth"));
    }

    private void restartAds() {
        // Destroy then create, in the same order as the activity, then idle so the posted SDK work
        // finishes.
        ADUtil.getInstance().onDestroy();
        ADUtil.getInstance().onCreate(activity);
        idle();
    }
}
