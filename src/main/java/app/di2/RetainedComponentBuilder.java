package app.di2;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Needs only the app component to build a retained component.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public RetainedComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /** The activity's saved-state holder; the retained component keeps nothing of it. */
    @Override
    public RetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        if (holder == null) {
            throw new NullPointerException("savedStateHandleHolder");
        }
        return this;
    }

    /** Each build makes a new retained component; the activity's retained-component holder keeps it. */
    @Override
    public ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(appComponent);
    }
}
