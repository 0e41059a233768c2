/*
 * Checks GetIDFA when storage is denied. The first call returns null and asks for the permission.
 * The denial still produces an id, kept only in local storage and emitted to the script exactly
 * once.
 */
package game;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import org.cocos2dx.javascript.GameTest;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class IdfaDeniedTest extends GameTest {
    @Test
    public void afterADenialTheIdIsMadeWithoutTheFileAndNotAskedAgain() throws Exception {
        assertNull(JSBridge.GetIDFA());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 matches FileHelper's request. The denial is delivered as the system would
        // deliver it, so it reaches the EventDispatcher listeners.
        activity.onRequestPermissionsResult(1, new String[]{WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        String id = JSBridge.GetLocalStorage("JL_GAME.idfa");
        assertEquals("cc.game.emit(\"NATIVE_GET_IDFA\", {\"idfa\":\"" + id + "\"});", engine().get(0));
        assertEquals(1, engine().size());
        // The external file was never written, so it reads as empty.
        assertEquals("", new FileHelper().readExternal("JL_GAME.idfa"));
        assertEquals(id, JSBridge.GetIDFA());
        // The same request object shows that the later GetIDFA asked for nothing new.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }
}
