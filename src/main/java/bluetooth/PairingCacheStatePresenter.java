/*
 * Workflow switch that branches on the stored pairing-cache flag, resolving true or false to match
 * it; ResetPairingCachePresenter clears the same key so that later blocks see it false.
 */
package bluetooth;

import app.store.NamedKey;
import app.workflow.BooleanSwitchBlock;
import app.workflow2.Context2;

public final class PairingCacheStatePresenter extends BooleanSwitchBlock {
    public static final NamedKey<Boolean> KEY_CACHE_NEEDED = new NamedKey("IsCacheNeededForPairing", false);

    public PairingCacheStatePresenter() {
        addOutput(KEY_CACHE_NEEDED);
    }

    @Override
    public final void startWith(Context2 context) {
        if (requireParameter(KEY_CACHE_NEEDED)) {
            evaluate(Boolean.TRUE);
        } else {
            evaluate(Boolean.FALSE);

        }

    }
}
