/*
 * Declares the no-argument injection call that DiscoverActivityContextListener makes once a
 * context exists.
 */
package app.discover2;

public interface DiscoverActivityComponent {
    void injectDiscoverActivity();
}
