/*
 * Static helpers for the screens: a connectivity check, and two ad-loading calls that build a
 * fresh AdRequest each time.
 */
package com.cyvotra.apn.setting.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Constant {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both give false. The result is true
        // only for an active network that reports itself connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void loadAds(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asks for a new interstitial unless one is already waiting to be shown.
     */
    public static void loadInter(AdView adView, InterstitialAd interstitialAd) {
        if (!interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
