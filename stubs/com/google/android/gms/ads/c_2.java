// Stand-in for the AdMob SDK (not rebuilt, no network): AdListener, under the name the app calls.
// h: the ad failed to load.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void h(m adError) {
    }
}
