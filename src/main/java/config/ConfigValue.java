package config;

import app.config3.OptionValue;

/**
 * A choice of a runtime setting; the settings list shows its constant name.
 */
public interface ConfigValue extends OptionValue {

    @Override
    default String getDescription() {
        return toString();
    }
}
