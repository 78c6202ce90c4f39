// Stand-in for the AdMob SDK (not rebuilt, no network): NativeAdOptions and its builder
// (g: video options, a: build).
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.u;

public class c_2 {
    public static class a {
        public a g(u videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
