/*
 * Base of the Robolectric tests. Each test starts with AppActivity built, resumed and its main
 * looper drained, and ends with the activity torn down. Subclasses override beforeLaunch for setup
 * that must precede onCreate, drive posted work with idle or pass, and read results from
 * ShadowLog.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the game as Android does, and reads what the engine and the stand-ins were given. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() {
        beforeLaunch();
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully on
        // screen before the test body runs.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    protected void beforeLaunch() {
    }

    @After
    public void close() {
        // A test may destroy the activity itself; the check keeps teardown from running the
        // lifecycle on it a second time.
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void pass(long millis) {
        // Moves the looper clock ahead and runs what falls due; pass(2000) runs tasks posted with
        // up to a 2000 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Every line logged under tag, in order. */
    public static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) lines.add(item.msg);
        return lines;
    }

    /** Every script the engine was given, in order. */
    public static List<String> engine() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }
}
