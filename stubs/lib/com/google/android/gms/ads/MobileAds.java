// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads): no ad is served here; init is logged.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialized; no ads are served");
    }
}
