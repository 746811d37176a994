package wifi;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * Compare two scan results based on their level.
 */
public final class ScanLevelComparator implements Comparator<ScanResult> {
    @Override
    public final int compare(ScanResult result1, ScanResult result2) {
        // Operands reversed for descending level: -40 dBm sorts before -70 dBm.
        return result2.level - result1.level;
    }
}
