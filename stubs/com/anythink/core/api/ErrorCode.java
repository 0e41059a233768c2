// Stand-in for the ad SDK's error factory.
package com.anythink.core.api;

public class ErrorCode {
    public static AdError getErrorCode(String code, String platformCode, String desc) {
        return new AdError(code, platformCode, desc);
    }
}
