package app.permission;

import activity.ActivityEventListener;
import app.keys.FeatureKeys;
import app.workflow.SwitchBlock;
import app.workflow2.Context2;

import com.dordatix.installer.android.block.permissions.PermissionRequest;

import java.util.List;

/**
 * Waits for the answer to the system permission prompt (request code 333) that the request step
 * opened, and goes on with PERMISSION_GRANTED, or PERMISSION_NOT_GRANTED with the refused request
 * left under missingAndroidPermission (the app.workflow twin of the kit's AskPermission). The
 * answer arrives through the activity listeners: PermissionResultHandler decides, and
 * PendingRequestRemover takes it off the list. The flows also name it PermissionResultSwitch and
 * PermissionGrantSwitch.
 */
public final class PermissionFlow extends SwitchBlock<PermissionFlow.Result> {

    public enum Result {
        PERMISSION_GRANTED,
        PERMISSION_NOT_GRANTED
    }

    /** The activity's listeners (onActivityListeners). */
    public List<ActivityEventListener> listeners;
    /** The listener waiting for the answer; removed once it arrived. */
    public ActivityEventListener pendingListener;
    /** The request asked (missingAndroidPermission), null when none was stored. */
    public PermissionRequest request;

    public PermissionFlow() {
        addOutput(FeatureKeys.onActivityListeners);
        registerCaseListener(FeatureKeys.missingAndroidPermission, Result.PERMISSION_NOT_GRANTED);
    }

    @Override
    public Result[] getCases() {
        return Result.values();
    }

    @Override
    public void startWith(Context2 context) {
        this.request = (PermissionRequest) getParameter(FeatureKeys.missingAndroidPermission);
        this.listeners = (List<ActivityEventListener>) requireParameter(FeatureKeys.onActivityListeners);
        this.pendingListener = new PermissionResultHandler(this);
        synchronized (this.listeners) {
            this.listeners.add(this.pendingListener);
        }
    }

    /** Ends the step with the given answer. */
    public void complete(Result result) {
        evaluate(result);
    }
}
