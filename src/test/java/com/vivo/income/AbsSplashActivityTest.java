/*
 * Runs a concrete AbsSplashActivity under Robolectric against the stubs' VivoSplashAd, which posts
 * onADPresent, then onADDismissed 5000 ms later, or onNoAD for a blank id. The static show and
 * posId settings configure each new Splash and are reset before every test. Tests move the paused
 * main looper clock and check through movedOn whether Next was started and the splash is
 * finishing. Key handling and the permission result path are checked directly on the activity.
 */
package com.vivo.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AbsSplashActivityTest {
    /**
     * Robolectric creates the activity itself with no arguments, so settings reach it through
     * these statics.
     */
    static boolean show;
    static String posId;

    /**
     * Public, static and with a no-argument constructor so Robolectric can instantiate it.
     */
    public static class Splash extends AbsSplashActivity {
        public boolean canShowSplash() {
            return show;
        }

        public Class nextClass() {
            return Next.class;
        }

        public String splashPosId() {
            return posId;
        }
    }

    public static class Next extends Activity {
    }

    @Before
    public void showAd() {
        show = true;
        posId = "splash-pos";
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * All three must hold: some activity was started, it is Next, and the splash is finishing.
     * Peeking leaves the intent in place, so repeated checks see the same one.
     */
    private static boolean movedOn(Activity splash) {
        Intent next = shadowOf(splash).peekNextStartedActivity();
        return next != null && Next.class.getName().equals(next.getComponent().getClassName()) && splash.isFinishing();
    }

    @Test
    public void splashShowsTheAdThenOpensTheNextActivity() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The dismissal is due 5000 ms after loading; 4800 ms plus the setup frame falls short,
        // and 200 more passes it.
        idleFor(4800); // setup() itself moves the clock a frame on
        assertFalse(movedOn(splash));
        idleFor(200);
        assertTrue(movedOn(splash));
    }

    @Test
    public void splashOffOrNoAdGoesStraightOn() {
        show = false;
        // Only create() runs: with show false the activity is expected to move on during onCreate
        // without making a splash ad.
        Splash off = Robolectric.buildActivity(Splash.class).create().get();
        assertTrue(movedOn(off));
        assertNull(off.vivoSplashAd);
        show = true;
        posId = " ";
        // The test checks right after setup(), so the posted onNoAD for the blank id has already
        // run by then.
        assertTrue(movedOn(Robolectric.buildActivity(Splash.class).setup().get()));
    }

    @Test
    public void dismissalAfterClickWaits3000Ms() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // A click before dismissal delays leaving by 3000 ms: dismissal at 5000 ms plus 3000 gives
        // 8000, so 7800 is still short and 200 more reaches it.
        splash.onADClicked();
        idleFor(5000 + 2800);
        assertFalse(movedOn(splash));
        idleFor(200);
        assertTrue(movedOn(splash));
    }

    @Test
    public void dismissalWhilePausedMovesOnAtResume() {
        // The dismissal falls due while paused, and leaving is expected only once resume() runs.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup().pause();
        idleFor(5000);
        assertFalse(movedOn(controller.get()));
        controller.resume();
        assertTrue(movedOn(controller.get()));
    }

    @Test
    public void backAndHomeAreSwallowed() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // 4 and 3 are Android's KEYCODE_BACK and KEYCODE_HOME; true means the event is consumed,
        // while the letter key is passed on with false.
        assertTrue(splash.onKeyDown(4, new KeyEvent(KeyEvent.ACTION_DOWN, 4)));
        assertTrue(splash.onKeyDown(3, new KeyEvent(KeyEvent.ACTION_DOWN, 3)));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void deniedPermissionOpensSettingsAndGrantedFetches() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Clearing the ad lets the all-granted result (both 0, PERMISSION_GRANTED) be seen to
        // create a new one.
        splash.vivoSplashAd = null;
        splash.onRequestPermissionsResult(1024, new String[]{"a", "b"}, new int[]{0, 0});
        assertNotNull(splash.vivoSplashAd);
        // A single -1 (PERMISSION_DENIED) among the results is enough to take the denial path.
        splash.onRequestPermissionsResult(1024, new String[]{"a", "b"}, new int[]{0, -1});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        // No other activity was started since setup(), so the next recorded start is the settings
        // intent.
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
        assertTrue(splash.isFinishing());
    }
}
