/*
 * Second stateless BelsaBexState, separate from ConstantProvider, exposed as the shared INSTANCE.
 */
package app.draberio;

public final class ConstantProviderAlt implements BelsaBexState {
    public static final ConstantProviderAlt INSTANCE = new ConstantProviderAlt();
}
