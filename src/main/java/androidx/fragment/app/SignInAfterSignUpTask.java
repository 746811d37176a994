package androidx.fragment.app;

import app.navigation2.EmptyRunnable;
import app.navigation2.SignUpCallback;

/**
 * The app's own runnable under this package name (not a class of the AndroidX library); kind
 * selects the handler and target must match its cast. Kind 1: an account was created (target is
 * the SignUpCallback): the new user is signed in with the email and password just registered.
 */
public final class SignInAfterSignUpTask implements Runnable {
    public final Object target;
    public final String first;
    public final String second;
    public final int kind;

    public SignInAfterSignUpTask(Object target, String first, String second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // The sign-up event is already tracked, so the sign-in runs without its own event.
            ((SignUpCallback) target).presenter.signIn(first, second, new EmptyRunnable());
            return;
        }
        throw new IllegalStateException("SignInAfterSignUpTask kind " + kind);
    }
}
