// Stand-in for the vivo ad SDK: it fetches and shows no ads.
// Each callback is posted to the main looper, as a served ad would answer; a blank position id is refused.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        if (refused()) {
            return;
        }
        handler.post(() -> listener.onAdReady(true));
    }

    public void loadVideoAd() {
        if (refused()) {
            return;
        }
        handler.post(() -> listener.onAdReady(true));
        handler.post(() -> mediaListener.onVideoCached());
    }

    public void showAd() {
        handler.post(listener::onAdShow);
        handler.post(listener::onAdClose);
    }

    public void showVideoAd(Activity activity) {
        handler.post(listener::onAdShow);
        handler.post(mediaListener::onVideoStart);
        handler.post(mediaListener::onVideoCompletion);
        handler.post(listener::onAdClose);
    }

    private boolean refused() {
        String posId = params.getPositionId();
        if (posId != null && !posId.trim().isEmpty()) {
            return false;
        }
        handler.post(() -> listener.onAdFailed(new VivoAdError(402, "blank position id")));
        return true;
    }
}
