/*
 * Runs the activation step that asks the user for write-settings access. The constructor declares
 * the activity and the activity-listener list as required keys. start reads both keys, loads the
 * explanation text, gives the view this block as its callback and registers a lifecycle listener.
 * When the activity next resumes, that listener removes itself and completes the step.
 */
package com.dordatix.installer.wac.block.writesettings;

import android.content.Context;

import com.dordatix.installer.base.exception.MissingBlockViewsException;
import com.dordatix.dordatix.R;

import activity.ActivityEventListener;
import app.keys.FeatureKeys;
import activation.ActivationStep;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public final class WriteSettingsBlock extends ActivationStep<WriteSettingsContract> implements WriteSettingsCallback {

    public List<ActivityEventListener> lifecycleListeners;
    public Context context;
    public String explanation;

    public WriteSettingsBlock() {
        requireKey(FeatureKeys.activity);
        requireKey(FeatureKeys.onActivityListeners);
    }

    @Override
    public final Class<WriteSettingsContract> getViewClass() {
        return WriteSettingsContract.class;
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException {
        super.start();
        context = (Context) getValue(FeatureKeys.activity);
        lifecycleListeners = (List<ActivityEventListener>) getValue(FeatureKeys.onActivityListeners);
        // The explanation and the callback must both be set before the fragment inflates its view,
        // because WriteSettingsFragment.inflateView casts the callback back to this block and
        // reads this field.
        explanation = context.getString(R.string.LIA__WRITE_SETTINGS_EXPLANATION);
        view.setCallback(this);
        lifecycleListeners.add(new ActivityEventListener() {

            @Override
            public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
            }

            // the step completes once the user comes back from the settings screen
            @Override
            public final void onResume() {
                // Removing itself before calling complete stops any later resume from completing
                // the step a second time.
                lifecycleListeners.remove(this);
                complete();
            }

            @Override
            public final void onWindowFocusChanged(boolean z) {
            }
        });
    }
}
