// Stand-in for the Samsung IAP SDK's error (a billing service, not rebuilt here): code 0 is none,
// 1 is a payment the user cancelled, negative codes are errors.
package com.samsung.android.sdk.iap.lib.vo;

public class ErrorVo {
    private final int errorCode;
    private final String errorString;

    public ErrorVo(int errorCode, String errorString) {
        this.errorCode = errorCode;
        this.errorString = errorString;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorString() { return errorString; }

    public String getErrorDetailsString() { return ""; }
}
