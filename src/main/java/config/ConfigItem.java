package config;

/**
 * One row of the runtime settings screen: a setting of type T under its title.
 */
public abstract class ConfigItem<T> {
    public final String title;

    protected ConfigItem(String title) {
        this.title = title;
    }
}
