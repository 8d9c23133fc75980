package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's ad request. It carries nothing: no ad is ever served here.
 */
public class AdRequest {
    /** The SDK's error code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /** Stand-in for the request's builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
