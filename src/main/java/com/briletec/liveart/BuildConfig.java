package com.briletec.liveart;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.briletec.liveart";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "live";

  public static final int VERSION_CODE = 22;

  public static final String VERSION_NAME = "2.1.1";

  public static final String HOST = "https://backend.example/";

  public static final Boolean IS_LIVE = true;
}
