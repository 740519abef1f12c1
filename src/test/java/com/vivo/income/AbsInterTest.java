/*
 * Drives AbsInter under Robolectric against the stubs' UnifiedVivoInterstitialAd, which posts
 * every listener callback to the main looper, so nothing fires until the test idles it. An
 * anonymous subclass records each hook in calls, and each test compares that ordered list with the
 * tasks the load and show calls queue. Readiness is checked between idles to pin down which
 * callback turns it on.
 */
package com.vivo.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbsInterTest {
    /**
     * JUnit builds a new test instance per test, so this list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume, giving each ad a live activity.
     */
    private AbsInter inter(String posId, boolean isVideo) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new AbsInter(activity, posId, isVideo) {
            public void afterAdShow() {
                calls.add("show");
            }

            public void afterAdClosed() {
                calls.add("closed");
            }

            public void afterAdLoadFailed() {
                calls.add("failed");
            }

            @Override
            public void onVideoStart() {
                calls.add("video");
            }
        };
    }

    /**
     * Runs every task due on the main looper, including ones queued while running, so posted
     * callbacks fire in post order.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureAdLoadsShowsOnceAndIsUsedUp() {
        AbsInter ad = inter("inter-pos", false);
        ad.loadAd();
        idle();
        assertTrue(ad.isAdReady());
        // The stub's showAd queues onAdShow then onAdClose, giving the two recorded entries.
        ad.showAd();
        idle();
        assertEquals(List.of("show", "closed"), calls);
        assertFalse(ad.isAdReady());
    }

    @Test
    public void videoAdIsReadyOnlyOnceCachedAndPlaysAsVideo() {
        AbsInter ad = inter("inter-pos", true);
        ad.loadAd();
        // loadVideoAd queues onAdReady before onVideoCached, so running one task delivers only the
        // first and shows it alone does not make a video ad ready.
        shadowOf(Looper.getMainLooper()).runOneTask(); // onAdReady(true)
        assertFalse(ad.isAdReady());
        idle(); // onVideoCached()
        assertTrue(ad.isAdReady());
        ad.showAd();
        idle();
        // The stub queues start and completion between show and close; only start has a recording
        // hook, so three entries result.
        assertEquals(List.of("show", "video", "closed"), calls);
    }

    @Test
    public void loadInFlightIsKeptAndFailedLoadShowsNothingAndRetriesAtOnce() {
        // A blank id makes the stub queue onAdFailed instead of onAdReady.
        AbsInter ad = inter(" ", false);
        ad.loadAd();
        UnifiedVivoInterstitialAd first = ad.inter;
        // The failure has not run yet, so this second load happens while the first is in flight,
        // and the same ad object is expected to stay.
        ad.loadAd();
        assertSame(first, ad.inter);
        // With no ready ad, idling delivers only the queued failure and nothing is shown.
        ad.showAd();
        idle();
        assertEquals(List.of("failed"), calls);
        // Once the failure has run, a new load is expected to create a new ad object at once.
        ad.loadAd();
        assertNotSame(first, ad.inter);
    }
}
