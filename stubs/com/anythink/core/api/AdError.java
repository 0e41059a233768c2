// Stand-in for the ad SDK's error: a code and its description.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String platformCode;
    private final String desc;

    AdError(String code, String platformCode, String desc) {
        this.code = code;
        this.platformCode = platformCode;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "code[" + code + "] platformCode[" + platformCode + "] desc[" + desc + "]";
    }
}
