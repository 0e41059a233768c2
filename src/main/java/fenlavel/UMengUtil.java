/*
 * Singleton that wraps the Umeng analytics and game agent. Calls must come in order: onCreate
 * reads the app key, channel and push secret from metadata and sets isInited. tryEnabled then
 * initialises the SDK, but only when isInited is true, and sets isEnabled. Every tracking and
 * lifecycle method checks isEnabled and validates its arguments before calling UMGameAgent, so
 * calls made before enabling are dropped silently.
 */
package fenlavel;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.galrilio.sketch.BuildConfig;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import metadata.MetadataUtil;

public class UMengUtil
{
    private static UMengUtil instance;

    private String appkey = "";
    private String channel = "";
    private String pushsecret = "";
    private boolean isDebug = false;
    /**
     * True only when metadata gave a non-empty app key and channel; tryEnabled initialises nothing
     * while it is false.
     */
    private boolean isInited = false;
    /**
     * Set only by tryEnabled; no shown method sets it back to false.
     */
    private boolean isEnabled = false;

    private UMengUtil()
    {
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized UMengUtil getInstance()
    {
        if(instance == null) instance = new UMengUtil();
        return instance;
    }

    private boolean readMetadata()
    {
        // Debug builds alone turn SDK logging on and encryption off in tryEnabled.
        isDebug = BuildConfig.DEBUG;
      appkey = MetadataUtil.getString("umeng_appkey");
        channel = MetadataUtil.getString("umeng_channel");
        // The push secret is not checked; an empty value is still passed to init.
        pushsecret = MetadataUtil.getString("umeng_pushsecret");
        Log.d("UMengUtil ", "appkey: " + appkey);
        Log.d("UMengUtil ", "channel: " + channel);
        // Example: appkey "abc" with channel "" returns false, so onCreate leaves isInited false.
        return !isEmpty(appkey) && !isEmpty(channel);
    }

    public void onCreate(Context context)
    {
        Log.d("UMengUtil", "onCreate is Inited = " + isInited);
        // Once initialised, later calls skip the metadata read; while false, each call retries it.
        if(isInited) return;
        isInited = readMetadata();
        Log.d("UMengUtil", "is Inited = " + isInited);
    }

    public void onDestroy() {
        if(getIsEnabled()) UMGameAgent.onProfileSignOff();
    }

    public void onPause(Context context) {
        if(getIsEnabled()) UMGameAgent.onPause(context);
    }

    public void onResume(Context context) {
        if(getIsEnabled()) UMGameAgent.onResume(context);
    }

    public void onPageStart(String PageName) {
        if(getIsEnabled()) UMGameAgent.onPageStart(PageName);
    }

    public void onPageEnd(String PageName) {
        if(getIsEnabled()) UMGameAgent.onPageEnd(PageName);
    }

    public boolean tryEnabled(Context context)
    {
        Log.d("UmengUtil", "tryEnabled: " + isInited);
        // Every successful call repeats the full SDK init sequence.
        if(isInited) {
            UMConfigure.init(context, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, pushsecret);
            UMConfigure.setEncryptEnabled(!isDebug);
            UMConfigure.setLogEnabled(isDebug);
            UMGameAgent.init(context);
            UMGameAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            isEnabled = true;
        }

        return isEnabled;
    }

    public boolean getIsEnabled()
    {
        return isEnabled;
    }

    public void trackingLogin(String userId)
    {
        trackingLogin(userId, "");
    }

    public void trackingLogin(String userId, String provider)
    {
        // A null or empty user id records nothing.
        if(!getIsEnabled() || userId==null || userId.equals("")) return;
        // An empty provider uses the one-argument sign-in; otherwise the provider is passed first.
        if(provider == null || provider.equals("")) {
            UMGameAgent.onProfileSignIn(userId);
        } else {
            UMGameAgent.onProfileSignIn(provider, userId);
        }
    }

    private boolean isEmpty(@Nullable String str) {
        return str==null || str.isEmpty();
    }

    public void trackingLevel(String levelId, String status)
    {
        if(!getIsEnabled() || isEmpty(levelId) || isEmpty(status)) return;
        // Any status other than these three makes no call.
        switch(status) {
            case "start":
                UMGameAgent.startLevel(levelId);
                break;

            case "finish":
                UMGameAgent.finishLevel(levelId);
                break;

            case "fail":
                UMGameAgent.failLevel(levelId);
                break;
        }
    }

    public void trackingPlayerLevel(int level)
    {
        // Level 0 is sent; negatives, including the -1 FenlaVel uses for an unparsable id, are
        // dropped.
        if(!getIsEnabled() || level<0) return;

        UMGameAgent.setPlayerLevel(level);
    }

    public void trackingEvent(Context context, String eventId,String  eventValue)
    {
        if(!getIsEnabled() || isEmpty(eventId)) return;
        Log.d("umeng","trackingEvent is "+eventId);
        UMGameAgent.onEvent(context, eventId);
    }

    public void onLoadRewardAd(Context context) {
        if(!getIsEnabled() || context == null) return;
        // Each reward-ad request counts as the event "video_trigger_count".
        trackingEvent(context,"video_trigger_count","");
    }

    public void onCloseRewardAd(Context context, boolean isComplete) {
        if(!getIsEnabled() || context == null) return;

        // A video closed before completion records nothing.
        if(isComplete) {
            trackingEvent(context,"video_complete_count","");
        }
    }

    public void onPurchase(String productId, Double price, String currency) {
        // Currency is not checked and may be null or empty.
        if(!getIsEnabled() || isEmpty(productId) || price == null) return;
        UMGameAgent.pay(productId, price, currency);
    }

}
