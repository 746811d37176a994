/*
 * Function for Collections2.transform over a module's children. Each element whose deviceId()
 * equals the stored id becomes the replacement state, and every other element passes through
 * unchanged.
 */
package app.home.query;

import com.google.common.base.Function;

import app.sync.SyncState;

public final class HomeReplacer implements Function {

    public final String homeId;
    public final SyncState replacement;

    public HomeReplacer(SyncState syncState, String deviceId) {
        this.homeId = deviceId;
        this.replacement = syncState;
    }

    @Override
    public final Object apply(Object obj) {
        SyncState homeData = (SyncState) obj;
        return homeData.deviceId().equals(this.homeId) ? this.replacement : homeData;
    }
}
