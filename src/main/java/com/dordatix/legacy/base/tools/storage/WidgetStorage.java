package com.dordatix.legacy.base.tools.storage;

/**
 * Dedicated internal Storage, to get and record persistent variables.
 * Variables are persistent but not associated with device IDs
 *
 */
public interface WidgetStorage {
    public boolean contain(String string);
    public void set(String string, Long value);
    public void set(String string, String value);
    public void set( String string, Boolean value );
    public String get(String string);
    public String get(String string, String defaultValue);
    public Long getLong( String string, Long defaultValue );
    public Boolean getBoolean( String string, boolean defaultValue);
    public void remove(String string);
}
