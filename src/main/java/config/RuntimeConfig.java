package config;

/**
 * The runtime settings as the settings screen's rows (com.dordatix.runtimeconfig.ui.views) read and
 * write them: the current value of an item, and the value that a row gives it.
 */
public interface RuntimeConfig {
    <T> T get(ConfigItem<T> item);

    <T> void set(ConfigItem<T> item, T value);
}
