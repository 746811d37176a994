/*
 * Runs injection for the config activity the first time its context becomes available. It uses the
 * activity's injected flag so repeated callbacks do nothing. The listener takes the activity's
 * generated component as a ConfigActivityComponent and calls its injection method.
 */
package app.runtimeconfig;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dordatix.runtimeconfig.ui.ConfigActivity;

public final class ConfigActivityContextListener implements OnContextAvailableListener {
    public final ConfigActivityBase activity;

    public ConfigActivityContextListener(ConfigActivityBase configActivityBase) {
        this.activity = configActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ConfigActivityBase configActivityBase = this.activity;
        // Inject only once, the first time a context becomes available.
        if (!configActivityBase.injected) {
            // The flag is set before injecting, so a nested callback during injection also skips
            // it.
            configActivityBase.injected = true;
            // This cast requires the generated component to implement ConfigActivityComponent.
            ConfigActivityComponent component = (ConfigActivityComponent) configActivityBase.generatedComponent();
            ConfigActivity configActivity = (ConfigActivity) configActivityBase;
            component.injectConfigActivity();
        }
    }
}
