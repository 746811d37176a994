/*
 * An ActionRouter typed to a Holder, adding no members.
 */
package app.dispatch;

import app.dispatch2.ActionRouter;
import room.Holder;

public final class ReadingCreator extends ActionRouter<Holder> {
}
