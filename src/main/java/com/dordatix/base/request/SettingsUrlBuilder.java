/*
 * Contract for a component that returns a settings URL string.
 */
package com.dordatix.base.request;

public interface SettingsUrlBuilder {
    String settingsUrl();
}
