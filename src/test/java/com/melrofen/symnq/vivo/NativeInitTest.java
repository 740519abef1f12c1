/*
 * The first test calls the static methods of a directly and blanks GameConfig.switch_key between
 * two initA calls. The second test binds the library to this test's class loader, then loads a
 * separate copy of a through a fresh URLClassLoader and calls that copy by reflection.
 */
package com.melrofen.symnq.vivo;

import static org.junit.Assert.assertEquals;

import gamelib.GameConfig;
import java.net.URL;
import java.net.URLClassLoader;
import org.junit.Test;

// Plain JUnit: the native library loads into one class loader, so no Robolectric test touches a.
public class NativeInitTest {
    @Test
    public void initAsksTheLibraryOnceForTheGameKey() {
        assertEquals(0, a.initA());
        // switch_key is static and nothing here restores it, so anything that reads it later in
        // the same JVM sees the empty string.
        GameConfig.switch_key = "";
        assertEquals(0, a.initA()); // the library would refuse an empty key with -1
        assertEquals(1, a.getCode());
    }

    @Test
    public void initWithoutTheLibraryReturnsZero() throws Exception {
        // Held by this class loader, the library fails to link into a second copy of a.
        System.loadLibrary("d033f520bc6d11ebb5f3d45d64e6a6d1");
        URL classes = a.class.getProtectionDomain().getCodeSource().getLocation();
        // With the platform loader as parent, the test classpath is invisible, so loadClass
        // defines a new class a from the same location, with its own statics.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            Class<?> other = loader.loadClass(a.class.getName());
            // Reflection is needed because the copy is a different runtime class and cannot be
            // cast to the a seen here.
            assertEquals(false, other.getMethod("loadNative").invoke(null));
            assertEquals(0, other.getMethod("initA").invoke(null));
            assertEquals(0, other.getMethod("getCode").invoke(null));
        }
    }
}
