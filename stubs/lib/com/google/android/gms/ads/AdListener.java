// Stand-in for Google Mobile Ads' AdListener: told of the (always failing) load.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
