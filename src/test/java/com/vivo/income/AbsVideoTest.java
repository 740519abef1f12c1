/*
 * Drives AbsVideo under Robolectric against the stubs' VivoVideoAd, which posts onAdLoad and
 * onVideoCached for a load, and start, completion, reward verify and close(0) for a show. The
 * tests pin the load timing: a request runs 30 ms after loadAd, and repeated calls wait ten
 * seconds after the last request and merge into one. They also pin the reward rule (a close
 * rewards only after a verify) and that showAd clears readiness. An anonymous subclass records the
 * reward, failure and load hooks in calls.
 */
package com.vivo.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbsVideoTest {
    private final List<String> calls = new ArrayList<>();

    // last_load_time_stamp is static and real time: forget the loads of earlier tests.
    @Before
    public void forgetLastLoad() throws Exception {
        // The field is reached by reflection, and setLong takes null as its target because the
        // field is static.
        Field stamp = AbsVideo.class.getDeclaredField("last_load_time_stamp");
        stamp.setAccessible(true);
        stamp.setLong(null, 0L);
    }

    private AbsVideo video(String posId) {
        // Each ad gets its own live activity, which the tests later pass back to showAd through
        // mActivity.
        return new AbsVideo(Robolectric.buildActivity(android.app.Activity.class).setup().get(), posId) {
            public void onRewardSuccess() {
                calls.add("reward");
            }

            public void onRewardFailed(int code, String msg) {
                calls.add(code + " " + msg);
            }

            @Override
            public void onAdLoad() {
                calls.add("load");
            }
        };
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void rewardedVideoLoadsLaterShowsAndRewardsOnce() {
        AbsVideo video = video("video-pos");
        video.loadAd();
        // At 29 ms nothing has run; at 30 ms the delayed request runs, and the stub's load and
        // cached tasks run in the same idle.
        idleFor(29);
        assertEquals(List.of(), calls);
        idleFor(1);
        assertTrue(video.isAdReady());
        video.showAd(video.mActivity);
        // idleFor(0) runs the show tasks already due; verify followed by close(0) yields exactly
        // one reward.
        idleFor(0);
        assertEquals(List.of("load", "reward"), calls);
    }

    @Test
    public void closeWithoutVerifyFailsAndEachAdStartsUnverified() {
        AbsVideo video = video("video-pos");
        // A close before any verify reports its code with the failure message. The later close(5)
        // fails again, which shows that each close resets the verified state.
        video.onVideoClose(3);
        video.onRewardVerify();
        video.onVideoClose(0);
        video.onVideoClose(5);
        assertEquals(List.of("3 广告播放失败", "reward", "5 广告播放失败"), calls);
    }

    @Test
    public void nextRequestWaitsTenSecondsAfterTheLastAndRepeatsGiveOne() {
        AbsVideo video = video("video-pos");
        // The first request runs at 30 ms; the two later calls come at 30 ms too. At 5030 ms only
        // one load has run; by 10030 ms, ten seconds after the first request, a second has run,
        // and the two repeated calls produced just one.
        video.loadAd();
        idleFor(30);
        video.loadAd();
        video.loadAd();
        idleFor(5000);
        assertEquals(List.of("load"), calls);
        idleFor(5000);
        assertEquals(List.of("load", "load"), calls);
    }

    @Test
    public void showClearsReadinessEvenWhenNothingIsShown() {
        AbsVideo video = video(" ");
        // Calling the cache hook directly marks the ad ready without any load.
        video.onVideoCached();
        // showAd clears readiness here even though no idle follows and nothing is shown.
        video.showAd(video.mActivity);
        video.loadAd();
        idleFor(30); // the blank id is refused, so no new cache
        assertFalse(video.isAdReady());
    }
}
