/*
 * Contract through which blocks reach their run state, namely parameters, labels, exception
 * handlers, dispatch queue, current block and completion listener. It also carries the two control
 * transfers, goTo and handleException.
 */
package com.dordatix.workflow.context;

import com.dordatix.dispatch.AsyncDispatchQueue;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.labels.LabelContainer;
import com.dordatix.workflow.parameters.BlockParameterContainer;
import com.dordatix.workflow.watch.ExceptionContainer;

public interface BlockContext {
    void setParameters(BlockParameterContainer params);

    void handleException(Exception exception);

    void goTo(String label, boolean preserveParameters);

    AsyncDispatchQueue getDispatchQueue();

    BlockParameterContainer getParameters();

    LabelContainer getLabels();

    ExceptionContainer getExceptions();

    void setCurrentBlock(Block currentBlock);

    Block getCurrentBlock();

    CompletionListener getCompletionListener();
}
