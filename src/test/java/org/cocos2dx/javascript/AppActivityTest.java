/*
 * Launches the game activity through GameTest and checks startup and the splash dialog's hold and
 * timeout alert. It also checks the values initEngine sends to the script and both ways the app
 * restarts: the explicit Reboot call and a restart after a long stay in the background. Time moves
 * with pass, and alarms, process kill and finishing are read from Robolectric shadows.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.galrilio.sketch.R;

import fenlavel.FenlaVel;
import game.JSBridge;
import game.SplashDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class AppActivityTest extends GameTest {
    @Test
    public void startShowsTheLogoAndStartsAnalyticsAndAds() {
        // GameTest has already run onCreate, so the splash is showing with its logo image.
        SplashDialog splash = SplashDialog.currentSplash();
        assertTrue(splash.isShowing());
        ImageView logo = splash.findViewById(R.id.logoView);
        assertEquals(R.drawable.joyluck, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // The ad SDK start logs its app id, and enabledTrackingSDK gives 1 for UMeng.
        assertTrue(logs("ATSDK").contains("init topon-app-id"));
        assertEquals(1, FenlaVel.enabledTrackingSDK("UMeng"));
    }

    @Test
    public void hideSplashKeepsItTwoSecondsThenAsksForTheAdPermission() {
        // The splash measures its 2 s on the wall clock, which barely moves while the looper's time runs.
        JSBridge.hideSplash();
        // After 500 ms the splash still shows. After 2000 ms in total it is gone and
        // READ_PHONE_STATE has been requested.
        pass(500);
        assertTrue(SplashDialog.currentSplash().isShowing());
        pass(1500);
        assertNull(SplashDialog.currentSplash());
        assertEquals(Manifest.permission.READ_PHONE_STATE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void splashTimeoutAlertExitsAndBackDoesNotCloseTheSplash() {
        SplashDialog splash = SplashDialog.currentSplash();
        // The splash consumes back, returning true, and stays open.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The alert appears at exactly 20 s: there is none at 19.9 s and one at 20 s.
        pass(19900);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        pass(100);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.load_res_fail), shadowOf(alert).getMessage());
        assertEquals(activity.getString(R.string.error), shadowOf(alert).getTitle());
        // The app stays open until the alert's positive button is pressed; idle then lets the
        // posted finish run.
        assertFalse(activity.isFinishing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initEngineSendsTheRuntimeValues() {
        // applinkReferrer is a static field set directly, and each initEngine call emits one
        // script.
        JSBridge.applinkReferrer = "ref1";
        JSBridge.initEngine();
        String script = engine().get(0);
        // The values come from the test build and the default Robolectric device: density 1.0,
        // English, and no cutout, so all insets are 0.
        for (String value : new String[]{"VersionName = \"0.0\"", "VersionCode = \"148\"", "Flavor = \"ACME\"",
                "Referrer = \"ref1\"", "Density = \"1.0\"", "LanguageCode = \"EN\"",
                "DeviceSafeInset = {top: 0, bottom: 0, left: 0, right: 0}"}) {
            assertTrue(value, script.contains(value));
        }
        // Quotes inside the referrer are escaped with a backslash, so the emitted script string
        // stays valid.
        JSBridge.applinkReferrer = "utm_content=\"spring\"";
        JSBridge.initEngine();
        assertTrue(engine().get(1).contains("Referrer = \"utm_content=\\\"spring\\\"\";"));
    }

    @Test
    public void rebootStartsTheLaunchActivityAgainLater() {
        long now = System.currentTimeMillis();
        // Checked with >= because reboot reads the clock itself, after now was taken.
        JSBridge.Reboot(3000);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertTrue(alarm.getTriggerAtMs() >= now + 3000);
        assertEquals(AppActivity.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The shadow records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void restartsOnlyAfterTheSetBackgroundDuration() {
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // A duration of 999 is expected to set no restart at all, even after 60 s away.
        JSBridge.SetRebootDuration(999);
        background(60000);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        JSBridge.SetRebootDuration(5000);
        // 4000 ms is under the 5000 ms set, so nothing is scheduled. The 5000 ms stay meets it,
        // which finishes the activity and schedules exactly one alarm.
        background(4000);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        background(5000);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    /**
     * Pause and stop record the stop time, pass moves the clock forward, and restart runs the
     * duration check in onRestart.
     */
    private void background(long millis) {
        controller.pause().stop();
        pass(millis);
        controller.restart().resume();
    }
}
