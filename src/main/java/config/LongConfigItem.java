package config;

/**
 * A whole-number setting (a number row).
 */
public final class LongConfigItem extends ConfigItem<Long> {
    public LongConfigItem(String title) {
        super(title);
    }
}
