/*
 * Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: it never loads or shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** An interstitial that never loads, so it is never shown. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        // Always false, while the SDK's turns true once loaded.
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
    }
}
