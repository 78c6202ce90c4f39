package com.pellalix.pakflag.flagshirt.flagonface;

/**
 * Build constants of the app, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.pellalix.pakflag.flagshirt.flagonface";
}
