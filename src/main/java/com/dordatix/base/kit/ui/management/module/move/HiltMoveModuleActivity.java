/*
 * Base for MoveModuleActivity that hooks Hilt into it. The constructor registers a
 * MoveModuleContextListener, which injects through the component that generatedComponent builds
 * lazily with double-checked locking. The default view model factory is wrapped with Hilt's
 * activity factory.
 */
package com.dordatix.base.kit.ui.management.module.move;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltMoveModuleActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * MoveModuleContextListener sets this before injecting, so a repeated context callback doesn't
     * inject twice.
     */
    public boolean injected = false;

    public HiltMoveModuleActivity() {
        addOnContextAvailableListener(new MoveModuleContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);

                }
            }
        }
        return componentManager.generatedComponent();
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
