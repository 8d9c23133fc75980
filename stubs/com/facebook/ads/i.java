package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Facebook Audience Network interstitial ad. It never serves an ad: each load,
 * a(), reports a failure to the listener on the main thread, and showing, c(), does nothing.
 */
public class i implements a {
    private j listener;

    public i(Context context, String placementId) {
    }

    public void a(j listener) {
        this.listener = listener;
    }

    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(i.this, new c("No fill"));
                }
            }
        });
    }

    public void b() {
        listener = null;
    }

    public boolean c() {
        return false;
    }
}
