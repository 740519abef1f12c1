/*
 * Wraps one interstitial ad slot, plain or video, and forwards show, close and load-failure events
 * to subclass hooks. loadAd builds a fresh ad object each call and is throttled by loading_time,
 * which the ready, cached and failed callbacks reset to 0. isReady is set by onAdReady for plain
 * ads or by onVideoCached for video ads, and showAd clears it, so each loaded ad is shown once.
 */
package com.vivo.income;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public abstract class AbsInter implements UnifiedVivoInterstitialAdListener, MediaListener {
    protected boolean isVideo;
    private String Tag = "vivo_ads_inter";
    Activity mActivity;
    String mPosId;
    UnifiedVivoInterstitialAd inter;
    boolean isReady = false;
    long loading_time = 0L;

    public AbsInter(Activity activity, String posId, boolean isVideo) {
        this.mActivity = activity;
        mPosId = posId;
        this.isVideo = isVideo;
        if (isVideo) {
            Tag = "vivo_ads_intervideo";
        }
    }

    /**
     * True within 3000 ms of the last load start: a load started at t=10000 makes a call at
     * t=12500 return early, while one at t=13100 proceeds. A loading_time of 0 makes this false at
     * once.
     */
    boolean loading(){
        return System.currentTimeMillis() - loading_time < 3000;
    }

    public void loadAd() {
        if (loading()) {
            return;
        }
        loading_time = System.currentTimeMillis();
        AdParams.Builder builder = new AdParams.Builder(mPosId);
        // Each load replaces inter, so showAd always uses the object from the latest load.
        inter = new UnifiedVivoInterstitialAd(this.mActivity, builder.build(), this);
        if (isVideo) {
            inter.setMediaListener(this);
            inter.loadVideoAd();
        } else {
            inter.loadAd();
        }
    }

    public boolean isAdReady() {
        return isReady;
    }

    public void showAd() {
        if (isAdReady()) {
            if (isVideo) {
                inter.showVideoAd(mActivity);
            } else {
                inter.showAd();
            }
            // Cleared after showing, so another showAd does nothing until a later load reports
            // ready.
            isReady = false;
        }
    }

    public abstract void afterAdShow();

    public abstract void afterAdClosed();

    public abstract void afterAdLoadFailed();

    @Override
    public void onAdShow() {
        Log.e(Tag, "onAdShow");
        afterAdShow();
    }

    @Override
    public void onAdClose() {
        Log.e(Tag, "onAdClose");
        afterAdClosed();
    }

    @Override
    public void onAdReady(boolean b) {
        Log.e(Tag, "onAdReady " + b);
        // Video ads become ready only in onVideoCached, not here.
        if (!isVideo) {
            isReady = true;
        }
        loading_time = 0L;
    }

    @Override
    public void onVideoCached() {
        Log.e(Tag, "onVideoCached ");
        isReady = true;
        loading_time = 0L;
    }

    @Override
    public void onAdFailed(VivoAdError reason) {
        isReady = false;
        Log.e(Tag, "onAdFailed reason: " + reason);
        afterAdLoadFailed();
        // Cleared after the hook runs, so a loadAd made from afterAdLoadFailed is still skipped if
        // it falls within 3000 ms of the failed load.
        loading_time = 0L;
    }

    @Override
    public void onAdClick() {
        Log.e(Tag, "onAdClick");
    }

    @Override
    public void onVideoStart() {
        Log.e(Tag, "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        Log.e(Tag, "onVideoPause");
    }

    @Override
    public void onVideoPlay() {
        Log.e(Tag, "onVideoPlay");
    }

    @Override
    public void onVideoError(VivoAdError vivoAdError) {
        Log.e(Tag, "onVideoError");
    }

    @Override
    public void onVideoCompletion() {
        Log.e(Tag, "onVideoCompletion");
    }
}
