/*
 * Shared named keys for the WAC flow: four NamedFlag tags and one NamedKey, each built from its
 * name string and false. Code looking a key up must use these exact instances or matching names.
 */
package wac;

import named.NamedFlag;

import app.store.NamedKey;

public final class WacConstants {

    public static final NamedFlag managerTag = new NamedFlag<>("WacManager", false);

    public static final NamedFlag errorTag = new NamedFlag<>("WacError", false);

    public static final NamedFlag accessoryTag = new NamedFlag<>("WacAccessory", false);

    public static final NamedFlag retryCountTag = new NamedFlag<>("WacRetryCount", false);

    public static final NamedKey productImageTag = new NamedKey<>("PRODUCT_IMAGE", false);
}
