/*
 * Returns true when at least one of f, d or c on a w_2 is non-null.
 */
package text.span

import l2.w_2

fun w_2.hasFontAttributes(): Boolean {
    return f != null || d != null || c != null
}
