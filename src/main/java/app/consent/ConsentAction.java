/*
 * Abstract base for consent actions that adds nothing to BaseParcelableAction.
 */
package app.consent;

import app.home.action.BaseParcelableAction;

public abstract class ConsentAction extends BaseParcelableAction {
}
