/*
 * Starts classTo with the bundle's extras, building the intent on BApp's context, then finishes
 * activityFrom so it leaves the back stack.
 */
package com.dordatix.libraries.base_gui.helpers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dordatix.legacy.base.application.BApp;

public class NavigationCtrlBase {

    public static void startActivityAndFinish(Activity activityFrom, Class<? extends Activity> classTo, Bundle bundle) {
        Intent intent = new Intent(BApp.ctx(), classTo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtras(bundle);
        activityFrom.startActivity(intent);
        activityFrom.finish();
    }
}
