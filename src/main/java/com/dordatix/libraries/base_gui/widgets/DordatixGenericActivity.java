/*
 * Base activity that records which lifecycle callback ran last and gives subclasses a few shared
 * services. Each overridden lifecycle method stores its state code through setActivityState before
 * calling super, and isActiveState reads that code to say whether the screen counts as active.
 * onCreate also makes a Handler and clears the fonts held by FontCtrl before the framework's own
 * onCreate runs. Activity results go to one OnActivityResultListener. Permission results go to a
 * weak listener collection made on first use. finish runs the onBeforeFinish hook before
 * finishing.
 */
package com.dordatix.libraries.base_gui.widgets;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.libraries.base_gui.helpers.FontCtrl;
import com.dordatix.libraries.base_gui.helpers.ToolBarCtrlBase;
import com.dordatix.library.utils.Utils;
import com.dordatix.library.utils.UtilsScreen;
import com.dordatix.library.utils.log.Log;
import com.dordatix.library.utils.log.ReleaseFlags;
import com.dordatix.utils.tools.WeakListenerCollection;

public abstract class DordatixGenericActivity extends AppCompatActivity {
    /**
     * Log tag
     */
    public final String tag;

    //Listeners
    WeakListenerCollection<Object> listeners = null;
    /**
     * Made in onCreate with the no-argument constructor, so it posts to the looper of the thread
     * running onCreate; it is null before onCreate.
     */
    public Handler handler;
    protected ToolBarCtrlBase toolBarCtrl;

    /**
     * The tag is kept as given and may be null, since NAGActivity passes null.
     */
    public DordatixGenericActivity(final String tag) {
        this.tag = tag;
    }

    /**
     * A single slot: setting it replaces any earlier listener, and it receives only resultCode,
     * not requestCode or the Intent.
     */
    public OnActivityResultListener activityResultListener = null;

    /**
     * The listeners told of permission results (PermissionMgr adds and removes them); made on first use.
     */
    public final WeakListenerCollection<Object> getPermissionResultListeners() {
        // Created on the first call, so the collection exists only once something has asked for
        // it.
        if (listeners == null) {
            listeners = new WeakListenerCollection<>();
        }
        return listeners;
    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        StringBuilder sb = new StringBuilder();
        sb.append(" requestCode:").append(requestCode).append(" ,resultCode:").append(resultCode).append(" ,intent:").append(intent);
        // With no listener set, only the superclass handling runs.
        if (activityResultListener != null) {
            activityResultListener.onActivityResult(resultCode);
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Skipped while getPermissionResultListeners has never been called, because the collection
        // is still null then.
        if (listeners != null) {
            listeners.notifyListeners(new WeakListenerCollection.ListenerCall<Object>(){
                @Override
                public void call(Object listener) {
                }
            }, true, null);
        }
    }


    public final void requestOrientation(String from, int og) {
        int or = getRequestedOrientation();
        StringBuilder log = new StringBuilder();
        log.append(tag).append(from).
                append(" setOrientationRequest: ").append(DordatixGenericActivity.orientationName(or))
                .append(" ---> ").append(DordatixGenericActivity.orientationName(og));
        // UNSPECIFIED is turned into USER, so asking for no preference still follows the user's
        // rotation setting; for example SCREEN_ORIENTATION_UNSPECIFIED sets
        // SCREEN_ORIENTATION_USER, while SCREEN_ORIENTATION_PORTRAIT is passed on as it is.
        setRequestedOrientation(og == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED ? ActivityInfo.SCREEN_ORIENTATION_USER : og);
    }

    private static String orientationName(int o) {
        // This is the text for codes that match no case; for example 42 gives "unknown ( 42 )".
        String n = "unknown ( " + o + " )";
        switch (o) {
            case ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED:
                n = "SCREEN_ORIENTATION_UNSPECIFIED";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                n = "SCREEN_ORIENTATION_LANDSCAPE";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                n = "SCREEN_ORIENTATION_PORTRAIT";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_USER:
                n = "SCREEN_ORIENTATION_USER";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_BEHIND:
                n = "SCREEN_ORIENTATION_BEHIND";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                n = "SCREEN_ORIENTATION_SENSOR";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                n = "SCREEN_ORIENTATION_SENSOR_LANDSCAPE";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                n = "SCREEN_ORIENTATION_SENSOR_PORTRAIT";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                n = "SCREEN_ORIENTATION_REVERSE_LANDSCAPE";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                n = "SCREEN_ORIENTATION_REVERSE_PORTRAIT";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR:
                n = "SCREEN_ORIENTATION_FULL_SENSOR";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                n = "SCREEN_ORIENTATION_USER_LANDSCAPE";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                n = "SCREEN_ORIENTATION_USER_PORTRAIT";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_FULL_USER:
                n = "SCREEN_ORIENTATION_FULL_USER";
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LOCKED:
                n = "SCREEN_ORIENTATION_LOCKED";
                break;
            default:
                break;
        }
        return n;
    }

    /**
     * Activity state tracking
     */
    public static final int eACTIVITY_STATE_UNKOWN = 0;
    /**
     * Codes 0 to 8 must match the cases in activityStateName; a new code without a case would be
     * named with that method's error text.
     */
    public static final int eACTIVITY_STATE_ON_START = 1;
    public static final int eACTIVITY_STATE_ON_STOP = 2;
    public static final int eACTIVITY_STATE_ON_CREATE = 3;
    public static final int eACTIVITY_STATE_ON_DESTROY = 4;
    public static final int eACTIVITY_STATE_ON_PAUSE = 5;
    public static final int eACTIVITY_STATE_ON_RESUME = 6;
    public static final int eACTIVITY_STATE_ON_RESTORE_STATE = 7;
    public static final int eACTIVITY_STATE_ON_SAVE_STATE = 8;

    /**
     * Holds the code of the last tracked callback, not a full lifecycle stage: after onPause and
     * then onSaveInstanceState it is 8.
     */
    int activityState = DordatixGenericActivity.eACTIVITY_STATE_UNKOWN;

    public final boolean isActiveState() {
        // Only the start, restore, create and resume codes count as active. For example, after
        // onPause the code is 5 and the result is false; it becomes true again once onResume sets
        // 6.
        boolean _isActiveState = (activityState == DordatixGenericActivity.eACTIVITY_STATE_ON_START ||
                activityState == DordatixGenericActivity.eACTIVITY_STATE_ON_RESTORE_STATE ||
                activityState == DordatixGenericActivity.eACTIVITY_STATE_ON_CREATE ||
                activityState == DordatixGenericActivity.eACTIVITY_STATE_ON_RESUME);

        new StringBuilder().append(tag).append(String.valueOf(_isActiveState));

        return _isActiveState;
    }

    private void setActivityState(final int pActivityState) {
        // The transition text is built only when ReleaseFlags.debugLogs is set; the state is
        // stored either way.
        if (ReleaseFlags.debugLogs) {
            new StringBuilder().append(tag).append(String.format("%-30s ---> %-30s",
                    activityStateName(activityState), DordatixGenericActivity.activityStateName(pActivityState)));
        }
        activityState = pActivityState;
    }

    @Override
    public void onStart() {
        // Each lifecycle override stores its code before calling super, so code that runs inside
        // the superclass callback already sees the new state.
        setActivityState(DordatixGenericActivity.eACTIVITY_STATE_ON_START);
        super.onStart();
    }

    @Override
    public void onStop() {
        setActivityState(DordatixGenericActivity.eACTIVITY_STATE_ON_STOP);
        super.onStop();
    }

    @Override
    public void onPause() {
        setActivityState(DordatixGenericActivity.eACTIVITY_STATE_ON_PAUSE);
        super.onPause();
    }

    @Override
    public void onResume() {
        setActivityState(DordatixGenericActivity.eACTIVITY_STATE_ON_RESUME);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        setActivityState(DordatixGenericActivity.eACTIVITY_STATE_ON_DESTROY);
        super.onDestroy();
    }

    /**
     * Hook of the legacy screens (ConfigureWidgetActivity overrides it): the screen's data is
     * loaded. Nothing happens here.
     */
    public void onDataReady() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Utils.showVersion(this, Log.getInstance());
        Utils.createStringBundle("Dordatix Version", String.valueOf(UtilsScreen.getScreenInfo(getApplicationContext())));

        // Set before super.onCreate, so isActiveState is already true while super.onCreate runs.
        setActivityState(DordatixGenericActivity.eACTIVITY_STATE_ON_CREATE);
        handler = new Handler();

        //Reset the fonts held by the font controller
        FontCtrl fontCtrl = FontCtrl.getInstance();
        // All six font fields are nulled each time such an activity is created, so no font kept
        // from an earlier activity remains in that FontCtrl instance.
        fontCtrl.regularFont = null;
        fontCtrl.boldFont = null;
        fontCtrl.lightFont = null;
        fontCtrl.mediumFont = null;
        fontCtrl.italicFont = null;
        fontCtrl.thinFont = null;

        super.onCreate(savedInstanceState);
    }



    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {

        // onRestoreInstanceState runs after onStart, so this replaces the start code with 7, which
        // isActiveState still treats as active.
        setActivityState(DordatixGenericActivity.eACTIVITY_STATE_ON_RESTORE_STATE);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        // Code 8 is not active, so isActiveState returns false from here until onStart, onResume,
        // onCreate or onRestoreInstanceState stores an active code.
        setActivityState(DordatixGenericActivity.eACTIVITY_STATE_ON_SAVE_STATE);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void finish() {
        // The hook runs before super.finish, so a subclass can act while the activity has not yet
        // begun finishing.
        onBeforeFinish();
        super.finish();
    }
    /**
     * Helpers
     *
     * @param pWhich which state to get name of
     * @return name
     */
    private static String activityStateName(final int pWhich) {
        // Codes outside 0 to 8 keep this error text.
        String lRes = "WRONG ACTIVITY STATE! PLEASE CHECK YOUR CODE";
        switch (pWhich) {
            case 0:
                lRes = "eACTIVITY_STATE_UNKOWN";
                break;
            case 1:
                lRes = "eACTIVITY_STATE_ON_START";
                break;
            case 2:
                lRes = "eACTIVITY_STATE_ON_STOP";
                break;
            case 3:
                lRes = "eACTIVITY_STATE_ON_CREATE";
                break;
            case 4:
                lRes = "eACTIVITY_STATE_ON_DESTROY";
                break;
            case 5:
                lRes = "eACTIVITY_STATE_ON_PAUSE";
                break;
            case 6:
                lRes = "eACTIVITY_STATE_ON_RESUME";
                break;
            case 7:
                lRes = "eACTIVITY_STATE_ON_RESTORE_STATE";
                break;
            case 8:
                lRes = "eACTIVITY_STATE_ON_SAVE_STATE";
                break;
            default:
                break;
        }
        return lRes;
    }

    public interface OnActivityResultListener {
        void onActivityResult(int resultCode);
    }

    public ToolBarCtrlBase getToolBarCtrl() {
        return null;
    }

    /**
     * Hook that finish calls just before super.finish; it is empty in this class, and a subclass
     * can override it.
     */
    public void onBeforeFinish() {
        //do Nothing.
    }


}
