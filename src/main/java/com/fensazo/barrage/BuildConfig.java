package com.fensazo.barrage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.hz.jy.pmd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "shouchidanmuwang";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
}
