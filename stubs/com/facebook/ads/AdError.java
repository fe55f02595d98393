// Stand-in for Facebook Audience Network's AdError: a code and a message.
package com.facebook.ads;

public class AdError {
    /**
     * The library's AdError also defines NO_FILL_ERROR_CODE, 1001; this doesn't.
     */
    public static final int NETWORK_ERROR_CODE = 1000;
    public static final AdError NETWORK_ERROR = new AdError(NETWORK_ERROR_CODE, "Network Error");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
