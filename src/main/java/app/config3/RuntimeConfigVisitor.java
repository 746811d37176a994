package app.config3;

/**
 * Reads the runtime configuration option by option. begin() opens the stored configuration,
 * readValue() answers one option (its default when nothing is stored), end() closes it.
 */
public interface RuntimeConfigVisitor {
    void begin();

    <T> T readValue(Option<T> option);

    void end();
}
