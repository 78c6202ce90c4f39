// Stand-in for the AdMob SDK (not rebuilt, no network): AdRequest and its builder (c: build).
package com.google.android.gms.ads;

public class f_2 {
    public static class a {
        public f_2 c() {
            return new f_2();
        }
    }
}
