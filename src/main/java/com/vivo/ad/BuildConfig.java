package com.vivo.ad;

public final class BuildConfig {
    @Deprecated
    public static final String APPLICATION_ID = "com.vivo.ad";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.vivo.ad";
    public static final int VERSION_CODE = 5220;
    public static final String VERSION_NAME = "5220";
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
