/*
 * Holds fixed values for a release build, with debug off, an empty flavor, and its version code
 * and name.
 */
package app.ssp;

public final class AppConfig {
  public static final String APPLICATION_ID = "com.intuit.ssp";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";

  public static final int VERSION_CODE = 6;

  public static final String VERSION_NAME = "1.0.6";
}
