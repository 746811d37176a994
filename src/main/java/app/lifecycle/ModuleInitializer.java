package app.lifecycle;

/**
 * Run once when a kit module starts: a module hands its initializer out through getInitializer()
 * and the caller runs initialize().
 */
public interface ModuleInitializer {
    void initialize();
}
