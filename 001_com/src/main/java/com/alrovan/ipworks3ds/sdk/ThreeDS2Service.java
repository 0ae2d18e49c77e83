package com.alrovan.ipworks3ds.sdk;

import android.content.Context;

import com.alrovan.ipworks3ds.sdk.customization.UiCustomization;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKAlreadyInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKNotInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import java.util.List;

import nts.u1bba;

/**
 * Primary interface for the 3DS SDK operations.
 */
public interface ThreeDS2Service {
    /**
     * This is a single shared instance for the whole process. Initialization state therefore
     * applies to every caller of INSTANCE.
     */
    ThreeDS2Service INSTANCE = u1bba.ⴊ;

    /**
     * Must call this method to initialize the 3DS SDK before all other operations.
     *
     * @param configParameters Configuration parameters. {@link ConfigParameters}
     * @param locale Locale for UI strings
     * @param uiCustomization UI appearance settings. {@link UiCustomization}
     */
    void initialize(
            Context context,
            ConfigParameters configParameters,
            String locale,
            UiCustomization uiCustomization,
            ClientEventListener cel,
            SecurityEventListener sel)
            throws InvalidInputException, SDKAlreadyInitializedException, SDKRuntimeException;

    /**
     * Creates a transaction to be performed.
     *
     * @param directoryServerID Directory Server RID
     * @param messageVersion Transaction message version
     * @return The {@link Transaction} instance
     */
    Transaction createTransaction(String directoryServerID, String messageVersion)
            throws InvalidInputException, SDKNotInitializedException, SDKRuntimeException;

    /**
     * 3DS SDK cleanup.
     *
     * @param context The application context
     */
    void cleanup(Context context) throws SDKNotInitializedException;

    /**
     * Retrieves the version of 3DS SDK
     *
     * @return The 3DS SDK version
     */
    String getSDKVersion() throws SDKNotInitializedException, SDKRuntimeException;

    /**
     * Returns a list of warnings in 3DS SDK
     *
     * @return List of warnings {@link Warning}
     */
    List<Warning> getWarnings() throws SDKNotInitializedException;
}
