// Stand-in for the vivo ad SDK: it fetches and shows no ads.
// Each callback is posted to the main looper, as a served ad would answer; a blank position id is refused.
package com.vivo.mobilead.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.video.VideoAdListener;

public class VivoVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoAdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (params.positionId == null || params.positionId.trim().isEmpty()) {
            handler.post(() -> listener.onAdFailed("blank position id"));
            return;
        }
        handler.post(listener::onAdLoad);
        handler.post(listener::onVideoCached);
    }

    public void showAd(Activity activity) {
        handler.post(listener::onVideoStart);
        handler.post(listener::onVideoCompletion);
        handler.post(listener::onRewardVerify);
        handler.post(() -> listener.onVideoClose(0));
    }
}
