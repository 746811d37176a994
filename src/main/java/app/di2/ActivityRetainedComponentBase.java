package app.di2;

import app.component.ActivityComponentManager;
import app.component.RetainedComponentManager;
import app.injection.InjectionComponent;
import app.retention.entry.RetainedLifecycleOwner;

/**
 * Retained component contract: owns the retained lifecycle and builds activity components.
 */
public abstract class ActivityRetainedComponentBase implements RetainedLifecycleOwner,
        ActivityComponentManager.BuilderEntryPoint, RetainedComponentManager.LifecycleEntryPoint,
        InjectionComponent {}
