package tasks;

import app.analytics.installer.InstallationEvents;
import app.hardware.install.HardwareInstallPresenter;
import com.dordatix.android.kit.weather.install.hardware.HardwareInstallActivity;
import setup2.SetupStep;

/**
 * Runnable the hardware installation hands its flows (HardwareInstallPresenter); kind selects the
 * task. Kind 1: the back action of the introduction, touch-station, Bluetooth-permission and setup
 * flows (as the kit's HardwareInstallInteractorImpl.createTrackingTask at the same places): the
 * installation is cancelled, tracked with the whole seconds since it started, and the install
 * screen the presenter holds is closed.
 */
public final class DeferredRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DeferredRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                HardwareInstallPresenter presenter = (HardwareInstallPresenter) target;
                long durationS = (System.currentTimeMillis() - presenter.getStartTime()) / 1000;
                InstallationEvents.trackCancelled(SetupStep.Station, durationS);
                HardwareInstallActivity.LifecycleCallback callback = presenter.getHardwareCallback();
                // No activity resumed: nothing on screen to close.
                if (callback != null) {
                    callback.activity.finish();
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown task kind " + kind);
        }
    }
}
