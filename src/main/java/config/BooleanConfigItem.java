package config;

/**
 * An on/off setting (a switch row).
 */
public final class BooleanConfigItem extends ConfigItem<Boolean> {
    public BooleanConfigItem(String title) {
        super(title);
    }
}
