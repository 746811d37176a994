package app.inject;

/**
 * Marks the objects that hold the provider functions of the application graph (the app.di
 * modules). It declares nothing: each module exposes its own static provider functions, which
 * the generated factories call.
 */
public interface BindingFactory {
}
