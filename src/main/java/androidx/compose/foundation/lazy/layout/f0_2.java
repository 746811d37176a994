package androidx.compose.foundation.lazy.layout;

import java.util.List;

/**
 * Extends b2.m0_2 with R, which returns a list of b2.d1_2 for an index and constraints, and gives
 * default conversions.
 */
public interface f0_2 extends b2.m0_2 {
    @Override
    default long B(long value) {
        // B maps the sentinel d3.h_2.c to n1.k_2.d and otherwise passes both halves of value
        // through N0; k maps the sentinels back the other way and passes both halves through z.
        return value != d3.h_2.c ? n1.l_2.a(N0(d3.h_2.b(value)), N0(d3.h_2.a(value))) : n1.k_2.d;
    }

    List<b2.d1_2> R(int index, long constraints);

    @Override
    default long k(long value) {
        return value != n1.k_2.d ? d3.f_2.b(z(n1.k_2.d(value)), z(n1.k_2.b(value))) : d3.h_2.c;
    }

    @Override
    default float y(int value) {
        // With density 2, y(10) gives 5.0.
        return value / getDensity();
    }

    @Override
    default float z(float value) {
        return value / getDensity();
    }
}
