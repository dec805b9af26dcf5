/*
 * Build-time constants for the release build of the Baidu channel: application id, version code
 * and name, and flags that turn off debug and strict mode.
 */
package cn.qualelor.cartoon;

// Fields from build type: release
public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.qualelor.cartoon";
  public static final String BUILD_TYPE = "release";
  // Fields from product flavor: Baidu
  public static final String CHANNEL = "Baidu";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "3.6.0";
  // Custom fields from build variants: release
  public static final boolean STRICT_MODE = false;
}
