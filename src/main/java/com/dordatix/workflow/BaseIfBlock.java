package com.dordatix.workflow;

/**
 * Base if block that encapsulates a {@link BaseSwitchBlock} with a boolean case.
 * <p/>
 * <li>Usage </li> <br/>
 * <code>
 * <ul> BaseIfBlock ifBlock = new BaseIfBlock() {</ul>
 * <ul> protected void initialize(BlockContext contexte) { </ul>
 * <ul>     evaluate(true);</ul>
 * <ul> } }</ul>
 * </code>
 *
 */
public abstract class BaseIfBlock extends BaseSwitchBlock<Boolean> {

    /**
     * Shared by every instance and returned as is by getCases(), so changing its contents would
     * affect all if blocks.
     */
    private static final Boolean[] booleanCases = new Boolean[]{true, false};

    /**
     * Both error-handler entry points go through attachHandler, so chaining still returns this
     * BaseIfBlock.
     */
    @Override
    public final BaseSwitchBlock attachErrorHandler(Class caseValue, Block block) {
        return attachHandler(caseValue, block);
    }

    @Override
    public final Block addErrorHandler(Class caseValue, Block block) {
        return attachHandler(caseValue, block);
    }

    /**
     * Set the truth branch Block.
     */
    public BaseIfBlock setTrueBranch(Block block) {
        // isExhaustive() is true only with both a true and a false branch, or with a default
        // branch.
        addBranch(true, block);
        return this;
    }

    /**
     * Set the false branch Block.
     */
    public BaseIfBlock setFalseBranch(Block block) {
        addBranch(false, block);
        return this;
    }

    /**
     * Same attachHandler as BaseSwitchBlock but return a BaseIfBlock.
     */
    private BaseIfBlock attachHandler(Class<? extends Exception> caseValue, Block block) {
        super.attachErrorHandler(caseValue, block);
        return this;
    }

    @Override
    protected final Boolean[] getCases() {
        return booleanCases;
    }

    @Override
    public final BaseSwitchBlock setCatchAllBranch(Block block) {
        super.setCatchAllBranch(block);
        return this;
    }

    /**
     * This calls super.setCatchAllBranch and not this.setCatchAllBranch, which ends in
     * Block.setCatchAllHandler and registers the handler under Exception.class.
     */
    @Override
    public final Block setCatchAllHandler(Block block) {
        super.setCatchAllBranch(block);
        return this;
    }
}
