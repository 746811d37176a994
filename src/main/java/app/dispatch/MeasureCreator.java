/*
 * An ActionRouter typed to a single SyncState, adding nothing.
 */
package app.dispatch;

import app.dispatch2.ActionRouter;
import app.sync.SyncState;

public final class MeasureCreator extends ActionRouter<SyncState> {
}
