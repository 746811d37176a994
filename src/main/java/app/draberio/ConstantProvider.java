/*
 * Stateless BelsaBexState with no members, exposed as the shared INSTANCE.
 */
package app.draberio;

public final class ConstantProvider implements BelsaBexState {
    public static final ConstantProvider INSTANCE = new ConstantProvider();
}
