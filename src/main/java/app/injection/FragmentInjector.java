/*
 * Declares one entry point that injects dependencies into a WeathermapPreferencesFragment.
 */
package app.injection;

public interface FragmentInjector {
    void injectFragment(WeathermapPreferencesFragment weatherPreferencesFragment);
}
