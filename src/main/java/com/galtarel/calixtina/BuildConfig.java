package com.galtarel.calixtina;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galtarel.amatller";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "amatller";
  public static final int VERSION_CODE = 1002017;
  public static final String VERSION_NAME = "1.2.17";
}
