package app.home.action;

/**
 * The newest sequence id a bridge has reported. AppModule routes it on the module router to
 * app.tortarix.SequenceHandler, which records it for the embedded-json push handler's stale-push check.
 */
public final class SequenceAction extends BaseParcelableAction {
    public final String bridgeId;
    public final int sequenceId;

    public SequenceAction(String bridgeId, int sequenceId) {
        this.bridgeId = bridgeId;
        this.sequenceId = sequenceId;
    }
}
