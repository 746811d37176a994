package config;

import app.config3.OptionValue;

/**
 * A backend environment that the runtime settings let the user choose.
 */
public interface Environment extends OptionValue {
}
