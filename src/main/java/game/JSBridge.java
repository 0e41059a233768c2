/*
 * Static bridge between the game's JavaScript layer and native services. Calls from script are
 * sent on to ADUtil for ads, FenlaVel for analytics and SDKUtil for account and payment. Results
 * go back through EventDispatcher.EvalString_EmitJsEvent under fixed event names. Key-value
 * strings are kept in the private preferences file "JLGameLocalStorage". UI work is posted to a
 * main-thread handler, and reward-ad state sits in static fields that are reset on each load.
 * Getting the IDFA can wait for a storage-permission answer before it finishes.
 */
package game;

import adutil.ADUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.galrilio.sketch.BuildConfig;

import fenlavel.FenlaVel;

import eventdispatcher.EventDispatcher;

import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sdkutil.SDKUtil;

public class JSBridge {

    /**
     * Used both as the preferences key and as the external file name for the stored ID.
     */
    private static final String accountPath = "JL_GAME.idfa";
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls in.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // With no splash showing, nothing happens, and the ad permission request below is
                // not made either.
                if(SplashDialog.currentSplash() != null) {
                    SplashDialog.currentSplash().dismissSplash();
                    OnInitEngineComplete();
                }
            }
        });
    }

    private static void OnInitEngineComplete() {
        ADUtil.getInstance().requestAdPermission(AppActivity.currentActivity());
    }

    /**
     * Looks in preferences first, then in the external file if storage is allowed. Only if both
     * are empty does it create "an-" plus a random UUID and save it.
     */
    private static String GenerateIDFA() {
        FileHelper fileHelper = new FileHelper();

        String idfa = "";
        try {
            idfa = GetLocalStorage(accountPath);
            // SharedPreferences丢失本地IDFA时，从外部存储读取
            if (idfa.isEmpty() && isAllowStoragePermission) {
               idfa = fileHelper.readExternal(accountPath);
            }

            if (idfa.isEmpty()) {
                // 外部存储也不存在时，才生成IDFA
                idfa = "an-" + java.util.UUID.randomUUID();
                // With storage refused, the new ID is kept only in preferences.
                if (isAllowStoragePermission) {
                    fileHelper.writeExternal(accountPath, idfa);
                }
                SetLocalStorage(accountPath, idfa);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Covers an exception thrown before any ID was assigned; that fallback ID is saved only to
        // preferences.
        if (idfa.isEmpty()) {
            idfa = "an-" + java.util.UUID.randomUUID();
            SetLocalStorage(accountPath, idfa);
        }

        return idfa;
    }

    /**
     * True while a permission answer is awaited; it stops more listeners being added and is
     * exposed by IsNeedRegainIDFA.
     */
    private static boolean needGetIDFA = false;
    /**
     * Starts true and is replaced by the permission result. Once false, later calls skip both the
     * permission check and the external file.
     */
    private static boolean isAllowStoragePermission = true;
    public static String GetIDFA() {

        Log.d("JSBridge", "GetIDFA begin");

        String idfa;
        // When storage is allowed but the permission is not yet granted, it returns null and
        // finishes later from the listener.
        if (isAllowStoragePermission && !FileHelper.verifyStoragePermissions(AppActivity.currentActivity())) {

            // One listener serves every call made while the permission answer is awaited.
            if (!needGetIDFA) EventDispatcher.getInstance().addListener("android.permission.WRITE_EXTERNAL_STORAGE", new EventDispatcher.EventListener() {
                @Override
                public void handleEvent(String key, Object arg) {
                    if(IsNeedRegainIDFA()) {
                        // Any value but 0 turns storage off, so the retry below skips the
                        // permission branch and uses preferences alone.
                        isAllowStoragePermission = arg.equals(0);    // 0 为同意
                        // The retry completes if permission is now granted or storage was turned
                        // off, and it emits NATIVE_GET_IDFA.
                        GetIDFA();
                    }
                }
            });
            needGetIDFA = true;

            return null;
        }
        // Cleared so that a late permission event does not trigger another retry.
        needGetIDFA = false;

        idfa = GenerateIDFA();
        // If building the JSON fails, script receives "{}" while the caller still gets the ID.
        String result = "{}";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("idfa", idfa);
            result = jsonObject.toString();
        } catch (JSONException e) {
            Log.d("JSBridge", "GetIDFA fail: " + idfa);
            e.printStackTrace();
        }

        Log.d("JSBridge", "GetIDFA 3: " + idfa);

        // The ID is both emitted to script and returned; a deferred call instead returned null
        // earlier.
        EventDispatcher.EvalString_EmitJsEvent("NATIVE_GET_IDFA", result);
        return idfa;
    }

    public static boolean IsNeedRegainIDFA() {
        return needGetIDFA;
    }

    public static String GetLocalStorage(String key) {
        SharedPreferences sharedPreferences = AppActivity.currentActivity().getSharedPreferences("JLGameLocalStorage", Context.MODE_PRIVATE);
        // A missing key gives "", which GenerateIDFA treats as no stored ID.
        String value = sharedPreferences.getString(key, "");
        Log.d("GetLocalStorage", "key="+key+" value="+value);
        return value;
    }

    public static void SetLocalStorage(String key, String value) {
        // apply() writes to disk in the background, but the new value is readable at once through
        // GetLocalStorage.
        AppActivity.currentActivity().getSharedPreferences("JLGameLocalStorage", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        Log.d("SetLocalStorage", "key="+key+" value="+value);
    }

    public static void RemoveLocalStorage(String key) {
        AppActivity.currentActivity().getSharedPreferences("JLGameLocalStorage", Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static void ClearLocalStorage() {
        AppActivity.currentActivity().getSharedPreferences("JLGameLocalStorage", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void Vibrate(String style) {
        // Matching ignores case, so "SHORT" passes 50 and "Long" passes 400; any other style does
        // nothing.
        if(style.toLowerCase().equals("short")) {
            AppActivity.currentActivity().vibrate(50);
        } else if(style.toLowerCase().equals("long")) {
            AppActivity.currentActivity().vibrate(400);
        }
    }

    public static void SetRebootDuration(long durationTime) {
        // Values under 1000, such as 999, are ignored and the previous duration stays.
        if(durationTime < 1000) return;

        AppActivity.currentActivity().restartDurationTimeMillis = durationTime;
    }

    public static void Reboot(long durationTime) {
        Reboot.reboot(AppActivity.currentActivity(), durationTime);
    }

    public static void PlayVedio(final String videoUrl, final int top, final int right, final int bottom, final int left) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                final VideoView videoView = new VideoView(AppActivity.currentActivity());
                // setPadding takes left, top, right, bottom, which differs from this method's
                // parameter order.
                videoView.setPadding(left, top, right, bottom);
                videoView.setVideoPath(videoUrl);
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        ((ViewGroup) videoView.getParent()).removeView(videoView);
                    }
                });
                // Added over the current content at full width and height.
                AppActivity.currentActivity().addContentView(videoView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                videoView.start();
            }
        });
    }

    public static void onPurchase(String orderID, String productId, Double price, String currencyUnit, String extra) {
        FenlaVel.OnPurchase(AppActivity.currentActivity(), orderID, productId, price, currencyUnit, extra);
    }

    public static void initEngine() {
        int[] safeInset = new int[4];
        // Filled in the order top, bottom, left, right, as the script below reads it.
        DeviceUtils.GetScreenSafeInset(AppActivity.currentActivity(), safeInset);

        // Values are inserted inside double quotes, the referrer escaped as a JSON string, so all
        // arrive as strings except the inset numbers. For example, VERSION_CODE 148 becomes "148"
        // and channel "acme" becomes "ACME". applinkReferrer must be set before this runs to be seen.
        String varScript = ""
                + "if (!!window) {"
                + String.format("window.GameRuntimeVersionName = \"%s\";", BuildConfig.VERSION_NAME)
                + String.format("window.GameRuntimeVersionCode = \"%s\";", BuildConfig.VERSION_CODE)
                + String.format("window.NativeProductFlavor = \"%s\";", BuildConfig.FLAVOR_channel.toUpperCase())
                + String.format("window.ApplinkReferrer = %s;", JSONObject.quote(applinkReferrer))
                + String.format("window.DeviceDisplayDensity = \"%s\";", AppActivity.currentActivity().getResources().getDisplayMetrics().density)
                + String.format("window.LanguageCode = \"%s\";", Locale.getDefault().getLanguage().toUpperCase())
                + String.format("window.DeviceSafeInset = {top: %s, bottom: %s, left: %s, right: %s};", safeInset[0], safeInset[1], safeInset[2], safeInset[3])
                + "}";

        // Runs the assignments in the JavaScript engine, which sets the window globals.
        Cocos2dxJavascriptJavaBridge.evalString(varScript);
    }

    public static void OnPlayerEnterWorld() {

    }

    public static void OnPreLoadRes(String resJson) {
        // If the JSON is malformed or has no "adCodes" array, it returns without preloading.
        String[] adcodes = null;
        try {
            JSONObject jsonObject = new JSONObject(resJson);
            JSONArray adCodes = jsonObject.getJSONArray("adCodes");
            adcodes = new String[adCodes.length()];
            for (int i = 0; i < adCodes.length(); i++) {
                adcodes[i] = adCodes.getString(i);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        ADUtil.getInstance().preloadRewardVideoAd(
                AppActivity.currentActivity(),
                adcodes
        );
    }

    private static String ryt_event = "";
    private static boolean isRewardVideoFinish = false;
    /**
     * 加载激励视频
     * @param adcodeWithRytEvent : adcode|ryt_event
     * @param rewardKey : reward key
     */
    public static void LoadRewardAd(String adcodeWithRytEvent, String rewardKey) {
        // Reset on every load so values from an earlier video do not carry over.
        ryt_event = "";
        isRewardVideoFinish = false;
        // Example: "abc|evt" gives ad code "abc" and ryt_event "evt"; "abc" alone leaves ryt_event
        // "".
        String[] rawArray = adcodeWithRytEvent.split("\\|");
        if (rawArray.length > 1) {
            ryt_event = rawArray[1];
        }

        AppActivity activity = AppActivity.currentActivity();
        Log.d("JSBridge ", "LoadRewardAd: " + adcodeWithRytEvent + " " + rewardKey);
        ADUtil.getInstance().loadRewardVideo(
                activity,
                rawArray[0],
                rewardKey
        );

        // Counted for analytics right after the request, whether or not an ad loads.
        FenlaVel.OnLoadRewardAd(activity);
    }

    public static void OnRewardAdFinish() {
        isRewardVideoFinish = true;
    }

    public static void onRewardAdClose(boolean isComplete, String rewardKey) {
        Log.d("JSBridge", "onRewardAdClose: " + isComplete + " " + rewardKey);

        // rewardKey is inserted raw, so it must already be valid JSON text; key 3 gives {
        // "isComplete": true, "videoKey": 3 }.
        String jsonCall = String.format("{ \"isComplete\": %b, \"videoKey\": %s }", isComplete, rewardKey);

        Log.d("JSBridge", "onRewardAdClose: " + jsonCall);

        EventDispatcher.EvalString_EmitJsEvent("NATIVE_VIDEO_CB", jsonCall);
        // Analytics records a completed view only when isComplete is true.
        FenlaVel.OnCloseRewardAd(AppActivity.currentActivity(), isComplete, rewardKey);
    }

    /** 加载banner广告（宽600、高150）
     * @param position banner位置
     * @param adCode 广告id
     */
    public static void ShowBannerAdWith(String position, String adCode, int height, int top, int bottom) {
        AppActivity activity = AppActivity.currentActivity();

        // Only position and adCode reach ADUtil, and the size is always 600 by 150.
        ADUtil.getInstance().loadBannerAd(
                activity,
                position,
                adCode,
                600,
                150
        );
    }

    public static void HideBannerAd() {
        ADUtil.getInstance().closeBannerAd();
    }

    public static void onBannerAdShow(String position) {
        // position is inserted raw, so it must already be a JSON value such as a quoted string.
        String jsonCall = String.format("{ \"bannerKey\": %s }", position);

        Log.d("JSBridge", "onBannerAdShow: " + jsonCall);

        EventDispatcher.EvalString_EmitJsEvent("NATIVE_BANNER_CB", jsonCall);
    }

    /** 加载插屏广告
     * @param adCode 广告id
     */
    public static void LoadInterstitialAd(String adCode) {
        AppActivity activity = AppActivity.currentActivity();

        ADUtil.getInstance().loadInterstitialAd(activity, adCode);
    }

    public static void onInterstitialAdShow() {
        String jsonCall = "{}";

        Log.d("JSBridge", "onInterstitialAdShow: " + jsonCall);

        EventDispatcher.EvalString_EmitJsEvent("NATIVE_INTERSTITIAL_CB", jsonCall);
    }

    public static void HideInterstitial() {
        ADUtil.getInstance().hideInterstitial();
    }

    public static void LoadFullScreenVideoAd(String adCode) {
        AppActivity activity = AppActivity.currentActivity();
    }

    public static void onFullScreenVideoAdShow() {
        String jsonCall = "{}";

        Log.d("JSBridge", "onFullScreenVideoAdShow: " + jsonCall);

        EventDispatcher.EvalString_EmitJsEvent("NATIVE_FULL_SCREEN_VIDEO_CB", jsonCall);
    }

    public static void sdkInit() {
        SDKUtil.getInstance().onCreate(AppActivity.getContext());
    }

    public static void commitRoleInfo(String type, String id, String name, String Level) {
        SDKUtil.getInstance().commitRoleInfo(type, id, name, Level);
    }

    public static void switchAccount() {
        SDKUtil.getInstance().switchAccount();
    }

    public static void onSwitchAccount() {
        // Emitted with a null payload.
        EventDispatcher.EvalString_EmitJsEvent("ON_SWITCH_ACCOUNT", null);
    }

    public static void getSdkLoginInfo() {
        SDKUtil.getInstance().login();
    }

    public static void onGetSdkLoginInfo(String uid, String token) {
        String result = "{}";

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            jsonObject.put("token", token);
            result = jsonObject.toString();
        } catch (JSONException e) {
            Log.d("JSBridge", "onGetSdkLoginInfo fail: " + uid);
            e.printStackTrace();
        }

        // Sends "{}" when building the JSON fails.
        EventDispatcher.EvalString_EmitJsEvent("NATIVE_GET_WANYU_LOGININFO", result);
    }

    /**
     * "serverID":    服务器ID
     * "ObjectName":  商品名
     * "ObjectID":    商品ID
     * "uid":         玩家id
     * "roleLevel":   用户角色等级
     * "roleName":    角色名称
     * "cpBillNo":    订单号
     * "orderAmount": 总价
     */
    public static void SdkPay(String payJson) {
        try {
            // If any of the eight keys is missing, JSONException skips the pay call; numeric
            // values are read as their text.
            JSONObject jsonObject = new JSONObject(payJson);
            String serverID = jsonObject.getString("serverID");
            String objectName = jsonObject.getString("ObjectName");
            String objectID = jsonObject.getString("ObjectID");
            String uid = jsonObject.getString("uid");
            String roleLevel = jsonObject.getString("roleLevel");
            String roleName = jsonObject.getString("roleName");
            String cpBillNo = jsonObject.getString("cpBillNo");
            String orderAmount = jsonObject.getString("orderAmount");

            SDKUtil.getInstance().pay(serverID, objectName, objectID, uid, roleLevel, roleName, cpBillNo, orderAmount);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void onPay(String result) {
        // The result string is passed to script unchanged.
        EventDispatcher.EvalString_EmitJsEvent("NATIVE_ON_PAY", result);
    }

    /**
     * Read only by initEngine; left at "", script sees window.ApplinkReferrer = "".
     */
    public static String applinkReferrer = "";
}
