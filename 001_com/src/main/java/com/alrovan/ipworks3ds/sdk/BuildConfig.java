package com.alrovan.ipworks3ds.sdk;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.alrovan.ipworks3ds.sdk";
    @Deprecated
    public static final String APPLICATION_ID = "com.alrovan.ipworks3ds.sdk";
    public static final String BUILD_TYPE = "production";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 8440;
    public static final String VERSION_NAME = "2.2.8440";
}
