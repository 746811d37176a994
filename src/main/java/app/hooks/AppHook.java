package app.hooks;

/**
 * A hook the application graph can be given (app.di2.EmptyAppHook is the one that does nothing). No code
 * of the tree calls a member of it.
 */
public interface AppHook {
}
