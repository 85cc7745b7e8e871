// Plain stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve.
// An error as the SDK reports it: a code, a message and the domain it came from.
package com.google.android.gms.ads;

/**
 * Has no getCause, which the SDK's AdError provides.
 */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
