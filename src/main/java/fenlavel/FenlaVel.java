/*
 * Static entry points that forward lifecycle, page, reward-ad, purchase and tracking calls to the
 * UMengUtil singleton, dropping arguments the helper does not take. OnCreate only reads
 * configuration. enabledTrackingSDK("UMeng") is what starts the analytics SDK, and the forwarded
 * calls have no effect until it succeeds. trackingEvent sends each string event type to the
 * matching helper method.
 */
package fenlavel;

import android.content.Context;
import android.util.Log;

import org.cocos2dx.javascript.AppActivity;

public class FenlaVel {
    public static void OnCreate(Context context) {
        UMengUtil.getInstance().onCreate(context);
    }

    public static void OnDestroy() {
        UMengUtil.getInstance().onDestroy();
    }

    public static void OnPause(Context context) {
        UMengUtil.getInstance().onPause(context);
    }

    public static void OnResume(Context context) {
        UMengUtil.getInstance().onResume(context);
    }

    public static void OnLoadRewardAd(Context context) {
        UMengUtil.getInstance().onLoadRewardAd(context);
    }

    public static void OnCloseRewardAd(Context context, boolean isComplete, String videoKey) {
        // Only completion is forwarded, not videoKey.
        UMengUtil.getInstance().onCloseRewardAd(context, isComplete);
    }

    public static void OnPurchase(Context context, String orderId, String productId, Double productPrice, String productPriceUnit, String extra) {
        // The order id, context and extra text are not forwarded; only product, price and currency
        // reach the helper.
        UMengUtil.getInstance().onPurchase(productId, productPrice, productPriceUnit);
    }

    public static void OnPageStart(String PageName) {
        UMengUtil.getInstance().onPageStart(PageName);
    }

    public static void OnPageEnd(String PageName) {
        UMengUtil.getInstance().onPageEnd(PageName);
    }

    /**
     * Returns 1 or 0 for the script side; any name other than "UMeng" returns 0 and starts
     * nothing.
     */
    public static int enabledTrackingSDK(String sdkName) {
        Context context = AppActivity.getContext();
        int enabled = 0;
        if (sdkName.equals("UMeng")) {
            // Logged before the attempt, so it always shows 0; the log at the end shows the
            // outcome.
            Log.d("FenlaVel ", "enabledTrackingUMENG "+ sdkName +" " + enabled);
            // Succeeds only if an earlier OnCreate found both the app key and the channel.
            boolean isEnabled = UMengUtil.getInstance().tryEnabled(context);
            enabled = isEnabled ? 1 : 0;
        }

        Log.d("FenlaVel ", "enabledTrackingSDK "+ sdkName +" " + enabled);
        return enabled;
    }

    public static void trackingEvent(String eventType, String eventId, String eventValue){
        Log.d("FenlaVel ", "trackingEvent，" + " eventType：" + eventType + "， eventId" + eventId );
        switch (eventType)
        {
            case "login":
                Log.d("FenlaVel ", "trackingEvent login");
                UMengUtil.getInstance().trackingLogin(eventId, eventValue);
                break;
            // For this type eventValue carries the level status, "start", "finish" or "fail".
            case "level":
                UMengUtil.getInstance().trackingLevel(eventId, eventValue);
                break;

            case "playerLevel":
                // A non-integer eventId such as "12a" leaves -1, which trackingPlayerLevel drops,
                // so no level is sent.
                int level = -1;
                try
                {
                    level = Integer.parseInt(eventId);
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
                UMengUtil.getInstance().trackingPlayerLevel(level);
                break;

            case "event":
                Log.d("FenlaVel ", "trackingEvent event：" + eventId );
                UMengUtil.getInstance().trackingEvent(AppActivity.getContext(), eventId, eventValue);
                break;

            // Unknown event types are ignored.
            default:
                break;
        }
    }
}
