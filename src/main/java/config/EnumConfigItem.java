package config;

/**
 * A setting with one of the given choices (a row whose dialog lists them in this order).
 */
public final class EnumConfigItem<E extends EnumOption> extends ConfigItem<E> {
    public final E[] options;

    public EnumConfigItem(String title, E[] options) {
        super(title);
        this.options = options;
    }
}
