package androidx.compose.foundation.lazy.layout;

import app.compose.runtime.x0_2;

/**
 * Disposable that, on dispose, calls release on the shared i0_2 state once for each count reported
 * by state.d.c().
 */
public final class j0_2 implements x0_2 {
    public final i0_2 a;

    public j0_2(i0_2 state) {
        this.a = state;
    }

    @Override
    public final void dispose() {
        i0_2 state = this.a;
        // The count is read once before the loop, so releases that change it do not change the
        // number of iterations.
        int count = state.d.c();
        for (int i = 0; i < count; i++) {
            state.release();
        }
    }
}
