/*
 * Passes every lifecycle and result callback from the engine's activity on to SDKUtil. Analytics
 * (FenlaVel) and ads (ADUtil) start in onCreate and end in onDestroy. A static field holds the
 * latest instance so static bridge code can reach it. onStop records the stop time and onRestart
 * compares the time away with the duration the game set, which can trigger a restart of the whole
 * app. Permission results are also sent through EventDispatcher, one event per permission name.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;

import adutil.ADUtil;

import eventdispatcher.EventDispatcher;

import fenlavel.FenlaVel;

import game.Reboot;
import game.SplashDialog;

import org.cocos2dx.lib.Cocos2dxActivity;

import sdkutil.SDKUtil;

/**
 * The launcher activity: shows the splash, starts analytics and ads, and passes its lifecycle and
 * permission results on to them.
 */
public class AppActivity extends Cocos2dxActivity {
    /** Delay before the launch activity starts again when a long background stay restarts the game. */
    private static final long RESTART_DELAY_MILLIS = 500;

    /**
     * Set in onCreate and never cleared here, so after onDestroy it still refers to the old
     * activity until a new one is created.
     */
    private static AppActivity currentInstance;

    /** Set by JSBridge.SetRebootDuration; 0 until the game sets one, and then no restart happens. */
    public long restartDurationTimeMillis = 0;
    /**
     * Elapsed-realtime of the last onStop. This clock keeps counting through sleep and ignores
     * changes to the wall clock.
     */
    private long stoppedAt = 0;

    public static AppActivity currentActivity() {
        return currentInstance;
    }

    public static Context getContext() {
        return currentInstance;
    }

    /**
     * Needs the VIBRATE permission in the manifest, or the call throws SecurityException.
     */
    public void vibrate(long ms) {
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the splash and the SDKs start, so any of them that calls getContext or
        // currentActivity already gets this instance.
        currentInstance = this;
        SplashDialog.ShowSplash(this);
        FenlaVel.OnCreate(this);
        ADUtil.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKUtil.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKUtil.getInstance().onRestart();
        // With a duration of 5000, returning after 4000 ms does nothing and returning after 5000
        // ms restarts. With the default 0 the first test fails and nothing happens.
        if (restartDurationTimeMillis > 0
                && SystemClock.elapsedRealtime() - stoppedAt >= restartDurationTimeMillis) {
            // reboot finishes this activity and kills the process, so the rest of the lifecycle
            // never runs for this instance.
            Reboot.reboot(this, RESTART_DELAY_MILLIS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        FenlaVel.OnResume(this);
        SDKUtil.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FenlaVel.OnPause(this);
        SDKUtil.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Recorded in onStop rather than onPause, so time spent merely paused does not count
        // toward the restart duration.
        stoppedAt = SystemClock.elapsedRealtime();
        SDKUtil.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left showing would leak with this activity and keep the next launch from showing one.
        if (SplashDialog.currentSplash() != null) SplashDialog.currentSplash().dismiss();
        FenlaVel.OnDestroy();
        ADUtil.getInstance().onDestroy();
        SDKUtil.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKUtil.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults pairs with permissions by index; an empty array, as from a cancelled
        // request, dispatches nothing. Each result goes to listeners keyed by the permission name
        // as an Integer, PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
        for (int i = 0; i < permissions.length; i++) {
            EventDispatcher.getInstance().dispatchEvent(permissions[i], grantResults[i]);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SDKUtil.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKUtil.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        // SDKUtil sees the back press first, before the activity's default handling in super runs.
        SDKUtil.getInstance().onBackPressed();
        super.onBackPressed();
    }
}
