package auth;

import api.error.ApiError;
import app.ui4.ErrorCallback;

import java.util.concurrent.CountDownLatch;

// Releases the latch once a token is available or an error was reported.
public final class TokenLatchCallback implements ErrorCallback {

    public final CountDownLatch latch;
    public final ApiError[] errors;

    public TokenLatchCallback(CountDownLatch latch, ApiError[] errors) {
        this.latch = latch;
        this.errors = errors;
    }

    @Override
    public void onFailure2() {
        // Called when a valid token is available.
        latch.countDown();
    }

    @Override
    public boolean onRetry(ApiError error, boolean messageWasHandled) {
        // The error is stored before countDown, so the waiting thread sees it after await.
        // Returning true marks the error as handled.
        errors[0] = error;
        latch.countDown();
        return true;
    }


}
