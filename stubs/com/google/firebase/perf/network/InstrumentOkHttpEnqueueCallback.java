/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry
 * here serves. Only the members that the app calls. It only reported timings to a service, so here
 * the calls run as they would without it and the timings go to the log.
 */
package com.google.firebase.perf.network;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Hands each answer on to the wrapped callback, logging how long the call took. */
public class InstrumentOkHttpEnqueueCallback implements Callback {
    private final Callback callback;
    private final long startMillis;

    public InstrumentOkHttpEnqueueCallback(Callback callback) {
        this.callback = callback;
        this.startMillis = SystemClock.elapsedRealtime();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("FirebasePerf", call.request().url() + " failed after " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
        callback.onFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.d("FirebasePerf", call.request().url() + " " + response.code() + " in " + (SystemClock.elapsedRealtime() - startMillis) + " ms");
        callback.onResponse(call, response);
    }
}
