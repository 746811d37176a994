/*
 * Runs SignActivity member injection once, when the activity's context first becomes available.
 */
package com.dordatix.base.kit.intent.sign;

import android.content.Context;

public final class SignActivityInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseSignActivity activity;

    public SignActivityInjectListener(BaseSignActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting so repeat callbacks skip it; the cast to
            // SignActivity fails for any other subclass.
            activity.injected = true;
            ((SignActivityInjector) activity.generatedComponent()).inject((SignActivity) activity);
        }
    }
}
