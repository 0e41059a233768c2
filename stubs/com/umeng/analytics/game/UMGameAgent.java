// Stand-in for UMeng's game analytics agent: each call logs what it would send.
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
    /**
     * Every call here only logs under the UMeng tag; UMeng's agent records the data for its
     * analytics service.
     */
    private static void send(String what) {
        Log.i("UMeng", what);
    }

    public static void init(Context context) {
        send("game init");
    }

    public static void setPageCollectionMode(MobclickAgent.PageMode mode) {
        send("pageCollectionMode " + mode);
    }

    public static void onPause(Context context) {
        send("onPause");
    }

    public static void onResume(Context context) {
        send("onResume");
    }

    public static void onPageStart(String page) {
        send("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        send("onPageEnd " + page);
    }

    public static void onProfileSignIn(String userId) {
        send("signIn " + userId);
    }

    public static void onProfileSignIn(String provider, String userId) {
        send("signIn " + provider + " " + userId);
    }

    public static void onProfileSignOff() {
        send("signOff");
    }

    public static void startLevel(String level) {
        send("startLevel " + level);
    }

    public static void finishLevel(String level) {
        send("finishLevel " + level);
    }

    public static void failLevel(String level) {
        send("failLevel " + level);
    }

    public static void setPlayerLevel(int level) {
        send("playerLevel " + level);
    }

    public static void onEvent(Context context, String eventId) {
        send("event " + eventId);
    }

    public static void pay(String productId, double price, String currency) {
        send("pay " + productId + " " + price + " " + currency);
    }
}
