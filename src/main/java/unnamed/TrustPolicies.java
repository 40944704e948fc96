/*
 * Static accessors pairing a Conscrypt X509 trust manager with a network security policy;
 * getPolicy always returns null and setPolicy does nothing with its arguments.
 */
package unnamed;

import org.conscrypt.ConscryptNetworkSecurityPolicy;
import org.conscrypt.ConscryptX509TrustManager;

public final class TrustPolicies {

  public static ConscryptNetworkSecurityPolicy getPolicy(ConscryptX509TrustManager trustManager) {
    return null;
  }

  public static void setPolicy(
    ConscryptX509TrustManager trustManager, ConscryptNetworkSecurityPolicy policy) {}
}
