package app.target;

import config.ConfigValue;

/**
 * App package sent to the marketing API (MarketingSettings.APP_PACKAGE). CURRENT_APP stands for
 * this app: its own package name is sent instead of a value.
 */
public enum TargetApp implements ConfigValue {
    CURRENT_APP(null);

    public final String value;

    TargetApp(String value) {
        this.value = value;
    }
}
