package com.alrovan.ipworks3ds.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "";
  public static final String BUILD_TYPE = "";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 8440;
  public static final String VERSION_NAME = "";
}
