/*
 * Loads a native library at most once and caches an integer read from it. initA must run first: it
 * sets once, records whether loading succeeded and, if so, passes GameConfig.switch_key to native
 * a. getCode then calls native b on first use and reuses that value, returning 0 when loading
 * failed.
 */
package com.melrofen.symnq.vivo;

import gamelib.GameConfig;

// Class and native method names are bound by the JNI library and must stay as they are.
public class a {
    static boolean once;
    static boolean init_success;
    /**
     * -100 marks "not fetched yet" for getCode.
     */
    static int code = -100;

    public static final boolean loadNative(){
        try {
            System.loadLibrary(LIB_NAME);
            return true;
        } catch (Exception | UnsatisfiedLinkError e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int initA() {
        if (once) {
            return 0;
        }
        once = true;
        init_success = loadNative();
        int result = 0;
        if(init_success){
            result = a(GameConfig.switch_key);
        }
        return result;
    }


    public static int getCode(){
        if(init_success){
            if(code == -100){
                code = b();
            }
            return code;
        }
        return 0;
    }

    public static native int a(String switch_key);
    public static native int b();
    public static native String d(String pkg_name);
    private static final String LIB_NAME = "d033f520bc6d11ebb5f3d45d64e6a6d1";

}
