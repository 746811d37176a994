/*
 * Action subclass with no fields or members of its own.
 */
package app.home.models;

import app.home.action.BaseParcelableAction;

public final class SpacerItem extends BaseParcelableAction {
}
