package app.config3;

/**
 * One of the choices of an ArrayOption; the description is what the settings list shows for it.
 */
public interface OptionValue extends config.EnumOption {
    String getDescription();
}
