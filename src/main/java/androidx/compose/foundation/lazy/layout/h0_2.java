package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

import app.compose.runtime.e4_2;
import app.compose.runtime.h4_2;
import app.compose.runtime.v3_2;

/**
 * Observable state holding an IntRange window around the last index, kept in a snapshot mutable
 * state. The constructor and k derive the window with the same formula, and getValue reads the
 * current range from that state.
 */
public final class h0_2 implements e4_2 {
    public final ParcelableSnapshotMutableState a;
    public int b;

    public static final class a_2 {
    }

    // The range is aligned to blocks of 30 items around the given index.
    public h0_2(int index) {
        // For index 250 the block start is 240, giving 140 until 370; for index 75 the start
        // clamps to 0, giving 0 until 190.
        IntRange intRange = RangesKt.until(Math.max(((index / 30) * 30) - 100, 0), ((index / 30) * 30) + 130);
        v3_2.n();
        this.a = v3_2.h(intRange, h4_2.a);
        this.b = index;
    }

    public final void k(int index) {
        // An unchanged index returns early, so the state is not written again.
        if (index == this.b) {
            return;
        }
        this.b = index;
        // Must stay the same formula as the constructor's, or the range would shift when k first
        // runs.
        IntRange intRange = RangesKt.until(Math.max(((this.b / 30) * 30) - 100, 0), ((this.b / 30) * 30) + 130);
        this.a.setValue(intRange);
    }

    @Override
    public final Object getValue() {
        return (IntRange) this.a.getValue();
    }
}
