// Stand-in for the vivo ad SDK: it fetches and shows no ads.
// The ad is presented on the main looper and dismissed after 5000 ms; a blank position id gets onNoAD.
package com.vivo.mobilead.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;

public class VivoSplashAd {
    private static final long DISPLAY_TIME = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SplashAdListener listener;
    private final SplashAdParams params;

    public VivoSplashAd(Activity activity, SplashAdListener listener, SplashAdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadAd() {
        if (params.positionId == null || params.positionId.trim().isEmpty()) {
            handler.post(() -> listener.onNoAD(new AdError(402, "blank position id")));
            return;
        }
        handler.post(listener::onADPresent);
        handler.postDelayed(listener::onADDismissed, DISPLAY_TIME);
    }
}
