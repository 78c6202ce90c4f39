// Stand-in for the AdMob SDK (not rebuilt, no network): InterstitialAd. A load reports a loaded
// test ad, posted on the main looper. Showing it (d) opens nothing and reports, again posted, that
// it was dismissed to the callback set with b.
package com.google.android.gms.ads.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l;

public class a {
    private l callback;

    public static void a(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        a ad = new a();
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(ad));
    }

    public void b(l callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.a();
            }
        });
    }
}
