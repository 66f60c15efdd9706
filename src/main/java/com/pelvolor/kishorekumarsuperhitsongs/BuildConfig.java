package com.pelvolor.kishorekumarsuperhitsongs;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.pelvolor.kishorekumarsuperhitsongs";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final int VERSION_CODE = 14;

  public static final String VERSION_NAME = "2.4";
}
