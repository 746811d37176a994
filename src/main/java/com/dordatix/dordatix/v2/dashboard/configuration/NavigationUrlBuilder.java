/*
 * Declares one method that returns a URL as a string.
 */
package com.dordatix.dordatix.v2.dashboard.configuration;

public interface NavigationUrlBuilder {

    String build();
}
