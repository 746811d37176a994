/*
 * Lets an implementing object hand out a q5.c_2 instance through getDelegate.
 */
package androidx.room;

public interface DelegateHolder {
    q5.c_2 getDelegate();
}
