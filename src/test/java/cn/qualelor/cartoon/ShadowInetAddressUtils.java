/*
 * Under Robolectric, libcore's numeric-address check resolves only address literals; a host name
 * gives null without a name lookup.
 */
package cn.qualelor.cartoon;
import java.net.InetAddress;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
/** As on a device, only a literal address is numeric (Robolectric's own shadow resolves host names). */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class ShadowInetAddressUtils {
  @Implementation protected static InetAddress parseNumericAddressNoThrow(String address) {
    try {
      return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
    } catch (java.net.UnknownHostException e) {
      return null;
    }
  }
}
