package cn.com.jalroria.internal;

/**
 * cn.com.jalroria.internal is solely for the use of other packages within the
 * Facebook SDK for Android. Use of any of the classes in this package is
 * unsupported, and they may be modified or removed without warning at any time.
 */
public enum SessionAuthorizationType {
    /**
     * Only two kinds exist: read authorization and publish authorization.
     */
    READ,
    PUBLISH
}
