package cn.com.jalroria;

/**
 * Contains version identifiers of this version of the SDK.
 */
final class FacebookSdkVersion {
    /**
     * The version string for the bundle of this version of the SDK.
     */
    public static final String BUILD = "3.0.2";

    /**
     * The version for the bundle of this version of the SDK that this version of
     * the SDK is compatible with.
     */
    public static final String MIGRATION_BUNDLE = "fbsdk:20121026";
}
