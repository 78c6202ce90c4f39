// Stand-in for the AdMob SDK (not rebuilt, no network): InterstitialAdLoadCallback
// (a: failed to load, b: loaded).
package com.google.android.gms.ads.a0;

import com.google.android.gms.ads.m;

public abstract class b_2 {
    public void a(m adError) {
    }

    public void b(a interstitialAd) {
    }
}
