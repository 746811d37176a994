/*
 * An ActionRouter over an immutable list of SyncState values, adding nothing.
 */
package app.dispatch;

import app.dispatch2.ActionRouter;
import app.sync.SyncState;
import com.google.common.collect.ImmutableList;

public final class MeasureListCreator extends ActionRouter<ImmutableList<SyncState>> {
}
