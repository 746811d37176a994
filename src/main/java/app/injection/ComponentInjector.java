/*
 * Declares injection entry points for a component, an activity view and a preference host.
 */
package app.injection;

public interface ComponentInjector {
    public void inject();

    public void injectActivity(FragmentPreferenceView view);

    void injectFragmentHost(PreferenceInjector preferenceInjector);
}
