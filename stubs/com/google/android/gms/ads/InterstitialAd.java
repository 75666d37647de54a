// Stand-in for Google Mobile Ads, which no registry here serves: a full-screen ad that never
// loads, so isLoaded() is always false and the app goes straight on to the next screen.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows nothing, unlike Google Mobile Ads, which shows a full-screen ad.
     */
    public void show() {
    }
}
