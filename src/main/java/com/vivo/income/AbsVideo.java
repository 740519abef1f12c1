/*
 * Wraps a rewarded video ad slot that keeps reloading itself. loadAd schedules realLoadAd on a
 * main-thread handler at least 10000 ms after the previous real load; the timestamp is static, so
 * the spacing holds across all instances. Failure, completion, close, error, frequency, network
 * and request-limit callbacks all request another load. isReady is set by onVideoCached and
 * cleared by showAd, and the success flag set by onRewardVerify decides in onVideoClose whether
 * onRewardFailed is reported.
 */
package com.vivo.income;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public abstract class AbsVideo implements VideoAdListener {
    private static final String Tag = "vivo_ads_video";
    private static final int Code_Load_Ad = 272;
    private static long last_load_time_stamp;
    private String mPosId;
    private boolean isReady = false;
    VivoVideoAd mVideoAd;
    Activity mActivity;

    public AbsVideo(Activity activity, String posId) {
        this.mActivity = activity;
        mPosId = posId;
        // Bound to the activity's main looper, so realLoadAd runs on the main thread whichever
        // thread called loadAd.
        mHandler = new Handler(mActivity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == Code_Load_Ad) {
                    realLoadAd();
                }
            }
        };
    }

    public boolean isAdReady() {
        Log.e(Tag, "isAdReady " + isReady);
        // Needs both the cached callback and an existing ad object.
        return isReady && mVideoAd != null;
    }

    Handler mHandler;

    private void realLoadAd() {
        VideoAdParams.Builder builder = new VideoAdParams.Builder(mPosId);
        mVideoAd = new VivoVideoAd(this.mActivity, builder.build(), this);
        mVideoAd.loadAd();

        last_load_time_stamp = System.currentTimeMillis();
    }

    public void loadAd() {
        // 设置最小请求间隔时间
        long min_interval = 10000;
        long targetTime = last_load_time_stamp + min_interval;// 下次应该请求视频的时间
        // Example: last load at t=50000 and now t=53000 give targetTime 60000 and a 7000 ms wait;
        // at now t=61000 duration is -1000 and becomes a 30 ms delay.
        long duration = targetTime - System.currentTimeMillis();
        if (duration < 0) {
            duration = 30;
        }
        if (mHandler != null) {
            // Dropping pending messages merges repeated calls into one scheduled load, and the
            // latest delay wins.
            mHandler.removeMessages(Code_Load_Ad);
            mHandler.sendEmptyMessageDelayed(Code_Load_Ad, duration);
        }
    }

    public abstract void onRewardSuccess();

    public abstract void onRewardFailed(int code, String msg);

    public void showAd(Activity activity) {
        if (isAdReady()) {
            mVideoAd.showAd(activity);
        }
        // Cleared even when no ad was shown, so each cached video is shown at most once.
        isReady = false;
    }


    private void onVideoEnd() {
        loadAd();
    }

    @Override
    public void onAdLoad() {
        Log.e(Tag, "onAdLoad");
    }

    @Override
    public void onAdFailed(String s) {
        Log.e(Tag, "onAdFailed " + s);
        // 加载失败，需要继续加载
        loadAd();
    }

    @Override
    public void onVideoStart() {
        Log.e(Tag, "onVideoStart");
    }

    @Override
    public void onVideoCompletion() {
        Log.e(Tag, "onVideoCompletion");
        onVideoEnd();
    }

    boolean success = false;

    @Override
    public void onVideoClose(int i) {
        Log.e(Tag, "onVideoClose " + i);
        // Completion and close both call loadAd, but removeMessages there leaves only one pending
        // load.
        onVideoEnd();
        // Without onRewardVerify during playback, the close reports a failure carrying the close
        // code; the flag then resets for the next video.
        if (!success) {
            onRewardFailed(i, "广告播放失败");
        }
        success = false;
    }

    @Override
    public void onVideoCloseAfterComplete() {
        Log.e(Tag, "onVideoCloseAfterComplete ");
    }

    @Override
    public void onVideoError(String s) {
        Log.e(Tag, "onVideoError " + s);
        onVideoEnd();
    }

    @Override
    public void onFrequency() {
        Log.e(Tag, "onFrequency");
        onVideoEnd();
    }

    @Override
    public void onNetError(String s) {
        Log.e(Tag, "onNetError " + s);
        onVideoEnd();
    }


    @Override
    public void onRequestLimit() {
        Log.e(Tag, "onRequestLimit");
        onVideoEnd();
    }

    @Override
    public void onVideoCached() {
        Log.e(Tag, "onVideoCached");
        isReady = true;
    }

    @Override
    public void onRewardVerify() {
        Log.e(Tag, "onRewardVerify");
        success = true;
        onRewardSuccess();
    }
}
