/*
 * Prints the boot the game's scripts drive: splash state at launch, the bridge calls in startup
 * order, two seconds of looper time, splash state again, then every script the engine received.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import game.JSBridge;
import game.SplashDialog;

import org.junit.Test;

/**
 * The engine's part at boot: the game's scripts call the bridge as they do when the game starts,
 * and this prints what the engine received. Run it with the README's start command.
 */
public class StartExample extends GameTest {
    @Test
    public void boot() {
        System.out.println("== splash showing: " + SplashDialog.currentSplash().isShowing());
        JSBridge.initEngine();
        // Granted after initEngine and before GetIDFA and sdkInit, so those two calls run with
        // storage write permission held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JSBridge.GetIDFA();
        JSBridge.sdkInit();
        JSBridge.hideSplash();
        // Lets delayed main-looper work run, so the check below sees the splash after two seconds.
        pass(2000);
        System.out.println("== splash closed: " + (SplashDialog.currentSplash() == null));
        for (String script : engine()) System.out.println("== engine received: " + script);
    }
}
