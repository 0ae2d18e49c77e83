/*
 * Each alarm call pairs one Severity with one SecurityEvent; by declaration order, LOW has the
 * lowest ordinal and HIGH the highest.
 */
package com.alrovan.ipworks3ds.sdk;

/**
 * Receives the security warnings that the SDK finds on the device.
 */
public interface SecurityEventListener {

    enum Severity {
        LOW,
        MEDIUM,
        HIGH
    }

    enum SecurityEvent {
        ROOT,
        TAMPERED,
        INSTALLED_FROM_UNTRUSTED_STORE,
        HOOK,
        EMULATOR,
        DEBUGGING,
        DEBUG_ENABLED
    }

    void alarm(Severity severity, SecurityEvent event);
}
