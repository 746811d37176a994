package com.dordatix.android.push;

/**
 * URLs of the push context endpoints: where the app registers its push token and where it drops
 * it at log out.
 */
public interface FCMUrlBuilder {

    String registerUrl();

    String unregisterUrl();
}
