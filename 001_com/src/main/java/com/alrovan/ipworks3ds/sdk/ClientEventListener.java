/*
 * Callbacks only, with no return values; fireSSLServerAuthentication takes accept as an array
 * instead, so whatever a listener writes into it is visible to the caller.
 */
package com.alrovan.ipworks3ds.sdk;

/**
 * Receives the SDK's log, data packet and SSL events.
 */
public interface ClientEventListener {

    void fireLog(int logLevel, String message, String logType);

    void fireDataPacketIn(byte[] dataPacket);

    void fireDataPacketOut(byte[] dataPacket);

    void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept);

    void fireSSLStatus(String message);
}
