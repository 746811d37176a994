/*
 * Holds a captcha outcome, either a result or an HCaptchaException, and hands it to success and
 * failure listeners when notifyListeners runs. Callers add listeners directly to the public lists.
 * notifyListeners then reads both stored fields and calls every listener of the matching kind. An
 * outcome stored before any matching listener exists stays in place for a later call to deliver.
 * Nothing in notifyListeners removes listeners, so each call reaches all registered ones again.
 */
package captcha;

import android.os.Handler;
import android.os.Looper;

import com.stripe.hcaptcha.HCaptchaException;

import java.util.ArrayList;

public class HCaptchaTask<TResult> {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ArrayList<SuccessListener<? super TResult>> successListeners = new ArrayList<>();
    public final ArrayList<FailureListener> failureListeners = new ArrayList<>();
    public final ArrayList<Action> pendingListeners = new ArrayList<>();
    public TResult result = null;
    public HCaptchaException exception = null;

    public final void notifyListeners() {
        boolean shouldFlush = false;

        // Reads into locals, so listeners that change the fields during delivery do not affect
        // this pass.
        TResult result = this.result;
        if (result != null) {
            for (SuccessListener<? super TResult> listener : successListeners) {
                listener.onSuccess(result);
                shouldFlush = true;
            }
        }

        HCaptchaException exception = this.exception;
        if (exception != null) {
            for (FailureListener listener : failureListeners) {
                listener.onFailure(exception);
                shouldFlush = true;
            }
        }

        // Results are only cleared once at least one listener received them
        if (shouldFlush) {
            // Both fields reset together: if a success listener fired while an exception was also
            // stored but no failure listener exists, that exception is cleared without being
            // delivered, and the same happens the other way round.
            this.result = null;
            this.exception = null;
        }
    }

}
