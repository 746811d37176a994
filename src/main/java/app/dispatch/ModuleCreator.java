/*
 * An ActionRouter typed to HomeData, with no members of its own.
 */
package app.dispatch;

import app.dispatch2.ActionRouter;
import app.home.model.HomeData;

public final class ModuleCreator extends ActionRouter<HomeData> {
}
