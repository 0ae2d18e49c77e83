package com.alrovan.ipworks3ds.sdk;

import android.content.Context;

import com.alrovan.ipworks3ds.sdk.customization.UiCustomization;
import com.alrovan.ipworks3ds.sdk.exception.InvalidInputException;
import com.alrovan.ipworks3ds.sdk.exception.SDKAlreadyInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKNotInitializedException;
import com.alrovan.ipworks3ds.sdk.exception.SDKRuntimeException;

import java.util.List;

import nts.u62e;

/**
 * The following interface is an entry point into the 3-D Secure SDK.
 * This interface aids the management of the 3-D Secure transaction and UI.
 */
public interface ThreeDS2Service {

    /**
     * Use this "singleton" to get an instance of the ThreeDS2Service class for further use.
     */
    ThreeDS2Service INSTANCE = u62e.ⴊ;

    /**
     * Use this method to send details about the merchant app along with its desired UI customization for screens the 3-D Secure SDK will show.
     *
     * @param context towards a {@link Context} object.
     * @param sdkParameters are the {@link ConfigParameters} object.
     * @param locale the language for the UI elements.
     * @param uiCustomization includes what colors and fonts the 3DS SDK Activities show.
     * @param clientEventListener is an interface that declares the handleEventUI method.
     * @param securityWarningEventListener is an interface that declares the security warning.
     * @throws SDKAlreadyInitializedException is thrown if the SDK is already initialized.
     * @throws InvalidInputException is thrown if an input parameter is invalid.
     * @throws SDKRuntimeException is thrown on an internal SDK error.
     */
    void initialize(Context context,
                    ConfigParameters sdkParameters,
                    String locale,
                    UiCustomization uiCustomization,
                    ClientEventListener clientEventListener,
                    SecurityEventListener securityWarningEventListener) throws
                                                                        InvalidInputException,
                                                                        SDKAlreadyInitializedException,
                                                                        SDKRuntimeException;

    /**
     * Use this method to create a new 3DS transaction.
     *
     * @param directoryServerId is the DS RID (obtained from server).
     * @param protocolVersion is the EMV 3DS version (obtained from server).
     * @return the initialized {@link Transaction}.
     * @throws InvalidInputException is thrown if either parameter is invalid.
     * @throws SDKNotInitializedException is thrown if 3DS SDK is not initialized.
     * @throws SDKRuntimeException is thrown on an internal SDK error.
     */
    Transaction createTransaction(String directoryServerId,
                                  String protocolVersion) throws InvalidInputException,
                                                               SDKNotInitializedException,
                                                               SDKRuntimeException;

    /**
     * Use this method to do cleanup of the 3-D Secure SDK.
     *
     * @param context the app context.
     * @throws SDKNotInitializedException is thrown if SDK is not initialized.
     */
    void cleanup(Context context) throws SDKNotInitializedException;

    /**
     * Use this method to get the version of the 3-D Secure SDK.
     *
     * @return the SDK version.
     * @throws SDKNotInitializedException is thrown if 3DS SDK is not initialized.
     * @throws SDKRuntimeException is thrown on an internal SDK error.
     */
    String getSDKVersion() throws SDKNotInitializedException, SDKRuntimeException;

    /**
     * Use this method to get warnings existing on the device being tested.
     * @throws SDKNotInitializedException is thrown if SDK is not initialized.
     */
    List<Warning> getWarnings() throws SDKNotInitializedException;

}
