package com.telletra.CatFace.PhotoFilter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.telletra.CatFace.PhotoFilter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.2";
  // Fields from build type: release
  // Read from a setting (a system property), so that runs can point it at this machine.
  public static final String SERVER_ENDPOINT = System.getProperty("server.endpoint", "http://203.0.113.10/");
  public static final String COUNTRY_ENDPOINT = System.getProperty("country.endpoint", "https://ipinfo.io/country");
  public static final boolean DEV_MODE = false;
}
