/*
 * Runnable posted to the install screen; when run, it asks the block's current view to show its
 * hint.
 */
package app.wifi3;

public final class PasswordHintTask implements Runnable {
    
    public final WifiPasswordBlock block;

    public PasswordHintTask(WifiPasswordBlock block, String str) {
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.view.showHint();
    }
}
