/*
 * Adapts a BiAction to VarArgsAction by passing it the first two arguments with unchecked casts.
 */
package app.jobs;

public final class BiActionTask<A, B> implements VarArgsAction {

    public BiAction<A, B> action;

    @Override
    public final void invoke(Object... paramArgs) {
        Object obj = paramArgs[0];

        Object obj2 = paramArgs[1];

        action.apply((A) obj, (B) obj2);
    }
}
