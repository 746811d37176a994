package app.workflow;

public abstract class BooleanSwitchBlock extends SwitchBlock<Boolean> {
    /**
     * Both values need a branch unless a default branch exists.
     */
    public static final Boolean[] BOOLEAN_CASES = {Boolean.TRUE, Boolean.FALSE};

    @Override // app.workflow.SwitchBlock
    public final Boolean[] getCases() {
        return BOOLEAN_CASES;
    }
}
