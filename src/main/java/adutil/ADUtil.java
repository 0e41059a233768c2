/*
 * Singleton bridge between the Cocos game and the ad SDK. onCreate reads the app id and key from
 * MetadataUtil, runs the EU traffic check, initialises the SDK and sets status to OK. Every public
 * ad method except loadInterstitialAd then returns early unless status is OK. Banner, interstitial
 * and reward-video work runs on the activity's UI thread, and shows, finishes and closes are
 * reported to script through JSBridge. Reward video depends on preloadRewardVideoAd having created
 * the shared RewardVideoAD before loadRewardVideo is called. Interstitial and reward video share
 * one pattern: show the ad if it is cached, otherwise set an auto-show flag and let the load
 * callback show it.
 */
package adutil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.api.NetTrafficeCallback;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import game.JSBridge;

import metadata.MetadataUtil;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ADUtil {
    private static ADUtil instance;

    private String TAG = "ADUtil";

    private String appid = "";
    private String appKey = "";
    private String appname = null;
    private boolean isDebug = false;

    /**
     * Key from the latest loadRewardVideo call; the play-end and close callbacks notify script
     * only when the ad's videoKey is this same String reference.
     */
    private String willPresentVideoKey = "";

    private RewardVideoAD rewardVideoAD = null;
    private ATInterstitial interstitialAd = null;
    /**
     * Set when loadInterstitialAd has to start a load; onInterstitialAdLoaded shows the ad only
     * while it is still true, and hideInterstitial or a close clears it.
     */
    private boolean isInterAdAutoShow = false;
    private ATBannerView bannerView = null;
    /**
     * Script key of the single live banner, reported back when that banner shows.
     */
    private String bannerKey = null;

    /**
     * True from doLoadRewardVideo until the loaded callback; loadNextRewardAd skips reloading
     * while it is set, and only the loaded callback clears it.
     */
    private boolean isLoadingRewardAd = false;


    /**
     * UNINITIALIZED until onCreate succeeds, then OK or NOTAVAILABLE; onDestroy puts it back to
     * UNINITIALIZED.
     */
    private ATAdStatus status = ATAdStatus.UNINITIALIZED;

    private static final int REQUEST_AD_PERMISSION = 2;

    private ADUtil() {}

    private boolean isNotReadyStatus(){
        return ATAdStatus.OK != status;
    }

    public static synchronized ADUtil getInstance() {
        if (instance == null) {
            instance = new ADUtil();
        }
        return instance;
    }

    /**
     * Succeeds only when both appid and appKey come back non-null and non-empty.
     */
    private boolean readMetadata() {
        appid = MetadataUtil.getString("topon_appid");
        appKey = MetadataUtil.getString("topon_appkey");
        Log.d("ADUTIL", "readMetadata:" + this.appid);
        if (isEmpty(appid) || isEmpty(appKey)) {
            return false;
        }
        return true;
    }

    private boolean isEmpty(@Nullable String val){
        return val == null || val.isEmpty();
    }

    public void onCreate(Context context) {
        // With a missing id or key, status stays UNINITIALIZED and every guarded ad call becomes a
        // no-op.
        if(!readMetadata()){
            // Abort
            return;
        }

        // From API 28 a WebView data directory can be used by only one process, so any process
        // other than the main package gets a suffix named after itself.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!Cocos2dxHelper.getPackageName().equals(processName)) {
                //webview单独进程名称
                WebView.setDataDirectorySuffix(processName);
            }
        }

        // Initialises only from UNINITIALIZED; a second onCreate while status is OK, or a null
        // context, lands in the else branch and sets NOTAVAILABLE.
        if(this.status == ATAdStatus.UNINITIALIZED && context != null){
            // 在调用ATSDK.checkIsEuTraffic(Context, ATNetworkPrecisionCallback)方法时，需要置于后面的初始化时机之前
            // 该方法用来做GDPR合规检测，保证在需要的情况下弹出全局的GDPR同意页面
            ATSDK.checkIsEuTraffic(context, new NetTrafficeCallback() {
                @Override
                public void onResultCallback(boolean b) {

                    if (b) { // boolean 值为 true 代表当前属于欧盟地区
                        if (ATSDK.getGDPRDataLevel(context) == 2) {
                            // 弹出GDPR的Consent同意界面
                            ATSDK.showGdprAuth(context);
                        }
                    }
                }

                @Override
                public void onErrorCallback(String s) {
                    Log.d("Demoapplication", "onErrorCallback:" + s);
                }
            });

            // 打印日志
            ATSDK.setNetworkLogDebug(isDebug);
            ATSDK.init(context.getApplicationContext(), appid, appKey);

            // 检测SDK接入情况
            ATSDK.integrationChecking(context);

            this.status = ATAdStatus.OK;
        }else{
            this.status = ATAdStatus.NOTAVAILABLE;
        }
    }

    /**
     * Only status is reset, so guarded calls stop until onCreate runs again; the banner and any
     * loaded ads are kept.
     */
    public void onDestroy() {
        this.status = ATAdStatus.UNINITIALIZED;
    }

    public void requestAdPermission(final Context context) {
        if (isNotReadyStatus() || context == null) return;

        // Asks only when the permission is not yet granted; the context must be an Activity, and
        // the result arrives there under request code 2.
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_AD_PERMISSION);
        }
    }

    public void loadBannerAd(final Context context, final String bannerKey, final String placementId, final int width, final int height) {
        if (isNotReadyStatus() || context == null) return;

        // The cast requires the context to be an Activity; width and height go straight into
        // FrameLayout params, so they are pixels or the MATCH_PARENT/WRAP_CONTENT constants.
        final Activity activity = (Activity) context;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new banner replaces the one already shown.
                removeBannerView();
                bannerView = new ATBannerView(activity);
                bannerView.setPlacementId(placementId);
                // Must be set before bindBannerAdListener, which copies the key at bind time so a
                // later banner's key never reaches this banner's listener.
                ADUtil.this.bannerKey = bannerKey;
                bindBannerAdListener();
                activity.addContentView(bannerView,
                        new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
                bannerView.loadAd();
            }
        });
    }

    public void closeBannerAd() {
        if (isNotReadyStatus()) return;

        // Uses the current activity rather than a passed context, because the removal has to run
        // on the UI thread that owns the view.
        AppActivity.currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeBannerView();
            }
        });
    }

    private void removeBannerView() {
        // Detaches, destroys and clears the view so the next loadBannerAd starts from none; both
        // callers run it on the UI thread.
        if (bannerView == null) return;
        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        bannerView.destroy();
        bannerView = null;
    }

    private void bindBannerAdListener() {
        // Captured into a local so the listener keeps reporting the key it was created with.
        final String key = bannerKey;
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.d("ADUtil", "onBannerLoaded");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d("ADUtil", "onBannerFailed," + adError);
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                JSBridge.onBannerAdShow(key);
            }
        });
    }

    public void hideInterstitial(){
        if (isNotReadyStatus()) return;

        // A shown interstitial cannot be taken down; this only keeps a loading one from popping up.
        isInterAdAutoShow = false;
    }

    public void loadRewardVideo(final Context context, final String key, final String willPresentVideo){
        if (isNotReadyStatus() || context == null || willPresentVideo == null)
            return;

        // Both fields take the same String object, which is what lets the reference checks in the
        // play-end and close callbacks match.
        this.willPresentVideoKey = willPresentVideo;
        rewardVideoAD.videoKey = willPresentVideo;
        // Cleared so that a close with no play-end reports not finished to script.
        rewardVideoAD.isFinish = false;
        this.showRewardVideo(rewardVideoAD);
    }

    private void showRewardVideo(final RewardVideoAD rewardVideoAD)
    {
        AppActivity.currentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A cached ad shows at once; otherwise isAutoPlay makes onRewardedVideoAdLoaded
                // call back here once the load completes.
                if(rewardVideoAD.ad.isAdReady())
                {
                    rewardVideoAD.ad.show(AppActivity.currentActivity());
                }else{
                    rewardVideoAD.isAutoPlay = true;
                    rewardVideoAD.ad.load();
                }
            }
        });
    }

    public void preloadRewardVideoAd(final Context context, final String[] keyArr){

        if (isNotReadyStatus()) {
            return;
        }

        // Each pass replaces the field, so only the last key in keyArr ends up with a holder and
        // gets loaded.
        for (String key : keyArr){
            rewardVideoAD = new RewardVideoAD(key);
        }

        // Preloading only caches the ad and never shows it.
        rewardVideoAD.isAutoPlay = false;
        doLoadRewardVideo(context, rewardVideoAD);
    }

    private void loadNextRewardAd(final Context context, final RewardVideoAD rewardAd)
    {
        Log.d("ADUtil", "loadNextRewardAd: " + isLoadingRewardAd);
        // Skips when a load is already running, so a close that arrives during a load starts no
        // second request.
        if(isLoadingRewardAd == false) {
            Activity activity = (Activity)context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rewardAd.isAutoPlay = false;
                    doLoadRewardVideo(context, rewardAd);
                }

            });
        }
    }

    /**
     * Builds a fresh SDK ad for rewardAd.code on each call and stores it in rewardAd.ad, so
     * showRewardVideo always works on the newest instance; the listener closes over rewardAd.
     */
    private void doLoadRewardVideo(final Context context, final RewardVideoAD rewardAd){
        isLoadingRewardAd = true;
        ATRewardVideoAd ad = new ATRewardVideoAd(context, rewardAd.code);
        rewardAd.ad = ad;
        ad.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                isLoadingRewardAd = false;
                if(rewardAd.isAutoPlay){
                    showRewardVideo(rewardAd);
                }
                Log.d("ADUtil", "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                //notify js side
                Log.d("ADUtil", "onRewardedVideoAdFailed," + adError);
                // A failed load is reported as a close with the current finish flag, so script
                // waiting on the video is released.
                JSBridge.onRewardAdClose(rewardAd.isFinish, rewardAd.videoKey);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                Log.d("ADUtil", "onRewardedVideoAdPlayStart");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                //notify js side
                Log.d("ADUtil", "onRewardedVideoAdPlayEnd");
                // For example, play-end sets isFinish to true first, so the close that follows
                // calls onRewardAdClose(true, key).
                if (willPresentVideoKey == rewardAd.videoKey){
                    rewardAd.isFinish = true;
                    JSBridge.OnRewardAdFinish();
                }
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                //notify js side
                Log.d("ADUtil", "onRewardedVideoAdPlayFailed," + adError);
                JSBridge.onRewardAdClose(rewardAd.isFinish, rewardAd.videoKey);
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                //notify js side
                Log.d("ADUtil", "onRewardedVideoAdClosed");
                if (willPresentVideoKey == rewardAd.videoKey){
                    JSBridge.onRewardAdClose(rewardAd.isFinish, rewardAd.videoKey);
                }

                //preload next ad
                loadNextRewardAd(AppActivity.currentActivity(), rewardAd);

            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                Log.d("ADUtil", "onReward");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                Log.d("ADUtil", "onRewardedVideoAdPlayClicked");
            }
        });
        ad.load();
    }

    public void loadInterstitialAd(Context context, String key) {
        // Each call builds a new ad for the key and replaces the field, so showInterstitialAd and
        // the reload on close act on the newest one.
        final ATInterstitial mInterstitialAd = new ATInterstitial(AppActivity.currentActivity(), key);
        this.interstitialAd = mInterstitialAd;

        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Shows only if hideInterstitial has not cleared the flag while the load ran.
                if(isInterAdAutoShow )
                {
                    showInterstitialAd();
                }
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {

            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                JSBridge.onInterstitialAdShow();
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Cleared before the reload below, so that load only caches the next ad instead of
                // showing it immediately.
                isInterAdAutoShow = false;
                // 协助开发者保证在关闭插屏广告之后可以重新请求下一次广告
                interstitialAd.load();
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {

            }
        });

        // 当插屏广告缓存好时，返回isAdReady=true
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(AppActivity.currentActivity());
        } else {
            // Set before load so the loaded callback knows to show the ad.
            isInterAdAutoShow = true;
            mInterstitialAd.load();
        }
    }

    private void showInterstitialAd(){
        interstitialAd.show(AppActivity.currentActivity());
    }

}
