package com.dordatix.workflow.context;

/**
 * Owner of the end of a workflow run, set on its context. When a block fails and no completion
 * listener is set, the context only logs the error; when the last block finishes with one set, the
 * block leaves the end to it.
 */
public interface CompletionListener {
}
