package bluetooth;

import app.workflow.Block;

public final class ResetPairingCachePresenter extends Block {
    public ResetPairingCachePresenter() {
        // Reads the pairing cache flag as input.
        addInput(PairingCacheStatePresenter.KEY_CACHE_NEEDED);
    }

    @Override
    public final void start() {
        // Resets the flag to false so later blocks see it cleared, then calls done without
        // waiting.
        setParameter(PairingCacheStatePresenter.KEY_CACHE_NEEDED, false);
        done();
    }

}
