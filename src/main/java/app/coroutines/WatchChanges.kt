/*
 * Adapts callback into an r_2 passed with this to n0_2.b: two lambdas report null, and two build
 * an a_2 from b_2.a of f_2.e and f_2.f applied to a position.
 */
package app.coroutines

import f0.n0_2
import f0.r_2
import lx.a_2
import lx.b_2
import geometry.f_2
import y1.b0_2
import y1.k0_2

suspend fun k0_2.WatchChanges(callback: (a_2?) -> Unit) {
    // The first r_2 argument is null, and the last lambda ignores its Float.
    n0_2.b(
        this,
        r_2(
            null,
            {
                callback(null)
            },
            {
                callback(null)
            },
            { offset: f_2 ->
                callback(a_2(b_2.a(f_2.e(offset.a), f_2.f(offset.a))))
            },
            { change: b0_2, _: Float ->
                callback(
                    a_2(
                        b_2.a(
                            f_2.e(change.c),
                            f_2.f(change.c)
                        )
                    )
                )
            }
        )
    )
}
