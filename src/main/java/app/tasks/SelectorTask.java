package app.tasks;

import app.actions.MarketingInboxManager;

/**
 * Deferred task posted on a handler; the kind says what it runs on its target. Kind 3: the
 * marketing inbox refresh that MarketingInboxManager schedules a few seconds after the drawer
 * opens (the inbox fetches the user's campaigns again).
 */
public final class SelectorTask implements Runnable {
    public final Object target;
    public final int kind;

    public SelectorTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((MarketingInboxManager) target).refresh();
                break;
            default:
                throw new IllegalArgumentException("Unknown task kind " + kind);
        }
    }
}
