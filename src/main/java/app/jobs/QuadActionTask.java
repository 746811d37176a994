/*
 * Adapts a QuadAction to VarArgsAction by passing the first four arguments with unchecked casts.
 * Fewer than four arguments throw ArrayIndexOutOfBoundsException.
 */
package app.jobs;

public final class QuadActionTask<A, B, C, D> implements VarArgsAction {

    public QuadAction<A, B, C, D> action;

    @Override
    public final void invoke(Object... paramArgs) {
        Object obj = paramArgs[0];

        Object obj2 = paramArgs[1];

        Object obj3 = paramArgs[2];

        Object obj4 = paramArgs[3];

        action.accept((A) obj, (B) obj2, (C) obj3, (D) obj4);
    }
}
