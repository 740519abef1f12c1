// Stand-in for the vivo ad SDK: it fetches and shows no ads.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdReady(boolean b);

    void onAdFailed(VivoAdError reason);

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
