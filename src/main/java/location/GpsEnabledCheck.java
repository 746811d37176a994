package location;

import android.content.Context;
import android.location.LocationManager;

import activation.ActivationStep;
import activity.ActivityEventListener;
import app.keys.FeatureKeys;
import app.permissions.PermissionBlock;
import app.permissions.PermissionPresenter;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Asks for the location service (the app.workflow twin of the kit's EnableLocationService): with
 * the GPS or the network provider on the step goes on at once; otherwise it shows the location
 * screen (PermissionBlock, whose button opens the location settings) and goes on once the user
 * comes back with a provider on. Back returns to backLabel.
 */
public final class GpsEnabledCheck extends ActivationStep<PermissionBlock>
        implements PermissionPresenter.ViewListener, ActivityEventListener {

    public List<ActivityEventListener> listeners;

    public GpsEnabledCheck() {
        addKey(FeatureKeys.activity);
        addKey(FeatureKeys.onActivityListeners);
    }

    @Override
    public Class<?> getViewClass() {
        return PermissionBlock.class;
    }

    @Override
    public void bindView() throws NoSuchMethodException, InvocationTargetException, MissingBlockViewsException {
        super.bindView();
        if (isLocationEnabled()) {
            next();
            return;
        }
        this.view.setListener(this);
        this.listeners = (List<ActivityEventListener>) requireKey(FeatureKeys.onActivityListeners);
        synchronized (this.listeners) {
            this.listeners.add(this);
        }
    }

    /** Whether the GPS or the network location provider is on. */
    public boolean isLocationEnabled() {
        Context context = (Context) requireKey(FeatureKeys.activity);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    @Override
    public void onResume() {
        if (!this.canceled && isLocationEnabled()) {
            removeListener();
            next();
        }
    }

    @Override
    public void dismiss() {
        removeListener();
        goBack();
    }

    private void removeListener() {
        if (this.listeners != null) {
            synchronized (this.listeners) {
                this.listeners.remove(this);
            }
        }
    }
}
