/*
 * Declares the no-argument injection call ConfigActivityContextListener makes once per activity.
 */
package app.runtimeconfig;

public interface ConfigActivityComponent {
    void injectConfigActivity();
}
