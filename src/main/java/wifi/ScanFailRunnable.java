/*
 * Reports failure code 3 to the given WifiScanner when run, so the report can be posted to a
 * handler.
 */
package wifi;

public final class ScanFailRunnable implements Runnable {
    public final WifiScanner target;

    public ScanFailRunnable(final WifiScanner target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.notifyFailure(3);
    }
}
