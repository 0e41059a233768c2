package sdkutil;

/**
 * State of the SDK. Only OK lets SDKUtil calls go ahead.
 */
enum SDKStatus {
    UNINITIALIZED, //初始化前
    OK, //初始化完成
    NOTAVAILABLE, //SDK不可用
}
