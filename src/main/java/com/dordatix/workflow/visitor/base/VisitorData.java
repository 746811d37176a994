/*
 * Bundles one BlockCheck, created new by each constructor call, for visitor code.
 */
package com.dordatix.workflow.visitor.base;

import com.dordatix.workflow.BlockCheck;

@Deprecated
public class VisitorData {
    public BlockCheck blockCheck;

    public VisitorData() {
        blockCheck = new BlockCheck();
    }
}
