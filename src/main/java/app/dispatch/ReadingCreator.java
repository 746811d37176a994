package app.dispatch;

import app.dispatch2.ActionRouter;
import app.reading.Holder;

/**
 * Router holding a single Holder state; it declares no constructor of its own.
 */
public final class ReadingCreator extends ActionRouter<Holder> {
}
