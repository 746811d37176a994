/*
 * Stand-in for the Firebase Remote Config internals (com.google.firebase:firebase-config), which no
 * registry here serves. Only the members that the app calls. No config service is reached: a fetch
 * answers with the container it was given.
 */
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

import java.util.Date;

/** A set of fetched config values and the time they were fetched. */
public class ConfigContainer {
    private final JSONObject configs;
    private final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime) {
        this.configs = configs == null ? new JSONObject() : configs;
        this.fetchTime = fetchTime == null ? new Date(0) : fetchTime;
    }

    public JSONObject getConfigs() {
        return configs;
    }

    public Date getFetchTime() {
        return fetchTime;
    }
}
