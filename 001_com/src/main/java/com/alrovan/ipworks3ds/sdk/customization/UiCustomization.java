package com.alrovan.ipworks3ds.sdk.customization;

/**
 * The UI customization that the host app hands to initialize; the SDK keeps it for its screens.
 */
public class UiCustomization {
}
