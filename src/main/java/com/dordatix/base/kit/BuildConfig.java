package com.dordatix.base.kit;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.dordatix.base.kit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String ObjectClientId = "YOUR_CLIENT_ID";
  public static final String ObjectClientSecret = "YOUR_CLIENT_SECRET";
  public static final String PlatformKey = "YOUR_PLATFORM_KEY";
}
