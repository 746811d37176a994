/*
 * Final screen of the software install flow, showing the name of the chosen home. On execute it
 * reads a homes notifier and the current home id from the workflow parameters and looks that home
 * up. It registers itself as the view's interactor and posts the home name to the view on the main
 * thread. When the home or its name is missing, an empty string is shown instead. A next press
 * from the view finishes the block.
 */
package com.dordatix.android.kit.weather.install.software.finish;

import androidx.annotation.NonNull;

import com.dordatix.android.kit.weather.install.software.SoftwareInstallParameters;
import com.dordatix.android.kit.weather.models.WeatherHome;
import com.dordatix.android.kit.weather.netflux.notifiers.WeatherHomesNotifier;
import com.dordatix.dispatch.android.Dispatch;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.request.android.parameters.RequestParameters;

public class SoftwareFinish extends InteractorBlock<SoftwareFinishContract.View> implements SoftwareFinishContract.Interactor {

    /**
     * Declares the two parameters execute reads, so the workflow must supply them before this
     * block runs.
     */
    public SoftwareFinish() {
        addProvidedParameter(SoftwareInstallParameters.weatherHomesNotifier);
        addProvidedParameter(RequestParameters.currentHomeId);
    }

    @Override
    @NonNull
    public final Class<SoftwareFinishContract.View> getViewClass() {
        return SoftwareFinishContract.View.class;
    }

    @Override
    public final void execute() {
        // The base execute runs first, before the parameters are read and the view is used.
        super.execute();
        final WeatherHomesNotifier notifier = getRequiredParameter(SoftwareInstallParameters.weatherHomesNotifier);
        final String homeId = getRequiredParameter(RequestParameters.currentHomeId);

        view.setInteractor(this);
        // The notifier's result is cast to WeatherHome, so its entries are assumed to be of that
        // type; an unknown id yields null.
        final WeatherHome home = (WeatherHome) notifier.get(homeId);
        final String description = (home != null && home.name() != null) ? home.name() : "";
        // View updates are posted to the main thread, so execute itself may run on another thread.
        Dispatch.mainThread.post(() ->
                showDescription(description)
        );
    }

    private void showDescription(@NonNull final String description) {
        view.showDescription(description);
    }

    @Override
    public final void onNext() {
        // Ending the block hands control back to the enclosing workflow.
        finish();
    }
}
