package app.tortarix;

import app.home.action.BaseParcelableAction;

/**
 * A push that only tells the app its push channel is alive; it carries no home data. AppModule
 * routes it on the module router to HeartbeatHandler.
 */
public final class PushHeartbeat extends BaseParcelableAction {
}
