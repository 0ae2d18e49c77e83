/*
 * Exposes the runtime's service through a constant reachable from the interface itself.
 */
package nts;

import com.alrovan.ipworks3ds.sdk.ThreeDS2Service;

/** The SDK service as the runtime implements it (u3028); ⴊ is its one instance. */
public interface u62e extends ThreeDS2Service {
  ThreeDS2Service ⴊ = u3028.ᑠ;
}
