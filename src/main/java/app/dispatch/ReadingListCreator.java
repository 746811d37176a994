/*
 * An ActionRouter over an immutable list of Holder values, adding nothing.
 */
package app.dispatch;

import app.dispatch2.ActionRouter;
import com.google.common.collect.ImmutableList;
import room.Holder;

public final class ReadingListCreator extends ActionRouter<ImmutableList<Holder>> {
}
