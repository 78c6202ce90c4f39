// Stand-in for the AdMob SDK (not rebuilt, no network): FullScreenContentCallback, under the name
// the app calls. a: dismissed, b: failed to show, d: shown.
package com.google.android.gms.ads;

public abstract class l {
    public void a() {
    }

    public void b(a adError) {
    }

    public void d() {
    }
}
