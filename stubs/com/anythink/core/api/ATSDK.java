// Stand-in for the ad SDK's entry point: records init, answers the EU-traffic check from the device's
// country, keeps the GDPR data level in the SDK's preferences (2, not yet asked, until set), and logs
// what the SDK would show or send.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static final List<String> EU_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ",
            "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");
    private static String appId;

    public static void checkIsEuTraffic(Context context, final NetTrafficeCallback callback) {
        final boolean isEu = EU_COUNTRIES.contains(Locale.getDefault().getCountry());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResultCallback(isEu);
            }
        });
    }

    public static int getGDPRDataLevel(Context context) {
        return context.getSharedPreferences("anythink_sdk", Context.MODE_PRIVATE).getInt("gdpr_level", 2);
    }

    /**
     * Only logs in this stub; the AnyThink SDK shows its GDPR consent page.
     */
    public static void showGdprAuth(Context context) {
        Log.i(TAG, "showGdprAuth");
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug " + debug);
    }

    /**
     * This stub only keeps appId and logs, ignoring appKey; the SDK's init starts the SDK.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        Log.i(TAG, "init " + appId);
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking " + (appId != null));
    }

    /** Why a load of this placement would fail (SDK not started, or no placement id), else null. */
    public static AdError loadError(String placementId) {
        if (appId == null) return ErrorCode.getErrorCode("9999", "", "SDK not initialized.");
        if (placementId == null || placementId.isEmpty()) return ErrorCode.getErrorCode("3002", "", "Placement id is empty.");
        return null;
    }
}
