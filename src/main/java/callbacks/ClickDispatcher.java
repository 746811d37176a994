package callbacks;

import com.dordatix.android.wifi.connectivity.ScanResultView;
import com.dordatix.android.wifi.connectivity.ScanResultsAdapter;

/**
 * Row listener shared by every row of a scan result list: it leads a row click back to the
 * adapter that made the row (ScanResultClickListener walks on from there).
 */
public final class ClickDispatcher implements ScanResultView.ScanResultListener {
    public final ScanResultsAdapter adapter;

    public ClickDispatcher(final ScanResultsAdapter adapter) {
        this.adapter = adapter;
    }
}
