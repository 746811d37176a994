/*
 * Joins the base URL from the constructor and "discover" with one slash, so "base" becomes
 * "base/discover".
 */
package com.dordatix.dordatix.v2.dashboard.configuration;

public class NavigationUrlBuilderImpl implements NavigationUrlBuilder {

    private String baseUrl;

    public NavigationUrlBuilderImpl(String url) {
        this.baseUrl = url;
    }

    @Override
    public final String build() {
        return String.format("%s/%s", baseUrl, "discover");
    }
}
