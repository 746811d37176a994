package app.workflow;

public abstract class BooleanSwitchBlock extends SwitchBlock<Boolean> implements Marker {
    /**
     * The two values; a value without a branch goes on to the next block (an if block, which the
     * case check skips as a Marker).
     */
    public static final Boolean[] BOOLEAN_CASES = {Boolean.TRUE, Boolean.FALSE};

    @Override // app.workflow.SwitchBlock
    public final Boolean[] getCases() {
        return BOOLEAN_CASES;
    }
}
