/*
 * Holds fixed values for a release build: application id, debug off, two subscription product ids,
 * and version code and name.
 */
package app.iptv;

public final class IptvBuildConfig {
  public static final String APPLICATION_ID = "com.garvora.iptv";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String MONTHLY_SUBSCRIPTION_ID = "subscription_monthly";

  public static final String YEARLY_SUBSCRIPTION_ID = "subscription_yearly";

  public static final int VERSION_CODE = 5;

  public static final String VERSION_NAME = "1.3.1";
}
