// Stand-in for the AdMob SDK (not rebuilt, no network): LoadAdError, under the name the app calls.
package com.google.android.gms.ads;

public class m extends a {
}
