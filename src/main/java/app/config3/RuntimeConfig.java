package app.config3;

/**
 * Base of the classes that group runtime options as static fields (one section of the runtime
 * settings each). The options themselves carry their ids, titles and defaults.
 */
public abstract class RuntimeConfig {
}
