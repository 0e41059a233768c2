package com.galrilio.sketch;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean CLEAR_COCOS_CACHE = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.acmegames.ZombieCrash.demo1";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "acmeSketch";
  public static final int VERSION_CODE = 148;
  public static final String VERSION_NAME = "0.0";
  public static final String FLAVOR_channel = "acme";
  public static final String FLAVOR_game = "sketch";
  public static final boolean LOG_DEBUG = true;

  /** Logo资源名称 */
  public static final String LOGO_DRAWABLE = "";

}
