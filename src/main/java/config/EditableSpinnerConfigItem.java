package config;

/**
 * A setting chosen from a list or typed in; a typed value is a CustomValue.
 */
public final class EditableSpinnerConfigItem extends ConfigItem<Object> {
    public EditableSpinnerConfigItem(String title) {
        super(title);
    }

    /**
     * A value typed in rather than chosen from the list.
     */
    public static final class CustomValue {
        public String value;
    }
}
