/*
 * Adapts a TriAction to VarArgsAction by passing it the first three arguments with unchecked
 * casts.
 */
package app.jobs;

public final class TriActionTask<A, B, C> implements VarArgsAction {

    public TriAction<A, B, C> action;

    @Override
    public final void invoke(Object... paramArgs) {
        Object obj = paramArgs[0];

        Object obj2 = paramArgs[1];

        Object obj3 = paramArgs[2];

        action.accept((A) obj, (B) obj2, (C) obj3);
    }
}
