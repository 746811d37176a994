package com.dordatix.runtimeconfig;

/**
 * One setting of the hidden runtime configuration: its storage key, the section title and the
 * description shown in the config screen, and the value used when nothing is stored.
 */
public abstract class RuntimeConfigValue<T> {
    private final String key;
    private final String title;
    private final String description;
    private final T defaultValue;

    public RuntimeConfigValue(String key, String title, String description, T defaultValue) {
        this.key = key;
        this.title = title;
        this.description = description;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public T getDefaultValue() {
        return defaultValue;
    }
}
