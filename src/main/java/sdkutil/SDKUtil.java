/*
 * Holds one lazily created front for an SDK, covering login, payment, account switching, logout,
 * role info and forwarded activity callbacks. Each of these returns at once unless status is OK.
 * status starts as UNINITIALIZED. onCreate leaves it unchanged when appid or appSecret is empty.
 * Otherwise it sets NOTAVAILABLE when status has already left UNINITIALIZED or when the context is
 * null. The constructor is private, so callers must go through getInstance.
 */
package sdkutil;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unused")
public class SDKUtil {

    private String TAG = "SDKUtil";

    private String appid = "";
    private String appSecret = "";

    private String uid;
    private String token;
    private SDKStatus status = SDKStatus.UNINITIALIZED;

    private static SDKUtil instance;

    private boolean isNotReadyStatus() {
       return SDKStatus.OK != status;
    }

    private SDKUtil () {
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static SDKUtil getInstance() {
        if (instance == null) {
            instance = new SDKUtil();
        }
        return instance;
    }

    private void init() {
    }

    private boolean readMetadata() {
        // Both credentials must be non-null and non-empty.
        return !isEmpty(appid) && !isEmpty(appSecret);
    }

    private boolean isEmpty(@Nullable String str) {
        return str == null || str.isEmpty();
    }

    public void onCreate(Context context) {
        if (!readMetadata()) return;
        // For example, with both credentials set, a second onCreate after status has become
        // NOTAVAILABLE keeps it NOTAVAILABLE, and so does a first call with a null context.
        if (status != SDKStatus.UNINITIALIZED || context == null) {
            status = SDKStatus.NOTAVAILABLE;
        }
    }

    //SDK登陆接口
    public void login() {
        // Like every public method below, this returns without acting unless status is OK.
        if (isNotReadyStatus()) return;
    }

    //SDK充值接口
    public void pay(String productId, String productName, String productPrice, String productDesc, String
            gameRoleId, String gameRoleName, String serverId, String extra) {
        if (isNotReadyStatus()) return;
    }

    public void switchAccount(){
        if (isNotReadyStatus()) return;
    }

    public void logout() {
        if (isNotReadyStatus()) return;
    }


    //角色信息上传
    public void commitRoleInfo(String roleId,String roleName,String serverId,String roleLevel){
        if (isNotReadyStatus()) return;
    }


    //物理返回键响应
    public void onBackPressed() {
        if (isNotReadyStatus()) return;
    }

    //Activity的生命周期回调
    public void onStart() {
        if (isNotReadyStatus()) return;
    }

    public void onResume() {
        if (isNotReadyStatus()) return;
    }

    public void onPause() {
        if (isNotReadyStatus()) return;
    }

    public void onStop() {
        if (isNotReadyStatus()) return;
    }

    public void onRestart() {
        if (isNotReadyStatus()) return;
    }

    public void onDestroy() {
        if (isNotReadyStatus()) return;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (isNotReadyStatus()) return;
    }

    public void onNewIntent(Intent intent) {
        if (isNotReadyStatus()) return;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                    @NonNull int[] grantResults) {
        if (isNotReadyStatus()) return;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (isNotReadyStatus()) return;
    }

  public void onWindowFocusChanged(boolean hasFocus){
      if (isNotReadyStatus()) return;
  }
}
