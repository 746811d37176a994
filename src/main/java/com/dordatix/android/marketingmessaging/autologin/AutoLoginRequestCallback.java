/*
 * Receives the result of the presenter's sign-in request and hands it back to the presenter on the
 * main thread.
 */
package com.dordatix.android.marketingmessaging.autologin;

import android.os.Handler;

import api.error.ApiError;

import app.ui4.ResultCallback;

import runnables.FailureRunnable;

public final class AutoLoginRequestCallback implements ResultCallback {
    public final AutoLoginPresenter presenter;

    public AutoLoginRequestCallback(AutoLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object response) {
        AutoLoginPresenter presenter = this.presenter;
        // The response must be a String. Storing it and re-posting openUrlTask opens the link at
        // once if the one-second wait is already over; otherwise the delayed poll opens it later.
        presenter.url = (String) response;
        Handler mainHandler = presenter.mainHandler;
        Runnable openUrlTask = presenter.openUrlTask;
        mainHandler.removeCallbacks(openUrlTask);
        mainHandler.post(openUrlTask);
    }

    @Override
    public final boolean onError(ApiError error, boolean isTimeout) {
        AutoLoginPresenter presenter = this.presenter;
        // A failure is handled on the main thread by a FailureRunnable of kind 1 for the
        // presenter.
        presenter.mainHandler.post(new FailureRunnable(presenter, 1));
        return true;
    }
}
