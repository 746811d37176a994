package androidx.compose.foundation.lazy.layout;

import app.compose.runtime.x0_2;

/**
 * Disposable handle that, when disposed, adds its slot key to the holder's collection c.
 */
public final class d1_2 implements x0_2 {
    public final a1_2 a;
    public final Object b;

    public d1_2(a1_2 holder, Object slotKey) {
        this.a = holder;
        this.b = slotKey;
    }

    @Override
    public final void dispose() {
        this.a.c.add(this.b);
    }
}
