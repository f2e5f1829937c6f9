// Stand-in for Google Mobile Ads' LoadAdError: the failure every ad load ends in here (no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load answers here: no ad is served. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
