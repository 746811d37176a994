/*
 * Implements q5.f_2 without declaring any members of its own.
 */
package androidx.room;

public final class OpenHelperFactory implements q5.f_2 {
}
