/*
 * Listener contract with one overload per event type. The client calls the overload that matches
 * each event, for example u130d for a server certificate.
 */
package nts;

import java.util.EventListener;

/** Receives the engine's events: data packets in and out, errors, log lines and TLS events. */
public interface u12ac extends EventListener {
  void ⴊ(u16e9 event);

  void ⴊ(u30f0 event);

  void ⴊ(uda4 event);

  void ⴊ(u1d32 event);

  void ⴊ(u130d event);

  void ⴊ(u158f event);
}
