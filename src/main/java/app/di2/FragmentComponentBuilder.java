/*
 * Builds a fragment-level component as a child of the app, retained and activity components.
 * fragment() must be called before build(). The fragment is checked and stored but not passed on,
 * because build() hands only the three parents to SubcomponentInjector.
 */
package app.di2;

import androidx.fragment.app.Fragment;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityRetainedComponentImpl retainedComponent;
    public final ActivityInjector activityComponent;
    public Fragment fragment;

    public FragmentComponentBuilder(AppComponent appComponent, ActivityRetainedComponentImpl retainedComponent,
            ActivityInjector activityComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }

    /** The fragment the component is built for; build() needs it. */
    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        this.fragment = fragment;
        return this;
    }

    @Override
    public InjectorBase build() {
        // Guards against calling build() without fragment(). After that, each call returns a new
        // SubcomponentInjector over the same three parents.
        if (fragment == null) {
            throw new IllegalStateException(Fragment.class.getCanonicalName() + " must be set");
        }
        return new SubcomponentInjector(appComponent, retainedComponent, activityComponent);
    }
}
