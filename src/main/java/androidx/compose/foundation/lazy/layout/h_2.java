package androidx.compose.foundation.lazy.layout;

/**
 * Declares four int getters, getDensity, a void f, and calls b, d and e that take ints.
 */
public interface h_2 {
    int a();

    void b(f0.b1_2 placeable, int first, int second);

    int c();

    float d(int first, int second);

    Integer e(int index);

    void f();

    int g();

    d3.c_2 getDensity();

    int h();
}
