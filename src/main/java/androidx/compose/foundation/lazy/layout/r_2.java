package androidx.compose.foundation.lazy.layout;

import app.compose.runtime.x0_2;

/**
 * Disposable that clears field d of the given u_2.a_2 holder when disposed.
 */
public final class r_2 implements x0_2 {
    public final u_2.a_2 a;

    public r_2(u_2.a_2 slotHolder) {
        this.a = slotHolder;
    }

    @Override
    public final void dispose() {
        this.a.d = null;
    }
}
