package com.melrofen.symnq.vivo;

import static org.junit.Assert.assertEquals;

import gamelib.GameConfig;
import org.junit.Test;

// Plain JUnit: the native library loads into one class loader, so no Robolectric test touches a.
public class NativeInitTest {
    @Test
    public void initAsksTheLibraryOnceForTheGameKey() {
        assertEquals(0, a.initA());
        GameConfig.switch_key = "";
        assertEquals(0, a.initA()); // the library would refuse an empty key with -1
        assertEquals(1, a.getCode());
    }
}
