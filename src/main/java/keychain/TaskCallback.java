/*
 * Finishes a FrameUpdateTask once the keychain replies. On a network error the frames are saved
 * locally instead and the task completes. On any other error the task's callback gets the message
 * and the task is marked done without success.
 */
package keychain;

import java.util.ArrayList;
import java.util.List;

final class TaskCallback implements Keychain.KeychainListener {
    private final FrameUpdateTask task;
    private final List<FrameWrapper> frames;

    TaskCallback(FrameUpdateTask task, ArrayList<FrameWrapper> frames) {
        this.task = task;
        this.frames = frames;
    }

    public void onComplete() {
        this.task.finish();
    }

    public void onResult(String msg, Keychain.KeychainUpdateError error) {
        // Only NETWORK falls back to local storage; any other value, including null, is reported
        // as a failure.
        if(error == Keychain.KeychainUpdateError.NETWORK) {
            for (FrameWrapper frame : this.frames) {
                this.task.manager.saveKey(frame.toBuilder());
            }
            this.task.finish();
        } else {
            if(this.task.callback != null) {
                this.task.callback.onError(new Error(msg));
            }

            this.task.done = true;
        }

    }
}
