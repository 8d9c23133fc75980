package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial ad. It never serves an ad: it is never loaded, showing
 * it does nothing, and each load reports a failure to the listener on the main thread, as the
 * real SDK reports after a load that got no ad.
 */
public class asp {
    /** The SDK's error code for a request that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;
    private asj listener;

    public asp(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(asl request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public void a(asj listener) {
        this.listener = listener;
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }
}
