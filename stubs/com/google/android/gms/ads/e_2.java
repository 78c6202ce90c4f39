// Stand-in for the AdMob SDK (not rebuilt, no network): AdLoader. A load delivers a plain test
// native ad to the listener, posted on the main looper. Builder: c listener, g options,
// e ad listener, a build.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.b_2;

public class e_2 {
    private final b_2.OnNativeAdLoadedListener listener;

    private e_2(b_2.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new b_2("Test Ad")));
    }

    public static class a {
        private b_2.OnNativeAdLoadedListener listener;

        public a(Context context, String adUnitId) {
        }

        public a c(b_2.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public a g(com.google.android.gms.ads.nativead.c_2 options) {
            return this;
        }

        public a e(c_2 adListener) {
            return this;
        }

        public e_2 a() {
            return new e_2(listener);
        }
    }
}
