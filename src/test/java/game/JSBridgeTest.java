/*
 * Calls JSBridge entry points as the game script would and checks their effects through
 * Robolectric shadows. Areas covered: the id kept both in local storage and in an external file
 * once storage is granted, local storage operations, vibration lengths, a video view placed over
 * the game, and the channel SDK calls and callbacks. Script sent to the engine is read from
 * GameTest.engine.
 */
package game;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.VideoView;

import java.util.Arrays;

import org.cocos2dx.javascript.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class JSBridgeTest extends GameTest {
    @Test
    public void getIdfaWaitsForStorageThenKeepsOneIdInBothStores() throws Exception {
        // Null at first because storage is not granted yet; the call requests
        // WRITE_EXTERNAL_STORAGE instead.
        assertNull(JSBridge.GetIDFA());
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Granting in the shadow as well as sending the result lets a later permission check pass
        // when the file is written.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        String id = JSBridge.GetLocalStorage("JL_GAME.idfa");
        // The id is "an-" followed by a lowercase UUID, for example
        // an-123e4567-e89b-12d3-a456-426614174000.
        assertTrue(id, id.matches("an-[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertEquals(Arrays.asList("cc.game.emit(\"NATIVE_GET_IDFA\", {\"idfa\":\"" + id + "\"});"), engine());
        assertEquals(id, new FileHelper().readExternal("JL_GAME.idfa"));
        assertEquals(id, JSBridge.GetIDFA());
        // Clearing local storage does not lose the id: the test expects the same value back, which
        // the external file can still supply.
        JSBridge.ClearLocalStorage();
        assertEquals(id, JSBridge.GetIDFA());
    }

    @Test
    public void localStorageSetsGetsRemovesAndClears() {
        JSBridge.SetLocalStorage("a", "1");
        JSBridge.SetLocalStorage("b", "2");
        assertEquals("1", JSBridge.GetLocalStorage("a"));
        JSBridge.RemoveLocalStorage("a");
        // A removed or missing key reads as an empty string, not null.
        assertEquals("", JSBridge.GetLocalStorage("a"));
        assertEquals("2", JSBridge.GetLocalStorage("b"));
        JSBridge.ClearLocalStorage();
        assertEquals("", JSBridge.GetLocalStorage("b"));
    }

    @Test
    public void vibrateKnowsShortAndLongInAnyCase() {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // An unknown strength does nothing; short gives 50 ms and long 400 ms, in any letter case.
        JSBridge.Vibrate("medium");
        assertFalse(shadowOf(vibrator).isVibrating());
        JSBridge.Vibrate("Short");
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        JSBridge.Vibrate("LONG");
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void playVedioPutsAPaddedPlayingVideoOverTheGame() {
        // The four numbers are expected as top, right, bottom, left padding, so 1, 2, 3, 4 gives
        // left 4, top 1, right 2 and bottom 3.
        JSBridge.PlayVedio("/sdcard/intro.mp4", 1, 2, 3, 4);
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        VideoView video = (VideoView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("/sdcard/intro.mp4", shadowOf(video).getVideoPath());
        assertEquals(Arrays.asList(4, 1, 2, 3), Arrays.asList(video.getPaddingLeft(), video.getPaddingTop(),
                video.getPaddingRight(), video.getPaddingBottom()));
        // Playback starts at once, and completion removes the view from its parent.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertNull(video.getParent());
    }

    @Test
    public void channelSdkStaysNotReadyAndItsCallbacksReachTheGame() {
        // None of the channel SDK calls emits anything, while each callback below emits one event;
        // onSwitchAccount sends null as its payload.
        JSBridge.sdkInit();
        JSBridge.getSdkLoginInfo();
        JSBridge.switchAccount();
        JSBridge.commitRoleInfo("1", "r1", "name", "3");
        JSBridge.SdkPay("{\"serverID\":\"1\"}");
        assertTrue(engine().isEmpty());

        JSBridge.onGetSdkLoginInfo("u1", "t1");
        JSBridge.onPay("{\"code\":0}");
        JSBridge.onSwitchAccount();
        assertEquals(Arrays.asList("cc.game.emit(\"NATIVE_GET_WANYU_LOGININFO\", {\"uid\":\"u1\",\"token\":\"t1\"});",
                "cc.game.emit(\"NATIVE_ON_PAY\", {\"code\":0});",
                "cc.game.emit(\"ON_SWITCH_ACCOUNT\", null);"), engine());
    }
}
