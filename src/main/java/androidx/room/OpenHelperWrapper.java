/*
 * Implements both the q5.c_2 contract and DelegateHolder, exposing o0, close and
 * write-ahead-logging toggling; getDelegate returns null.
 */
package androidx.room;

public final class OpenHelperWrapper implements q5.c_2, DelegateHolder {
    @Override
    public final q5.b_2 o0() {
        throw null;
    }

    @Override
    public final q5.c_2 getDelegate() {
        return null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}
