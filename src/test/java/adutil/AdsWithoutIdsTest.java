/*
 * Launches the game with the topon_appkey meta-data removed. It expects every ad entry point, and
 * hiding the splash, to emit nothing to the engine and request no permission.
 */
package adutil;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import game.JSBridge;

import org.cocos2dx.javascript.GameTest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdsWithoutIdsTest extends GameTest {
    @Override
    protected void beforeLaunch() {
        Context app = RuntimeEnvironment.getApplication();
        // beforeLaunch runs before the activity is created, so the ad start in onCreate already
        // finds the key missing.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("topon_appkey");
    }

    @Test
    public void everyAdCallDoesNothingWithoutBothIds() {
        JSBridge.OnPreLoadRes("{\"adCodes\":[\"r1\"]}");
        JSBridge.LoadRewardAd("r1|evt", "\"k1\"");
        JSBridge.LoadInterstitialAd("i1");
        JSBridge.ShowBannerAdWith("\"b1\"", "p1", 0, 0, 0);
        JSBridge.hideSplash();
        // Two seconds covers the splash hold after which a permission request would otherwise
        // follow, as AppActivityTest shows.
        pass(2000);
        assertTrue(engine().isEmpty());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
