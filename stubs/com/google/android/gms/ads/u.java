// Stand-in for the AdMob SDK (not rebuilt, no network): VideoOptions and its builder
// (b: start muted, a: build).
package com.google.android.gms.ads;

public class u {
    public static class a {
        public a b(boolean startMuted) {
            return this;
        }

        public u a() {
            return new u();
        }
    }
}
