package com.dordatix.runtimeconfig.ui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import app.runtimeconfig.ConfigActivityBase;

/**
 * Hidden screen of the runtime configuration. This build ships the no-op runtime config
 * (RuntimeConfigNoop): every value reads as its default, so the screen has nothing to edit and
 * closes at once.
 */
public class ConfigActivity extends ConfigActivityBase {

    /**
     * Whether the runtime configuration can be edited in this build.
     */
    public static boolean status = false;

    /**
     * Taps needed, each within TAP_WINDOW_MS of the previous one, to open this screen.
     */
    static final int TAPS_TO_OPEN = 7;
    static final long TAP_WINDOW_MS = 1000L;

    /**
     * Makes the view the hidden entry of this screen: TAPS_TO_OPEN quick taps on it open it.
     * A slower tap starts the count again.
     */
    public static void installTapsTriggerOnView(View view) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private int taps = 0;
            private long lastTap = 0L;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                taps = (now - lastTap <= TAP_WINDOW_MS) ? taps + 1 : 1;
                lastTap = now;
                if (taps >= TAPS_TO_OPEN) {
                    taps = 0;
                    v.getContext().startActivity(new Intent(v.getContext(), ConfigActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!status) {
            finish();
        }
    }
}
