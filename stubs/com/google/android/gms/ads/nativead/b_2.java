// Stand-in for the AdMob SDK (not rebuilt, no network): NativeAd, a plain test ad with a headline
// and no other assets. a advertiser, b body, c call to action, d headline, e icon, f media,
// g price, h star rating, i store.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class b_2 {
    private final String headline;

    public b_2(String headline) {
        this.headline = headline;
    }

    public String a() {
        return null;
    }

    public String b() {
        return null;
    }

    public String c() {
        return null;
    }

    public String d() {
        return headline;
    }

    public Image e() {
        return null;
    }

    public Drawable f() {
        return null;
    }

    public String g() {
        return null;
    }

    public Double h() {
        return null;
    }

    public String i() {
        return null;
    }

    public interface Image {
        Drawable a();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(b_2 nativeAd);
    }
}
