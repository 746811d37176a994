/*
 * Runs one of two jobs chosen by kind. Kind 0 calls RippleHost.runPending on the target. Any other
 * kind treats the target as a MarketingInboxManager and gives each of its listeners the cached
 * messages and the current unread state.
 */
package app.ui.ripple;

import app.actions.MarketingInbox.MarketingInboxListener;
import app.actions.MarketingInboxManager;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    switch (kind) {
        case 0 -> RippleHost.runPending((RippleHost) target);
        default -> {
            // If the target is not of the type its kind expects, this cast throws
            // ClassCastException.
            MarketingInboxManager millet = (MarketingInboxManager) target;
                for (MarketingInboxListener jl : millet.listeners) {
                    jl.onMessagesChanged(millet.cachedMessages);
                    jl.onUnreadChanged(millet.hasUnread());
                }
            }
        }
    }
}
