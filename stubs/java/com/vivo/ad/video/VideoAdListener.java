// Stand-in for the vivo ad SDK: it fetches and shows no ads.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onAdLoad();

    void onAdFailed(String s);

    void onVideoStart();

    void onVideoCompletion();

    void onVideoClose(int i);

    void onVideoCloseAfterComplete();

    void onVideoError(String s);

    void onFrequency();

    void onNetError(String s);

    void onRequestLimit();

    void onVideoCached();

    void onRewardVerify();
}
